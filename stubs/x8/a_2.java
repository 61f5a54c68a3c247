package x8;

/**
 * Stand-in for Kotlin's base of coroutine context elements, made with their key.
 */
public abstract class a_2 implements g_2 {
    public a_2(g_2.c_2 key) {
    }
}
