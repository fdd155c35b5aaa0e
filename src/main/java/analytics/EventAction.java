package analytics;

// The per-listener action of AnalyticsCollector.sendEvent; kind 23 is event 1013 (audio counters).
public final class EventAction {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }
}
