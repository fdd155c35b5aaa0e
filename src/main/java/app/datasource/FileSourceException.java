/*
 * IOException subtype that wraps an underlying cause.
 */
package app.datasource;

import java.io.IOException;

public class FileSourceException extends IOException {
    public FileSourceException(Throwable cause) {
        super(cause);
    }
}
