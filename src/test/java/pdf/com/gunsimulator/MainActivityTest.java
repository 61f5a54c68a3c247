/*
 * Exercises the weapon grid screen: layout and lock markers, taps that start the weapon screen,
 * the locked-weapon dialog with its rewarded unlock and offline path, ad-free mode and the exit
 * dialog. Taps are built as a down and up pair dispatched to the RecyclerView, so they pass
 * through the grid's item touch listener. After each interaction the main looper is idled so that
 * posted work finishes before the assertions run. Started intents are taken one at a time from the
 * shadow's queue, so each nextStarted call consumes one intent.
 */
package pdf.com.gunsimulator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import weapon.simulator.sound.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // setup takes the activity through create, start and resume. Idling afterwards lets the
        // grid lay out, so findViewByPosition can return views.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    private View item(int position) {
        // Returns null for a position that is not laid out. The tests here expect all ten items to
        // be on screen.
        return activity.recyclerView.getLayoutManager().findViewByPosition(position);
    }

    private void tap(int position) {
        RecyclerView list = activity.recyclerView;
        View child = item(position);
        // getLeft and getTop are relative to the RecyclerView, so adding 10 pixels gives a point
        // inside that child in the list's own coordinates.
        float x = child.getLeft() + 10, y = child.getTop() + 10;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, which is short enough to count as a single tap
        // rather than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private Dialog tapLocked(int position) {
        tap(position);
        // A locked item must start nothing; the dialog it opens is then fetched as the latest one
        // shown.
        assertNull(nextStarted());
        return ShadowDialog.getLatestDialog();
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void gridShowsTenWeaponsInThreeColumnsWithLocksOn8And9() {
        assertEquals(10, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        for (int position = 0; position < 10; position++) {
            boolean locked = item(position).findViewById(R.id.lock).getVisibility() == View.VISIBLE;
            // With no stored flags and ad-free off, only positions 8 and 9 carry the lock.
            assertEquals("position " + position, position >= 8, locked);
        }
    }

    @Test
    public void tapOnAnOpenWeaponStartsItAndTheSettingsButtonOpensSettings() {
        tap(2);
        Intent intent = nextStarted();
        assertEquals(WeaponActivity.class.getName(), intent.getComponent().getClassName());
        // pos carries the tapped adapter position, and data carries the full list of ten
        // parcelable items.
        assertEquals(2, intent.getIntExtra("pos", -1));
        assertEquals(10, intent.getParcelableArrayListExtra("data").size());

        activity.findViewById(R.id.openSettings).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void watchingTheRewardedAdUnlocksALockedWeaponForGood() {
        Dialog dialog = tapLocked(9);
        String status = ((TextView) dialog.findViewById(R.id.tv_video_status)).getText().toString();
        // The status text ends with the name for position 9, which ties the dialog to the item
        // that was tapped.
        assertTrue(status, status.endsWith(" AR-15 with muffler"));

        click(dialog, R.id.watch);
        assertFalse(dialog.isShowing());
        assertEquals("Congratulations! The AR-15 with muffler is unlocked!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, item(9).findViewById(R.id.lock).getVisibility());
        // The unlock is saved in the features preferences, which is why the second tap on 9 below
        // starts the weapon instead of opening the dialog.
        assertFalse(new utils.FeatureFlags(activity).isLocked(9));

        tap(9);
        assertEquals(9, nextStarted().getIntExtra("pos", -1));
    }

    @Test
    public void offlineWatchOnlyToastsAndCloseDismisses() {
        Dialog dialog = tapLocked(8);
        click(dialog, R.id.close);
        assertFalse(dialog.isShowing());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, NetworkChecker reports offline, so pressing watch only shows
        // the toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(tapLocked(8), R.id.watch);
        assertEquals("No internet connection...", ShadowToast.getTextOfLatestToast());
        assertTrue(new utils.FeatureFlags(activity).isLocked(8));
        // A further tap still opens the dialog and starts nothing, because the lock flag is
        // unchanged.
        tapLocked(8);
    }

    @Test
    public void adFreeUsersOpenLockedWeapons() {
        // commit writes synchronously. The activity is then built again so the grid is bound with
        // ad-free already set.
        activity.getSharedPreferences("features", Context.MODE_PRIVATE).edit().putBoolean("ad_free", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, item(8).findViewById(R.id.lock).getVisibility());
        tap(8);
        assertEquals(8, nextStarted().getIntExtra("pos", -1));
    }

    @Test
    public void backOpensTheExitDialog() {
        AlertDialog dialog = exitDialog();
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());

        press(exitDialog(), AlertDialog.BUTTON_NEUTRAL);
        // The neutral button opens a store search link.
        assertEquals("https://play.google.com/store/search?q=pub%3AExampleStudio&c=apps", nextStarted().getDataString());

        press(exitDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent home = nextStarted();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The positive button sends the user to the home screen while the activity stays alive.
        assertFalse(activity.isFinishing());

        // Clicking the dialog's animation view opens the app's own store page.
        exitDialog().findViewById(R.id.animation_view).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=weapon.simulator.sound", nextStarted().getDataString());
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private AlertDialog exitDialog() {
        // Back does not leave the screen; it shows an AlertDialog, which is returned as the latest
        // dialog.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
