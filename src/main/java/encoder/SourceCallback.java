/*
 * Holds a raw HashMap of listeners and has no logic.
 */
package encoder;

import java.util.HashMap;
import java.util.Map;

public class SourceCallback {
    // Result listener -> the executor it is called on.
    public final Map listeners = new HashMap();
}
