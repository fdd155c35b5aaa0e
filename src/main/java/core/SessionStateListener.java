/*
 * A callback that receives the session options and status when a session is configured.
 */
package core;

public interface SessionStateListener {
    void onConfigured(SessionOptions options, SessionStatus status);
}
