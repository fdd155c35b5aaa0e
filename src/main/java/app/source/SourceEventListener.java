/*
 * Callback told when a source's format changes for a window and period.
 */
package app.source;

import app.load.LoadData;

public interface SourceEventListener {
    void onFormatChanged(int windowIndex, PeriodId periodId, LoadData loadData);
}
