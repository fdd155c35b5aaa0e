/*
 * An abstract base that holds extras in a raw, mutable HashMap.
 */
package extras;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewModelExtras {
    public final Map map = new HashMap();
}
