/*
 * Store tuning values; loadBatchSize starts at 200.
 */
package app.store;

public class StoreConfig {
    public int loadBatchSize = 200;
}
