package b4;

/**
 * Stand-in for the ad SDK's interstitial load callback.
 */
public abstract class b_2 extends q3.d_2<a_2> {
}
