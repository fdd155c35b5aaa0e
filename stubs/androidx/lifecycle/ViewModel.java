// Stand-in for the lifecycle library's ViewModel base class.
package androidx.lifecycle;

import hub.StateHub;

public abstract class ViewModel {
    public StateHub registry;
    public Lifecycle lifecycle;
    public boolean cleared;

    public void clear() {
        cleared = true;
        onCleared();
    }

    protected void onCleared() {
    }
}
