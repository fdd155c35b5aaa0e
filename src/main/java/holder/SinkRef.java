/*
 * A mutable holder for one sink object; holders of the same SinkRef see each other's writes.
 */
package holder;

public class SinkRef {
    public Object sink;
}
