/*
 * Base event type with no fields, sent through an EventSink.
 */
package app.common;

public class Event {
}
