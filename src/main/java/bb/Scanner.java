/*
 * Holds one MethodResult reference and no logic, so callers read and replace it directly.
 */
package bb;

// The scanner: pendingResult is the reply of the one outstanding single-shot request.
public class Scanner {
    public channel.MethodResult pendingResult;
}
