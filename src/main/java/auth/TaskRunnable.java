package auth;

import app.camera.dispatch.b1_2;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import b.u_2;

import b3.d1_2;

import bb.b0_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import d1.a1_2;
import d1.c1_2;
import d1.j0_2;
import d1.j1_2;
import d1.l0_2;
import d1.u0_2;
import d1.v0_2;

import e3.d0_2;
import e3.i0_2;
import e3.q_2;

import e4.f0_2;

import util.DebugFlags;

import app.camera2.m1_2;
import app.camera2.r_2;
import app.camera2.y1_2;
import app.camera2.CameraRuntime;

import i3.c0_2;
import i3.t_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import k1.w_2;

import m0.e2_2;
import m0.f2_2;

import md.a0_2;
import md.e0_2;
import md.p1_2;
import md.w1_2;

import nc.v_2;

import u2.y_2;

import z.x_2;

/**
 * Runs one of several deferred tasks, selected by {@code type}, on its two arguments.
 */
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object arg1;
    public final Object arg2;

    public TaskRunnable(int type, Object arg1, Object arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * The third argument is not stored; this form always builds a type 24 task.
     */
    public TaskRunnable(f0_2 listener, b3.p value, i3.d_2 extra) {
        this.type = 24;
        this.arg1 = listener;
        this.arg2 = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts arg1 and arg2 to its own types, so a task built with a mismatched type
        // and argument pair throws ClassCastException here.
        switch (this.type) {
            case 0:
                ((o.r_2) this.arg1).b(((j_2) this.arg2).C);
                return;
            case 1: {
                y_2 host = (y_2) this.arg1;
                u_2 callback = (u_2) this.arg2;
                host.v.a(new b.c_2(callback, host));
                return;
            }
            case 2: {
                bd.r_2 r1 = (bd.r_2) this.arg1;
                bd.r_2 r2 = (bd.r_2) this.arg2;
                e0_2.g((a0_2) r1.v);
                e0_2.g((a0_2) r2.v);
                return;
            }
            case 3: {
                b1_2 holder = (b1_2) this.arg1;
                Object obj = this.arg2;
                qb.g_2 sink = (qb.g_2) holder.w;
                // With no sink attached, the event is dropped silently.
                if (sink != null) {
                    sink.b(obj);
                    return;
                }
                return;
            }
            case 4: {
                b1_2 holder = (b1_2) this.arg1;
                String message = (String) this.arg2;
                qb.g_2 sink = (qb.g_2) holder.w;
                // With no sink attached, the error is dropped silently.
                if (sink != null) {
                    sink.a("MOBILE_SCANNER_BARCODE_ERROR", message);
                    return;
                }
                return;
            }
            case 5: {
                bb.x_2 scanner = (bb.x_2) this.arg1;
                List list = (List) this.arg2;
                channel.MethodResult result = scanner.C;
                // A null result means no request is waiting; clearing it afterwards makes each
                // request get at most one reply.
                if (result != null) {
                    result.success(v_2.c(new mc.g_2("name", "barcode"), new mc.g_2("data", list)));
                }
                scanner.C = null;
                return;
            }
            case 6: {
                bb.x_2 scanner = (bb.x_2) this.arg1;
                String message = (String) this.arg2;
                channel.MethodResult result = scanner.C;
                if (result != null) {
                    result.error("MOBILE_SCANNER_BARCODE_ERROR", message, null);
                }
                // Cleared even when null, so a later error or barcode cannot answer the same
                // request twice.
                scanner.C = null;
                return;
            }
            case 7: {
                channel.MethodResult result = (channel.MethodResult) this.arg1;
                cb.d_2 info = (cb.d_2) this.arg2;
                result.success(v_2.c(new mc.g_2("textureId", info.g), new mc.g_2("size", v_2.c(new mc.g_2("width", info.a), new mc.g_2("height", info.b))), new mc.g_2("naturalDeviceOrientation", info.c), new mc.g_2("handlesCropAndRotation", info.e), new mc.g_2("sensorOrientation", info.d), new mc.g_2("currentTorchState", info.f), new mc.g_2("numberOfCameras", info.h), new mc.g_2("cameraDirection", info.i)));
                return;
            }
            case 8: {
                Exception exc = (Exception) this.arg1;
                channel.MethodResult result = (channel.MethodResult) this.arg2;
                // Known exception types map to specific error codes; any other exception falls
                // back to the generic code.
                if (exc instanceof bb.b_2) {
                    result.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                    return;
                } else if (exc instanceof bb.d_2) {
                    result.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                    return;
                } else if (exc instanceof b0_2) {
                    result.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                    return;
                } else {
                    result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                    return;
                }
            }
            case 9: {
                i0.c_2 config = (i0.c_2) this.arg1;
                m1_2 session = (m1_2) this.arg2;
                HashSet hashSet = new HashSet();
                // A null config contributes nothing.
                if (config != null) {
                    hashSet.addAll(config.a);
                }
                ((d1.f0_2) session.h_2).getClass();
                return;
            }
            case 10: {
                Context context = (Context) this.arg1;
                e3.f_2 listener = (e3.f_2) this.arg2;
                // The audio manager is stored before the listener runs, so the listener can rely
                // on it.
                c3.h.a = (AudioManager) context.getSystemService("audio");
                listener.c();
                return;
            }
            case 11: {
                l0_2 recorder = (l0_2) this.arg1;
                c1_2 state = (c1_2) this.arg2;
                c1_2 previous = recorder.b0;
                recorder.b0 = state;
                // Repeating the same state only logs; transition work runs once per change.
                if (previous != state) {
                    DebugFlags.debug("Recorder", "Video source has transitioned to state: " + state);
                    if (state == c1_2.INACTIVE) {
                        // With no C present, a pending j0 is marked done, its future cancelled
                        // once, and the recorder finishes via z(false).
                        if (recorder.C == null) {
                            j0_2 pending = recorder.j0;
                            if (pending != null) {
                                if (!pending.d) {
                                    pending.d = true;
                                    Future future = pending.f;
                                    if (future != null) {
                                        future.cancel(false);
                                        pending.f = null;
                                    }
                                }
                                recorder.j0 = null;
                            }
                            recorder.z(false);
                            return;
                        }
                        recorder.d0 = true;
                        d1.g_2 activeRecording = recorder.r;
                        // Stopping with code 4 is skipped when nothing is recording or the
                        // recording already has G set.
                        if (activeRecording == null || activeRecording.G) {
                            return;
                        }
                        recorder.w(activeRecording, 4, null);
                        return;
                    } else if (state != c1_2.ACTIVE_NON_STREAMING) {
                        return;
                    } else {
                        Future future2 = recorder.c0;
                        // Output is handled only if this call actually cancelled c0; a finished or
                        // already cancelled future leaves it alone.
                        if (future2 == null || !future2.cancel(false)) {
                            return;
                        }
                        w_2 output = recorder.G;
                        if (output != null) {
                            l0_2.v(output);
                            return;
                        }
                        return;
                    }
                } else {
                    DebugFlags.debug("Recorder", "Video source transitions to the same state: " + state);
                    return;
                }
            }
            case 12:
                ((Executor) this.arg1).execute((Runnable) this.arg2);
                return;
            case 13: {
                d1.g_2 recording = (d1.g_2) this.arg1;
                recording.E.accept((j1_2) this.arg2);
                return;
            }
            case 14: {
                a1_2 target = (a1_2) this.arg1;
                // Runs K only while the passed value is still target.r, so a task posted for a
                // replaced value does nothing.
                if (((m0.c1_2) this.arg2) == target.r) {
                    target.K();
                    return;
                }
                return;
            }
            case 15: {
                u0_2 removed = (u0_2) this.arg1;
                e2_2 registry = (f2_2) this.arg2;
                ((ArrayList) registry.b.z).remove(removed);
                // The entry is removed from both collections so they stay in step.
                registry.e.remove(removed);
                return;
            }
            case 16: {
                e3.c_2 holder = (e3.c_2) this.arg1;
                // The new value is stored before posting, so it is kept even when the handler
                // thread has died and nothing is posted.
                Object updated = holder.A = ((t_2) this.arg2).apply_2(holder.A);
                e3.b_2 task = new e3.b_2(holder, updated, 1);
                d0_2 handler = (d0_2) holder.x;
                if (handler.a.getLooper().getThread().isAlive()) {
                    handler.c(task);
                }
                return;
            }
            case 17: {
                q_2 monitor = (q_2) this.arg1;
                ((Context) this.arg2).registerReceiver(new cc.g_2(1, monitor), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                return;
            }
            case 18: {
                cc.g_2 receiver = (cc.g_2) this.arg1;
                Context context = (Context) this.arg2;
                q_2 monitor = (q_2) receiver.b;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Maps the active network to a network type code.
                int networkType = 0;
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = null;
                    boolean queried = true;
                    try {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException e) {
                        // Without permission to query, the code stays 0.
                        queried = false;
                    }
                    if (queried) {
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            networkType = 1;
                        } else {
                            int type = networkInfo.getType();
                            // Android types 1, 6 and 9 are Wi-Fi, WiMAX and Ethernet; 0, 4 and 5
                            // are mobile types and use the subtype below; any other type gives 8.
                            if (type == 1) {
                                networkType = 2;
                            } else if (type == 6) {
                                networkType = 5;
                            } else if (type == 9) {
                                networkType = 7;
                            } else if (type != 0 && type != 4 && type != 5) {
                                networkType = 8;
                            } else {
                                // Subtype 13 is LTE and gives 5, the same code as WiMAX; 20 is NR
                                // and gives 9 only from API 29, else 0; unlisted subtypes give 6.
                                switch (networkInfo.getSubtype()) {
                                    case 1:
                                    case 2:
                                    case 4:
                                    case 7:
                                    case 11:
                                    case 16:
                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 5:
                                    case 6:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    case 18:
                                        networkType = 2;
                                        break;
                                    case 20:
                                        networkType = Build.VERSION.SDK_INT >= 29 ? 9 : 0;
                                        break;
                                    default:
                                        networkType = 6;
                                        break;
                                }
                            }
                        }
                    }
                }
                // From API 31 a code of 5 is not reported here; a telephony callback is registered
                // and removed at once, and only if that throws is 5 reported directly.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        telephonyManager.getClass();
                        e3.o_2 telephonyCallback = new e3.o_2(monitor);
                        telephonyManager.registerTelephonyCallback(monitor.a, telephonyCallback);
                        telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                        return;
                    } catch (RuntimeException e2) {
                        monitor.c(5);
                        return;
                    }
                } else {
                    monitor.c(networkType);
                    return;
                }
            }
            case 19: {
                e3.l0_2 manager = (e3.l0_2) this.arg1;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.arg2;
                b1_2 holder = manager.a;
                holder.getClass();
                // The thread is started only while the flag is set; the release task checks the
                // flag again itself.
                if (atomicBoolean.get()) {
                    new Thread(new TaskRunnable(20, holder, atomicBoolean), "ExoPlayer:WakeLockManager").start();
                    return;
                }
                return;
            }
            case 20: {
                b1_2 holder = (b1_2) this.arg1;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.arg2;
                synchronized (holder) {
                    // The flag is read again under the holder lock, so a flag cleared after the
                    // thread started skips the release.
                    if (atomicBoolean.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) holder.x;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            }
            case 21: {
                b1_2 holder = (b1_2) this.arg1;
                ((e4.d_2) holder.x).h.a((d1_2) this.arg2);
                return;
            }
            case 22: {
                f0_2 listener = (f0_2) this.arg1;
                i3.b_2 value = (i3.b_2) this.arg2;
                i3.x_2 wrapper = listener.b;
                String tag = i0_2.a;
                g7.g_2.H(wrapper.a.H, value);
                return;
            }
            case 23: {
                f0_2 listener = (f0_2) this.arg1;
                d1_2 size = (d1_2) this.arg2;
                i3.x_2 wrapper = listener.b;
                String tag = i0_2.a;
                c0_2 impl = wrapper.a;
                impl.e0 = size;
                impl.n.e(25, new i3.v_2(size));
                return;
            }
            case 24: {
                f0_2 listener = (f0_2) this.arg1;
                b3.p value = (b3.p) this.arg2;
                i3.x_2 wrapper = listener.b;
                String tag = i0_2.a;
                c0_2 impl = wrapper.a;
                impl.S = value;
                j3.e_2 collector = impl.t;
                collector.L(collector.K(), 1017, new j3.b_2(25));
                return;
            }
            case 25: {
                f0_2 listener = (f0_2) this.arg1;
                i3.c_2 counters = (i3.c_2) this.arg2;
                synchronized (counters) {
                }
                i3.x_2 wrapper = listener.b;
                String tag = i0_2.a;
                c0_2 impl = wrapper.a;
                j3.e_2 collector = impl.t;
                j3.a_2 event = collector.I((y3.b0_2) collector.d.e);
                collector.L(event, 1020, new i3.u_2(event, counters, 3));
                // Cleared only after the event carrying the counters is sent.
                impl.S = null;
                return;
            }
            case 26: {
                JobService jobService = (JobInfoSchedulerService) this.arg1;
                JobParameters jobParameters = (JobParameters) this.arg2;
                int ignored = JobInfoSchedulerService.v;
                // False tells the job scheduler not to reschedule this job.
                jobService.jobFinished(jobParameters, false);
                return;
            }
            case 27:
                ((m0.m1_2) this.arg2).e((v0_2) this.arg1);
                return;
            case 28:
                release();
                return;
            default: {
                y1_2 first = (y1_2) this.arg1;
                y1_2 second = (y1_2) this.arg2;
                first.a();
                // The second item may be null; the first may not.
                if (second != null) {
                    second.a();
                }
                return;
            }
        }
    }

    /**
     * Stops tracking, shuts the executor and thread, then always completes the completer, even
     * when tracking was already stopped.
     */
    private final void release() {
        CameraRuntime host = (CameraRuntime) this.arg1;
        futures.Completer completer = (futures.Completer) this.arg2;
        e3.z_2 tracker = host.presenceTracker;
        // getAndSet makes the tracker teardown run once, however many times release is called.
        if (!((AtomicBoolean) tracker.j).getAndSet(true)) {
            r.e_2 queue = (r.e_2) tracker.e;
            queue.getClass();
            queue.f = false;
            // Queue state is reset under its lock so no other access sees it half cleared.
            synchronized (queue.b) {
                queue.c = null;
                queue.e = 0;
                queue.d.clear();
            }
            k3.e_2 flowCollector = (k3.e_2) tracker.f;
            flowCollector.getClass();
            Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
            // Only a collector that is running gets its job cancelled and cleared; a second stop
            // does nothing.
            if (((AtomicBoolean) flowCollector.C).compareAndSet(true, false)) {
                p1_2 job = (w1_2) flowCollector.D;
                if (job != null) {
                    job.b(null);
                }
                flowCollector.D = null;
            }
            if (((mc.k_2) tracker.a).a()) {
                x_2 resource = (x_2) ((mc.k_2) tracker.a).getValue();
                synchronized (resource.c) {
                    // Reaching here with d already set throws; d is set only after b() has run.
                    if (resource.d) {
                        throw new IllegalStateException("Check failed.");
                    }
                    ((e0.h) resource.a.e.get()).b();
                    resource.d = true;
                }
            }
        }
        if (host.schedulerThread != null) {
            Executor executor = host.executor;
            if (executor instanceof r_2) {
                r_2 pool = (r_2) executor;
                synchronized (pool.v) {
                    // Shut down only if not already shut down.
                    if (!pool.w.isShutdown()) {
                        pool.w.shutdown();
                    }
                }
            }
            host.schedulerThread.quit();
        }
        // Called with null on every path, including when teardown had already happened.
        completer.set(null);
    }
}
