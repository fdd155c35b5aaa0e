/*
 * Drives the audio and encoder branches of CallbackTask and TaskDispatcher by kind number, using
 * hand-built AudioSource, Encoder and CodecCallback objects. Every client callback and sink
 * appends to the shared got list, so the assertions check both what arrived and in what order. A
 * counting AudioSource subclass tracks setCallback calls. The release helpers tie a Completer to a
 * CompleterFuture so that completion and its error can be read back. The encoder tests step the
 * executor by hand through onExecutor to observe each queued stage.
 */
package app.camera2;

import static org.junit.Assert.*;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.media.MediaCodec;
import android.media.MediaFormat;
import app.camera.TaskDispatcher;
import app.camera.dispatch.CompletionTask;
import app.concurrent.CompleterFuture;
import app.encoder.EncoderConfig;
import app.executor.SequentialExecutor;
import app.sequence.SerialQueue;
import audio.*;
import encoder.*;
import futures.Completer;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import player.DeferredCall;
import recording.ErrorSink;
import recording.Recorder;
import support.RecorderCallbacks;

@RunWith(RobolectricTestRunner.class)
public class AudioEncoderTest {
    final List<Object> got = new ArrayList<>();
    int sets;
    /**
     * Records the media format, the encoded data or, for onError, only the cause.
     */
    final EncoderCallback client = new EncoderCallback() {
        public void dispatch(DeferredCall call) { got.add(call.getMediaFormat()); }
        public void onEncodedData(EncodedData data) { got.add(data); }
        public void onError(int type, String message, Throwable cause) { got.add(cause); }
    };

    static void run(int kind, Object target, Object payload) {
        new CallbackTask(kind, target, payload).run();
    }

    /**
     * Each setCallback that reaches the source is counted in sets. With a null worker, release
     * throws NullPointerException, as releaseErrorFailsCompleter expects.
     */
    AudioSource source(ExecutorService worker) {
        return new AudioSource(new AudioStream(), new AudioWorker(worker)) {
            @Override public void setCallback(SourceCallback cb) { sets++; super.setCallback(cb); }
        };
    }

    /**
     * Links the completer and the future both ways, so setting the completer marks the returned
     * future done.
     */
    static CompleterFuture future(Completer c) {
        return c.future = new CompleterFuture(c);
    }

    /**
     * Kind 3 releases the source, and the future must already be done when the task returns.
     */
    static CompleterFuture release(AudioSource s) {
        Completer c = new Completer();
        CompleterFuture f = future(c);
        run(3, s, c);
        assertTrue(f.done);
        return f;
    }

    CodecCallback codec(EncoderState state, Executor executor) {
        CodecCallback cb = new CodecCallback();
        cb.encoder = new Encoder();
        cb.encoder.state = state;
        cb.encoder.callback = client;
        cb.encoder.callbackExecutor = executor;
        return cb;
    }

    @Test public void setsANewCallbackOnlyBeforeRelease() {
        AudioSource s = source(null);
        SourceCallback first = new SourceCallback(), second = new SourceCallback();
        // Kind 2 sets the callback. Three posts produce only two setCallback calls, so repeating
        // the same callback is expected not to set it again.
        run(2, s, first);
        run(2, s, first);
        s.state = SourceState.STARTED;
        run(2, s, second);
        assertSame(second, s.callback);
        assertEquals(2, sets);
        // Once the source is released, kind 2 throws and the current callback is left in place.
        s.state = SourceState.RELEASED;
        try {
            run(2, s, first);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("AudioSource is released", e.getMessage());
        }
        assertSame(second, s.callback);
    }

