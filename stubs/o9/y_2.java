package o9;

import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in for the coroutine exception handler type, with its context key j.
 */
public interface y_2 extends CoroutineContext.Element {
    CoroutineContext.Key<y_2> j = new CoroutineContext.Key<y_2>() {
    };

    void k(CoroutineContext context, Throwable exception) throws ReflectiveOperationException;
}
