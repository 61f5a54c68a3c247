package pdf.com.gunsimulator;

import android.util.SparseIntArray;

import androidx.databinding.d_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends d_2 {
    private static final SparseIntArray keys = new SparseIntArray(0);


    @Override
    public List<d_2> a() {
        // The only mapper returned is the base adapters one, and keys is empty, so this class adds
        // no bindings of its own.
        ArrayList<d_2> arrayList = new ArrayList<d_2>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
