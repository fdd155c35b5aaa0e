// Stand-in for the lifecycle library's saved-state helpers: the view-model key and the re-attach hook.
package androidx.lifecycle;

import hub.StateHub;
import keys.ExtrasKey;

public final class SavedStateSupport {
    public static final ExtrasKey VIEW_MODEL_KEY = new ExtrasKey();

    public static void attachHandleIfNeeded(ViewModel viewModel, StateHub registry, Lifecycle lifecycle) {
        if (viewModel.registry == null) {
            viewModel.registry = registry;
            viewModel.lifecycle = lifecycle;
        }
    }
}
