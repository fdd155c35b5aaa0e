/*
 * A callback that is told which image source started a request.
 */
package core;

public interface ImageAvailableListener {
    void onRequestStarted(ImageSource source);
}
