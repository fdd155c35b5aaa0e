// Stand-in for the lifecycle library's ViewModelProvider: only its Factory, where each create form falls back to the next.
package androidx.lifecycle;

import extras.ViewModelExtras;
import reflect.TypeRef;

public class ViewModelProvider {
    public interface Factory {
        default ViewModel create(TypeRef modelClass, ViewModelExtras extras) {
            return create(modelClass.javaClass, extras);
        }

        default ViewModel create(Class modelClass, ViewModelExtras extras) {
            return create(modelClass);
        }

        default ViewModel create(Class modelClass) {
            throw new UnsupportedOperationException("Factory cannot create " + modelClass + " without extras");
        }
    }
}
