/*
 * Each case casts arg1 and arg2 to the types that case expects and acts on them once; nothing is
 * stored between runs. The cases show an auth prompt, register callbacks, cancel scopes, report
 * barcode scanner results and errors, track a video recorder's source state, work out a network
 * type code, release a wake lock, forward video player events, finish a scheduled job and shut
 * down a camera runtime. Case 19 starts a thread that runs a new instance with type 20. Case 28
 * hands off to release(). A type outside 0 to 28 reaches the default branch, which disposes the
 * two arguments.
 */
package auth;

import app.camera.dispatch.Holder;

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

import b.Callback;

import b3.VideoSize;

import bb.NoCameraException;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import d1.DeferredAction;
import d1.VideoSourceState;
import d1.PendingStep;
import d1.RecordingEvent;
import d1.VideoRecorder;
import d1.RegistryEntry;
import d1.DeliveredValue;

import e3.HandlerWrapper;
import e3.NetworkTypeMonitor;

import e4.VideoRendererEventDispatcher;

import util.DebugFlags;

import app.camera2.m1_2;
import app.camera2.CameraExecutor;
import app.camera2.Disposable;
import app.camera2.CameraRuntime;

import i3.PlayerImpl;
import i3.StateFunction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import k1.RecorderOutput;

import m0.Registry;
import m0.DefaultRegistry;

import md.Scope;
import md.Scopes;
import md.Job;
import md.FutureJob;

import nc.Maps;

import u2.Host;

import z.OneShotResource;

