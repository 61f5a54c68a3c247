package o9;

import x8.g_2;

/**
 * Stand-in for the coroutine exception handler type, with its context key j.
 */
public interface y_2 {
    g_2.c_2 j = new g_2.c_2() {
    };

    void k(g_2 context, Throwable exception) throws ReflectiveOperationException;
}
