package app.async;

import android.os.Handler;
import android.os.Looper;

import camera.DeferredCall;

import channel.MethodResult;

import runnables.ValueTask;

import sink.ResultSink;

import tasks.SimpleTask;

/**
 * Every result is posted to the main looper. Callers may report from any thread, and delivery
 * happens after the call returns.
 */
public final class MainThreadPoster implements MethodResult {
    public final Handler handler;
    public final ResultSink target;
    public final int mode;

    /**
     * Both modes build the same fields. mode only picks which task each callback posts.
     */
    public MainThreadPoster(ResultSink target, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                this.handler = new Handler(Looper.getMainLooper());
                this.target = target;
                break;
            default:
                this.target = target;
                this.handler = new Handler(Looper.getMainLooper());
                break;
        }
    }

    @Override
    public final void notImplemented() {
        switch (mode) {
            case 0:
                Handler handler = this.handler;
                ResultSink target = this.target;
                SimpleTask task = new SimpleTask(16, target);
                handler.post(task);
                break;
            default:
                Handler handler2 = this.handler;
                SimpleTask task2 = new SimpleTask(17, this);
                handler2.post(task2);
                break;
        }
    }

    @Override
    public final void error(String code, String message, Object details) {
        switch (mode) {
            case 0:
                // The last argument picks the delivery variant for mode 0 versus any other mode.
                DeferredCall call = new DeferredCall(this, code, message, details, 1);
                handler.post(call);
                break;
            default:
                DeferredCall call2 = new DeferredCall(this, code, message, details, 2);
                handler.post(call2);
                break;
        }
    }

    @Override
    public final void success(Object result) {
        switch (mode) {
            case 0:
                Handler handler = this.handler;
                ValueTask task = new ValueTask(25, this, result);
                handler.post(task);
                break;
            default:
                Handler handler2 = this.handler;
                ValueTask task2 = new ValueTask(29, this, result);
                handler2.post(task2);
                break;
        }
    }
}
