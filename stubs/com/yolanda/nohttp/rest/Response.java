// Stand-in for NoHttp (not served here): the outcome of one request.
package com.yolanda.nohttp.rest;

public class Response<T> {

    private final T result;
    private final boolean fromCache;
    private final Exception exception;

    Response(T result, boolean fromCache, Exception exception) {
        this.result = result;
        this.fromCache = fromCache;
        this.exception = exception;
    }

    /** The parsed answer; null on a failure. */
    public T get() {
        return result;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    /** Why the request failed; null on success. */
    public Exception getException() {
        return exception;
    }
}
