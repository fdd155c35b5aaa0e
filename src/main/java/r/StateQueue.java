/*
 * Has no methods of its own: active starts true, count starts at zero, and pending starts as an
 * empty ArrayDeque.
 */
package r;

import java.util.ArrayDeque;
import java.util.Collection;

// A queue with state: an active flag, a lock, the current item, a counter and the pending items.
public class StateQueue {
    public boolean active = true;
    public final Object lock = new Object();
    public Object current;
    public int count;
    public final Collection pending = new ArrayDeque();
}
