package app.async;

/**
 * Two-way callback for an asynchronous operation, given either the result or the exception.
 */
public interface ResultListener {
    void onSuccess(Object result);

    void onFailure(Exception e);
}
