package p8;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Wraps backing elements and caches the wrappers weakly by qualified name;
// elements without a qualified name are wrapped anew on every call
public final class x_2<BackingType, T extends o8.u_2> {
    private final Function1<String, BackingType> a;
    private final Function1<BackingType, String> b;
    private final Function1<BackingType, T> c;
    private final Map<String, WeakReference<T>> d;

    public x_2(Function1<? super String, ? extends BackingType> findElement, Function1<? super BackingType, String> getQName, Function1<? super BackingType, ? extends T> wrap) {
        Intrinsics.checkNotNullParameter(findElement, "findElement");
        Intrinsics.checkNotNullParameter(getQName, "getQName");
        Intrinsics.checkNotNullParameter(wrap, "wrap");
        this.a = (Function1<String, BackingType>) findElement;
        this.b = (Function1<BackingType, String>) getQName;
        this.c = (Function1<BackingType, T>) wrap;
        this.d = new LinkedHashMap<>();
    }

    /**
     * Holds the wrapper only weakly, so the cache alone never keeps a wrapper alive.
     */
    private final T a(String qName, T wrapped) {
        this.d.put(qName, new WeakReference<>(wrapped));
        return wrapped;
    }

    /**
     * Returns the cached wrapper for the element's qualified name while it is still reachable. A
     * null name skips the cache and wraps the element again every time.
     */
    public final T b(BackingType element) {
        String qName = this.b.invoke(element);
        if (qName == null) {
            return this.c.invoke(element);
        }
        WeakReference<T> reference = this.d.get(qName);
        if (reference != null) {
            T cached = reference.get();
            if (cached != null) {
                return cached;
            }
        }
        // A missing or cleared reference ends up here. The entry is overwritten, never removed, so
        // the map keeps a key for every name it has seen.
        return a(qName, this.c.invoke(element));
    }
}
