/*
 * A full-screen Android screen that simulates one weapon, chosen by the "pos" intent extra, with
 * sound, vibration, screen flashes and the camera torch. A touch listener on the fire button
 * drives the effects. On press, single-shot weapons (indices 0–2, 8, 9) play once and post a reset
 * task that restores the idle image after a short delay. Automatic weapons (3–7) start a
 * self-rescheduling task on the shared Handler that alternates firing and idle frames until
 * release. The settings-driven feature flags gate the torch and vibration, and onStop releases the
 * player, loop and torch.
 */
package pdf.com.gunsimulator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import utils.FeatureFlags;
import weapon.simulator.sound.R;

public class WeaponActivity extends AppCompatActivity {
    /**
     * Selects the weapon in every branch of this class: 0–2, 8 and 9 fire single shots, 3–7 fire
     * automatically; it also picks the idle and firing images.
     */
    int weaponIndex = 0;
    MediaPlayer mp;
    RelativeLayout backgroundLayout;
    Button fireButton;
    Button weaponsButton;
    /**
     * Read by autoFireRunnable to decide whether to schedule itself again; set by startAutoFire
     * and cleared by stopAutoFire.
     */
    private boolean autoFiring = false;
    /**
     * Created on the activity's thread, so both runnables run on the UI thread and may touch views
     * directly.
     */
    private Handler handler = new Handler();
    Vibrator vibrator;
    FeatureFlags features;
    public String cameraId;
    public CameraManager cameraManager;
    boolean noAds;
    TextView tapHoldNote;
    LinearLayoutCompat tutorialLayout;

    /**
     * One automatic-fire frame, posted 60 ms after each startAutoFire call. It compares the
     * button's current image with the weapon's firing image through their constant states and
     * switches to the other one, so frames alternate. Example: at 60 ms it shows the firing frame
     * and turns the torch off, then startAutoFire turns it back on and posts again for 120 ms,
     * where the images match and the idle frame returns. The torch therefore blinks once per
     * frame.
     */
    private Runnable autoFireRunnable = new Runnable() {
        @Override
        public void run() {
            vibrate();
            // Only indices 3 to 7 have frames here; any other index just vibrates and toggles the
            // torch.
            if (weaponIndex == 4) {
                if (fireButton.getBackground().getConstantState() != getResources().getDrawable(R.drawable.uzi_fire).getConstantState()) {
                    fireButton.setBackgroundResource(R.drawable.uzi_fire);
                    backgroundLayout.setBackgroundColor(Color.parseColor("#EAE9E9"));
                } else {
                    fireButton.setBackgroundResource(R.drawable.uzi_normal);
                    backgroundLayout.setBackgroundColor(Color.parseColor("#7e7e7e"));
                }
            } else if (weaponIndex == 3) {
                if (fireButton.getBackground().getConstantState() != getResources().getDrawable(R.drawable.autorifle_fire).getConstantState()) {
                    fireButton.setBackgroundResource(R.drawable.autorifle_fire);
                    backgroundLayout.setBackgroundColor(Color.parseColor("#EAE9E9"));
                } else {
                    fireButton.setBackgroundResource(R.drawable.autorifle_fire_norm);
                    backgroundLayout.setBackgroundColor(Color.parseColor("#7e7e7e"));
                }
            } else if (weaponIndex == 5) {
                if (fireButton.getBackground().getConstantState() != getResources().getDrawable(R.drawable.skorpion_fire).getConstantState()) {
                    fireButton.setBackgroundResource(R.drawable.skorpion_fire);
                    backgroundLayout.setBackgroundColor(Color.parseColor("#EAE9E9"));
                } else {
                    fireButton.setBackgroundResource(R.drawable.skorpion_normal);
                    backgroundLayout.setBackgroundColor(Color.parseColor("#7e7e7e"));
                }
            } else if (weaponIndex == 6) {
                if (fireButton.getBackground().getConstantState() != getResources().getDrawable(R.drawable.machinegun_fire).getConstantState()) {
                    fireButton.setBackgroundResource(R.drawable.machinegun_fire);
                    backgroundLayout.setBackgroundColor(Color.parseColor("#EAE9E9"));
                } else {
                    fireButton.setBackgroundResource(R.drawable.machinegun);
                    backgroundLayout.setBackgroundColor(Color.parseColor("#7e7e7e"));
                }
            } else if (weaponIndex == 7) {
                if (fireButton.getBackground().getConstantState() != getResources().getDrawable(R.drawable.machinegun_fire2).getConstantState()) {
                    fireButton.setBackgroundResource(R.drawable.machinegun_fire2);
                    backgroundLayout.setBackgroundColor(Color.parseColor("#EAE9E9"));
                } else {
                    fireButton.setBackgroundResource(R.drawable.machinegun2);
                    backgroundLayout.setBackgroundColor(Color.parseColor("#7e7e7e"));
                }
            }
            setFlashlight(false);
            // Rescheduling only while autoFiring stays true is what ends the loop once
            // stopAutoFire runs.
            if (autoFiring) {
                startAutoFire();
            }
        }
    };

