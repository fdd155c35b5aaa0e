/*
 * Bundles two payloads and an integer kind into one object that can act as a callback for many
 * unrelated interfaces: analytics metrics, an event database, image capture, component creation,
 * codec scoring, encoder and surface tasks, and task continuations. Each callback casts first and
 * second to the types it expects. Methods that switch on kind use it to choose which pair of types
 * to read, and the other methods always read one fixed pair. The three fields are final and set
 * only in the constructors, so the caller must pick a kind and payloads that match the callback
 * that will be invoked.
 */
package app.camera;

import app.camera.dispatch.CompletionTask;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import app.media.DrmData;
import app.media.DrmSchemes;
import app.media.ErrorInfo;
import app.media.FlagSet;
import app.media.Format;
import app.media.MediaParseException;
import app.media.PlaybackError;
import app.media.Player;
import app.media.Timeline;
import app.media.TrackGroupInfo;
import app.media.Tracks;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;

import app.encoder.Encoder;
import app.encoder.EncoderCallback;
import app.encoder.EncoderConfig;
import app.encoder.ErrorCallback;
import app.encoder.QueuedTask;

import app.util.IterationListener;
import app.util.ListenerAction;
import app.util.ListenerEvent;
import app.util.NetworkTypeObserver;
import app.util.RunGuard;
import app.util.Util;

import app.checks.Checks;

import app.camera2.CallbackTask;
import app.camera2.DynamicRange;
import app.camera2.FrameInfo;
import app.camera2.FrameResult;
import app.camera2.SurfaceRequest;
import app.camera2.TransformationListener;

import app.datasource.ContentParseException;
import app.datasource.DatagramException;
import app.datasource.FileSourceException;
import app.datasource.HttpSourceException;
import app.datasource.InvalidResponseCodeException;

import app.player.FailureHandler;
import app.player.PlayerImpl;
import app.player.RendererError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import app.audio.AudioInitException;
import app.audio.AudioWriteException;

import app.pipeline.CaptureConfig;
import app.pipeline.PipelineResult;
import app.pipeline.ResultHandler;

import app.tasks.ListenerTask;
import app.tasks.TokenRequests;

import app.collect.ReadOnlyListIterator;

import app.core.SnapshotTarget;

import app.codec.CodecDecoderException;
import app.codec.CodecInfo;
import app.codec.CodecScorer;
import app.codec.CodecUtil;
import app.codec.DecoderInitException;

import app.common.Errors;
import app.common.Event;
import app.common.EventSink;
import app.common.RunnableTask;

import app.source.PeriodId;
import app.source.SourceEventListener;

import app.analytics.AnalyticsCollector;
import app.analytics.EventTime;
import app.analytics.MetricsBuilders;
import app.analytics.MetricsListener;
import app.analytics.Session;
import app.analytics.SessionManager;
import app.analytics.StateEvents;

import app.capture.CapturePipeline;
import app.components.Component;
import app.components.ComponentContainer;
import app.components.ComponentFactory;
import futures.CancellationFuture;
import futures.Completer;
import app.concurrent.CompleterFuture;
import app.concurrent.Resolver;
import app.context.ContextBuilder;
import app.drm.DrmEventDispatcher;
import app.drm.DrmKeyException;
import app.drm.DrmSchemeException;
import app.drm.DrmSessionException;
import app.executor.SequentialExecutor;
import app.futures.AsyncFunction;
import app.futures.Futures;
import app.futures.ImmediateFuture;
import app.gl.GlUtils;
import app.gl.InputFormat;
import app.load.LoadData;
import app.loss.LossReason;
import app.platform.LibraryVersion;
import app.priority.Priority;
import app.processing.RgbaProcessor;
import app.result.PendingResult;
import app.sequence.SerialQueue;
import app.store.DatabaseFunction;
import app.store.EventStore;
import app.store.Metadata;
import app.store.PersistedEvent;
import app.store.StoreConfig;
import app.store.StoreResult;
import app.support.CompositeBuilder;
import app.support.ValueHolder;
import app.surface.GlRenderer;
import app.surface.SnapshotTask;
import app.surface.SurfaceProcessor;
import app.sync.CriticalSection;
import app.task.CompleteListener;
import app.task.Continuation;
import app.task.Task;
import app.transport.StoredEvent;
import app.transport.TransportContext;
import app.upload.Uploader;

import app.values.Preconditions;

/**
 * Each interface method expects the instance to have been built with the payload pair that method
 * casts. A mismatched pair fails with ClassCastException at the first cast, before any work is
 * done.
 */
@SuppressWarnings({"unchecked", "rawtypes"}) public final class TaskDispatcher implements AsyncFunction, Resolver, CriticalSection, ResultHandler, DatabaseFunction, IterationListener, ListenerEvent, CompleteListener, Continuation, ComponentFactory, CodecScorer, TransformationListener, ListenerAction {

    // First payload, whose type depends on the callback that is invoked. For example, it is an
    // AnalyticsCollector for metrics updates and an EventStore for database loads.
    public final Object first;
    // Second payload, read together with first. For example, it is the Player in metrics updates
    // and the TransportContext in database loads.
    public final Object second;
    // Chooses the branch in create, forward, startTask and flush. The other callbacks never read
    // it.
    public final int kind;

    // Sets kind to 18, which no switch here names, so every switch takes its default branch. In
    // startTask that default branch reads exactly this RgbaProcessor and DynamicRange pair.
    public TaskDispatcher(RgbaProcessor processor, DynamicRange dynamicRange) {
        this.kind = 18;
        this.first = processor;
        this.second = dynamicRange;
    }

