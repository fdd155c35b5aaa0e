/*
 * Subclass of EventForwarder that adds nothing, so invoke still feeds the handler and returns
 * null.
 */
package scanner;

import util.Consumer;

public class ResultForwarder extends EventForwarder {
    public ResultForwarder(Consumer handler) {
        super(handler);
    }
}
