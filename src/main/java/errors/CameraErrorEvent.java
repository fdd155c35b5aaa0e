/*
 * An empty class with no fields or methods.
 */
package errors;

public class CameraErrorEvent {
}
