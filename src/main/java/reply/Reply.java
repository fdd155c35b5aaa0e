/*
 * Single-method callback for reporting a failure code and message.
 */
package reply;

public interface Reply {
    void failure(String code, String message);
}
