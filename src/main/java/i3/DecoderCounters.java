package i3;

// Decoder counters.
public class DecoderCounters {
}
