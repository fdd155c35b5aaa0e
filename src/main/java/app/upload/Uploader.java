/*
 * Holds the event store and the client store as untyped references.
 */
package app.upload;

public class Uploader {
    public Object eventStore, clientStore;
}
