package pdf.com.gunsimulator;

import android.os.Build;

import androidx.databinding.DataBinderMapper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import o8.u_2;
import p8.x_2;
import p9.b_2;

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
        x_2<String, u_2> wrappers = new x_2<String, u_2>(name -> name, element -> element.isEmpty() ? null : element,
                element -> new u_2() {
                });
        u_2 held = wrappers.b("a.B");
        assertSame(held, wrappers.b("a.B"));
        assertNotSame(held, wrappers.b("a.C"));
        assertNotSame(wrappers.b(""), wrappers.b(""));
    }

    @Test
    public void preHandlerLookupOnApi27StaysQuietWhereTheRuntimeHasNone() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            b_2 handler = new b_2();
            handler.k(null, new IllegalStateException("uncaught"));
            assertNull(ReflectionHelpers.getField(handler, "_preHandler"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
