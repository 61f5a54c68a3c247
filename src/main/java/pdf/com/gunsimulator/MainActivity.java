/*
 * Shows a three-column grid of ten weapons and opens the chosen one in WeaponActivity; the last
 * two entries are gated behind a lock flag kept in FeatureFlags. Tapping a locked entry opens a
 * dialog whose button checks connectivity, loads a rewarded ad and shows it as soon as it loads.
 * Earning the reward clears the lock and refreshes the grid. The back key is replaced by an exit
 * dialog that offers to rate the app, browse more apps or go to the home screen, and a settings
 * button opens SettingsActivity.
 */
package pdf.com.gunsimulator;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;

import weapon.simulator.sound.R;

public class MainActivity extends AppCompatActivity {

    private RewardedAd rewardedAd;
    private ProgressDialog progressDialog;
    boolean adsRemoved;

    /**
     * Created in setupRecyclerView; onResume and the reward path refresh it so that lock changes
     * show.
     */
    adapters.WeaponAdapter adapter;

    RecyclerView recyclerView;
    /**
     * Filled once in onCreate, shown by the adapter and passed whole to WeaponActivity.
     */
    ArrayList<adapters.WeaponItem> weapons = new ArrayList<>();
    /**
     * Static, so it holds the names from the latest onCreate; it is indexed by grid position, in
     * the same order as weaponImages.
     */
    public static String [] weaponNames;

    int[] weaponImages;

    utils.FeatureFlags preferences;


    public MainActivity() {
        // The array length, ten, sets how many grid items onCreate builds.
        int[] images = new int[10];
        // fill the array with resource IDs of weapons
        images[0] = R.drawable.pistol_normal;
        images[1] = R.drawable.kalashnikov_normal;
        images[2] = R.drawable.bomb_normal;
        images[3] = R.drawable.autorifle_normal;
        images[4] = R.drawable.uzi_normal;
        images[5] = R.drawable.skorpion_normal;
        images[6] = R.drawable.machinegun;
        images[7] = R.drawable.machinegun2;
        images[8] = R.drawable.pistol_with_muffler_normal;
        images[9] = R.drawable.ar_15_with_muffler_normal;
        this.weaponImages = images;
    }

    private void onWeaponClicked(View view, int position) {

        // Positions 0 to 7 always open. Position 8 or 9 opens only if
        // preferences.isLocked(position) is false or ads are removed; otherwise the watch-ad
        // dialog appears. For example, position 9 still locked with ads on leads to
        // showWatchAdDialog(9).
        if (position <= 7 || !this.preferences.isLocked(position) || this.adsRemoved) {

            Intent intent = new Intent(this, WeaponActivity.class);
            // The whole list and the index are passed, not just the tapped item.
            intent.putParcelableArrayListExtra("data", this.weapons);
            intent.putExtra("pos", position);
            startActivity(intent);
            // Passing 0 for both animations switches off the transition.
            overridePendingTransition(0, 0);
        } else {
            showWatchAdDialog(position);

        }
    }

    public void moreApps(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub%3AExampleStudio&c=apps")));
    }

