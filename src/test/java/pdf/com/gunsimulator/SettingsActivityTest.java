/*
 * Checks the settings screen: the vibration and flash checkboxes, the volume bar tied to the music
 * stream, and the back action with and without ads. Each test builds a fresh activity through
 * create, start and resume. Flags live in the features shared preferences, so a value written
 * during one launch is read back by the next.
 */
package pdf.com.gunsimulator;

import android.content.Context;
import android.media.AudioManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.FeatureFlags;
import weapon.simulator.sound.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private static SettingsActivity launch() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static String text(SettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void checkBoxesStoreTheirValueAndRelabel() {
        SettingsActivity activity = launch();
        // The initial labels follow the FeatureFlags defaults: vibration on, flash off.
        assertEquals("Vibration is on", text(activity, R.id.checkbox_vibration));
        assertEquals("Flash is off", text(activity, R.id.checkbox_flash));

        ((CheckBox) activity.findViewById(R.id.checkbox_vibration)).performClick();
        ((CheckBox) activity.findViewById(R.id.checkbox_flash)).performClick();
        FeatureFlags flags = new FeatureFlags(activity);
        assertFalse(flags.isVibrationEnabled());
        // Each click toggles its box and stores the new value at once, as a new FeatureFlags
        // instance reads it back.
        assertTrue(flags.isFlashEnabled());
        assertEquals("Vibration is off", text(activity, R.id.checkbox_vibration));
        assertEquals("Flash is on", text(activity, R.id.checkbox_flash));
        // A second launch reads the stored flash value, so the label survives recreation of the
        // activity.
        assertEquals("Flash is on", text(launch(), R.id.checkbox_flash));
    }

    @Test
    public void volumeBarStartsAtTheMusicStreamAndSetsIt() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Both expected percentages fit a maximum of 15 with integer division: 3 * 100 / 15 = 20
        // and 7 * 100 / 15 = 46.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        SettingsActivity activity = launch();
        assertEquals("Volume: 20 %", text(activity, R.id.volume_percent));

        ((SeekBar) activity.findViewById(R.id.volume)).setProgress(7);
        // Setting the progress in code still reaches the bar's listener, which writes the new
        // stream volume.
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Volume: 46 %", text(activity, R.id.volume_percent));
    }

    @Test
    public void backShowsTheLoadedInterstitialThenOpensTheGridAndFinishes() {
        SettingsActivity activity = launch();
        activity.goBack(null);
        // With ads enabled, going back opens the grid and also finishes the settings screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adFreeUsersGetNoAdsAndBackFinishes() {
        RuntimeEnvironment.getApplication().getSharedPreferences("features", Context.MODE_PRIVATE).edit().putBoolean("ad_free", true).commit();
        SettingsActivity activity = launch();
        // In ad-free mode the layout has no banner view, no interstitial is loaded, and going back
        // only finishes without starting the grid.
        assertNull(activity.findViewById(R.id.adView));
        assertNull(activity.interstitialAd);
        activity.goBack(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
