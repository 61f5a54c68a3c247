package q3;

/**
 * Stand-in for the ad SDK's listener that a rewarded ad hands its reward to.
 */
public interface r_2 {
    void a(i4.b_2 reward);
}
