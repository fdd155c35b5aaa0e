/*
 * Dispatches callbacks for camera, scanner, playback, subtitle, input-method and event-store code
 * through one class that implements many listener interfaces. Each method casts the stored target
 * to the type it needs, and several methods pick a branch by the integer kind. Along these paths,
 * timed cues become stored samples, player listeners are notified, track entries are built,
 * committed IME content is turned into received content, camera surfaces are bound, the camera
 * runtime is shut down, upload state is cleaned up and scanner zoom is set. Only kind and target
 * are shared, and both are final and set once. A caller must pair each kind with a target of the
 * matching type, or the casts throw ClassCastException.
 */
package app.camera;

import app.camera.dispatch.CallbackAdapter;
import app.camera.dispatch.FutureFunction;

import android.content.ClipData;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import media.AudioSettings;
import media.MediaDetails;
import media.PlaybackSettings;
import media.PlayerListener;
import media.TrackGroup;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;

import recording.CancellationTask;
import recording.CompleterCallback;
import recording.RecorderState;

import util.Consumer;
import util.MessageConsumer;
import util.ParsableBytes;

import helpers.CameraExecutors;
import helpers.FutureAdapter;

import events.ListenerEvent;

import app.camera2.CameraRuntime;
import app.camera2.CaptureSettings;
import app.camera2.RotationTracker;
import app.camera2.SafeImageReader;
import app.camera2.SettingsReceiver;
import app.camera2.SurfaceBinding;
import app.camera2.SurfaceRequestHandler;

import playback.DeferredAction;
import playback.PlayerHolder;

import io.flutter.view.TextureRegistry;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import widget.EditorView;

import actions.ReleaseTask;

import core.CameraController;
import core.CameraHandle;
import core.CameraRegistry;
import core.ImageAvailableListener;
import core.ImageSource;
import core.StreamSession;

import scheduling.Uploader;

import lists.BuiltList;
import lists.FixedList;
import lists.FixedListBuilder;

import auth.TaskRunnable;

import app.futures.AsyncFunction;
import async.ResolvedFuture;
import captions.CaptionUtil;
import content.ContentBuilder;
import content.ContentReceiver;
import content.LegacyContentBuilder;
import encoding.CueSerializer;
import executors.TaskExecutor;
import extractor.StreamReader;
import functions.Transform;
import futures.CancellationFuture;
import futures.Completer;
import futures.CompleterAttacher;
import input.InputContentInfo;
import app.result.PendingResult;
import matchers.ViewMatcher;
import persistence.EventStore;
import scanner.CameraHolder;
import scanner.CameraNotReadyException;
import scanner.EventForwarder;
import scanner.ResultForwarder;
import scanner.ScannerSession;
import scanner.SurfaceCallback;
import subtitles.InlineFunction;
import subtitles.Sample;
import subtitles.SubtitleReader;
import subtitles.TimedCues;
import support.BoundCamera;
import support.Step;
import support.StoreHolder;
import sync.CriticalSection;
import tasks.CompletionListener;
import tasks.ResultListener;
import tasks.Task;
import text.CueBatch;
import tracks.SelectionParameters;
import tracks.TrackEntry;
import tracks.TrackInfoFactory;
import transport.EventContext;
import workers.UploadScheduler;
import wrappers.ValueHolder;

public final class Dispatcher implements ListenerEvent, TrackInfoFactory, SurfaceRequestHandler, ResultListener, CompletionListener, ZoomSuggestionOptions.ZoomCallback, AsyncFunction, Transform, SettingsReceiver, CompleterAttacher, MessageConsumer, CriticalSection, ImageAvailableListener, ViewMatcher, Consumer {
    /**
     * Picks the branch in the methods that switch on it, and any value that no case matches takes
     * the default branch.
     */
    public final int kind;
    /**
     * Cast by every method to the type that method needs, so a target of the wrong type fails only
     * when that method is called.
     */
    public final Object target;

