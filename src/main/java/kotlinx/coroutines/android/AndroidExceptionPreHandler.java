/*
 * Acts as a coroutine exception handler that, on API levels 26 and 27 only, passes each exception
 * to a pre-handler obtained from Thread through reflection. The reflective lookup runs inside
 * preHandler, and its result is cached in _preHandler, so later calls reuse either the found
 * Method or null. Outside that API range, or when no usable pre-handler is returned, the exception
 * is left untouched.
 */
package kotlinx.coroutines.android;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AndroidExceptionPreHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this object until the lookup has run, afterwards the found method or null
    private volatile Object _preHandler = this;

    public AndroidExceptionPreHandler() {
        // Registers under CoroutineExceptionHandler.Key, so a context lookup by that key returns
        // this element.
        super(CoroutineExceptionHandler.Key);
    }

    private final Method preHandler() {
        Object obj = _preHandler;
        if (obj != this) {
            return (Method) obj;
        }
        Method method = null;
        try {
            Method declaredMethod = Thread.class.getDeclaredMethod(
                    "getUncaughtExceptionPreHandler");
            boolean isPublicStatic = true;
            // A method that exists but is not both public and static is rejected, which leaves
            // method null.
            if (!Modifier.isPublic(declaredMethod.getModifiers()) || !Modifier.isStatic(
                    declaredMethod.getModifiers())) {
                isPublicStatic = false;
            }
            if (isPublicStatic) {
                method = declaredMethod;
            }
        } catch (Throwable ignored) {
        }
        // Null is cached as well, so a failed lookup is not retried.
        this._preHandler = method;
        return method;
    }

    // Forwards the exception to the platform pre-handler on API 26 and 27
    @Override
    public void handleException(CoroutineContext context, Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        int sdkInt = Build.VERSION.SDK_INT;
        if (26 <= sdkInt && sdkInt < 28) {
            Method preHandler = preHandler();
            Object invoke = preHandler != null ? preHandler.invoke(null) : null;
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke
                    : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
