package nc;

import java.util.LinkedHashMap;
import java.util.Map;

public final class v_2 {
    public static Map c(mc.g_2... pairs) {
        Map map = new LinkedHashMap();
        for (mc.g_2 p : pairs) map.put(p.first, p.second);
        return map;
    }
}
