package q3;

/**
 * Stand-in for the ad SDK's load callback, the base of each ad type's one: b with the loaded ad,
 * a with the error.
 */
public abstract class d_2<AdT> {
    public void a(l_2 loadAdError) {
    }

    public void b(AdT ad) {
    }
}
