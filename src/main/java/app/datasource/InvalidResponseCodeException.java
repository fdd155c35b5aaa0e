/*
 * Signals an HTTP response code the source rejects; the code itself is kept in responseCode.
 */
package app.datasource;

public class InvalidResponseCodeException extends HttpSourceException {
    public final int responseCode;

    public InvalidResponseCodeException(int responseCode) {
        super(null, 1);
        this.responseCode = responseCode;
    }
}
