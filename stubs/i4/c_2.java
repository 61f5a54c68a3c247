package i4;

import android.app.Activity;
import android.content.Context;

import q3.f_2;
import q3.r_2;

/**
 * Stand-in for the ad SDK's rewarded ad (no ad network here): a load answers at once with a new
 * ad, and showing it hands a reward to the listener.
 */
public class c_2 {
    public static void b(Context context, String adUnitId, f_2 request, d_2 callback) {
        callback.b(new c_2());
    }

    public void c(Activity activity, r_2 listener) {
        listener.a(new b_2());
    }
}
