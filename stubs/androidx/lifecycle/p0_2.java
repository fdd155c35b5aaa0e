// Stand-in for the lifecycle library's saved-state helpers: the view-model key and the re-attach hook.
package androidx.lifecycle;

import hub.StateHub;
import keys.ExtrasKey;

public final class p0_2 {
    public static final ExtrasKey d = new ExtrasKey();

    public static void a(u0_2 viewModel, StateHub registry, p lifecycle) {
        if (viewModel.registry == null) {
            viewModel.registry = registry;
            viewModel.lifecycle = lifecycle;
        }
    }
}
