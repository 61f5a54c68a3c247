package androidx.databinding;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for data binding's mapper base (its runtime is not served here): a mapper has no
 * collaborators unless it names them.
 */
public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
