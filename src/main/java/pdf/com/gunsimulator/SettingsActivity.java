/*
 * Lets the user switch vibration and flash, both stored in FeatureFlags, and set the music stream
 * volume from a seek bar. Unless the app is ad-free, it loads a banner and an interstitial that
 * goBack uses. Each checkbox writes its flag as soon as it changes and relabels itself. Every move
 * of the seek bar sets the stream volume and updates the percentage label.
 */
package pdf.com.gunsimulator;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import weapon.simulator.sound.R;

public class SettingsActivity extends AppCompatActivity {

    CheckBox vibrationCheckBox;
    CheckBox flashCheckBox;
    utils.FeatureFlags preferences;

    /**
     * Null until a load succeeds, and null again after a failed show or a dismissal.
     */
    InterstitialAd interstitialAd;
    /**
     * Chooses between the layouts with and without ads in onCreate.
     */
    boolean adsRemoved;


    private void onFlashChanged(CompoundButton compoundButton, boolean flashChecked) {
        // The flag is saved before the label is switched, so the label follows the stored value.
        this.preferences.setFlashEnabled(flashChecked);
        this.flashCheckBox.setText(getString(flashChecked ? R.string.led_is_on : R.string.led_is_off));
    }

    private void onVibrationChanged(CompoundButton compoundButton, boolean vibrationChecked) {
        this.preferences.setVibrationEnabled(vibrationChecked);
        this.vibrationCheckBox.setText(getString(vibrationChecked ? R.string.vibration_is_on : R.string.vibration_is_off));
    }

    public void goBack(View view) {
        // While an interstitial is loaded, back goes through it, and its dismissal starts
        // MainActivity and finishes this screen.
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        } else {
            // Without an ad this just closes the screen, returning to whatever is below it.
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.preferences = new utils.FeatureFlags(this);
        this.adsRemoved = this.preferences.isAdFree();

        // On the ad-free path nothing loads, so interstitialAd stays null and goBack always just
        // finishes.
        if (this.adsRemoved) {
            setContentView(R.layout.activity_settings_no_ads);
        } else {
            setContentView(R.layout.activity_settings);
            loadBannerAd();
            loadInterstitialAd();
        }
        this.vibrationCheckBox = findViewById(R.id.checkbox_vibration);
        // The stored state is applied before the listener is attached, so setting it here writes
        // nothing back to FeatureFlags.
        this.vibrationCheckBox.setChecked(this.preferences.isVibrationEnabled());

        // The label is picked from the state just applied.
        this.vibrationCheckBox.setText(getString(this.vibrationCheckBox.isChecked() ? R.string.vibration_is_on : R.string.vibration_is_off));
        this.vibrationCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.onVibrationChanged(buttonView, isChecked);
        });

        this.flashCheckBox = findViewById(R.id.checkbox_flash);
        this.flashCheckBox.setChecked(this.preferences.isFlashEnabled());
        this.flashCheckBox.setText(getString(this.flashCheckBox.isChecked() ? R.string.led_is_on : R.string.led_is_off));
        this.flashCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.onFlashChanged(buttonView, isChecked);
        });
        setupVolumeControl();
    }

    public void loadBannerAd() {
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
    }

    public void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads asynchronously; going back before the ad arrives finishes the screen without an
        // ad.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                SettingsActivity.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                SettingsActivity.this.interstitialAd = interstitialAd;
                SettingsActivity.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Because the field is cleared on a failed show, the next goBack call
                        // finishes the screen.
                        SettingsActivity.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Clearing the field means the ad is used once.
                        SettingsActivity.this.interstitialAd = null;
                        SettingsActivity.this.startActivity(new Intent(SettingsActivity.this.getApplicationContext(), MainActivity.class));
                        SettingsActivity.this.finish();
                        // Zero for both animations removes the closing transition, as in goBack.
                        SettingsActivity.this.overridePendingTransition(0, 0);
                    }
                });
            }
        });
    }


    public void setupVolumeControl() {
        // The bar's range becomes 0 to the stream's maximum index, so each step of the bar is one
        // volume step.
        SeekBar volumeControl = findViewById(R.id.volume);
        // Any exception inside is printed and stops the setup at that point, so the later steps
        // are not done.
        try {
            TextView textviewProgress = findViewById(R.id.volume_percent);
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The maximum is set before the progress because setProgress clamps to the current
            // maximum.
            volumeControl.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeControl.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.volume));
            // Scales by 100 over the stream maximum. With a maximum of 15, index 15 gives 100 and
            // index 7 gives (int) 46.67 = 46.
            sb.append(String.valueOf((int) (((double) volumeControl.getProgress()) * 100 / volumeControl.getMax())));
            sb.append(" %");
            textviewProgress.setText(sb.toString());
            volumeControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The progress is used directly as the stream index, and flags 0 shows no
                    // system volume panel. This also runs for changes the user did not make, since
                    // fromUser is not checked.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    StringBuilder sb = new StringBuilder();
                    sb.append("Volume: ");
                    // Uses the same percentage formula as the first label; for example, progress 3
                    // of 15 gives 20.
                    sb.append(String.valueOf((int) (((double) progress) * 100 / seekBar.getMax())));
                    sb.append(" %");
                    textviewProgress.setText(sb.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
