/*
 * Runs one of many unrelated callbacks, chosen by an integer kind, with two untyped references as
 * its arguments: target and payload. The callbacks include listener notifications, audio source
 * callback swaps and release, recorder updates, applying player playback-info updates,
 * media-metrics reporting, encoder codec events, audio routing changes and image-capture results.
 * On run, both references are cast to the types that kind expects, so whoever builds a task must
 * pair the kind with matching objects or run throws ClassCastException. Some kinds post further
 * work: kind 19 queues a kind-20 task on the encoder's callback executor, and kind 25 posts a
 * kind-24 task to a Handler. Any kind outside 0 to 28 falls into the default branch, which treats
 * the pair as a processing-failure report.
 */
package app.camera2;

import android.graphics.Bitmap;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;

import app.analytics.AnalyticsCollector;
import analytics.EventAction;
import analytics.MetricsCollector;
import audio.AudioSource;
import audio.AudioSourceException;
import audio.AudioWorker;
import audio.SourceState;
import audio.WorkerTask;
import audiosink.AudioCapabilities;
import audiosink.AudioListener;
import audiosink.AudioSink;
import audiosink.CapabilitiesReceiver;
import capture.CallbackHolder;
import capture.CaptureCallback;
import capture.CaptureTask;
import capture.ProcessingRequest;
import checks.Failures;
import common.Period;
import app.media.Timeline;
import encoder.CodecCallback;
import encoder.EncodedData;
import encoder.Encoder;
import encoder.EncoderCallback;
import encoder.InputBuffer;
import encoder.SourceCallback;
import errors.Errors;
import events.EventUtils;
import futures.Completer;
import holder.SinkRef;
import impl.ResultListener;
import impl.UpdateListener;
import output.OutputResults;
import player.ComponentListener;
import player.DecoderCounters;
import player.DeferredCall;
import player.PlaybackInfo;
import player.PlaybackInfoUpdate;
import app.player.PlayerImpl;
import player.PlayerMessage;
import player.PlaylistTimeline;
import player.QueuedTask;
import player.SourceHolder;
import recording.ErrorSink;
import recording.Recorder;
import recording.ResultTask;
import renderer.AudioEventDispatcher;
import routing.RoutingHandler;
import source.MediaPeriodId;
import support.RecorderCallbacks;
import surface.SurfaceResult;
import util.DebugFlags;
import util.Preconditions;
import util.StateChecks;
import util.Threads;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Raw Map.Entry and List values are read and cast element by element, which is why the rawtypes
 * warning is suppressed.
 */
@SuppressWarnings("rawtypes")
public final class CallbackTask implements Runnable {
    /**
     * Selects the branch taken in run; 0 to 28 each have their own case, and every other value
     * goes to the default branch.
     */
    public final int kind;

    /**
     * The object the callback acts on; its required type depends on kind, for example an
     * AudioSource for kinds 2 to 4.
     */
    public final Object target;
    /**
     * The callback's argument, such as a listener, an event, an exception or an image; its
     * required type also depends on kind.
     */
    public final Object payload;