    // Feeds one batch of flagged player events into a MetricsListener. It first collects an
    // EventTime for every flagged event and updates sessions for each event. It then reports DRM
    // type, pending errors, format changes, network type and playback state, and ends all sessions
    // when event 1028 is flagged. Network type and playback state are sent only when they differ
    // from the values the listener already holds.
    @Override public void updatePlaybackMetrics(Object object, FlagSet events) {
        AnalyticsCollector collector = (AnalyticsCollector) first;
        Player player = (Player) second;
        MetricsListener listener = (MetricsListener) object;
        // The collector keeps the last EventTime seen for each event id. Every flagged id needs an
        // entry here, because the getClass check below throws NullPointerException when one is
        // missing.
        SparseArray knownEventTimes = collector.eventTimes;
        // Copies only the flagged ids into a new array sized to the flag count. Later steps then
        // read times from this smaller array instead of the collector's full map.
        SparseArray eventTimes = new SparseArray<>(events.flags.size());
        for (int index = 0; index < events.flags.size(); index++) {
            SparseBooleanArray flags = events.flags;
            Checks.checkIndex(index, flags.size());
            int event = flags.keyAt(index);
            EventTime eventTime = (EventTime) knownEventTimes.get(event);
            // Calling getClass on a null time throws NullPointerException at once, so a missing
            // time fails here rather than deep inside the session code.
            eventTime.getClass();
            eventTimes.append(event, eventTime);
        }
        // Fails fast on a null listener before any listener or session state is changed.
        listener.getClass();
        // When no event is flagged, nothing at all is reported, including network type and
        // playback state.
        if (events.flags.size() != 0) {
            for (int index = 0; index < events.flags.size(); index++) {
                SparseBooleanArray flags = events.flags;
                Checks.checkIndex(index, flags.size());
                int event = flags.keyAt(index);
                EventTime eventTime = (EventTime) eventTimes.get(event);
                eventTime.getClass();
                SessionManager sessionManager = listener.sessionManager;
                // Event 0 brings a new timeline. Each session for which resolve returns false, or
                // isFinishedAt returns true, is removed from the map.
                if (event == 0) {
                    // Holds the manager's monitor while the timeline is swapped and sessions are
                    // pruned. This keeps both steps from interleaving with other code synchronized
                    // on the same manager.
                    synchronized (sessionManager) {
                        sessionManager.listener.getClass();
                        // The old timeline is kept because resolve needs both the previous and the
                        // new timeline.
                        Timeline previousTimeline = sessionManager.timeline;
                        sessionManager.timeline = eventTime.timeline;
                        Iterator iterator = sessionManager.sessions.values().iterator();
                        while (iterator.hasNext()) {
                            Session session = (Session) iterator.next();
                            if (session.resolve(previousTimeline, sessionManager.timeline) && !session.isFinishedAt(eventTime)) {
                                continue;
                            }
                            // Removes through the iterator so the loop over the map's values stays
                            // valid.
                            iterator.remove();
                            // The current session is closed before the finished callback is sent.
                            // Only sessions marked created get that callback.
                            if (session.id.equals(sessionManager.currentSessionId)) {
                                sessionManager.finishCurrent(session);
                            }
                            if (session.created) {
                                sessionManager.listener.onSessionFinished(eventTime, session.id);
                            }
                        }
                        // Runs once after the loop, however many sessions were dropped, so the
                        // current session is picked again from this event's time.
                        sessionManager.updateCurrentSession(eventTime);
                    }
                } else if (event == 11) {
                    synchronized (sessionManager) {
                        sessionManager.listener.getClass();
                        Iterator iterator = sessionManager.sessions.values().iterator();
                        while (iterator.hasNext()) {
                            Session session = (Session) iterator.next();
                            if (session.isFinishedAt(eventTime)) {
                                iterator.remove();
                                boolean isCurrent = session.id.equals(sessionManager.currentSessionId);
                                if (isCurrent) {
                                    sessionManager.finishCurrent(session);
                                }
                                if (session.created) {
                                    sessionManager.listener.onSessionFinished(eventTime, session.id);
                                }
                            }
                        }
                        sessionManager.updateCurrentSession(eventTime);
                    }
                } else {
                    // Every other event id only calls updateSessions, and this code takes no lock
                    // for it.
                    sessionManager.updateSessions(eventTime);
                }
            }

            // One timestamp is taken for the whole batch. Each event sent below therefore uses the
            // same time since creation, elapsedRealtime minus startTimeMs.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // A flagged timeline change (event 0) is passed on only while a metrics builder
            // exists.
            if (events.flags.get(0)) {
                EventTime eventTime = (EventTime) eventTimes.get(0);
                eventTime.getClass();
                if (listener.metricsBuilder != null) {
                    listener.updateTimeline(eventTime.timeline, eventTime.periodId);
                }
            }

            // Reports the DRM scheme of the first selected track that carries DRM data.
            if (events.flags.get(2) && listener.metricsBuilder != null) {
                // Walks the track groups in order and stops at the first selected track whose
                // format carries DRM data. Unselected tracks, and selected tracks without DRM
                // data, are skipped. If no track matches, drmData ends null and no DRM type is
                // set.
                ReadOnlyListIterator groups = ((PlayerImpl) player).getTracks().groups.listIterator(0);
                DrmData drmData;
                // The label lets the inner track loop leave both loops at once when it finds a
                // match.
                search:
                while (true) {
                    if (!groups.hasNext()) {
                        drmData = null;
                        break;
                    }
                    TrackGroupInfo group = (TrackGroupInfo) groups.next();
                    for (int track = 0; track < group.length; track++) {
                        if (group.selected[track]) {
                            drmData = group.group.formats[track].drmData;
                            if (drmData != null) {
                                break search;
                            }
                        }
                    }
                }
                if (drmData != null) {
                    PlaybackMetrics.Builder builder = listener.metricsBuilder;
                    int scheme = 0;
                    // Scans scheme entries in order. The first Widevine, PlayReady or ClearKey
                    // UUID gives 3, 2 or 6; other UUIDs are skipped; and running off the end gives
                    // 1. For example, schemes [unknown, PlayReady, Widevine] yield 2, because
                    // PlayReady is reached first.
                    while (true) {
                        int drmType;
                        if (scheme < drmData.schemeDataCount) {
                            UUID uuid = drmData.schemeDatas[scheme].uuid;
                            if (uuid.equals(DrmSchemes.WIDEVINE_UUID)) {
                                drmType = 3;
                            } else if (uuid.equals(DrmSchemes.PLAYREADY_UUID)) {
                                drmType = 2;
                            } else {
                                if (!uuid.equals(DrmSchemes.CLEARKEY_UUID)) {
                                    scheme++;
                                    continue;
                                }
                                drmType = 6;
                            }
                        } else {
                            drmType = 1;
                        }
                        // The type is set once and the loop exits. Every path ends here except the
                        // skip of an unrecognised UUID.
                        MetricsBuilders.setDrmType(builder, drmType);
                        break;
                    }
                }
            }

            // Event 1011 only increments a counter; nothing is sent for it here.
            if (events.flags.get(1011)) {
                listener.eventCount++;
            }

            // A pending error becomes exactly one error event and is then cleared, so it is not
            // reported again in a later batch.
            PlaybackError error = listener.pendingError;
            if (error != null) {
                int errorCode = error.errorCode;
                Context context = listener.context;
                // A load error type of 4 only decides between codes 10 and 11 for parse failures
                // further down.
                boolean manifestLoad = listener.loadErrorType == 4;
                ErrorInfo errorInfo;
                // Error code 1001 skips all classification below and maps directly to 20.
                if (errorCode != 1001) {
                    int formatSupport;
                    boolean rendererError;
                    // Only renderer errors of type 1 use their format support value. All other
                    // errors get support 0 with the renderer flag off, which keeps them out of the
                    // support-based codes below.
                    if (error instanceof RendererError) {
                        RendererError renderer = (RendererError) error;
                        rendererError = renderer.type == 1;
                        formatSupport = renderer.formatSupport;
                    } else {
                        formatSupport = 0;
                        rendererError = false;
                    }
                    Throwable cause = error.getCause();
                    // Every classified error must have a cause; a null cause throws here.
                    cause.getClass();
                    if (cause instanceof IOException) {
                        // An invalid response code error reports 5, with the response code as the
                        // sub code. For example, a 404 response gives (5, 404).
                        if (cause instanceof InvalidResponseCodeException) {
                            int responseCode = ((InvalidResponseCodeException) cause).responseCode;
                            errorInfo = new ErrorInfo(5, responseCode, false);
                        } else if (!(cause instanceof ContentParseException) && !(cause instanceof MediaParseException)) {
                            boolean httpError = cause instanceof HttpSourceException;
                            // Handles IO errors that are not HTTP or datagram errors. Error code
                            // 1002 is checked first and gives 21; after that, DRM session, file
                            // and generic IO causes are tried in that order.
                            if (!httpError && !(cause instanceof DatagramException)) {
                                if (errorCode == 1002) {
                                    errorInfo = new ErrorInfo(21, 0, false);
                                } else if (cause instanceof DrmSessionException) {
                                    // The DRM session error is unwrapped one level, and the type
                                    // of the inner throwable decides the code.
                                    Throwable drmCause = cause.getCause();
                                    drmCause.getClass();
                                    if (drmCause instanceof MediaDrm.MediaDrmStateException) {
                                        // The diagnostic string is parsed into a number used as
                                        // the sub code, and its class picks the main code. Class
                                        // 6002 gives 24, 6003 gives 28, 6004 gives 25, 6005 gives
                                        // 26, and any other class gives 27.
                                        int diagnosticCode = Util.parseErrorCode(((MediaDrm.MediaDrmStateException) drmCause).getDiagnosticInfo());
                                        int drmErrorCode;
                                        switch (Util.classifyDrmError(diagnosticCode)) {
                                            case 6002:
                                                drmErrorCode = 24;
                                                break;
                                            case 6003:
                                                drmErrorCode = 28;
                                                break;
                                            case 6004:
                                                drmErrorCode = 25;
                                                break;
                                            case 6005:
                                                drmErrorCode = 26;
                                                break;
                                            default:
                                                drmErrorCode = 27;
                                                break;
                                        }
                                        errorInfo = new ErrorInfo(drmErrorCode, diagnosticCode, false);
                                    } else if (drmCause instanceof MediaDrmResetException) {
                                        errorInfo = new ErrorInfo(27, 0, false);
                                    } else if (drmCause instanceof NotProvisionedException) {
                                        errorInfo = new ErrorInfo(24, 0, false);
                                    } else if (drmCause instanceof DeniedByServerException) {
                                        errorInfo = new ErrorInfo(29, 0, false);
                                    } else if (drmCause instanceof DrmKeyException) {
                                        errorInfo = new ErrorInfo(23, 0, false);
                                    } else if (drmCause instanceof DrmSchemeException) {
                                        errorInfo = new ErrorInfo(28, 0, false);
                                    } else {
                                        errorInfo = new ErrorInfo(30, 0, false);
                                    }
                                } else if (cause instanceof FileSourceException && cause.getCause() instanceof FileNotFoundException) {
                                    Throwable fileCause = cause.getCause();
                                    fileCause.getClass();
                                    Throwable osCause = fileCause.getCause();
                                    if (osCause instanceof ErrnoException
                                            && ((ErrnoException) osCause).errno == OsConstants.EACCES) {
                                        errorInfo = new ErrorInfo(32, 0, false);
                                    } else {
                                        errorInfo = new ErrorInfo(31, 0, false);
                                    }
                                } else {
                                    errorInfo = new ErrorInfo(9, 0, false);
                                }
                            } else if (NetworkTypeObserver.getInstance(context).getNetworkType() != 1) {
                                Throwable networkCause = cause.getCause();
                                if (networkCause instanceof UnknownHostException) {
                                    errorInfo = new ErrorInfo(6, 0, false);
                                } else if (networkCause instanceof SocketTimeoutException) {
                                    errorInfo = new ErrorInfo(7, 0, false);
                                } else if (httpError && ((HttpSourceException) cause).type == 1) {
                                    errorInfo = new ErrorInfo(4, 0, false);
                                } else {
                                    errorInfo = new ErrorInfo(8, 0, false);
                                }
                            } else {
                                errorInfo = new ErrorInfo(3, 0, false);
                            }
                        } else {
                            // Parse failures give 10 when the failed load was a manifest load, and
                            // 11 otherwise.
                            errorInfo = new ErrorInfo(manifestLoad ? 10 : 11, 0, false);
                        }
                    } else {
                        // Starts at 24, because the 6002 case in the crypto switch below leaves it
                        // unchanged. Class 6002 therefore ends at 24, as it does in the DRM
                        // session branch.
                        int drmErrorCode = 24;
                        // Renderer support checks come before cause checks: support 0 or 1 gives
                        // 35, support 3 gives 15, and support 2 gives 23. Errors that are not
                        // renderer errors, and renderer errors with any other support value, fall
                        // through to the cause checks.
                        if (rendererError && (formatSupport == 0 || formatSupport == 1)) {
                            errorInfo = new ErrorInfo(35, 0, false);
                        } else if (rendererError && formatSupport == 3) {
                            errorInfo = new ErrorInfo(15, 0, false);
                        } else if (!rendererError || formatSupport != 2) {
                            if (cause instanceof DecoderInitException) {
                                // A decoder init failure reports 13, with its parsed diagnostic
                                // string as the sub code.
                                int diagnosticCode = Util.parseErrorCode(((DecoderInitException) cause).diagnosticInfo);
                                errorInfo = new ErrorInfo(13, diagnosticCode, false);
                            } else if (cause instanceof CodecDecoderException) {
                                int decoderErrorCode = ((CodecDecoderException) cause).errorCode;
                                errorInfo = new ErrorInfo(14, decoderErrorCode, false);
                            } else if (cause instanceof OutOfMemoryError) {
                                // Shares code 14 with decoding failures but carries no sub
                                // code.
                                errorInfo = new ErrorInfo(14, 0, false);
                            } else if (cause instanceof AudioInitException) {
                                // An audio init failure gives 17, and an audio write failure gives
                                // 18 with the sink's error code as the sub code.
                                errorInfo = new ErrorInfo(17, 0, false);
                            } else if (cause instanceof AudioWriteException) {
                                int writeErrorCode = ((AudioWriteException) cause).errorCode;
                                errorInfo = new ErrorInfo(18, writeErrorCode, false);
                            } else if (cause instanceof MediaCodec.CryptoException) {
                                // Crypto errors are classified the same way as DRM state errors,
                                // but the raw crypto code is kept as the sub code.
                                int cryptoErrorCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                                switch (Util.classifyDrmError(cryptoErrorCode)) {
                                    case 6002:
                                        break;
                                    case 6003:
                                        drmErrorCode = 28;
                                        break;
                                    case 6004:
                                        drmErrorCode = 25;
                                        break;
                                    case 6005:
                                        drmErrorCode = 26;
                                        break;
                                    default:
                                        drmErrorCode = 27;
                                        break;
                                }
                                errorInfo = new ErrorInfo(drmErrorCode, cryptoErrorCode, false);
                            } else {
                                // Any other cause that is not an IO error is reported as 22.
                                errorInfo = new ErrorInfo(22, 0, false);
                            }
                        } else {
                            errorInfo = new ErrorInfo(23, 0, false);
                        }
                    }
                } else {
                    errorInfo = new ErrorInfo(20, 0, false);
                }

                // Time since creation is elapsedRealtime minus startTimeMs; for example, a start
                // of 1000 and a current time of 4500 give 3500 ms. The event is passed to the
                // listener's executor in a task tagged 9 rather than sent inline.
                PlaybackErrorEvent errorEvent = MetricsBuilders.newErrorEventBuilder().setTimeSinceCreatedMillis(elapsedRealtime - listener.startTimeMs).setErrorCode(errorInfo.errorCode).setSubErrorCode(errorInfo.subErrorCode).setException(error).build();
                listener.executor.execute(new CallbackTask(9, listener, errorEvent));
                // Marks the metrics as changed and clears the error so the next batch does not
                // report it again.
                listener.metricsChanged = true;
                listener.pendingError = null;
            }

            // On a track change (event 2), when at least one video, audio or text track is
            // present, each missing type that still has a current format is cleared and reported
            // with a null format. If none of the three types is present, nothing is cleared.
            if (events.flags.get(2)) {
                Tracks tracks = ((PlayerImpl) player).getTracks();
                boolean hasVideo = tracks.containsType(2);
                boolean hasAudio = tracks.containsType(1);
                boolean hasText = tracks.containsType(3);
                if (hasVideo || hasAudio || hasText) {
                    if (!hasVideo && !Objects.equals(listener.currentVideoFormat, null)) {
                        int reason = listener.currentVideoFormat == null ? 1 : 0;
                        listener.currentVideoFormat = null;
                        // reportTrackChange gets 1 together with the video format, 0 with audio
                        // and 2 with text in every call in this method.
                        listener.reportTrackChange(1, elapsedRealtime, null, reason);
                    }

                    if (!hasAudio && !Objects.equals(listener.currentAudioFormat, null)) {
                        int reason = listener.currentAudioFormat == null ? 1 : 0;
                        listener.currentAudioFormat = null;
                        listener.reportTrackChange(0, elapsedRealtime, null, reason);
                    }

                    if (!hasText && !Objects.equals(listener.currentTextFormat, null)) {
                        int reason = listener.currentTextFormat == null ? 1 : 0;
                        listener.currentTextFormat = null;
                        listener.reportTrackChange(2, elapsedRealtime, null, reason);
                    }
                }
            }

            // A pending video format is applied only once its height is known. A height of -1
            // leaves it pending for a later batch.
            if (listener.canReport(listener.pendingVideoFormat)) {
                ValueHolder pending = listener.pendingVideoFormat;
                Format format = (Format) pending.value;
                if (format.height != -1) {
                    int reason = pending.code;
                    if (!Objects.equals(listener.currentVideoFormat, format)) {
                        // When no format was current and the selection reason is 0, the reason is
                        // raised to 1. For example, the first format with reason 0 reports 1,
                        // while a switch from an existing format with reason 0 reports 0.
                        int changeReason = listener.currentVideoFormat == null && reason == 0 ? 1 : reason;
                        listener.currentVideoFormat = format;
                        listener.reportTrackChange(1, elapsedRealtime, format, changeReason);
                    }

                    // The pending value is cleared even when it equals the current format, so an
                    // unchanged format is not checked again.
                    listener.pendingVideoFormat = null;
                }
            }

            // Pending audio and text formats follow the same rules as video, but without the
            // height check.
            if (listener.canReport(listener.pendingAudioFormat)) {
                ValueHolder pending = listener.pendingAudioFormat;
                Format format = (Format) pending.value;
                int reason = pending.code;
                if (!Objects.equals(listener.currentAudioFormat, format)) {
                    int changeReason = listener.currentAudioFormat == null && reason == 0 ? 1 : reason;
                    listener.currentAudioFormat = format;
                    listener.reportTrackChange(0, elapsedRealtime, format, changeReason);
                }

                listener.pendingAudioFormat = null;
            }

            if (listener.canReport(listener.pendingTextFormat)) {
                ValueHolder pending = listener.pendingTextFormat;
                Format format = (Format) pending.value;
                int reason = pending.code;
                if (!Objects.equals(listener.currentTextFormat, format)) {
                    int changeReason = listener.currentTextFormat == null && reason == 0 ? 1 : reason;
                    listener.currentTextFormat = format;
                    listener.reportTrackChange(2, elapsedRealtime, format, changeReason);
                }

                listener.pendingTextFormat = null;
            }

            int networkType;
            // Maps the observer's network type to the metrics value; for example, 1 becomes 9 and
            // 7 becomes 3. Types 6 and 8, and any type not listed, become 1.
            switch (NetworkTypeObserver.getInstance(listener.context).getNetworkType()) {
                case 0:
                    networkType = 0;
                    break;
                case 1:
                    networkType = 9;
                    break;
                case 2:
                    networkType = 2;
                    break;
                case 3:
                    networkType = 4;
                    break;
                case 4:
                    networkType = 5;
                    break;
                case 5:
                    networkType = 6;
                    break;
                case 7:
                    networkType = 3;
                    break;
                case 9:
                    networkType = 8;
                    break;
                case 10:
                    networkType = 7;
                    break;
                default:
                    networkType = 1;
                    break;
            }

            // A network event, tagged 8, is sent only when the mapped type differs from the last
            // one sent.
            if (networkType != listener.networkType) {
                listener.networkType = networkType;
                NetworkEvent networkEvent = MetricsBuilders.newNetworkEventBuilder().setNetworkType(networkType).setTimeSinceCreatedMillis(elapsedRealtime - listener.startTimeMs).build();
                listener.executor.execute(new CallbackTask(8, listener, networkEvent));
            }

            PlayerImpl playerImpl = (PlayerImpl) player;
            // The seeking flag is cleared whenever the player state is anything other than 2.
            if (playerImpl.getPlaybackState() != 2) {
                listener.isSeeking = false;
            }

            playerImpl.verifyThread();
            // Follows the player's error state: the flag is cleared when there is no error and set
            // only when an error exists and event 10 is flagged. In all other cases it keeps its
            // value.
            if (playerImpl.playbackInfo.error == null) {
                listener.hasPlayerError = false;
            } else if (events.flags.get(10)) {
                listener.hasPlayerError = true;
            }

            int playbackState = playerImpl.getPlaybackState();
            // Stays at 13 while the player reports an error.
            int state = 13;
            // Seeking comes first and gives 5, and a player error gives 13. Player state 4 gives
            // 11. State 3 gives 4 when paused, 9 when playing but suppressed, and 3 otherwise.
            // State 1 gives 12 once anything has been reported and stays at 0 before that. Any
            // unlisted state keeps the last reported value.
            if (listener.isSeeking) {
                state = 5;
            } else if (!listener.hasPlayerError) {
                if (playbackState == 4) {
                    state = 11;
                } else {
                    state = 12;
                    if (playbackState == 2) {
                        int previousState = listener.reportedState;
                        // Player state 2 gives 2 when the last reported state is 0, 2 or 12. After
                        // any other reported state it gives 7 when paused, 10 when suppressed, and
                        // 6 otherwise.
                        if (previousState != 0 && previousState != 2 && previousState != 12) {
                            if (!playerImpl.getPlayWhenReady()) {
                                state = 7;
                            } else {
                                playerImpl.verifyThread();
                                if (playerImpl.playbackInfo.suppressionReason != 0) {
                                    state = 10;
                                } else {
                                    state = 6;
                                }
                            }
                        } else {
                            state = 2;
                        }
                    } else if (playbackState == 3) {
                        if (!playerImpl.getPlayWhenReady()) {
                            state = 4;
                        } else {
                            playerImpl.verifyThread();
                            if (playerImpl.playbackInfo.suppressionReason != 0) {
                                state = 9;
                            } else {
                                state = 3;
                            }
                        }
                    } else if (playbackState != 1 || listener.reportedState == 0) {
                        state = listener.reportedState;
                    }
                }
            }

            // A state event, tagged 11, is sent only when the computed state changes, and it also
            // marks the metrics as changed.
            if (listener.reportedState != state) {
                listener.reportedState = state;
                listener.metricsChanged = true;
                PlaybackStateEvent stateEvent = StateEvents.newStateEventBuilder().setState(listener.reportedState).setTimeSinceCreatedMillis(elapsedRealtime - listener.startTimeMs).build();
                listener.executor.execute(new CallbackTask(11, listener, stateEvent));
            }

            // Event 1028 ends all sessions. The current session is closed first, then every
            // session is removed, and each created one gets a finished callback while the manager
            // still has a listener.
            if (events.flags.get(1028)) {
                SessionManager sessionManager = listener.sessionManager;
                EventTime eventTime = (EventTime) eventTimes.get(1028);
                eventTime.getClass();
                synchronized (sessionManager) {
                    String currentSessionId = sessionManager.currentSessionId;
                    // A current id must map to a session in the map; a missing entry throws at
                    // getClass.
                    if (currentSessionId != null) {
                        Session current = (Session) sessionManager.sessions.get(currentSessionId);
                        current.getClass();
                        sessionManager.finishCurrent(current);
                    }

                    Iterator iterator = sessionManager.sessions.values().iterator();

                    while (iterator.hasNext()) {
                        Session session = (Session) iterator.next();
                        iterator.remove();
                        if (session.created) {
                            MetricsListener sessionListener = sessionManager.listener;
                            if (sessionListener != null) {
                                sessionListener.onSessionFinished(eventTime, session.id);
                            }
                        }
                    }
                }
            }
        }
    }

