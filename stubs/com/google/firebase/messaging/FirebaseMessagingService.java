package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;

// Stand-in for the Firebase messaging service base: counts running intent tasks and stops when none remain.
public abstract class FirebaseMessagingService extends Service {
    public int runningTasks, lastStartId;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            lastStartId = startId;
            runningTasks++;
        }
        // Runs no intent task, unlike the real service, which processes the intent on a worker.
        return super.onStartCommand(intent, flags, startId);
    }

    public void finishTask(Intent intent) {
        synchronized (this) {
            if (--runningTasks == 0) stopSelfResult(lastStartId);
        }
    }
}