    /**
     * Stores the three values with no checks, so a wrong pairing only fails later, when run casts
     * them.
     */
    public CallbackTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs on whatever thread or executor the task was handed to; the capture branches from 26
     * onward call Threads.checkMainThread before doing anything else.
     */
    @Override
    public final void run() {
        // The kind selects the callback to run; target and payload are cast to match it.
        switch (this.kind) {
            case 0: {
                UpdateEvent event = (UpdateEvent) this.target;
                UpdateListener listener = (UpdateListener) this.payload;
                listener.onUpdate(event);
                return;
            }
            case 1: {
                RequestHandler handler = (RequestHandler) this.target;
                PendingRequest request = (PendingRequest) this.payload;
                handler.handle(request);
                return;
            }
            // Swaps the source's callback only in the first two states, and only when the new
            // callback differs. Ordinal 2 reports a released source through Failures.illegalState,
            // and any other ordinal does nothing.
            case 2: {
                AudioSource audioSource = (AudioSource) this.target;
                SourceCallback callback = (SourceCallback) this.payload;
                switch (audioSource.state.ordinal()) {
                    case 0:
                    case 1:
                        if (audioSource.callback != callback) {
                            audioSource.setCallback(callback);
                            return;
                        }
                        return;
                    case 2:
                        Failures.illegalState("AudioSource is released");
                        return;
                }
                return;
            }
            // Releases the source and reports the outcome through the completer: null on success,
            // or whatever Throwable was thrown. The completer is set even when the state is not
            // ordinal 0 or 1, so a repeated release still completes.
            case 3: {
                AudioSource audioSource = (AudioSource) this.target;
                Completer completer = (Completer) this.payload;
                try {
                    switch (audioSource.state.ordinal()) {
                        case 0:
                        case 1:
                            // Detaches the callback first, so nothing is delivered to it while the
                            // stream and worker are being shut down.
                            audioSource.setCallback(null);
                            audioSource.stream.closed.getAndSet(true);
                            AudioWorker worker = audioSource.worker;
                            // getAndSet makes sure the worker's kind-3 task is queued only by the
                            // first release that reaches this point.
                            if (!worker.released.getAndSet(true)) {
                                worker.executor.execute(new WorkerTask(worker, 3));
                            }
                            audioSource.stopStream();
                            audioSource.setState(SourceState.RELEASED);
                            break;
                    }
                    completer.set(null);
                    return;
                } catch (Throwable e) {
                    completer.setException(e);
                    return;
                }
            }
            case 4: {
                AudioSource audioSource = (AudioSource) this.target;
                RecorderCallbacks callbacks = (RecorderCallbacks) this.payload;
                // Copies the source's latest amplitude onto the recorder that the callbacks belong
                // to.
                double amplitude = audioSource.amplitude;
                ((Recorder) callbacks.recorder).audioAmplitude = amplitude;
                return;
            }
            case 5: {
                RecorderCallbacks callbacks = (RecorderCallbacks) this.target;
                Throwable error = (Throwable) this.payload;
                DebugFlags.error("Recorder", "Error occurred after audio source started.", error);
                // Every error is logged, but only an AudioSourceException is forwarded to the
                // error sink; other errors stop at the log.
                if (error instanceof AudioSourceException) {
                    ((ErrorSink) callbacks.errorSink).accept(error);
                    return;
                }
                return;
            }
            case 6: {
                PlayerImpl player = (PlayerImpl) this.target;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) this.payload;
                // Each update acknowledges some pending operations. For example, 3 pending minus 2
                // acknowledged leaves 1, so this update is not applied; only its ack count and
                // discontinuity flag are kept.
                int pendingAcks = player.pendingOperationAcks - update.operationAcks;
                player.pendingOperationAcks = pendingAcks;
                boolean changed = update.positionDiscontinuity;
                // The discontinuity flag builds up across updates that are not yet applied, and
                // the reason from the latest such update wins.
                if (changed) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                // The new playback info is applied only once every pending operation has been
                // acknowledged.
                if (pendingAcks == 0) {
                    PlaybackInfo newInfo = update.playbackInfo;
                    Timeline newTimeline = newInfo.timeline;
                    // When the timeline goes from non-empty to empty, the masking window index and
                    // position are reset to -1 and 0.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }
                    // Hands each child timeline to its source holder by index; checkArgument
                    // requires the playlist to have exactly as many timelines as the player has
                    // holders.
                    if (!newTimeline.isEmpty()) {
                        List list = Arrays.asList(((PlaylistTimeline) newTimeline).timelines);
                        Preconditions.checkArgument(list.size() == player.sourceHolders.size());
                        for (int i = 0; i < list.size(); i++) {
                            SourceHolder holder = (SourceHolder) player.sourceHolders.get(i);
                            holder.timeline = (Timeline) list.get(i);
                        }
                    }
                    boolean hadDiscontinuity = player.pendingDiscontinuity;
                    // positionUs keeps this sentinel value unless a discontinuity is reported as a
                    // change.
                    long positionUs = -9223372036854775807L;
                    int windowIndex;
                    if (hadDiscontinuity) {
                        // A pending discontinuity counts as a change unless both timelines are
                        // empty, or the period is the same and the requested position equals the
                        // old position. For example, the same periodId with 5000 requested and
                        // 5000 held gives changed false and windowIndex -1.
                        boolean bothEmpty = newInfo.timeline.isEmpty() && player.playbackInfo.timeline.isEmpty();
                        boolean samePeriod = newInfo.periodId.equals(player.playbackInfo.periodId);
                        boolean samePosition = newInfo.requestedPositionUs == player.playbackInfo.positionUs;
                        changed = !(bothEmpty || (samePeriod && samePosition));
                        // Reads the window index before updatePlaybackInfo runs, so it reflects
                        // the player's state before this update.
                        windowIndex = changed ? player.currentWindowIndex() : -1;
                        if (changed) {
                            // For a non-ad period in a non-empty timeline, getPeriod fills the
                            // shared period object, and the period's positionInWindowUs is added.
                            // For example, a request of 2000 plus an offset of 500 gives 2500.
                            if (!newTimeline.isEmpty() && !newInfo.periodId.isAd()) {
                                Period period = player.period;
                                newTimeline.getPeriod(newInfo.periodId.periodUid, period);
                                positionUs = newInfo.requestedPositionUs + period.positionInWindowUs;
                            } else {
                                positionUs = newInfo.requestedPositionUs;
                            }
                        }
                    } else {
                        changed = false;
                        windowIndex = -1;
                    }
                    // Cleared before updatePlaybackInfo, so a discontinuity already reported is
                    // not reported again by the next applied update.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo(newInfo, 1, changed, player.pendingDiscontinuityReason, positionUs, windowIndex);
                    return;
                }
                return;
            }
            // Kinds 7 to 11 each hand one android.media.metrics event to the collector's
            // playbackSession; they differ only in the report method called.
            case  7: {
                MetricsCollector collector = (MetricsCollector) this.target;
                TrackChangeEvent trackChangeEvent = (TrackChangeEvent) this.payload;
                collector.playbackSession.reportTrackChangeEvent(trackChangeEvent);
                return;
            }
            case  8: {
                MetricsCollector collector = (MetricsCollector) this.target;
                NetworkEvent networkEvent = (NetworkEvent) this.payload;
                collector.playbackSession.reportNetworkEvent(networkEvent);
                return;
            }
            case  9: {
                MetricsCollector collector = (MetricsCollector) this.target;
                PlaybackErrorEvent playbackErrorEvent = (PlaybackErrorEvent) this.payload;
                collector.playbackSession.reportPlaybackErrorEvent(playbackErrorEvent);
                return;
            }
            case 10: {
                MetricsCollector collector = (MetricsCollector) this.target;
                PlaybackMetrics playbackMetrics = (PlaybackMetrics) this.payload;
                collector.playbackSession.reportPlaybackMetrics(playbackMetrics);
                return;
            }
            case 11: {
                MetricsCollector collector = (MetricsCollector) this.target;
                PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) this.payload;
                collector.playbackSession.reportPlaybackStateEvent(playbackStateEvent);
                return;
            }
            case 12: {
                Executor executor = (Executor) this.target;
                CodecCallback codecCallback = (CodecCallback) this.payload;
                // Does not call the codec callback here; it wraps it in a kind-3 QueuedTask and
                // runs that on the given executor.
                executor.execute(new QueuedTask(3, codecCallback));
                return;
            }
            case 13: {
                Encoder encoder = (Encoder) this.target;
                Completer completer = (Completer) this.payload;
                // Kinds 13 and 14 stop the encoder from tracking one completer or input buffer;
                // removing something absent has no effect.
                encoder.completers.remove(completer);
                return;
            }
            case 14: {
                Encoder encoder = (Encoder) this.target;
                InputBuffer buffer = (InputBuffer) this.payload;
                encoder.inputBuffers.remove(buffer);
                return;
            }
            case 15: {
                Map.Entry entry = (Map.Entry) this.target;
                SurfaceResult result = (SurfaceResult) this.payload;
                ((ResultListener) entry.getKey()).onResult(result);
                return;
            }
            case 16: {
                SourceCallback callback = (SourceCallback) this.target;
                ResultListener listener = (ResultListener) this.payload;
                callback.listeners.remove(listener);
                return;
            }
            case 17: {
                ResultListener listener = (ResultListener) this.target;
                SurfaceResult response = (SurfaceResult) this.payload;
                listener.onResult(response);
                return;
            }
            case 18: {
                CodecCallback codecCallback = (CodecCallback) this.target;
                MediaCodec.CodecException e = (MediaCodec.CodecException) this.payload;
                Encoder encoder = codecCallback.encoder;
                // Codec errors are ignored in states 0, 7 and 8. States 1 to 6 pass the message,
                // code 1 and the exception to handleError, and any other state is reported as
                // unexpected.
                switch (encoder.state.ordinal()) {
                    case 0:
                    case 7:
                    case 8:
                        return;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        encoder.handleError(e.getMessage(), 1, e);
                        return;
                    default:
                        Errors.unexpected("Unknown state: ", encoder.state);
                        return;
                }
            }
            case 19: {
                CodecCallback codecCallback = (CodecCallback) this.target;
                MediaFormat outFormat = (MediaFormat) this.payload;
                // Once the codec has been reset, a late format change is only logged and is not
                // delivered.
                if (codecCallback.codecReset) {
                    DebugFlags.warn(codecCallback.encoder.tag, "Receives onOutputFormatChanged after codec is reset.");
                    return;
                }
                Encoder encoder = codecCallback.encoder;
                switch (encoder.state.ordinal()) {
                    case 0:
                    case 7:
                    case 8:
                        return;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        EncoderCallback encoderCallback = null;
                        Executor executor = null;
                        // The callback and its executor are read together under the encoder's
                        // lock, so they always come from the same setting; the post itself happens
                        // after the lock is released.
                        synchronized (codecCallback.encoder.lock) {
                            encoderCallback = codecCallback.encoder.callback;
                            executor = codecCallback.encoder.callbackExecutor;
                        }
                        try {
                            // Hands the format to a kind-20 task, so EncoderCallback sees it on
                            // its own executor. A rejected post is only logged, and the format
                            // change is lost.
                            executor.execute(new CallbackTask(20, encoderCallback, outFormat));
                            return;
                        } catch (RejectedExecutionException rejected) {
                            DebugFlags.error(codecCallback.encoder.tag, "Unable to post to the supplied executor.", rejected);
                            return;
                        }
                    default:
                        Errors.unexpected("Unknown state: ", codecCallback.encoder.state);
                        return;
                }
            }
            case 20: {
                EncoderCallback encoderCallback = (EncoderCallback) this.target;
                MediaFormat outputFormat = (MediaFormat) this.payload;
                // Delivers the format through dispatch, wrapped as a kind-6 DeferredCall, rather
                // than by a direct method call.
                encoderCallback.dispatch(new DeferredCall(6, outputFormat));
                return;
            }
            case 21: {
                EncoderCallback encoderCallback = (EncoderCallback) this.target;
                EncodedData data = (EncodedData) this.payload;
                encoderCallback.onEncodedData(data);
                return;
            }
            case 22: {
                AudioEventDispatcher dispatcher = (AudioEventDispatcher) this.target;
                PlayerMessage message = (PlayerMessage) this.payload;
                ComponentListener listener = dispatcher.listener;
                // Posts the message to the player's event target rather than calling listeners
                // from this thread.
                EventUtils.post(listener.player.eventTarget, message);
                return;
            }
            case 23: {
                AudioEventDispatcher dispatcher = (AudioEventDispatcher) this.target;
                DecoderCounters counters = (DecoderCounters) this.payload;
                // Waits for any thread still updating the counters.
                synchronized (counters) {
                }
                ComponentListener listener = dispatcher.listener;
                AnalyticsCollector analytics = listener.player.analytics;
                // Sends analytics event 1013, with a kind-23 EventAction, for the period the
                // tracker is currently reading.
                analytics.sendEvent(analytics.eventTimeFor((MediaPeriodId) analytics.periodTracker.readingPeriod), 1013, new EventAction(23));
                return;
            }
            case 24: {
                RoutingHandler routing = (RoutingHandler) this.target;
                AudioDeviceInfo deviceInfo = (AudioDeviceInfo) this.payload;
                AudioListener listener = (AudioListener) routing.listener;
                // Nothing happens without a listener or a capabilities receiver, or when the
                // device is the one already recorded.
                if (listener != null) {
                    SinkRef sinkRef = (SinkRef) routing.sinkRef;
                    CapabilitiesReceiver receiver = ((AudioSink) sinkRef.sink).capabilitiesReceiver;
                    if (receiver != null && !deviceInfo.equals(receiver.routedDevice)) {
                        // The device is recorded before the capabilities are recomputed, so a
                        // later report of the same device does not fire the change again.
                        receiver.routedDevice = deviceInfo;
                        receiver.onCapabilitiesChanged(AudioCapabilities.forDevice(receiver.context, receiver.audioAttributes, deviceInfo));
                    }
                }
                return;
            }
            case 25: {
                RoutingHandler routingHandler = (RoutingHandler) this.target;
                AudioRouting routing = (AudioRouting) this.payload;
                // getRoutedDevice can return null; in that case no task is posted.
                AudioDeviceInfo deviceInfo = routing.getRoutedDevice();
                if (deviceInfo != null) {
                    ((Handler) routingHandler.handler).post(new CallbackTask(24, routingHandler, deviceInfo));
                }
                return;
            }