    // Forwards a format change to one source listener, using the dispatcher's window index and
    // period id with this load data.
    @Override public void accept(Object object) {
        DrmEventDispatcher dispatcher = (DrmEventDispatcher) first;
        LoadData loadData = (LoadData) second;
        ((SourceEventListener) object).onFormatChanged(dispatcher.windowIndex, dispatcher.periodId, loadData);
    }

    // Loads up to loadBatchSize events for the given context, then fills the rest of the batch
    // from the same backend at other priorities, taken in enum order. For example, a batch size of
    // 50 with 30 events at the context's own priority lets the next priority add up to 20.
    // Metadata rows are then attached to the loaded events.
    @Override public Object applyToDatabase(Object object) {
        EventStore store = (EventStore) first;
        TransportContext context = (TransportContext) second;
        SQLiteDatabase database = (SQLiteDatabase) object;
        StoreConfig config = store.config;
        ArrayList events = store.loadEvents(database, context, config.loadBatchSize);

        for (Priority priority : Priority.values()) {
            if (priority != context.priority) {
                // The remaining count shrinks as each priority adds events. Once it reaches zero,
                // the loop stops and the remaining priorities are skipped.
                int remaining = config.loadBatchSize - events.size();
                if (remaining <= 0) {
                    break;
                }

                ContextBuilder builder = TransportContext.builder();
                builder.setBackendName(context.backendName);
                if (priority == null) {
                    Errors.throwNull("Null priority");
                    return null;
                }

                // Each extra query reuses the original backend name and extras and changes only
                // the priority.
                builder.priority = priority;
                builder.extras = context.extras;
                events.addAll(store.loadEvents(database, builder.build(), remaining));
            }
        }

        HashMap metadataById = new HashMap();
        // Builds an IN clause from the event ids, separated by commas with none after the last;
        // for example, ids 4, 7 and 9 give event_id IN (4,7,9). The ids are longs, so they are
        // appended as numbers.
        StringBuilder selection = new StringBuilder("event_id IN (");

        for (int index = 0; index < events.size(); ++index) {
            selection.append(((PersistedEvent) events.get(index)).id);
            if (index < events.size() - 1) {
                selection.append(',');
            }
        }

        StringBuilder closedSelection = selection.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, closedSelection.toString(), null, null, null, null);

