package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/**
 * Stand-in for data binding's base-adapters mapper, which binds nothing here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
