/*
 * Tries to show an app-open ad each time the app as a whole comes to the foreground, and keeps one
 * loaded ad ready for that moment. The constructor hooks the manager into both the per-activity
 * callbacks and the process lifecycle. The activity callbacks keep currentActivity up to date, and
 * the process onStart calls showAdIfAvailable. When nothing can be shown, that call requests a
 * load instead, so the first foreground usually only fetches an ad and a later one shows it.
 * Dismissal clears the ad and the static showing flag, then loads the next ad.
 */
package pdf.com.gunsimulator;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import weapon.simulator.sound.R;

/**
 * Loads one app-open ad at a time and shows it when onStart is called, using the activity that most
 * recently started or resumed.
 */
public final class AppOpenManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static, so the flag is shared by every manager. It is set when the ad shows and cleared when
     * it is dismissed, by the content callback.
     */
    private static boolean adShowing = false;
    /**
     * The ad unit id is read once, from the app_open string resource, in the constructor.
     */
    private final String adUnitId;
    private AppOpenAd appOpenAd = null;
    private final App app;
    private long loadTime = 0;
    public static final Companion Companion = new Companion(null);
    /**
     * Set on every activity start and resume, and cleared when any activity is destroyed,
     * whichever one it was; show needs it non-null.
     */
    private Activity currentActivity;

    public AppOpenManager(App app) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
        // The process-level owner reports onStart when the app's first activity starts, not for
        // each activity, which limits ads to returns to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        String adUnitId = app.getResources().getString(R.string.app_open);
        Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(...)");
        this.adUnitId = adUnitId;
    }


    private final AdRequest createAdRequest() {
        AdRequest request = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(request, "build(...)");
        return request;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStart(owner);
        showAdIfAvailable();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    /**
     * Returns early while an ad is held, so at most one ad is kept. No failure callback is
     * overridden, so after a failed load appOpenAd stays null and the next onStart asks again.
     */
    public final void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                Intrinsics.checkNotNullParameter(appOpenAd, "appOpenAd");
                super.onAdLoaded(appOpenAd);
                setAppOpenAd(AppOpenManager.this, appOpenAd);
                setLoadTime(AppOpenManager.this, new Date().getTime());
            }
        };

        AdRequest request = createAdRequest();
        AppOpenAd.load(this.app, this.adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public final boolean isAdAvailable() {
        // Only a held ad counts here; the caller checks the showing state separately.
        return this.appOpenAd != null;
    }

    public final void showAdIfAvailable() {
        // Either an ad already on screen or no loaded ad sends the call to loadAd. While an ad is
        // showing, loadAd returns at once because the shown ad is still held.
        if (adShowing || !isAdAvailable()) {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
            return;
        }

        Log.d("AppOpenManager", "Will show ad.");
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                setAppOpenAd(AppOpenManager.this, null);
                setAdShowing(false);
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                setAdShowing(true);
            }
        };

        AppOpenAd ad = this.appOpenAd;
        Intrinsics.checkNotNull(ad);
        Activity activity = this.currentActivity;
        // Intrinsics.checkNotNull throws if no activity has started or resumed since the last
        // destroy.
        Intrinsics.checkNotNull(activity);
        // The callback is attached before show so that the shown and dismissed events reach it.
        ad.setFullScreenContentCallback(fullScreenContentCallback);
        ad.show(activity);
    }



    @Override

    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override

    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = null;
    }

    @Override

    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override

    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override

    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override

    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static setters that the anonymous callbacks use to write this manager's fields.
     */
    public static final void setLoadTime(AppOpenManager appOpenManager, long time) {
        appOpenManager.loadTime = time;
    }

    public static final void setAdShowing(boolean showing) {
        adShowing = showing;
    }

    public static final void setAppOpenAd(AppOpenManager appOpenManager, AppOpenAd ad) {
        appOpenManager.appOpenAd = ad;
    }
}
