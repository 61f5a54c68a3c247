/*
 * Checks three library pieces on their own: the generated data-binding mapper's dependency list,
 * XTypeElementStore's weak wrapper cache and the reflective pre-handler lookup. None of them
 * starts an activity. The last test changes the global SDK level and restores it in finally, so a
 * failed assertion cannot leave it altered.
 */
package pdf.com.gunsimulator;

import android.os.Build;

import androidx.databinding.DataBinderMapper;
import androidx.room.compiler.processing.XTypeElement;
import androidx.room.compiler.processing.javac.XTypeElementStore;

import java.util.List;

import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Test
    public void mapperNamesTheBaseAdaptersMapperAsItsOneCollaborator() {
        List<DataBinderMapper> mappers = new DataBinderMapperImpl().collectDependencies();
        assertEquals(1, mappers.size());
        assertEquals(androidx.databinding.library.baseAdapters.DataBinderMapperImpl.class, mappers.get(0).getClass());
    }

    @Test
    public void wrappersAreCachedByQualifiedNameAndNamelessOnesWrappedAnew() {
        // Each element is its own lookup key, and an empty string stands for an element with no
        // qualified name. Every wrap call builds a new anonymous XTypeElement, so object identity
        // shows whether the cache was used.
        XTypeElementStore<String, XTypeElement> wrappers = new XTypeElementStore<String, XTypeElement>(name -> name, element -> element.isEmpty() ? null : element,
                element -> new XTypeElement() {
                });
        XTypeElement held = wrappers.get("a.B");
        // held keeps the first wrapper strongly reachable, so its weak cache entry cannot be
        // cleared before this second lookup.
        assertSame(held, wrappers.get("a.B"));
        assertNotSame(held, wrappers.get("a.C"));
        // Nameless elements bypass the cache, so two lookups give two distinct wrappers.
        assertNotSame(wrappers.get(""), wrappers.get(""));
    }

    @Test
    public void preHandlerLookupOnApi27StaysQuietWhereTheRuntimeHasNone() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // 27 falls inside the 26 to 27 range where handleException performs the lookup. Outside
        // that range the field would still hold the handler itself.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            AndroidExceptionPreHandler handler = new AndroidExceptionPreHandler();
            handler.handleException(null, new IllegalStateException("uncaught"));
            // Null means the lookup ran and found no usable public static method, so the exception
            // was not forwarded anywhere.
            assertNull(ReflectionHelpers.getField(handler, "_preHandler"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