    public Dispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object map(Object input) {
        // The Step's result is cast to Void, so any non-null result throws ClassCastException and
        // only null can be returned.
        return (Void) ((Step) target).run(input);
    }

    @Override
    public void onResult(Object value) {
        // Kind 5 forwards the value to a ResultForwarder, and every other kind forwards it to an
        // EventForwarder.
        switch (this.kind) {
            case 5: {
                ((ResultForwarder) this.target).invoke(value);
                return;
            }
            default: {
                ((EventForwarder) this.target).invoke(value);
                return;
            }
        }
    }

    @Override
    public void bindSurface(SurfaceBinding request) {
        TextureRegistry.SurfaceProducer producer = (TextureRegistry.SurfaceProducer)this.target;
        // Throws NullPointerException on a null request before any callback is registered on the
        // producer.
        request.getClass();
        producer.setCallback(new CallbackAdapter(5, request));
        Size size = request.resolution;
        // The producer is sized to the requested resolution before getSurface, so the surface
        // handed over matches that request.
        producer.setSize(size.getWidth(), size.getHeight());
        Surface surface = producer.getSurface();
        surface.getClass();
        // Each call creates a new single-thread executor for the surface result callback.
        request.provideSurface(surface, Executors.newSingleThreadExecutor(), new SurfaceCallback(0, surface));
    }

    @Override
    public void forwardFrame(long timeUs, ParsableBytes data) {
        // Hands the frame time and bytes to the caption outputs held by the stream reader.
        CaptionUtil.consume(timeUs, data, ((StreamReader)this.target).captionOutputs);
    }

    @Override
    public void accept(Object value) {
        // Kind 14 encodes the cues into a sample for a subtitle reader, and any other kind appends
        // the timed cues to a list builder.
        switch (this.kind) {
            case 14:
                SubtitleReader reader = (SubtitleReader)this.target;
                TimedCues timed = (TimedCues)value;
                long startTimeUs = timed.startTimeUs;
                FixedList cueList = timed.cues;
                // The encoded bytes carry the cue duration, while the sample is keyed by the start
                // time.
                byte[] encoded = CueSerializer.encode(timed.durationUs, cueList);
                Sample sample = new Sample(startTimeUs, encoded);
                // The sample is always kept, even when it is not written right away.
                reader.samples.add(sample);
                // With a seek time of 5000000, a cue ending at 4000000 is only stored, while one
                // ending at 6000000 is also written at once.
                long seekTimeUs = reader.seekTimeUs;
                // -9223372036854775807L marks an unset seek time
                if (seekTimeUs == -9223372036854775807L || timed.endTimeUs >= seekTimeUs) {
                    reader.writeSample(sample);
                }
                break;
            default:
                ((FixedListBuilder)this.target).add((TimedCues)value);
        }
    }

    @Override
    public PendingResult apply(Object input) {
        // Delegates to the FutureFunction and casts its result to PendingResult.
        return (PendingResult)((FutureFunction)this.target).call(input);
    }

    @Override
    public void applyTo(Object listener) {
        // Kinds 25 to 28 choose which notification the listener gets, and any other kind treats
        // the target as PlaybackSettings.
        switch (this.kind) {
            case 25: {
                ((PlayerListener)listener).onMediaDetailsChanged((MediaDetails)this.target);
                break;
            }
            case 26: {
                ((PlayerListener)listener).onAudioSettingsChanged((AudioSettings)this.target);
                break;
            }
            case 27: {
                ((PlayerListener)listener).onCues((CueBatch)this.target);
                break;
            }
            case 28: {
                // Kind 28 reads the media details from the holder's player when the event is
                // dispatched, not when this object is built.
                PlayerHolder holder = (PlayerHolder)this.target;
                ((PlayerListener)listener).onMediaDetailsChanged(holder.player.mediaDetails);
                break;
            }
            default: {
                ((PlayerListener)listener).onPlaybackSettingsChanged((PlaybackSettings)this.target);
            }
        }
    }

