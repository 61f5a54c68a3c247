/*
 * Binds a list of WeaponItem entries to grid cells inflated from weapon_item, setting each cell's
 * image and its lock overlay. Lock state is read from FeatureFlags on every bind, so a change to
 * the stored flags shows once the item is bound again.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import weapon.simulator.sound.R;

/**
 * The weapon grid: each item's image, with the lock marker on positions above 7 while they are
 * locked and ads are not removed.
 */
public class WeaponAdapter extends RecyclerView.Adapter<WeaponAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<WeaponItem> weapons;
    private final utils.FeatureFlags preferences;

    public WeaponAdapter(Context context, ArrayList<WeaponItem> weapons) {
        this.context = context;
        this.weapons = weapons;
        this.preferences = new utils.FeatureFlags(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.weapon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.image.setImageResource(weapons.get(position).getImageResource());
        // Positions 0 to 7 never show the lock, whatever is stored. From position 8 up, the stored
        // per-position flag decides, and it defaults to locked unless ad-free is set. Example:
        // position 9 with nothing stored shows the lock; after setLocked(9, false) the lock is
        // hidden.
        boolean locked = position > 7 && preferences.isLocked(position) && !preferences.isAdFree();
        // Visibility is set in both branches because recycled holders keep whatever visibility
        // they had before. GONE means the hidden lock takes no space.
        holder.lock.setVisibility(locked ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return weapons.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView lock;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            lock = view.findViewById(R.id.lock);
        }
    }
}
