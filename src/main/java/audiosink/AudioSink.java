/*
 * Exposes its capabilities receiver through one public mutable field and holds no logic.
 */
package audiosink;

public class AudioSink {
    public CapabilitiesReceiver capabilitiesReceiver;
}
