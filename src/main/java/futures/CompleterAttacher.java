/*
 * A callback that is handed a Completer and returns an untyped result from onStreamUpdate.
 */
package futures;

public interface CompleterAttacher {
    Object onStreamUpdate(Completer completer);
}
