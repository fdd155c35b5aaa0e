package player;

// Writers update the counters while holding this object's monitor.
public class DecoderCounters {
}
