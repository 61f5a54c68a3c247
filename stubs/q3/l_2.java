package q3;

/**
 * Stand-in for the ad SDK's load error (no ad network here).
 */
public class l_2 extends a_2 {
}
