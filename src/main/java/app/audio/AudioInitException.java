/*
 * A checked exception that carries no data beyond its type.
 */
package app.audio;

public class AudioInitException extends Exception {
}
