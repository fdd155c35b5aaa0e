/*
 * Pipeline result type with no data; its class alone marks the outcome.
 */
package app.store;

import app.pipeline.PipelineResult;

public class StoreResult implements PipelineResult {
}
