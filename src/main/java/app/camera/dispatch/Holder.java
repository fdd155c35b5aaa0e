/*
 * Plain container of two untyped fields that other code sets and reads.
 */
package app.camera.dispatch;

// A general holder: the scanner's event sink, or a wake lock or video-size listener holder (value).
public class Holder {
    public Object sink;
    public Object value;
}
