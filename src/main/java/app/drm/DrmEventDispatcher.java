/*
 * Holds the window index and period id that DRM events are reported against.
 */
package app.drm;

import app.source.PeriodId;

public class DrmEventDispatcher {
    public int windowIndex;
    public PeriodId periodId;
}
