/*
 * Schedules an upload for an event context with an attempt number, optionally forcing it.
 */
package workers;

import transport.EventContext;

public interface UploadScheduler {
    void schedule(EventContext context, int attemptNumber, boolean force);
}
