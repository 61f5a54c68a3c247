package q3;

/**
 * Stand-in for the ad SDK's ad request (no ad network here), built by a_2.c().
 */
public class f_2 {
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
