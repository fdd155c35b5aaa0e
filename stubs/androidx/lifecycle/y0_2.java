// Stand-in for the lifecycle library's ViewModelStore.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class y0_2 {
    public final Map a = new LinkedHashMap();
}
