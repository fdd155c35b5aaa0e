/*
 * A deferred step whose action depends on kind. For kind 22 it hands the stored input link and map
 * entry to node.linkOutputEdge, and any other kind makes run a no-op. Because it is a Runnable, it
 * can be registered through SurfaceLink.addInvalidationListener.
 */
package listeners;

import app.async.ChainedCallback;
import java.util.Map;
import processing.SurfaceLink;

public final class InvalidationTask implements Runnable {
    public final ChainedCallback node;
    public final SurfaceLink input;
    public final Map.Entry entry;
    public final int kind;

    public InvalidationTask(ChainedCallback node, SurfaceLink input, Map.Entry entry, int kind) {
        this.node = node;
        this.input = input;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 22:
                node.linkOutputEdge(input, entry);
                break;
        }
    }
}
