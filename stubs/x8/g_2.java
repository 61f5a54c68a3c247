package x8;

/**
 * Stand-in for Kotlin's coroutine context, with its element key type c_2.
 */
public interface g_2 {
    interface c_2 {
    }
}
