/*
 * Callback that receives each pending request to process.
 */
package app.camera2;

public interface RequestHandler {
    void handle(PendingRequest request);
}