    @Override
    public BuiltList buildEntries(int rendererIndex, TrackGroup group, int[] support) {
        // Builds one TrackEntry per track index in the group, so support must have at least
        // group.length entries.
        SelectionParameters parameters = (SelectionParameters)this.target;
        FixedListBuilder builder = FixedList.builder();
        for (int i = 0; i < group.length; i++) {
            builder.add(new TrackEntry(rendererIndex, group, i, parameters, support[i]));
        }
        return builder.build();
    }

    /**
     * Commits input-method content to the view, and returns true only when performReceiveContent
     * returns null.
     */
    public boolean onCommitContent(ValueHolder content, int flags, Bundle extras) {
        EditorView view = (EditorView)this.target;
        int sdk = Build.VERSION.SDK_INT;

        boolean committed = false;
        // On SDK 25 and up with flag bit 1 set, permission is requested first, and a failure logs
        // a warning and returns false without committing.
        if (sdk >= 25) {
            if ((flags & 1) != 0){
                Parcelable parcelable;
                try{
                    ((InputContentInfo)content.value).requestPermission();
                }
                catch (Exception e){
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return committed;
                }

                parcelable = (Parcelable)((InputContentInfo)content.value).unwrap();
                // The caller's bundle is copied, not changed, before the content info is added to
                // it.
                if (extras == null){
                    extras = new Bundle();}
                else{
                    extras = new Bundle(extras);}

                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            }
        }

        InputContentInfo info = (InputContentInfo)content.value;
        ClipData clipData = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));

        ContentBuilder builder;

        // SDK 31 and up builds through ValueHolder, while older versions set clip and source
        // directly on a LegacyContentBuilder, with source 2 in both cases.
        if (sdk >= 31){
            builder = new ValueHolder(clipData, 2);}
        else{
            builder = new LegacyContentBuilder();
            ((LegacyContentBuilder)builder).clip = clipData;
            ((LegacyContentBuilder)builder).source = 2;}

        builder.setLinkUri(info.getLinkUri());

        builder.setExtras(extras);
        return ContentReceiver.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public void onComplete(Task task) {
        ((BarcodeScanner)this.target).close();
    }

    @Override
    public void onRequestStarted(ImageSource source) {
        SafeImageReader reader = (SafeImageReader)this.target;
        // The pending count is raised under the reader's lock, and the image is then handled
        // outside that lock.
        synchronized (reader.lock) {
            ++reader.pendingCount;
        }
        reader.onImageReady(source);
    }

    @Override
    public boolean isInstanceOfAny(View root) {
        // Returns true if the root is an instance of any listed class, and false for an empty
        // array.
        Class[] target = (Class[])this.target;
        for (Class klass : target) {
            if (klass.isInstance(root)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object onStreamUpdate(Completer completer) {
        // Kind 13 sets up a stream update listener, and any other kind shuts down the camera
        // runtime.
        switch (this.kind) {
            case 13: {
                StreamSession session = (StreamSession)this.target;
                // The completer's hash is stored as the option value and also used in the returned
                // tag, so a hash of 0x1a2b gives
                // "androidx.camera.video.VideoCapture.streamUpdate[0x1a2b]".
                Integer hash = completer.hashCode();
                session.configBuilder.options.values.put("androidx.camera.video.VideoCapture.streamUpdate", hash);
                // The callback and the cleanup task share this flag.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                CompleterCallback callback = new CompleterCallback(atomicBoolean, completer, session);
                CancellationTask cleanup = new CancellationTask(atomicBoolean, session, callback, 1);
                TaskExecutor executor = CameraExecutors.directExecutor();
                CancellationFuture future = completer.cancellationFuture;
                // Cleanup is only registered when the completer has a cancellation future.
                if (future != null) {
                    future.addListener(cleanup, executor);
                }

                session.configBuilder.addListener(callback);
                return String.format(
                        "%s[0x%x]",
                        "androidx.camera.video.VideoCapture.streamUpdate", completer.hashCode());
            }
            default: {
                CameraRuntime runtime = (CameraRuntime)this.target;
                // The executor holder is shut down before the rotation tracker and the cameras are
                // released.
                runtime.executorHolder.shutdown();
                // getValue is only called on a tracker that is already initialized.
                if (runtime.rotationTracker.isInitialized()) {
                    RotationTracker tracker = (RotationTracker)runtime.rotationTracker.getValue();
                    Object lock = tracker.lock;
                    synchronized (lock) {
                        // The listener is disabled, the callbacks are cleared and lastRotation is
                        // set to -1 together under the tracker lock.
                        tracker.orientationListener.disable();
                        tracker.callbacks.clear();
                        tracker.lastRotation = -1;
                    }
                }
                CameraRegistry registry = runtime.cameraRegistry;
                PendingResult releaseFuture;
                // Under the registry lock, an empty registry returns its existing deinit future or
                // ResolvedFuture.EMPTY, and otherwise every camera is moved to the releasing set,
                // released, and removed from the map.
                synchronized (registry.lock) {
                    if (registry.cameras.isEmpty()) {
                        PendingResult future = registry.deinitFuture;
                        if (future == null) {
                            future = ResolvedFuture.EMPTY;
                        }
                        releaseFuture = future;
                    } else {
                        PendingResult future = registry.deinitFuture;
                        if (future == null) {
                            // The deinit future is created once and reused by later shutdowns
                            // while it is set.
                            future = FutureAdapter.getFuture(new DeferredAction(10, registry));
                            registry.deinitFuture = future;
                        }
                        releaseFuture = future;
                        registry.releasingCameras.addAll(registry.cameras.values());
                        for (CameraHandle handle : registry.cameras.values()) {
                            // Each handle's release future runs a ReleaseTask on the direct
                            // executor when it finishes.
                            handle.release().addListener(new ReleaseTask(6, registry, handle), CameraExecutors.directExecutor());
                        }
                        registry.cameras.clear();
                    }
                }
                // The completer is finished through TaskRunnable on the runtime executor only
                // after the release future is done.
                releaseFuture.addListener(
                        new TaskRunnable(28, runtime, completer),
                        runtime.executor);
                return "CameraX shutdownInternal";
            }
        }
    }

    @Override
    public Object runCleanup() {
        // Kind 18 clears dropped events and stamps the upload time, and any other kind schedules
        // uploads.
        switch(this.kind){
            case 18: {
                SQLiteDatabase database = ((EventStore)((StoreHolder)this.target).store).getDatabase();
                // Both statements run in one transaction, so if either throws, endTransaction runs
                // without success having been set and neither change is kept.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The time comes from the store's clock and is joined straight into the SQL
                    // text.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + ((EventStore)((StoreHolder)this.target).store).clock.getTime()).execute();
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                // Each event context returned by the store's transaction is passed to the
                // scheduler with the arguments 1 and false.
                for (EventContext context : (Iterable<EventContext>)((EventStore)((Uploader)this.target).eventStore).inTransaction(new InlineFunction(13))) {
                    ((UploadScheduler)((Uploader)this.target).scheduler).schedule(context, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public void setListener(CaptureSettings settings) {
        ((RecorderState)this.target).captureSettings = settings;
    }

    @Override
    public boolean setZoom(float zoomTo) {
        // Returns false when no camera is bound, and true once one is bound, even when getControl
        // returns null and no zoom is set.
        ScannerSession session = (ScannerSession)this.target;

        try {
            CameraHolder holder = session.cameraHolder;
            // Throws NullPointerException for a missing holder, and that exception is not caught
            // by the CameraNotReadyException handler.
            holder.getClass();
            double d = zoomTo;
            BoundCamera boundCamera = holder.camera;
            CameraController camera = null;
            if (boundCamera == null) {
                throw new CameraNotReadyException();
            } else {
                camera = boundCamera.getControl();
                if (camera != null) {
                    ((CameraControlImpl) camera).setZoomRatio((float) d);
                }

                return true;
            }
        } catch (CameraNotReadyException e) {
            return false;
        }
    }

    // The second argument is not kept.
    public Dispatcher(int kind, Object unused, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
