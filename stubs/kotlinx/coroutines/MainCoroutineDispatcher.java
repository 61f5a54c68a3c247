package kotlinx.coroutines;

/**
 * Stand-in for the main-thread coroutine dispatcher base that HandlerDispatcher extends; it comes
 * with CoroutineExceptionHandler's stand-in, from the same library.
 */
public abstract class MainCoroutineDispatcher {
}
