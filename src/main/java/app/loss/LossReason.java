/*
 * Reasons for dropped events; number is the value EventStore.recordLoss writes into the reason
 * column.
 */
package app.loss;

public enum LossReason {
    INVALID_PAYLOD(5);

    public final int number;

    LossReason(int number) {
        this.number = number;
    }
}
