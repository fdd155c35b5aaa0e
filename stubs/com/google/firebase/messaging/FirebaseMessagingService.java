package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;

// Stand-in for the Firebase messaging service base: counts running intent tasks and stops when none remain.
public abstract class FirebaseMessagingService extends Service {
    public int runningTasks, lastStartId;

    public void a(Intent intent) {
        synchronized (this) {
            if (--runningTasks == 0) stopSelfResult(lastStartId);
        }
    }
}
