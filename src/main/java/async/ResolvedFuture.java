/*
 * A future already completed with null; EMPTY is one shared instance of it.
 */
package async;

import app.concurrent.CompleterFuture;

public class ResolvedFuture extends CompleterFuture {
    public static final ResolvedFuture EMPTY = new ResolvedFuture();

    ResolvedFuture() {
        super(null);
        set(null);
    }
}
