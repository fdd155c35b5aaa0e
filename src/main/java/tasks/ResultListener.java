/*
 * Callback interface that receives one untyped result value.
 */
package tasks;

public interface ResultListener {
    void onResult(Object value);
}
