/*
 * A mutable failure flag paired with the throwable that goes with it.
 */
package reporting;

// error is set when failed is true.
public class ErrorReport {
    public boolean failed;
    public Throwable error;
}
