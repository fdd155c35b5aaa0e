/*
 * Marker interface with no methods; PlayerImpl implements it.
 */
package app.media;

public interface Player {
}
