/*
 * IOException that wraps a cause together with an integer type telling which step failed.
 */
package app.datasource;

import java.io.IOException;

public class HttpSourceException extends IOException {
    // 1 = opening the connection.
    public final int type;

    public HttpSourceException(Throwable cause, int type) {
        super(cause);
        this.type = type;
    }
}
