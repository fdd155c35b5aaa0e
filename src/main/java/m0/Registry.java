/*
 * Exposes an ArrayList inside ListHolder and a separate HashSet. The set drops duplicate entries,
 * while the list keeps them.
 */
package m0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

// A registry keeping its entries in two collections.
public class Registry {
    public final ListHolder listHolder = new ListHolder();
    public final Collection set = new HashSet();

    public static class ListHolder {
        public Object list = new ArrayList();
    }
}