    private void onExitConfirmed(DialogInterface dialogInterface, int i) {
        // Brings the home screen to the front instead of finishing, so this activity stays in its
        // task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void onMoreAppsClicked(DialogInterface dialogInterface, int i) {
        moreApps(null);
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never closes the activity by itself; only
        // the dialog's yes button leaves.
        View dialogView = getLayoutInflater().inflate(R.layout.ask_for_exit_app_dialog, null);
        dialogView.findViewById(R.id.animation_view).setOnClickListener((v) -> {
            this.onRateClicked(v);
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialogLight);
        builder.setView(dialogView);

        builder.setNegativeButton(R.string.no, (dialog, which) -> {
            dismissDialog(dialog, which);
        }).setNeutralButton(R.string.more_apps, (dialog, which) -> {
            this.onMoreAppsClicked(dialog, which);
        }).setPositiveButton(R.string.yes, (dialog, which) -> {
            this.onExitConfirmed(dialog, which);
        });

        builder.create().show();
    }

    public void rateApp() {
        StringBuilder sb = new StringBuilder();
        sb.append("https://play.google.com/store/apps/details?id=");
        // The details link is built from this app's own package name.
        sb.append(getApplicationContext().getPackageName());
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString())));
    }

    private void onRateClicked(View view) {
        rateApp();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Full screen is set before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.preferences = new utils.FeatureFlags(this);
        // Read once here; a later change takes effect only when the activity is created again.
        this.adsRemoved = this.preferences.isAdFree();
        setContentView(R.layout.activity_main);
        // The banner is requested whatever adsRemoved holds.
        loadBannerAd();
        // The names follow the image order; entries 6 and 7 use the same string.
        weaponNames = new String[]{getString(R.string.pistol), getString(R.string.kalasnikov), getString(R.string.bomb), getString(R.string.autorifle), getString(R.string.uzi), getString(R.string.skorpion), getString(R.string.machine_gun), getString(R.string.machine_gun), getString(R.string.pistol_with_muffler), getString(R.string.ar_15_with_muffler)};
        for (int i = 0; i < this.weaponImages.length; i++) {
            adapters.WeaponItem weapon = new adapters.WeaponItem();
            StringBuilder sb = new StringBuilder();
            sb.append("Image ");
            sb.append(i);
            // Each item is labeled Image 0 to Image 9; the localized names are not put on the
            // items.
            weapon.setName(sb.toString());
            weapon.setImageResource(this.weaponImages[i]);
            this.weapons.add(weapon);
        }
        // Runs after the list is filled, so the adapter sees all ten items.
        setupRecyclerView();
        findViewById(R.id.openSettings).setOnClickListener((v) -> {
            this.onSettingsClicked(v);
        });
    }

    private void onSettingsClicked(View view) {
        startActivity(new Intent(this, SettingsActivity.class));
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the grid on return from other screens, so lock changes made elsewhere appear.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void loadBannerAd() {
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
    }

    public void showLoadingDialog() {
        // Each call creates a new dialog; the field keeps the latest one for hideLoadingDialog.
        this.progressDialog = new ProgressDialog(this, AlertDialog.THEME_TRADITIONAL);
        this.progressDialog.setMessage("Loading video ad....");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.show();
    }

    private void onWatchAdClicked(int position, Dialog alertDialog, View view) {
        showRewardedAd(position);

        alertDialog.dismiss();
    }

    public void showWatchAdDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.watch_ad, null);
        builder.setView(view);
        TextView textView = view.findViewById(R.id.tv_video_status);
        Button button = view.findViewById(R.id.watch);
        ImageButton imageButton = view.findViewById(R.id.close);
        Dialog dialog = builder.create();
        StringBuilder sb = new StringBuilder();
        // The layout's own text gets a space and the weapon name appended; for example, position 8
        // gives that text followed by the pistol_with_muffler string.
        sb.append(textView.getText().toString());
        sb.append(" ");
        sb.append(weaponNames[position]);
        textView.setText(sb.toString());
        button.setOnClickListener((v) -> {
            this.onWatchAdClicked(position, dialog, v);
        });
        imageButton.setOnClickListener((v) -> {
            dismissWatchAdDialog(dialog, v);
        });
        dialog.show();
    }

    private static void dismissWatchAdDialog(Dialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    public void showRewardedAd(int position) {
        // When offline, only a toast appears: no loading dialog and no ad request.
        if (!new utils.NetworkChecker(this).isConnected()) {
            Toast.makeText(getApplicationContext(), "No internet connection...", Toast.LENGTH_LONG).show();
            return;
        }
        showLoadingDialog();
        AdRequest adRequest = new AdRequest.Builder().build();

        // Every call loads a fresh ad; nothing is kept ready in advance.
        RewardedAd.load(this, getResources().getString(R.string.rewarded_video_id), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
                // The loading dialog is hidden on both load outcomes.
                hideLoadingDialog();
                Toast.makeText(MainActivity.this, "Failed To Load Ad", Toast.LENGTH_SHORT).show();
            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onAdLoaded(RewardedAd rewardedAd) {
                hideLoadingDialog();
                // The ad is shown as soon as it loads. The lock is cleared only inside the
                // reward listener.
                MainActivity.this.rewardedAd = rewardedAd;
                // The position captured from the click decides which lock the reward clears.
                MainActivity.this.rewardedAd.show(MainActivity.this, (rewardItem) -> {
                    unlock(position, rewardItem);
                });
            }

            private void unlock(int position, RewardItem rewardItem) {
                // The cleared lock is stored first, then the grid is redrawn and a toast names the
                // weapon.
                preferences.setLocked(position, false);
                adapter.notifyDataSetChanged();
                Toast.makeText(MainActivity.this, "Congratulations! The " + weaponNames[position] + " is unlocked!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void hideLoadingDialog() {
        // Guards the case where no loading dialog has been created yet.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    public void setupRecyclerView() {
        this.recyclerView = findViewById(R.id.list);
        // Three columns, so ten items fill rows of 3, 3, 3 and 1.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.recyclerView.setHasFixedSize(true);
        this.adapter = new adapters.WeaponAdapter(this, this.weapons);
        this.recyclerView.setAdapter(this.adapter);
        // Taps arrive through an item touch listener that reports the view and the position to
        // onWeaponClicked.
        this.recyclerView.addOnItemTouchListener(new adapters.RecyclerItemClickListener(this, (v, position) -> {
            this.onWeaponClicked(v, position);
        }));
    }


}