            case 26: {
                ProcessingRequest request = (ProcessingRequest) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                DebugFlags.debug("ProcessingRequest", "onPostviewBitmapAvailable: request ID = " + request.requestId);
                CaptureCallback captureCallback = request.captureCallback;
                Threads.checkMainThread();
                // If the capture was aborted, the postview bitmap is silently dropped; otherwise
                // it goes to the holder's executor as a kind-2 ResultTask.
                if (!captureCallback.aborted) {
                    CallbackHolder holder = captureCallback.callbacks;
                    holder.executor.execute(new ResultTask(2, holder, bitmap));
                    return;
                }
                return;
            }
            case 27: {
                ProcessingRequest request = (ProcessingRequest) this.target;
                ImageProxy image = (ImageProxy) this.payload;
                DebugFlags.debug("ProcessingRequest", "onFinalResult(ImageProxy): request ID = " + request.requestId);
                CaptureCallback captureCallback = request.captureCallback;
                Threads.checkMainThread();
                // An aborted capture closes the image here, because no callback will ever receive
                // it.
                if (captureCallback.aborted) {
                    image.close();
                    return;
                }
                // Requires the capture future to be done already; a final result that arrives
                // earlier fails this state check. The capture is marked complete before the image
                // is dispatched.
                StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", captureCallback.captureFuture.isDone());
                captureCallback.markCaptureComplete();
                CallbackHolder holder = captureCallback.callbacks;
                holder.executor.execute(new ResultTask(4, holder, image));
                return;
            }

