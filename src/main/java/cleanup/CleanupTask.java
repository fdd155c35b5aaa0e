/*
 * A Runnable that, with kind 6, closes every SurfaceLink stored as a value in the map; every other
 * kind does nothing. Because OrderedMap is a LinkedHashMap, the links close in insertion order.
 */
package cleanup;

import collections.OrderedMap;
import processing.SurfaceLink;

public final class CleanupTask implements Runnable {
    public final int kind;
    public final OrderedMap outputs;

    public CleanupTask(int kind, OrderedMap outputs) {
        this.kind = kind;
        this.outputs = outputs;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                for (Object link : outputs.values()) ((SurfaceLink) link).close();
                break;
        }
    }
}
