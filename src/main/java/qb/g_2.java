package qb;

// An event-stream sink.
public interface g_2 {
    void b(Object event);

    void a(String code, String message);
}
