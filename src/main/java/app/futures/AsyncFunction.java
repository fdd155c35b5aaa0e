/*
 * Maps an input to a PendingResult, letting a step start asynchronous work.
 */
package app.futures;

import app.result.PendingResult;

public interface AsyncFunction {
    PendingResult apply(Object input);
}