            case 28: {
                ProcessingRequest request = (ProcessingRequest) this.target;
                OutputResults results = (OutputResults) this.payload;
                DebugFlags.debug("ProcessingRequest", "onFinalResult(OutputFileResults): request ID = " + request.requestId);
                CaptureCallback captureCallback = request.captureCallback;
                Threads.checkMainThread();
                // An aborted capture drops the file results without notifying anyone.
                if (captureCallback.aborted) {
                    return;
                }
                StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", captureCallback.captureFuture.isDone());
                captureCallback.markCaptureComplete();
                CallbackHolder holder = captureCallback.callbacks;
                holder.executor.execute(new CaptureTask(2, holder, results));
                return;
            }

            // Reached by every kind not listed above, and treats target and payload as a failed
            // processing request. After the same abort and state checks, the exception goes to the
            // holder as a kind-1 CaptureTask.
            default: {
                ProcessingRequest request = (ProcessingRequest) this.target;
                CaptureException processingException = (CaptureException) this.payload;
                DebugFlags.logFailure("ProcessingRequest", "onProcessFailure: request ID = " + request.requestId, processingException);
                CaptureCallback captureCallback = request.captureCallback;
                Threads.checkMainThread();
                if (captureCallback.aborted) {
                    return;
                }
                StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", captureCallback.captureFuture.isDone());
                captureCallback.markCaptureComplete();
                Threads.checkMainThread();
                CallbackHolder holder = captureCallback.callbacks;
                holder.executor.execute(new CaptureTask(1, holder, processingException));
                return;
            }
        }
    }
}
