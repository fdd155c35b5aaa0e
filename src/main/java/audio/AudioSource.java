/*
 * Mutable audio source state that starts CONFIGURED; the setters replace fields directly, and
 * stopStream clears only the stream's started flag, leaving closed as it is.
 */
package audio;

import encoder.SourceCallback;

public class AudioSource {
    public SourceState state = SourceState.CONFIGURED;
    public SourceCallback callback;
    public AudioStream stream;
    public AudioWorker worker;
    public double amplitude;

    public AudioSource(AudioStream stream, AudioWorker worker) {
        this.stream = stream;
        this.worker = worker;
    }

    public void setCallback(SourceCallback callback) {
        this.callback = callback;
    }

    public void stopStream() {
        stream.started = false;
    }

    public void setState(SourceState state) {
        this.state = state;
    }
}
