/*
 * Marker type for results a ResultHandler forwards; StoreResult implements it.
 */
package app.pipeline;

public interface PipelineResult {
}
