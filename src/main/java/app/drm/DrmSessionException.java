package app.drm;

import java.io.IOException;

/**
 * An IOException that wraps its cause, so it travels through code that handles I/O errors.
 */
public class DrmSessionException extends IOException {
    public DrmSessionException(Throwable cause) {
        super(cause);
    }
}
