/*
 * Builds an insertion-ordered map from pairs. A repeated key keeps its first position but takes
 * the last value.
 */
package nc;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Maps {
    public static Map mapOf(mc.Pair... pairs) {
        Map map = new LinkedHashMap();
        for (mc.Pair p : pairs) map.put(p.first, p.second);
        return map;
    }
}
