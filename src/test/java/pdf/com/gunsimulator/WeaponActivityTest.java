/*
 * Tests the weapon firing screen: frame swaps on the fire button, background color, sound,
 * vibration, torch and the auto-fire loop. It drives them by sending touch events straight to
 * fireButton and advancing the main looper's clock. Each launch passes only the pos extra. Frame
 * and background are always checked together, the lighter color during a shot and the grey one at
 * rest. Media playback is simulated, so a media info provider is registered before any player is
 * prepared.
 */
package pdf.com.gunsimulator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import utils.FeatureFlags;
import weapon.simulator.sound.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeaponActivityTest {
    /**
     * assertFrame compares the background against these two colors as packed ARGB ints.
     */
    private static final int LIGHT = Color.parseColor("#EAE9E9");
    private static final int GREY = Color.parseColor("#7e7e7e");
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void registerMedia() {
        // Every data source reports a duration of 300 ms and no preparation delay, so players can
        // start right away.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    private ActivityController<WeaponActivity> launch(int pos) {
        return Robolectric.buildActivity(WeaponActivity.class, new Intent(context, WeaponActivity.class).putExtra("pos", pos)).setup();
    }

    private static void touch(WeaponActivity activity, int action) {
        // The event goes to the button directly, skipping hit testing in its parent. The point
        // (10, 10) is in the button's own coordinates.
        activity.fireButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertFrame(WeaponActivity activity, int drawable, int background) {
        // getCreatedFromResId tells which drawable resource the current background was built from.
        assertEquals(drawable, shadowOf(activity.fireButton.getBackground()).getCreatedFromResId());
        assertEquals(background, ((ColorDrawable) activity.backgroundLayout.getBackground()).getColor());
    }

    private static void assertPlaying(WeaponActivity activity, int sound) {
        // The current player must hold the given raw resource and be in the started state.
        assertEquals(sound, shadowOf(activity.mp).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mp).getState());
    }

    @Test
    public void singleShotFiresThenReturnsToIdleAfter250Ms() {
        WeaponActivity activity = launch(0).get();
        assertFrame(activity, R.drawable.pistol_normal, GREY);
        assertFalse(activity.tapHoldNote.getVisibility() == View.VISIBLE);

        touch(activity, MotionEvent.ACTION_DOWN);
        assertFrame(activity, R.drawable.pistol_fire, LIGHT);
        assertPlaying(activity, R.raw.fire);
        // Vibration is on by default, and a single shot vibrates for 60 ms.
        assertEquals(60, shadowOf(activity.vibrator).getMilliseconds());

        // After 250 ms of looper time, the frame and background are back at rest.
        idle(250);
        assertFrame(activity, R.drawable.pistol_normal, GREY);
    }

    @Test
    public void flashTurnsTheTorchOnForAShotAndVibrationCanBeOff() throws Exception {
        FeatureFlags flags = new FeatureFlags(context);
        flags.setFlashEnabled(true);
        flags.setVibrationEnabled(false);
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // A camera with id 0 has to exist so the torch has a target.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        WeaponActivity activity = launch(1).get();

        touch(activity, MotionEvent.ACTION_DOWN);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertFalse(shadowOf(activity.vibrator).isVibrating());
        touch(activity, MotionEvent.ACTION_UP);
        // Releasing the button turns the torch off again.
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertFrame(activity, R.drawable.kalashnikov_normal, GREY);
    }

    @Test
    public void holdingAnAutoWeaponSwapsFramesUntilReleaseThenPlaysItsTail() {
        WeaponActivity activity = launch(6).get();
        // The hold hint is visible for position 6, unlike position 0, and it hides on the first
        // press.
        assertEquals(View.VISIBLE, activity.tapHoldNote.getVisibility());
        touch(activity, MotionEvent.ACTION_DOWN);
        assertEquals(View.INVISIBLE, activity.tapHoldNote.getVisibility());
        assertPlaying(activity, R.raw.heavy_gun);

        // While held, the frames alternate every 60 ms: fire at 60, rest at 120, fire again at
        // 180.
        idle(60);
        assertFrame(activity, R.drawable.machinegun_fire, LIGHT);
        idle(60);
        assertFrame(activity, R.drawable.machinegun, GREY);
        idle(60);
        assertFrame(activity, R.drawable.machinegun_fire, LIGHT);

        touch(activity, MotionEvent.ACTION_UP);
        // Release switches to the heavy weapon's own tail sound, and 300 ms later the resting
        // frame shows.
        assertPlaying(activity, R.raw.end_machinegun);
        idle(300);
        assertFrame(activity, R.drawable.machinegun, GREY);
    }

    @Test
    public void lighterAutoWeaponsEndWithTheGenericTailAndStopOnStop() {
        WeaponActivity activity = launch(3).get();
        touch(activity, MotionEvent.ACTION_DOWN);
        touch(activity, MotionEvent.ACTION_UP);
        // Position 3 ends with the generic tail sound instead of a heavy one.
        assertPlaying(activity, R.raw.end);

        ActivityController<WeaponActivity> controller = launch(5);
        activity = controller.get();
        touch(activity, MotionEvent.ACTION_DOWN);
        touch(activity, MotionEvent.ACTION_UP);
        ShadowMediaPlayer tail = shadowOf(activity.mp);
        touch(activity, MotionEvent.ACTION_DOWN);
        // A new press releases the tail player, putting it in the END state, and mp then refers to
        // a new player.
        assertEquals(ShadowMediaPlayer.State.END, tail.getState());
        ShadowMediaPlayer player = shadowOf(activity.mp);
        controller.pause().stop();
        // Stopping releases the current player and clears the field.
        assertNull(activity.mp);
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        idle(300);
        // Even after stop, pending work still returns the button to its resting frame.
        assertFrame(activity, R.drawable.skorpion_normal, GREY);
    }

    @Test
    public void cancelOrStopEndsAutoFireAndTurnsTheTorchOff() {
        new FeatureFlags(context).setFlashEnabled(true);
        CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ActivityController<WeaponActivity> controller = launch(4);
        WeaponActivity activity = controller.get();
        touch(activity, MotionEvent.ACTION_DOWN);
        // ACTION_CANCEL ends auto fire just as a release does: one frame interval later the button
        // is at rest and the torch is off.
        touch(activity, MotionEvent.ACTION_CANCEL);
        idle(60);
        assertFrame(activity, R.drawable.uzi_normal, GREY);
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        touch(activity, MotionEvent.ACTION_DOWN);
        controller.pause().stop();
        // Stopping the activity in the middle of a press also turns the torch off.
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void silentMusicStreamWarns() {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        touch(launch(2).get(), MotionEvent.ACTION_DOWN);
        // When the music stream is at 0, a shot shows the warning toast.
        assertEquals("Volume off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adFreeLayoutAndTheWeaponsButtonOpensTheGrid() {
        context.getSharedPreferences("features", Context.MODE_PRIVATE).edit().putBoolean("ad_free", true).commit();
        WeaponActivity activity = launch(8).get();
        // The ad-free layout has no banner view.
        assertNull(activity.findViewById(R.id.adView));
        activity.weaponsButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
