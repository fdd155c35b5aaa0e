/*
 * Plain mutable state, where stopping starts false and listener starts null.
 */
package d1;

import java.util.function.Consumer;

// A recording: stopping is set once it stops; listener receives its events.
public class Recording {
    public boolean stopping;
    public Consumer<Object> listener;
}
