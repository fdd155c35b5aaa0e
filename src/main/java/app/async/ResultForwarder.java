package app.async;

import channels.ResultReporter;

import handlers.CompositeHandler;

import java.util.Map;

/**
 * Adapts ResultListener results to the owner's ResultReporter. Both kinds report failures the same
 * way.
 */
public final class ResultForwarder implements ResultListener {
    public final int kind;
    public final CompositeHandler owner;

    public ResultForwarder(CompositeHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (kind) {
            case 0:
                ResultReporter reporter = (ResultReporter) owner.target;
                reporter.reportError(e);
                break;
            default:
                ResultReporter mapReporter = (ResultReporter) owner.target;
                mapReporter.reportError(e);
                break;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0:
                // Kind 0 ignores the result and always succeeds with null.
                MainThreadPoster poster = (MainThreadPoster) ((ResultReporter) owner.target).result;
                poster.success(null);
                break;
            default:
                // Other kinds require a Map result. Anything else fails this cast.
                Map map = (Map) result;
                MainThreadPoster mapPoster = (MainThreadPoster) ((ResultReporter) owner.target).result;
                mapPoster.success(map);
                break;
        }
    }
}
