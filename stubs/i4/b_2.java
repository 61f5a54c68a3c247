package i4;

/**
 * Stand-in for the ad SDK's reward item.
 */
public class b_2 {
}
