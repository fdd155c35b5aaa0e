/*
 * Empty event type that carries no data.
 */
package app.camera2;

public class UpdateEvent {
}
