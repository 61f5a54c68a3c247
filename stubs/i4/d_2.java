package i4;

/**
 * Stand-in for the ad SDK's rewarded-ad load callback.
 */
public abstract class d_2 extends q3.d_2<c_2> {
}