    @Test public void releaseStopsSourceAndShutsWorkerOnce() throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        AudioSource s = source(worker);
        s.callback = new SourceCallback();
        s.stream.started = true;
        s.state = SourceState.STARTED;
        // Release clears the callback, closes and stops the stream, marks the source RELEASED and
        // shuts the worker down.
        assertNull(release(s).error);
        assertNull(s.callback);
        assertTrue(s.stream.closed.get());
        assertFalse(s.stream.started);
        assertEquals(SourceState.RELEASED, s.state);
        assertTrue(worker.awaitTermination(5, TimeUnit.SECONDS));
        // Released: the completer is only set.
        sets = 0;
        assertNull(release(s).error);
        assertEquals(0, sets);
        // A second shutdown post would be rejected by the stopped worker and fail the completer.
        s.state = SourceState.STARTED;
        assertNull(release(s).error);
    }

    @Test public void releaseErrorFailsCompleter() {
        AudioSource s = source(null);
        // The NullPointerException fails the completer rather than escaping run, and the state
        // stays CONFIGURED.
        assertTrue(release(s).error instanceof NullPointerException);
        assertEquals(SourceState.CONFIGURED, s.state);
    }

    @Test public void amplitudeReachesRecorder() {
        AudioSource s = source(null);
        s.amplitude = 0.25;
        RecorderCallbacks rc = new RecorderCallbacks();
        Recorder r = new Recorder();
        rc.recorder = r;
        // Kind 4 copies the source amplitude into the recorder that the callbacks point at.
        run(4, s, rc);
        assertEquals(0.25, r.audioAmplitude, 0);
    }

    @Test public void errorsLoggedOnlySourceErrorsReachSink() {
        RecorderCallbacks rc = new RecorderCallbacks();
        rc.errorSink = (ErrorSink) got::add;
        Throwable audio = new AudioSourceException(), other = new RuntimeException();
        // Kind 5 logs every error under the Recorder tag, but only an AudioSourceException reaches
        // the error sink.
        run(5, rc, audio);
        run(5, rc, other);
        assertEquals(List.of(audio), got);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Recorder");
        assertEquals(2, logs.size());
        assertSame(other, logs.get(1).throwable);
        assertEquals("Error occurred after audio source started.", logs.get(1).msg);
    }

    @Test public void forgetsCompleterAndInputBuffer() {
        Encoder e = new Encoder();
        Completer c = new Completer();
        InputBuffer b = new InputBuffer() {};
        e.completers.add(c);
        e.inputBuffers.add(b);
        // Kinds 13 and 14 remove the given completer and input buffer from the encoder's lists.
        run(13, e, c);
        run(14, e, b);
        assertTrue(e.completers.isEmpty() && e.inputBuffers.isEmpty());
    }

    @Test public void codecErrorHandledOnlyInActiveStates() {
        MediaCodec.CodecException x = ReflectionHelpers.callConstructor(MediaCodec.CodecException.class,
                from(int.class, 0), from(int.class, 0), from(String.class, "boom"));
        for (EncoderState state : EncoderState.values()) {
            // Runnable::run delivers each onError inline, before the next state is tried.
            CodecCallback cb = codec(state, Runnable::run);
            run(18, cb, x);
            // States with ordinals 1 through 6 count as active: they move to ERROR and pass the
            // cause to onError, which gives six copies in got. All other states are left untouched
            // and report nothing.
            boolean active = state.ordinal() >= 1 && state.ordinal() <= 6;
            assertEquals(active ? EncoderState.ERROR : state, cb.encoder.state);
        }
        assertEquals(Collections.nCopies(6, x), got);
    }

    @Test public void formatChangeReachesClientUnlessResetOrIdle() {
        MediaFormat format = new MediaFormat();
        List<Runnable> posted = new ArrayList<>();
        // Posted runnables are held rather than run, so the format reaches the client only when
        // the first one is run by hand.
        CodecCallback cb = codec(EncoderState.STARTED, posted::add);
        run(19, cb, format);
        posted.get(0).run();
        assertEquals(List.of(format), got);
        // From here on the executor rejects every post, so any dispatch attempt logs instead of
        // delivering.
        cb.encoder.callbackExecutor = r -> { throw new RejectedExecutionException(); };
        cb.encoder.state = EncoderState.CONFIGURED;
        run(19, cb, format);
        cb.encoder.state = EncoderState.PAUSED;
        run(19, cb, format);
        // The three calls produce only two log lines. One of CONFIGURED or PAUSED skips the post
        // without a message, the other hits the rejecting executor, and the reset flag logs its
        // own warning.
        cb.codecReset = true;
        run(19, cb, format);
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("Encoder")) msgs.add(i.msg);
        assertEquals(List.of("Unable to post to the supplied executor.",
                "Receives onOutputFormatChanged after codec is reset."), msgs);
    }

    @Test public void encodedDataReachesClient() {
        EncodedData data = new EncodedData() {};
        // Kind 21 hands the data straight to the client's onEncodedData.
        run(21, client, data);
        assertEquals(List.of(data), got);
    }

    /**
     * Holds the stages the encoder's executor queues, so tests can run them one at a time by
     * index.
     */
    final List<Runnable> onExecutor = new ArrayList<>();
    final Completer ready = new Completer();

    /**
     * The serial queue runs inline, while the sequential executor only queues into onExecutor.
     * This puts the order of encoder stages under the test's control.
     */
    app.encoder.Encoder audioEncoder() {
        app.encoder.Encoder e = new app.encoder.Encoder();
        e.queue = new SerialQueue();
        e.queue.executor = Runnable::run;
        e.executor = new SequentialExecutor(onExecutor::add);
        e.readyFuture = future(ready);
        return e;
    }

    @Test public void audioEncodingStartsWhenEncoderIsReady() throws Exception {
        app.encoder.Encoder e = audioEncoder();
        EncoderConfig config = new EncoderConfig();
        Completer c = new Completer();
        CompleterFuture f = future(c);
        // Kind 1 starts audio encoding and returns its task name. It also makes the queue's
        // callback a CompletionTask bound to this encoder and run on its executor.
        assertEquals("audioEncodingFuture", new TaskDispatcher(1, e, config).startTask(c));
        CompletionTask done = e.queue.callback;
        assertSame(e.executor, e.queue.callbackExecutor);
        assertSame(e, done.encoder);
        // Readiness queues the configure step without running it, so config stays null until the
        // first queued task runs.
        ready.set(null);
        assertNull(e.config);
        onExecutor.get(0).run();
        assertSame(config, e.config);
        // Configuring also installs the CompletionTask's callback on the encoder. The start future
        // stays pending until stop.
        assertSame(done.callback, e.callback);
        assertFalse(f.done);
        // stop(null) only queues the finish. The future completes when that second task runs, and
        // no error is recorded.
        e.stop(null);
        assertFalse(f.done);
        onExecutor.get(1).run();
        assertTrue(f.done);
        assertNull(e.error);
        // A stop with an exception after the encoding has already finished records no error.
        e.stop(new Exception());
        onExecutor.get(2).run();
        assertNull(e.error);
    }

    @Test public void stopEndsTheEncodingCurrentAtTheCall() {
        app.encoder.Encoder e = audioEncoder();
        Completer first = new Completer(), next = new Completer();
        CompleterFuture stopped = future(first), started = future(next);
        new TaskDispatcher(1, e, new EncoderConfig()).startTask(first);
        // The stop comes before the second start, so the only queued task completes first and
        // leaves next pending.
        e.stop(null);
        new TaskDispatcher(1, e, new EncoderConfig()).startTask(next);
        onExecutor.get(0).run();
        assertTrue(stopped.done);
        assertFalse(started.done);
    }
}
