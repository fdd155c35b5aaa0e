package com.google.android.datatransport.runtime.scheduling.jobscheduling;

// Stand-in for the transport runtime's job-scheduler service: the upload job the scheduler runs.
public class JobInfoSchedulerService extends android.app.job.JobService {
    @Override
    public boolean onStartJob(android.app.job.JobParameters params) {
        // Starts no upload and returns false, unlike the real service, which runs the upload and
        // returns true.
        return false;
    }

    @Override
    public boolean onStopJob(android.app.job.JobParameters params) {
        return false;
    }
}
