package q3;

/**
 * Stand-in for the ad SDK's full-screen ad (no ad network here): showing it runs its content
 * callback, shown and then dismissed.
 */
public abstract class j_2 {
    private k_2 contentCallback;

    protected void setContentCallback(k_2 contentCallback) {
        this.contentCallback = contentCallback;
    }

    protected void show() {
        if (contentCallback != null) {
            contentCallback.e();
            contentCallback.b();
        }
    }
}
