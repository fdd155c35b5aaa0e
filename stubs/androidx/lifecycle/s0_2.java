// Stand-in for the lifecycle library's saved-state view-model factory.
package androidx.lifecycle;

import hub.StateHub;

public class s0_2 implements w0_2 {
    public p d;
    public StateHub e;
}
