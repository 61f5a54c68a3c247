package androidx.databinding.library.baseAdapters;

import androidx.databinding.d_2;

/**
 * Stand-in for data binding's base-adapters mapper, which binds nothing here.
 */
public class DataBinderMapperImpl extends d_2 {
}
