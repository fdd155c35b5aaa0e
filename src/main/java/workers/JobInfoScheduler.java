/*
 * Turns an event context and an attempt number into a JobScheduler job for
 * JobInfoSchedulerService. The job's PersistableBundle carries the backend name, the priority
 * ordinal, the extras and the attempt number, so the context can be rebuilt from the job.
 */
package workers;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;
import android.util.Base64;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import java.util.Objects;
import transport.EventContext;

// Schedules the upload of one event context as a JobInfoSchedulerService job; the job id comes from
// the context, so a context has one job at a time.
public class JobInfoScheduler implements UploadScheduler {
    public final Context context;

    public JobInfoScheduler(Context context) {
        this.context = context;
    }

    @Override
    public void schedule(EventContext eventContext, int attemptNumber, boolean force) {
        JobScheduler jobs = context.getSystemService(JobScheduler.class);
        // PersistableBundle holds no byte[], so the extras travel as Base64.
        String extras = eventContext.extras == null ? null : Base64.encodeToString(eventContext.extras, Base64.NO_WRAP);
        // The id hashes the same three values that the bundle carries, so scheduling an equal
        // context again targets the same job id.
        int id = Objects.hash(eventContext.backendName, eventContext.priority.ordinal(), extras);
        // Without force, a job already pending under this id is left untouched, including its
        // attemptNumber; with force, scheduling replaces whatever job holds this id.
        if (!force && jobs.getPendingJob(id) != null) return;
        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("backendName", eventContext.backendName);
        bundle.putInt("priority", eventContext.priority.ordinal());
        // Null extras are stored as a null string.
        bundle.putString("extras", extras);
        bundle.putInt("attemptNumber", attemptNumber);
        jobs.schedule(new JobInfo.Builder(id, new ComponentName(context, JobInfoSchedulerService.class)).setExtras(bundle).build());
    }
}
