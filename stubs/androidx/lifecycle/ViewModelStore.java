// Stand-in for the lifecycle library's ViewModelStore.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class ViewModelStore {
    public final Map map = new LinkedHashMap();
}
