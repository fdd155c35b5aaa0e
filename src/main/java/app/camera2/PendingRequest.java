/*
 * Empty request type that a RequestHandler receives; it carries no data.
 */
package app.camera2;

public class PendingRequest {
}
