package p9;

import o9.i0_2;
import o9.l1_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class d_2 extends l1_2 implements i0_2 {
    /**
     * Subclasses can only reach this through the public marker overload.
     */
    private d_2() {
    }

    // Overload taking Kotlin's default-constructor marker
    public d_2(DefaultConstructorMarker marker) {
        this();
    }
}