/**
 * Runs one of several deferred tasks, selected by {@code type}, on its two arguments.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Chooses the branch in run(); a value with no matching case is treated as the dispose pair of
     * the default branch.
     */
    public final int type;
    /**
     * Meaning depends on type. Each case casts it without checking, so a wrong pairing of type and
     * arguments throws ClassCastException when run() executes, not at construction.
     */
    public final Object arg1;
    public final Object arg2;

    public TaskRunnable(int type, Object arg1, Object arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Fixes the type at 24. The third argument is not stored, so case 24 works with only the
     * listener and the format.
     */
    public TaskRunnable(VideoRendererEventDispatcher listener, b3.VideoFormat value, i3.DecoderReuseEvaluation extra) {
        this.type = 24;
        this.arg1 = listener;
        this.arg2 = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ((o.AuthPrompt) this.arg1).show(((AuthHelper) this.arg2).promptInfo);
                return;
            case 1: {
                Host host = (Host) this.arg1;
                Callback callback = (Callback) this.arg2;
                // The callback is wrapped together with its host before registration, so the
                // registered object carries both.
                host.registrar.register(new b.BoundCallback(callback, host));
                return;
            }
            case 2: {
                bd.ScopeHolder first = (bd.ScopeHolder) this.arg1;
                bd.ScopeHolder second = (bd.ScopeHolder) this.arg2;
                // Cancels the first holder's scope, then the second's.
                Scopes.cancel((Scope) first.scope);
                Scopes.cancel((Scope) second.scope);
                return;
            }
            case 3: {
                Holder holder = (Holder) this.arg1;
                qb.EventSink sink = (qb.EventSink) holder.sink;
                // With no sink attached, the value is dropped and nothing is reported.
                if (sink != null) {
                    sink.success(this.arg2);
                    return;
                }
                return;
            }
            case 4: {
                Holder holder = (Holder) this.arg1;
                String message = (String) this.arg2;
                qb.EventSink sink = (qb.EventSink) holder.sink;
                if (sink != null) {
                    // The same error code is used in case 6, where the error goes to a method
                    // result instead of an event sink.
                    sink.error("MOBILE_SCANNER_BARCODE_ERROR", message);
                    return;
                }
                return;
            }
            case 5: {
                bb.Scanner scanner = (bb.Scanner) this.arg1;
                List list = (List) this.arg2;
                channel.MethodResult result = scanner.pendingResult;
                if (result != null) {
                    // The caller receives a two-entry map: "name" set to "barcode" and "data" set
                    // to the list of barcodes.
                    result.success(Maps.mapOf(new mc.Pair("name", "barcode"), new mc.Pair("data", list)));
                }
                // Cleared whether or not a result was waiting, so a later barcode or error finds
                // null and cannot answer the same result twice.
                scanner.pendingResult = null;
                return;
            }
            case 6: {
                bb.Scanner scanner = (bb.Scanner) this.arg1;
                String message = (String) this.arg2;
                channel.MethodResult result = scanner.pendingResult;
                if (result != null) {
                    result.error("MOBILE_SCANNER_BARCODE_ERROR", message, null);
                }
                scanner.pendingResult = null;
                return;
            }
            case 7: {
                channel.MethodResult result = (channel.MethodResult) this.arg1;
                cb.CameraStartInfo info = (cb.CameraStartInfo) this.arg2;
                // Nests width and height under "size". For a 1280x720 preview the map holds size =
                // {width: 1280, height: 720} next to the texture id, orientations, torch state,
                // camera count and direction.
                result.success(Maps.mapOf(new mc.Pair("textureId", info.textureId), new mc.Pair("size", Maps.mapOf(new mc.Pair("width", info.width), new mc.Pair("height", info.height))), new mc.Pair("naturalDeviceOrientation", info.naturalDeviceOrientation), new mc.Pair("handlesCropAndRotation", info.handlesCropAndRotation), new mc.Pair("sensorOrientation", info.sensorOrientation), new mc.Pair("currentTorchState", info.currentTorchState), new mc.Pair("numberOfCameras", info.numberOfCameras), new mc.Pair("cameraDirection", info.cameraDirection)));
                return;
            }
            case 8: {
                Exception exc = (Exception) this.arg1;
                channel.MethodResult result = (channel.MethodResult) this.arg2;
                // Checked in order: already started, camera open failure, no camera, then anything
                // else. A null exc also takes the generic branch, because instanceof is false for
                // null.
                if (exc instanceof bb.AlreadyStartedException) {
                    result.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                    return;
                } else if (exc instanceof bb.CameraOpenException) {
                    result.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                    return;
                } else if (exc instanceof NoCameraException) {
                    result.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                    return;
                } else {
                    result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                    return;
                }
            }
            case 9: {
                i0.Config config = (i0.Config) this.arg1;
                m1_2 session = (m1_2) this.arg2;
                HashSet hashSet = new HashSet();
                // A null config leaves the set empty instead of throwing.
                if (config != null) {
                    hashSet.addAll(config.items);
                }
                ((d1.f0_2) session.h_2).getClass();
                return;
            }
            case 10: {
                Context context = (Context) this.arg1;
                e3.AudioManagerReady listener = (e3.AudioManagerReady) this.arg2;
                // The manager goes into the shared static field before the listener is signalled,
                // so code woken by the signal finds it already set.
                c3.AudioManagerHolder.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                listener.signal();
                return;
            }
            case 11: {
                VideoRecorder recorder = (VideoRecorder) this.arg1;
                VideoSourceState state = (VideoSourceState) this.arg2;
                // The old state is kept so the code below can tell a real transition from a repeat
                // of the same state.
                VideoSourceState previous = recorder.sourceState;
                recorder.sourceState = state;
                if (previous != state) {
                    DebugFlags.debug("Recorder", "Video source has transitioned to state: " + state);
                    if (state == VideoSourceState.INACTIVE) {
                        // With no active surface, a pending step is marked done, its future cancelled
                        // once, and the recorder finishes via reset(false).
                        if (recorder.activeSurface == null) {
                            PendingStep pending = recorder.pendingStep;
                            if (pending != null) {
                                if (!pending.done) {
                                    pending.done = true;
                                    Future future = pending.future;
                                    if (future != null) {
                                        future.cancel(false);
                                        pending.future = null;
                                    }
                                }
                                recorder.pendingStep = null;
                            }
                            recorder.reset(false);
                            return;
                        }
                        // Reached only while a surface is still active: the flag is set and the
                        // current recording is asked to stop with code 4 instead of resetting the
                        // recorder.
                        recorder.sourceInactive = true;
                        d1.Recording activeRecording = recorder.activeRecording;
                        // Stopping with code 4 is skipped when nothing is recording or the
                        // recording is already stopping.
                        if (activeRecording == null || activeRecording.stopping) {
                            return;
                        }
                        recorder.stop(activeRecording, 4, null);
                        return;
                    } else if (state != VideoSourceState.ACTIVE_NON_STREAMING) {
                        return;
                    } else {
                        Future pendingTask = recorder.pendingTask;
                        // Output is handled only if this call actually cancelled the pending task; a
                        // finished or already cancelled future leaves it alone.
                        if (pendingTask == null || !pendingTask.cancel(false)) {
                            return;
                        }
                        RecorderOutput output = recorder.output;
                        // When no output exists, cancelling the pending task is the only effect.
                        if (output != null) {
                            VideoRecorder.onSourceStopped(output);
                            return;
                        }
                        return;
                    }
                } else {
                    // Repeating the current state changes nothing and is only logged.
                    DebugFlags.debug("Recorder", "Video source transitions to the same state: " + state);
                    return;
                }
            }
            case 12:
                ((Executor) this.arg1).execute((Runnable) this.arg2);
                return;
            case 13: {
                d1.Recording recording = (d1.Recording) this.arg1;
                // Hands the event to the recording's listener on whichever thread runs this task.
                recording.listener.accept((RecordingEvent) this.arg2);
                return;
            }
            case 14: {
                DeferredAction target = (DeferredAction) this.arg1;
                // Runs the action only while the passed value is still current, so a task posted for a
                // replaced value does nothing.
                if (((m0.Value) this.arg2) == target.current) {
                    target.run();
                    return;
                }
                return;
            }
            case 15: {
                RegistryEntry removed = (RegistryEntry) this.arg1;
                Registry registry = (DefaultRegistry) this.arg2;
                ((ArrayList) registry.listHolder.list).remove(removed);
                registry.set.remove(removed);
                return;
            }
            case 16: {
                e3.StateHolder holder = (e3.StateHolder) this.arg1;
                // Applies the function to the current state and stores the result before
                // publishing it, so the holder holds the new state even when publishing is
                // skipped.
                Object updated = holder.state = ((StateFunction) this.arg2).apply(holder.state);
                e3.StatePublisher task = new e3.StatePublisher(holder, updated, 1);
                HandlerWrapper handler = (HandlerWrapper) holder.handler;
                // Posts only while the handler's looper thread is alive; for a dead thread the
                // update stays in the holder and is never published.
                if (handler.handler.getLooper().getThread().isAlive()) {
                    handler.post(task);
                }
                return;
            }
            case 17: {
                NetworkTypeMonitor monitor = (NetworkTypeMonitor) this.arg1;
                ((Context) this.arg2).registerReceiver(new cc.ConnectivityReceiver(1, monitor), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                return;
            }
            case 18: {
                cc.ConnectivityReceiver receiver = (cc.ConnectivityReceiver) this.arg1;
                Context context = (Context) this.arg2;
                NetworkTypeMonitor monitor = (NetworkTypeMonitor) receiver.target;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Maps the active network to a network type code.
                int networkType = 0;
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = null;
                    boolean queried = true;
                    try {
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException e) {
                        queried = false;
                    }
                    if (queried) {
                        // No active network, or one that is not connected, gives 1.
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            networkType = 1;
                        } else {
                            int type = networkInfo.getType();
                            // Non-mobile types: Wi-Fi 2, WiMAX 5, Ethernet 7, any other non-mobile
                            // type 8. The three mobile types go on to the subtype switch.
                            if (type == ConnectivityManager.TYPE_WIFI) {
                                networkType = 2;
                            } else if (type == ConnectivityManager.TYPE_WIMAX) {
                                networkType = 5;
                            } else if (type == ConnectivityManager.TYPE_ETHERNET) {
                                networkType = 7;
                            } else if (type != ConnectivityManager.TYPE_MOBILE && type != ConnectivityManager.TYPE_MOBILE_DUN
                                    && type != ConnectivityManager.TYPE_MOBILE_HIPRI) {
                                networkType = 8;
                            } else {
                                // The GPRS-to-GSM group gives 3, the UMTS-to-TD_SCDMA group 4, LTE
                                // 5, IWLAN 2, NR 9 from API 29 and 0 below it, and any other
                                // subtype 6.
                                switch (networkInfo.getSubtype()) {
                                    case TelephonyManager.NETWORK_TYPE_GPRS:
                                    case TelephonyManager.NETWORK_TYPE_EDGE:
                                    case TelephonyManager.NETWORK_TYPE_CDMA:
                                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                                    case TelephonyManager.NETWORK_TYPE_IDEN:
                                    case TelephonyManager.NETWORK_TYPE_GSM:
                                        networkType = 3;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_UMTS:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                                    case TelephonyManager.NETWORK_TYPE_HSPA:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                        networkType = 4;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_LTE:
                                        networkType = 5;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                                        networkType = 2;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_NR:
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
                // Only code 5 on API 31 or later takes this path. For example, LTE on API 33 gives
                // 5 and registers the display-info callback here without calling setNetworkType,
                // while Wi-Fi on the same device gives 2 and is set directly below.
                if (Build.VERSION.SDK_INT >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        // A missing telephony service throws NullPointerException here. It is
                        // caught as a RuntimeException like any registration failure, and the type
                        // falls back to 5.
                        telephonyManager.getClass();
                        e3.DisplayInfoCallback telephonyCallback = new e3.DisplayInfoCallback(monitor);
                        telephonyManager.registerTelephonyCallback(monitor.executor, telephonyCallback);
                        // The callback is unregistered right after being registered, inside the
                        // same try.
                        telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                        return;
                    } catch (RuntimeException e2) {
                        monitor.setNetworkType(5);
                        return;
                    }
                } else {
                    monitor.setNetworkType(networkType);
                    return;
                }
            }
            case 19: {
                e3.WakeLockManager manager = (e3.WakeLockManager) this.arg1;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.arg2;
                Holder holder = manager.holder;
                holder.getClass();
                // A thread is started only when the flag is set at this point; otherwise the task
                // does nothing.
                if (atomicBoolean.get()) {
                    // The new thread runs case 20 with the same holder and flag, so the release
                    // happens off the calling thread.
                    new Thread(new TaskRunnable(20, holder, atomicBoolean), "ExoPlayer:WakeLockManager").start();
                    return;
                }
                return;
            }
            case 20: {
                Holder holder = (Holder) this.arg1;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.arg2;
                // The flag is checked again while holding the holder's lock. A flag cleared before
                // the thread takes the lock skips the release, and a null wake lock is skipped
                // too.
                synchronized (holder) {
                    if (atomicBoolean.get()) {
                        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) holder.value;
                        if (wakeLock != null) {
                            wakeLock.release();
                        }
                    }
                }
                return;
            }
            case 21: {
                Holder holder = (Holder) this.arg1;
                ((e4.VideoSizeListenerHolder) holder.value).listener.onVideoSizeChanged((VideoSize) this.arg2);
                return;
            }
            case 22: {
                VideoRendererEventDispatcher listener = (VideoRendererEventDispatcher) this.arg1;
                i3.PlayerMessage value = (i3.PlayerMessage) this.arg2;
                i3.ComponentListener wrapper = listener.listener;
                // Forwards the message to the player's event handler rather than handling it here.
                g7.HandlerMessages.send(wrapper.player.eventHandler, value);
                return;
            }
            case 23: {
                VideoRendererEventDispatcher listener = (VideoRendererEventDispatcher) this.arg1;
                VideoSize size = (VideoSize) this.arg2;
                i3.ComponentListener wrapper = listener.listener;
                PlayerImpl impl = wrapper.player;
                // The size is stored before event 25 is sent, so listeners that read the player
                // during the event see the new size.
                impl.videoSize = size;
                impl.listeners.sendEvent(25, new i3.VideoSizeChangedEvent(size));
                return;
            }
            case 24: {
                VideoRendererEventDispatcher listener = (VideoRendererEventDispatcher) this.arg1;
                b3.VideoFormat value = (b3.VideoFormat) this.arg2;
                i3.ComponentListener wrapper = listener.listener;
                PlayerImpl impl = wrapper.player;
                // The format is stored first, then analytics event 1017 is sent with the current
                // reading event time.
                impl.videoFormat = value;
                j3.AnalyticsCollector collector = impl.analyticsCollector;
                collector.sendEvent(collector.readingEventTime(), 1017, new j3.AnalyticsEvent(25));
                return;
            }
            case 25: {
                VideoRendererEventDispatcher listener = (VideoRendererEventDispatcher) this.arg1;
                i3.DecoderCounters counters = (i3.DecoderCounters) this.arg2;
                // The empty block only takes and releases the counters' monitor, which by the Java
                // memory model makes writes done earlier under that lock visible before the
                // counters are read below.
                synchronized (counters) {
                }
                i3.ComponentListener wrapper = listener.listener;
                PlayerImpl impl = wrapper.player;
                j3.AnalyticsCollector collector = impl.analyticsCollector;
                j3.EventTime event = collector.eventTimeFor((y3.MediaPeriodId) collector.periodTracker.readingPeriod);
                // Event 1020 carries the counters. videoFormat is cleared only after the event is
                // sent, so handlers running during the send still see the old format.
                collector.sendEvent(event, 1020, new i3.VideoDisabledEvent(event, counters, 3));
                impl.videoFormat = null;
                return;
            }
            case 26: {
                JobService jobService = (JobInfoSchedulerService) this.arg1;
                JobParameters jobParameters = (JobParameters) this.arg2;
                // Reports the job as finished with no reschedule request.
                jobService.jobFinished(jobParameters, false);
                return;
            }
            case 27:
                ((m0.ValueReceiver) this.arg2).deliver((DeliveredValue) this.arg1);
                return;
            case 28:
                release();
                return;
            default: {
                Disposable first = (Disposable) this.arg1;
                Disposable second = (Disposable) this.arg2;
                // The first disposable is disposed unconditionally; the second may be null and is
                // then skipped.
                first.dispose();
                if (second != null) {
                    second.dispose();
                }
                return;
            }
        }
    }

    /**
     * Shuts down a camera runtime in a fixed order: first the presence tracker's queue, flow
     * collection and lazy resource; then the executor and scheduler thread; and last the completer
     * is set to null. If any earlier step throws, the completer is never set, so whoever waits on
     * it sees shutdown as unfinished.
     */
    private final void release() {
        CameraRuntime host = (CameraRuntime) this.arg1;
        futures.Completer completer = (futures.Completer) this.arg2;
        e3.PresenceTracker tracker = host.presenceTracker;
        // getAndSet makes the tracker teardown run at most once across repeated releases. The
        // executor and thread steps below run on every call.
        if (!tracker.stopped.getAndSet(true)) {
            r.StateQueue queue = (r.StateQueue) tracker.queue;
            queue.getClass();
            // The queue is marked inactive before the lock is taken; the current entry, count and
            // pending items are then cleared together under the lock.
            queue.active = false;
            synchronized (queue.lock) {
                queue.current = null;
                queue.count = 0;
                queue.pending.clear();
            }
            k3.CameraIdFlowCollector flowCollector = (k3.CameraIdFlowCollector) tracker.collector;
            flowCollector.getClass();
            Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
            // compareAndSet lets only one caller cancel the collection job and clear it; a
            // collector that is already stopped is only logged.
            if (flowCollector.running.compareAndSet(true, false)) {
                Job job = (FutureJob) flowCollector.job;
                if (job != null) {
                    job.cancel(null);
                }
                flowCollector.job = null;
            }
            // The resource is released only if the lazy value was already created, so shutdown
            // never creates a resource just to release it.
            if (((mc.Lazy) tracker.resource).isInitialized()) {
                OneShotResource resource = (OneShotResource) ((mc.Lazy) tracker.resource).getValue();
                synchronized (resource.lock) {
                    // Reaching here already released throws; released is set only after release() has run.
                    if (resource.released) {
                        throw new IllegalStateException("Check failed.");
                    }
                    ((e0.Resource) resource.state.resource.get()).release();
                    resource.released = true;
                }
            }
        }
        // With no scheduler thread, the executor is left untouched as well.
        if (host.schedulerThread != null) {
            Executor executor = host.executor;
            if (executor instanceof CameraExecutor) {
                CameraExecutor pool = (CameraExecutor) executor;
                synchronized (pool.lock) {
                    // The shutdown check and call happen under the pool's lock, so concurrent
                    // releases call shutdown at most once.
                    if (!pool.pool.isShutdown()) {
                        pool.pool.shutdown();
                    }
                }
            }
            host.schedulerThread.quit();
        }
        // Completes the completer with a null value, telling waiters that shutdown finished.
        completer.set(null);
    }
}
