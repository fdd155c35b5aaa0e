/*
 * Receives stream events either as a success value or as an error code and message.
 */
package qb;

// An event-stream sink.
public interface EventSink {
    void success(Object event);

    void error(String code, String message);
}
