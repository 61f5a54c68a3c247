package o9;

/**
 * Stand-in for a coroutine dispatcher's marker interface, implemented by p9.d_2.
 */
public interface i0_2 {
}
