/*
 * Pipeline result type with no data of its own.
 */
package app.camera2;

import app.pipeline.PipelineResult;

public class FrameResult implements PipelineResult {
}
