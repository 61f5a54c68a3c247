package o9;

/**
 * Stand-in for the coroutine dispatcher base that p9.d_2 extends.
 */
public abstract class l1_2 {
}
