/*
 * IOException subtype that wraps an underlying cause.
 */
package app.datasource;

import java.io.IOException;

public class DatagramException extends IOException {
    public DatagramException(Throwable cause) {
        super(cause);
    }
}
