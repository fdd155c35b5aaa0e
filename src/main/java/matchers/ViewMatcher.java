/*
 * A single test over a view root that returns whether the root matches.
 */
package matchers;

import android.view.View;

public interface ViewMatcher {
    boolean isInstanceOfAny(View root);
}
