package q3;

/**
 * Stand-in for the ad SDK's full-screen content callback: e when the ad is shown, b when it is
 * dismissed, c when it fails to show.
 */
public abstract class k_2 {
    public void b() {
    }

    public void c(a_2 adError) {
    }

    public void e() {
    }
}
