// Stand-in for the lifecycle library's ViewModel base class.
package androidx.lifecycle;

import hub.StateHub;

public abstract class u0_2 {
    public StateHub registry;
    public p lifecycle;
    public boolean cleared;

    public void a() {
        cleared = true;
        onCleared();
    }

    protected void onCleared() {
    }
}
