/*
 * Abstract base for a dispatcher that is both a main coroutine dispatcher and a Delay; with the
 * no-argument constructor private, subclasses must call the marker overload.
 */
package kotlinx.coroutines.android;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class HandlerDispatcher extends MainCoroutineDispatcher implements Delay {
    private HandlerDispatcher() {
    }

    // Overload taking Kotlin's default-constructor marker
    public HandlerDispatcher(DefaultConstructorMarker marker) {
        this();
    }
}