        try {
            // Groups metadata rows by event id, creating a set the first time each id appears and
            // adding to it afterwards.
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set metadata = (Set) metadataById.get(eventId);
                Object entries;
                if (metadata == null) {
                    entries = new HashSet();
                    metadataById.put(eventId, entries);
                } else {
                    entries = metadata;
                }

                ((Set) entries).add(new Metadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing the cursor in finally releases it even when reading a row throws.
            cursor.close();
        }

        // Each event that has metadata is replaced by a rebuilt copy that includes the metadata
        // and keeps the same id and context. Events without metadata stay as loaded. set swaps the
        // element in place, so the list order does not change.
        ListIterator iterator = events.listIterator();

        while (iterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) iterator.next();
            long eventId = event.id;
            if (metadataById.containsKey(eventId)) {
                CompositeBuilder builder = event.event.toBuilder();
                Iterator entries = ((Set) metadataById.get(eventId)).iterator();

                while (entries.hasNext()) {
                    Metadata entry = (Metadata) entries.next();
                    builder.addMetadata(entry.name, entry.value);
                }

                TransportContext eventContext = event.context;
                StoredEvent rebuilt = builder.build();
                iterator.set(new PersistedEvent(eventId, eventContext, rebuilt));
            }
        }

        return events;
    }

    // Takes a snapshot using only the first capture config, where quality defaults to 100 and
    // rotation to 0 when unset. With a pipeline present, it submits a SnapshotTask to the surface
    // processor and returns a future driven by the Completer. Without a pipeline, it returns an
    // ImmediateFuture built around an error.
    @Override public PendingResult apply(Object object) {
        ImageCaptureSession session = (ImageCaptureSession) first;
        ArrayList configs = (ArrayList) second;
        Dispatcher dispatcher = session.dispatcher;
        Integer quality = (Integer) ((CaptureConfig) configs.get(0)).options.retrieveOption(CaptureConfig.QUALITY, 100);

        Objects.requireNonNull(quality);

        int qualityValue = quality;
        Integer rotation = (Integer) ((CaptureConfig) configs.get(0)).options.retrieveOption(CaptureConfig.ROTATION, 0);

        Objects.requireNonNull(rotation);

        int rotationValue = rotation;
        CapturePipeline pipeline = (CapturePipeline) dispatcher.target;
        if (pipeline != null) {
            SurfaceProcessor processor = pipeline.processor;
            // The completer, its cancellation future and the result future are linked before
            // submission. The task and the failure handler then work with the same future that is
            // returned to the caller.
            Completer completer = new Completer();
            completer.cancellationFuture = new CancellationFuture();
            CompleterFuture future = new CompleterFuture(completer);
            completer.future = future;
            completer.tag = SnapshotTarget.class;

            try {
                SnapshotTask task = new SnapshotTask(qualityValue, rotationValue, completer);
                processor.execute(new RunnableTask(5, processor, task), new FailureHandler(19, completer));
                completer.tag = "DefaultSurfaceProcessor#snapshot";
            } catch (Exception exception) {
                future.setException(exception);
            }

            return Futures.wrap(future);
        }

        Exception error = new Exception("Failed to take picture: pipeline is not ready.");
        return new ImmediateFuture(1, error);
    }

    // Records the format of a load as pending for its track type, for updatePlaybackMetrics to
    // read. Loads without a period id are ignored. Track types 0 and 2 both fill the video slot, 1
    // fills audio and 3 fills text; any other type is dropped.
    @Override public void queueTrackUpdate(Object object) {
        EventTime eventTime = (EventTime) first;
        LoadData loadData = (LoadData) second;
        MetricsListener listener = (MetricsListener) object;
        listener.getClass();
        PeriodId periodId = eventTime.periodId;
        if (periodId != null) {
            Format format = loadData.format;
            format.getClass();
            int reason = loadData.selectionReason;
            SessionManager sessionManager = listener.sessionManager;
            Timeline timeline = eventTime.timeline;
            periodId.getClass();
            // Holds the format, the selection reason and the id of the session that owns this
            // period in the event's timeline.
            ValueHolder update = new ValueHolder(format, reason, sessionManager.getSessionId(timeline, periodId), 4);
            int trackType = loadData.trackType;
            if (trackType == 0 || trackType == 2) {
                listener.pendingVideoFormat = update;
            } else if (trackType == 1) {
                listener.pendingAudioFormat = update;
            } else if (trackType == 3) {
                listener.pendingTextFormat = update;
            }
        }
    }

    // Scores a codec 1 only when its MIME type equals the format's MIME type or its alternative,
    // and it supports both the format and its codec. Every other codec scores 0.
    @Override public int matches(Object object) {
        Context context = (Context) first;
        Format format = (Format) second;
        CodecInfo codecInfo = (CodecInfo) object;
        String mimeType = codecInfo.mimeType;
        int score;
        if (!mimeType.equals(format.mimeType) && !mimeType.equals(CodecUtil.getAlternativeMimeType(format))) {
            score = 0;
        } else {
            boolean supported = false;
            if (codecInfo.isFormatSupported(context, format, false)) {
                if (codecInfo.isCodecSupported(format)) {
                    supported = true;
                }
            }

            if (supported) {
                score = 1;
            } else {
                score = 0;
            }
        }

        return score;
    }

    // Kind 13 builds a LibraryVersion whose value is read from the app or the device according to
    // the extractor's mode. Any other kind creates the component through its factory inside a
    // trace section named after it.
    @Override public Object create(ComponentContainer container) {
        String value;
        String name;
        Object result;
        switch (this.kind) {
            case 13:
                name = (String) this.first;
                Preconditions extractor = (Preconditions) this.second;
                Context context = (Context) container.get(Context.class);
                value = "";
                // Mode 25 gives the target SDK and mode 26 gives the min SDK, each empty when
                // there is no ApplicationInfo. Mode 27 gives the device type, and other modes use
                // the installer package name. The min SDK field exists from API level 24 on: below
                // it mode 26 is empty too.
                switch (extractor.mode) {
                    case 25:
                        ApplicationInfo targetInfo = context.getApplicationInfo();
                        value = "";
                        if (targetInfo != null) {
                            value = String.valueOf(targetInfo.targetSdkVersion);
                        }
                        break;
                    case 26:
                        ApplicationInfo minInfo = context.getApplicationInfo();
                        value = "";
                        if (minInfo != null && Build.VERSION.SDK_INT >= 24) {
                            value = String.valueOf(minInfo.minSdkVersion);
                        }
                        break;
                    case 27:
                        // Features are checked in order, so a device that reports both television
                        // and watch is labelled tv.
                        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
                            value = "tv";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH)) {
                            value = "watch";
                            break;
                        } else if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
                            value = "auto";
                            break;
                        } else {
                            // The embedded feature is checked only on API level 26 or higher.
                            if (Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) {
                                value = "embedded";
                            } else {
                                value = "";
                            }
                            break;
                        }
                    default:
                        // When there is no installer name, the value stays empty.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.safeValue(installerPackageName);
                        }
                }

                result = new LibraryVersion(name, value);
                return result;
            default:
                name = (String) this.first;
                Component component = (Component) this.second;

                try {
                    // Trace sections are per thread and must be balanced. endSection in finally
                    // closes this section even when the factory throws.
                    Trace.beginSection(name);
                    result = component.factory.create(container);
                } finally {
                    Trace.endSection();
                }

                return result;
        }
    }

    // Clears the guard's pending flag first and then emits the event to the sink, so the flag is
    // already false while emit runs.
    public void resetAndRun(Event event) {
        RunGuard guard = (RunGuard) first;
        EventSink sink = (EventSink) second;
        guard.pending = false;
        sink.emit(event);
    }

    // Ignores the incoming result and forwards the stored one instead. Kind 5 passes a
    // FrameResult, and any other kind passes a StoreResult, to the stored handler.
    @Override public void forward(PipelineResult pipelineResult) {
        switch (this.kind) {
            case 5:
                FrameResult frameResult = (FrameResult) this.first;
                ResultHandler frameHandler = (ResultHandler) this.second;
                frameHandler.forward(frameResult);
                break;
            default:
                StoreResult storeResult = (StoreResult) this.first;
                ResultHandler storeHandler = (ResultHandler) this.second;
                storeHandler.forward(storeResult);
        }
    }

    // Starts asynchronous work tied to the given completer and returns a tag string that names it.
    // Kind 1 queues an encoder start and listens on readyFuture. Kind 6 only stores the completer.
    // Any other kind runs renderer init on the processor.
    @Override public Object startTask(Completer completer) {
        Object result;
        switch (this.kind) {
            case 1:
                Encoder encoder = (Encoder) this.first;
                EncoderConfig config = (EncoderConfig) this.second;
                EncoderCallback callback = new EncoderCallback(0, encoder, completer);
                SerialQueue queue = encoder.queue;
                SequentialExecutor executor = encoder.executor;
                CompletionTask completion = new CompletionTask(13, encoder, callback, false);
                // The completion task runs through the encoder's serial queue, while the ready
                // listener runs on the encoder's sequential executor.
                queue.executor.execute(new QueuedTask(queue, executor, completion, 3));
                encoder.readyFuture.addListener(new ListenerTask(encoder, completer, callback, config, 3), executor);
                result = "audioEncodingFuture";
                break;
            case 6:
                SurfaceRequest request = (SurfaceRequest) this.first;
                ((AtomicReference) this.second).set(completer);
                // The tag ends with the request's hash code; for example, a hash of 12345 gives
                // SurfaceRequest-surface-recreation(12345).
                result = "SurfaceRequest-surface-recreation(" + request.hashCode() + ")";
                break;
            default:
                RgbaProcessor processor = (RgbaProcessor) this.first;
                DynamicRange dynamicRange = (DynamicRange) this.second;
                QueuedTask initTask = new QueuedTask(processor, dynamicRange, completer);
                ErrorCallback errorCallback = new ErrorCallback(7);
                processor.execute(initTask, errorCallback);
                result = "Init GlRenderer";
        }

        return result;
    }

    // Kind 3 deletes the given ids from the events table in one statement and skips the query when
    // there are no ids. Any other kind records a loss with reason INVALID_PAYLOD for each map
    // entry, passing the integer value and the string key. Both branches return null.
    @Override public Object flush() {
        switch (this.kind) {
            case 3:
                Uploader uploader = (Uploader) this.first;
                Iterable ids = (Iterable) this.second;
                EventStore store = (EventStore) uploader.eventStore;
                store.getClass();
                if (ids.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in ".concat(EventStore.toIdList(ids));
                    SQLiteDatabase database = store.getDatabase();
                    SQLiteStatement compiled = database.compileStatement(statement);
                    compiled.execute();
                }
                break;
            default:
                Uploader lossUploader = (Uploader) this.first;
                Iterator iterator = ((HashMap) this.second).entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    EventStore lossStore = (EventStore) lossUploader.clientStore;
                    lossStore.recordLoss(((Integer) entry.getValue()).intValue(), LossReason.INVALID_PAYLOD, (String) entry.getKey());
                }
        }

        return null;
    }

    // Chooses YUV input only for an HDR request whose frame is YUV compatible, and the default
    // format otherwise. updateProgram runs only when this choice differs from the renderer's
    // current input format, so repeated frames in the same format skip it.
    @Override public void updateColorSpace(FrameInfo frameInfo) {
        SurfaceProcessor processor = (SurfaceProcessor) first;
        SurfaceRequest request = (SurfaceRequest) second;
        InputFormat inputFormat = InputFormat.DEFAULT;
        if (request.dynamicRange.isHdr() && frameInfo.yuvCompatible) {
            inputFormat = InputFormat.YUV;
        }

        GlRenderer renderer = processor.renderer;
        GlUtils.checkState(renderer.initialized, true);
        GlUtils.checkThread(renderer.glThread);
        if (renderer.inputFormat != inputFormat) {
            renderer.inputFormat = inputFormat;
            renderer.updateProgram(renderer.shaderSet);
        }
    }

    // Ignores the task's outcome and always tells the messaging service to finish the stored
    // intent.
    @Override public void onComplete(Task task) {
        ((FirebaseMessagingService) this.first).finishTask((Intent) this.second);
    }

    // Once the task completes, removes this key's pending entry under the requests' lock. The task
    // itself is returned unchanged, so later continuations see the same result.
    @Override public Object then(Task task) {
        TokenRequests requests = (TokenRequests) this.first;
        String key = (String) this.second;
        synchronized (requests) {
            requests.pending.remove(key);
            return task;
        }
    }

    // General constructor, in which the caller picks the kind and both payloads. They must match
    // the types the target callback casts.
    public TaskDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
