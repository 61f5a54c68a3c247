package q3;

/**
 * Stand-in for the ad SDK's ad error (no ad network here).
 */
public class a_2 {
}
