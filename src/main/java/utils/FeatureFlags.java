package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored flags: a lock per weapon position (locked until unlocked), ad-free (off, and nothing
 * in the app sets it), vibration (on) and flash (off).
 */
public class FeatureFlags {
    private final SharedPreferences preferences;

    public FeatureFlags(Context context) {
        preferences = context.getSharedPreferences("features", Context.MODE_PRIVATE);
    }

    public boolean isLocked(int position) {
        return preferences.getBoolean("locked_" + position, true);
    }

    public void setLocked(int position, boolean locked) {
        preferences.edit().putBoolean("locked_" + position, locked).apply();
    }

    public boolean isAdFree() {
        return preferences.getBoolean("ad_free", false);
    }

    public boolean isVibrationEnabled() {
        return preferences.getBoolean("vibration", true);
    }

    public void setVibrationEnabled(boolean enabled) {
        preferences.edit().putBoolean("vibration", enabled).apply();
    }

    public boolean isFlashEnabled() {
        return preferences.getBoolean("flash", false);
    }

    public void setFlashEnabled(boolean enabled) {
        preferences.edit().putBoolean("flash", enabled).apply();
    }
}
