package r;

import java.util.ArrayDeque;
import java.util.Collection;

// A queue with state: f active flag, b lock, c current item, e counter, d pending items.
public class e_2 {
    public boolean f = true;
    public final Object b = new Object();
    public Object c;
    public int e;
    public final Collection d = new ArrayDeque();
}
