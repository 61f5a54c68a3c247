/*
 * Follows the app-open ad through one launch and one trip to the background and back. The manager
 * and its loaded ad are read by reflection, and its messages come from Robolectric's captured log.
 * The manager comes from the application's appOpenManager field, which is filled only because the
 * startup provider was set up first. The expected sequence is a refused show on first launch with
 * an ad loaded by the end of setup, then a show on return to the foreground followed by a fresh
 * load.
 */
package pdf.com.gunsimulator;

import androidx.startup.InitializationProvider;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

// Installs the startup provider as Android would before App.onCreate (Robolectric does not).
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    @Test
    public void foregroundLoadsThenShowsTheAppOpenAdAndLoadsAnother() {
        Robolectric.setupContentProvider(InitializationProvider.class, "weapon.simulator.sound.androidx-startup");
        AppOpenManager manager = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "appOpenManager");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // On first launch there is no ad to show yet, so the refusal is the only message. By the
        // end of setup the load has already stored an ad.
        assertEquals(List.of("Can not show ad."), messages());
        Object firstAd = ReflectionHelpers.getField(manager, "appOpenAd");
        assertNotNull(firstAd);

        controller.pause().stop();
        // Advances the main looper's clock by one second while the activity is in the background,
        // running any work posted within that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.start().resume();

        assertEquals(List.of("Can not show ad.", "Will show ad."), messages());
        Object nextAd = ReflectionHelpers.getField(manager, "appOpenAd");
        assertNotNull(nextAd);
        // A different object proves that showing the first ad started a new load instead of
        // keeping the old ad.
        assertNotSame(firstAd, nextAd);
    }

    private static List<String> messages() {
        // Keeps only the entries logged under the AppOpenManager tag, in the order they were
        // logged.
        return ShadowLog.getLogsForTag("AppOpenManager").stream().map(log -> log.msg).toList();
    }
}
