package b4;

import android.app.Activity;
import android.content.Context;

import q3.f_2;
import q3.j_2;
import q3.k_2;

/**
 * Stand-in for the ad SDK's interstitial ad (no ad network here): a load answers at once with a
 * new ad, and e shows it.
 */
public class a_2 extends j_2 {
    public static void b(Context context, String adUnitId, f_2 request, b_2 callback) {
        callback.b(new a_2());
    }

    public void c(k_2 contentCallback) {
        setContentCallback(contentCallback);
    }

    public void e(Activity activity) {
        show();
    }
}
