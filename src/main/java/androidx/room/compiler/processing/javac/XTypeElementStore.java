/*
 * Turns backing elements into XTypeElement wrappers through get: getQName names the element, a
 * still-live wrapper cached under that name is handed back, and otherwise wrap builds a new one
 * that cache records.
 */
package androidx.room.compiler.processing.javac;

import androidx.room.compiler.processing.XTypeElement;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Wraps backing elements and caches the wrappers weakly by qualified name;
// elements without a qualified name are wrapped anew on every call
public final class XTypeElementStore<BackingType, T extends XTypeElement> {
    private final Function1<String, BackingType> findElement;
    private final Function1<BackingType, String> getQName;
    private final Function1<BackingType, T> wrap;
    /**
     * Weak values let unused wrappers be collected; a cleared entry stays in the map until the
     * same name is wrapped again.
     */
    private final Map<String, WeakReference<T>> typeCache;

    public XTypeElementStore(Function1<? super String, ? extends BackingType> findElement, Function1<? super BackingType, String> getQName, Function1<? super BackingType, ? extends T> wrap) {
        Intrinsics.checkNotNullParameter(findElement, "findElement");
        Intrinsics.checkNotNullParameter(getQName, "getQName");
        Intrinsics.checkNotNullParameter(wrap, "wrap");
        this.findElement = (Function1<String, BackingType>) findElement;
        this.getQName = (Function1<BackingType, String>) getQName;
        this.wrap = (Function1<BackingType, T>) wrap;
        this.typeCache = new LinkedHashMap<>();
    }

    private final T cache(String qName, T wrapped) {
        this.typeCache.put(qName, new WeakReference<>(wrapped));
        return wrapped;
    }

    public final T get(BackingType element) {
        String qName = this.getQName.invoke(element);
        // Unnamed elements skip the map, so two calls for one such element give two distinct
        // wrappers.
        if (qName == null) {
            return this.wrap.invoke(element);
        }
        WeakReference<T> reference = this.typeCache.get(qName);
        if (reference != null) {
            // A null here means the collector cleared the wrapper; control falls through to rewrap
            // and overwrite the entry.
            T cached = reference.get();
            if (cached != null) {
                return cached;
            }
        }
        return cache(qName, this.wrap.invoke(element));
    }
}
