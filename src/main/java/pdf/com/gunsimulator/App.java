/*
 * Starts the mobile ads SDK at process start, then creates the manager that shows app-open ads.
 */
package pdf.com.gunsimulator;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public final class App extends Application {
    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);

        appOpenManager = new AppOpenManager(this);
    }
}
