package kotlinx.coroutines;

/**
 * Stand-in for the dispatcher's delay interface that HandlerDispatcher implements; it comes with
 * CoroutineExceptionHandler's stand-in, from the same library.
 */
public interface Delay {
}
