package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in for the coroutine exception handler type, with its context Key. Its handleException
 * may throw the reflective errors that AndroidExceptionPreHandler declares, which the served
 * library's own type does not allow.
 */
public interface CoroutineExceptionHandler extends CoroutineContext.Element {
    CoroutineContext.Key<CoroutineExceptionHandler> Key = new CoroutineContext.Key<CoroutineExceptionHandler>() {
    };

    void handleException(CoroutineContext context, Throwable exception) throws ReflectiveOperationException;
}
