package s3;

import android.app.Activity;
import android.content.Context;

import q3.f_2;
import q3.j_2;
import q3.k_2;

/**
 * Stand-in for the ad SDK's app-open ad (no ad network here): a load answers at once with a new
 * ad, and c shows it.
 */
public class a_2 extends j_2 {
    public static void b(Context context, String adUnitId, f_2 request, int orientation, a_3 callback) {
        callback.b(new a_2());
    }

    public void c(Activity activity) {
        show();
    }

    public void d(k_2 contentCallback) {
        setContentCallback(contentCallback);
    }

    public abstract static class a_3 extends q3.d_2<a_2> {
    }
}
