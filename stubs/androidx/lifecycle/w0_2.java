// Stand-in for the lifecycle library's ViewModel factory: each create form falls back to the next.
package androidx.lifecycle;

import extras.ViewModelExtras;
import reflect.TypeRef;

public interface w0_2 {
    default u0_2 c(TypeRef modelClass, ViewModelExtras extras) {
        return b(modelClass.javaClass, extras);
    }

    default u0_2 b(Class modelClass, ViewModelExtras extras) {
        return a(modelClass);
    }

    default u0_2 a(Class modelClass) {
        throw new UnsupportedOperationException("Factory cannot create " + modelClass + " without extras");
    }
}
