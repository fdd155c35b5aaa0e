/*
 * A CompleterFuture constructed with a null argument that adds no behavior of its own.
 */
package futures;

import app.concurrent.CompleterFuture;

public class CancellationFuture extends CompleterFuture {
    public CancellationFuture() {
        super(null);
    }
}
