/*
 * IOException subtype with no data of its own.
 */
package app.datasource;

import java.io.IOException;

public class ContentParseException extends IOException {
}
