/*
 * An IOException subtype with no message, so parse failures pass through I/O error paths.
 */
package app.media;

import java.io.IOException;

public class MediaParseException extends IOException {
}
