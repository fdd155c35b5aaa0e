/*
 * Callback that takes each pipeline result through forward.
 */
package app.pipeline;

public interface ResultHandler {
    void forward(PipelineResult result);
}