    /**
     * Restores the idle screen after a single shot; removing its own pending posts cancels resets
     * queued by rapid taps, so one run covers them all.
     */
    Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            backgroundLayout.setBackgroundColor(Color.parseColor("#7e7e7e"));
            resetFireButtonBackground();
            handler.removeCallbacks(this);
        }
    };

    @SuppressLint("ClickableViewAccessibility") // For custom button
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView so the window draws without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        features = new FeatureFlags(this);
        noAds = features.isAdFree();
        // The ad request is sent only with the ad layout, and only after setContentView so
        // findViewById can find the ad view.
        if (noAds) {
            setContentView(R.layout.activity_weapon_no_ads);
        } else {
            setContentView(R.layout.activity_weapon);
            loadAd();
        }

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        features = new FeatureFlags(this);

        getIntent().getParcelableArrayListExtra("data");
        // The index must be set before resetFireButtonBackground and the touch listener, which
        // both branch on it; 0 is the default when the extra is absent.
        weaponIndex = getIntent().getIntExtra("pos", 0);
        // Needs features set first, since it returns early when the flash setting is off.
        initCamera();

        tapHoldNote = findViewById(R.id.tap_hold_note);

        tutorialLayout = findViewById(R.id.custom_showcase_tutorial);

        fireButton = findViewById(R.id.button);
        // Runs after fireButton is found, because it sets that button's image for the current
        // weapon.
        resetFireButtonBackground();

        // Indices 3 through 9 show the hold hint; 0–2 never do, and the first press hides it.
        if (weaponIndex == 3) {
            tapHoldNote.setVisibility(View.VISIBLE);
        }

        if (weaponIndex == 4) {
            tapHoldNote.setVisibility(View.VISIBLE);
        }

        if (weaponIndex == 5) {
            tapHoldNote.setVisibility(View.VISIBLE);
        }

        if (weaponIndex == 6) {
            tapHoldNote.setVisibility(View.VISIBLE);
        }

        if (weaponIndex == 7) {
            tapHoldNote.setVisibility(View.VISIBLE);
        }
        if (weaponIndex == 8) {
            tapHoldNote.setVisibility(View.VISIBLE);
        }
        if (weaponIndex == 9) {
            tapHoldNote.setVisibility(View.VISIBLE);
        }

        weaponsButton = findViewById(R.id.weapons);

        backgroundLayout = findViewById(R.id.backgroundID);

        // Press and release drive all firing; the listener does not react to plain clicks.
        fireButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    warnIfVolumeOff();
                    tapHoldNote.setVisibility(View.INVISIBLE);
                    if (weaponIndex == 0) {
                        // The reset is queued before the effects start, so the idle image returns
                        // 250 ms after the press even when the finger stays down.
                        handler.postDelayed(resetRunnable, 250);
                        vibrate();
                        setFlashlight(true);
                        backgroundLayout.setBackgroundColor(Color.parseColor("#EAE9E9"));
                        playSound(R.raw.fire);
                        fireButton.setBackgroundResource(R.drawable.pistol_fire);
                        weaponsButton.bringToFront();
                    }
                    if (weaponIndex == 1) {
                        handler.postDelayed(resetRunnable, 250);
                        vibrate();
                        setFlashlight(true);
                        backgroundLayout.setBackgroundColor(Color.parseColor("#EAE9E9"));
                        playSound(R.raw.kalashnikov);
                        fireButton.setBackgroundResource(R.drawable.kalashnikov_fire);
                        weaponsButton.bringToFront();
                    }
                    if (weaponIndex == 2) {
                        vibrate();
                        setFlashlight(true);
                        handler.postDelayed(resetRunnable, 250);
                        backgroundLayout.setBackgroundColor(Color.parseColor("#EAE9E9"));
                        playSound(R.raw.bomb);
                        fireButton.setBackgroundResource(R.drawable.bomb_fire);
                        weaponsButton.bringToFront();
                    }
                    if (weaponIndex == 3) {
                        // The loop starts before the sound so the first frame is already queued
                        // when playback begins.
                        startAutoFire();
                        playSound(R.raw.autorifle);
                    }
                    if (weaponIndex == 4) {
                        startAutoFire();
                        playSound(R.raw.uzi);
                    }
                    if (weaponIndex == 5) {
                        startAutoFire();
                        playSound(R.raw.skorpion);
                        // Restarts the same player each time the clip ends, so this sound keeps
                        // looping while the button is held; playSound on release discards this
                        // player.
                        mp.setOnCompletionListener(mp -> startPlayer(mp));
                    }
                    if (weaponIndex == 6 || weaponIndex == 7) {
                        startAutoFire();
                        playSound(R.raw.heavy_gun);
                    }
                    // Indices 8 and 9 leave the background colour alone on press, but
                    // resetRunnable still sets the gray afterwards.
                    if (weaponIndex == 8) {
                        handler.postDelayed(resetRunnable, 250);
                        vibrate();
                        setFlashlight(true);
                        playSound(R.raw.pistol_muffler);
                        fireButton.setBackgroundResource(R.drawable.pistol_with_muffler_fire);
                    }
                    if (weaponIndex == 9) {
                        playSound(R.raw.ar_15_muffler);
                        // The shorter 150 ms delay returns this weapon to its idle image sooner
                        // than the other single shots.
                        handler.postDelayed(resetRunnable, 150);
                        vibrate();
                        setFlashlight(true);
                        fireButton.setBackgroundResource(R.drawable.ar_15_with_muffler_fire);
                    }
                    break;
                // A cancelled gesture is handled like a release, so the torch and loop also stop
                // when the touch is taken away.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    setFlashlight(false);
                    backgroundLayout.setBackgroundColor(Color.parseColor("#7e7e7e"));
                    resetFireButtonBackground();
                    // Only automatic weapons get a trailing sound on release; single shots end
                    // with their own clip.
                    if (weaponIndex == 3 || weaponIndex == 4 || weaponIndex == 5 || weaponIndex == 6 || weaponIndex == 7) {
                        int soundRes;
                        // Within this branch the index is 3 to 7, so the condition holds and the
                        // looping player and the frame task stop before the end clip plays.
                        if (weaponIndex == 8 || weaponIndex != 9) {
                            releaseMediaPlayer();
                            stopAutoFire();
                        }
                        soundRes = (weaponIndex == 6 || weaponIndex == 7) ? R.raw.end_machinegun : R.raw.end;
                        playSound(soundRes);
                    }
                    // Returning true consumes release and cancel events; press falls through to
                    // false, letting the button's own touch handling run as well.
                    return true;
            }
            return false;
        });

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = 1.0f;
    }

    private static void startPlayer(MediaPlayer mp) {
        mp.start();


    }

    /**
     * Stops the sound, the loop and the torch so nothing keeps firing once the activity is no
     * longer visible.
     */
    @Override
    public void onStop() {

        super.onStop();
        releaseMediaPlayer();
        stopAutoFire();
        setFlashlight(false);

    }

    /**
     * Releasing first means at most one player exists; each shot replaces the previous clip
     * instead of overlapping it.
     */
    public void playSound(int sound) {
        releaseMediaPlayer();
        mp = MediaPlayer.create(this, sound);
        mp.start();
    }

    public void setFlashlight(boolean enabled) {
        // With the setting off, cameraManager and cameraId are never filled by initCamera, so this
        // early return keeps the torch calls from running.
        if (!features.isFlashEnabled()) return;

        // Torch control needs API 23, so on older devices this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /* API 23 to new */
            try {
                cameraManager.setTorchMode(cameraId, enabled);
            } catch (ArrayIndexOutOfBoundsException e) {
                Toast.makeText(this, "Your device doesn't support flash light", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Log.i("turnOnFlashLight", e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the idle image for the current index; an index outside 0–9 leaves the image unchanged.
     */
    public void resetFireButtonBackground() {
        if (weaponIndex == 0) {
            fireButton.setBackgroundResource(R.drawable.pistol_normal);
        }
        if (weaponIndex == 1) {
            fireButton.setBackgroundResource(R.drawable.kalashnikov_normal);
        }
        if (weaponIndex == 2) {
            fireButton.setBackgroundResource(R.drawable.bomb_normal);
        }
        if (weaponIndex == 3) {
            fireButton.setBackgroundResource(R.drawable.autorifle_normal);
        }
        if (weaponIndex == 4) {
            fireButton.setBackgroundResource(R.drawable.uzi_normal);
        }
        if (weaponIndex == 5) {
            fireButton.setBackgroundResource(R.drawable.skorpion_normal);
        }
        if (weaponIndex == 6) {
            fireButton.setBackgroundResource(R.drawable.machinegun);
        }
        if (weaponIndex == 7) {
            fireButton.setBackgroundResource(R.drawable.machinegun2);
        }
        if (weaponIndex == 8) {
            fireButton.setBackgroundResource(R.drawable.pistol_with_muffler_normal);
        }
        if (weaponIndex == 9) {
            fireButton.setBackgroundResource(R.drawable.ar_15_with_muffler_normal);
        }
    }

    /**
     * Clearing mp after release lets later calls skip it.
     */
    private void releaseMediaPlayer() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    public void loadAd() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    public void choose(View view) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void settings(View view) {
        Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void rate(View view) {
        final String appPackageName = "weapon.simulator.sound";
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }

    public void getApps(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=exampledeveloper")));
    }

    /**
     * Uses the first camera id reported. An empty list throws ArrayIndexOutOfBoundsException, so a
     * toast appears and cameraId stays null.
     */
    public void initCamera() {
        if (!features.isFlashEnabled()) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cameraManager = (CameraManager)
                    getSystemService(Context.CAMERA_SERVICE);
            try {
                cameraId = cameraManager.getCameraIdList()[0];
            } catch (ArrayIndexOutOfBoundsException e) {
                Toast.makeText(this, "Your device doesn't support flash light", Toast.LENGTH_SHORT).show();
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call queues one frame 60 ms ahead; the frame itself calls back here while autoFiring is
     * true, giving about one frame every 60 ms.
     */
    public void startAutoFire() {
        autoFiring = true;
        setFlashlight(true);
        handler.postDelayed(autoFireRunnable, 60);
    }

    public void stopAutoFire() {
        autoFiring = false;
        // Removes a frame that is already queued, so no late frame fires after release.
        handler.removeCallbacks(autoFireRunnable);
    }

    public void vibrate() {
        if (features.isVibrationEnabled()) {
            // A 60 ms pulse, the same length as an automatic-fire frame interval.
            vibrator.vibrate(60);
        }
    }

    public void warnIfVolumeOff() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Only the media stream is checked, the one MediaPlayer plays on by default; the shot
        // still fires when it is muted.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            Toast.makeText(this, "Volume off", Toast.LENGTH_SHORT).show();
        }
    }
}
