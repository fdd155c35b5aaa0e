/*
 * Interface that is a MethodResult under another name and adds no methods.
 */
package sink;

import channel.MethodResult;

public interface ResultSink extends MethodResult {
}
