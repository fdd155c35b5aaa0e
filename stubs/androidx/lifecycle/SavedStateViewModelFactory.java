// Stand-in for the lifecycle library's saved-state view-model factory.
package androidx.lifecycle;

import hub.StateHub;

/**
 * Overrides no create form, so every call falls through to the throwing default, unlike the real
 * factory, which builds view models.
 */
public class SavedStateViewModelFactory implements ViewModelProvider.Factory {
    public Lifecycle lifecycle;
    public StateHub registry;
}
