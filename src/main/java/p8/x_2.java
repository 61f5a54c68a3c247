package p8;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

// Wraps backing elements and caches the wrappers weakly by qualified name;
// elements without a qualified name are wrapped anew on every call
public final class x_2<BackingType, T extends o8.u_2> {
    private final g9.l_2<String, BackingType> a;
    private final g9.l_2<BackingType, String> b;
    private final g9.l_2<BackingType, T> c;
    private final Map<String, WeakReference<T>> d;

    public x_2(g9.l_2<? super String, ? extends BackingType> findElement, g9.l_2<? super BackingType, String> getQName, g9.l_2<? super BackingType, ? extends T> wrap) {
        h9.i_2.e(findElement, "findElement");
        h9.i_2.e(getQName, "getQName");
        h9.i_2.e(wrap, "wrap");
        this.a = (g9.l_2<String, BackingType>) findElement;
        this.b = (g9.l_2<BackingType, String>) getQName;
        this.c = (g9.l_2<BackingType, T>) (g9.l_2) wrap;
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
        String qName = this.b.h(element);
        if (qName == null) {
            return this.c.h(element);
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
        return a(qName, this.c.h(element));
    }
}
