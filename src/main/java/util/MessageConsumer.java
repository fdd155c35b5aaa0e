/*
 * Callback that receives one frame as a timestamp and a ParsableBytes buffer.
 */
package util;

public interface MessageConsumer {
    void forwardFrame(long timeUs, ParsableBytes data);
}
