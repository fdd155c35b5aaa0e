/*
 * Every completion goes through finish, which lets only the first set, setException or cancel win,
 * stores the outcome, wakes threads blocked in get, and then runs the queued listeners. Each
 * listener is handed to its own executor, and follow chains another future's outcome into this
 * one.
 */
package app.concurrent;

import app.result.PendingResult;
import futures.Completer;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

// A settable future. Listeners added before completion run once it completes; later ones run at once.
public class CompleterFuture implements PendingResult {
    public final Completer completer;
    public boolean done;
    public Object value;
    public Throwable error;
    final ArrayList<Runnable> listeners = new ArrayList<>();

    public CompleterFuture(Completer completer) {
        this.completer = completer;
    }

    public boolean set(Object value) {
        return finish(value, null);
    }

    public boolean setException(Throwable error) {
        return finish(null, error);
    }

    // Fails the future with CancellationException and fires the completer's cancellation future.
    public boolean cancel() {
        if (!finish(null, new CancellationException())) return false;
        // The cancellation future fires only when this call was the one that completed the future.
        if (completer != null && completer.cancellationFuture != null) completer.cancellationFuture.set(null);
        return true;
    }

    boolean finish(Object value, Throwable error) {
        ArrayList<Runnable> run;
        synchronized (this) {
            // A repeat completion returns false and keeps the first outcome.
            if (done) return false;
            done = true;
            this.value = value;
            this.error = error;
            // Listeners are copied here and run after the lock is released, so they never run
            // while this future's monitor is held.
            run = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        for (Runnable r : run) r.run();
        return true;
    }

    @Override public void addListener(Runnable listener, Executor executor) {
        Runnable r = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(r);
                return;
            }
        }
        // Already done, so the listener goes to its executor straight away.
        r.run();
    }

    @Override public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) wait();
        // Cancellation is thrown as is; any other failure is wrapped in ExecutionException.
        if (error instanceof CancellationException) throw (CancellationException) error;
        if (error != null) throw new ExecutionException(error);
        return value;
    }

    // The value of a completed future, or its failure cause thrown as is.
    public static Object valueOf(PendingResult future) throws Throwable {
        try {
            return future.get();
        } catch (ExecutionException e) {
            throw e.getCause();
        }
    }

    // Completes this future with the outcome of source once source is done.
    public void follow(PendingResult source) {
        source.addListener(() -> {
            try {
                set(valueOf(source));
            } catch (Throwable t) {
                // The listener runs on whatever thread completes source; if this future is already
                // done, the outcome is dropped.
                setException(t);
            }
        }, Runnable::run);
    }
}
