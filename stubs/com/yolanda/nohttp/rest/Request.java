// Stand-in for NoHttp (not served here): url, method, params, files, headers, cache and timeouts
// of one call; RequestQueue runs it and parse turns the answer body into T.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T> {

    final String url;
    final RequestMethod method;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, FileBinary> files = new LinkedHashMap<>();
    final Map<String, String> headers = new LinkedHashMap<>();
    String cacheKey;
    CacheMode cacheMode = CacheMode.DEFAULT;
    int connectTimeout = 10000;
    int readTimeout = 10000;
    private volatile boolean canceled;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    protected abstract T parse(String body);

    public void add(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    public void add(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void add(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    /** Once any file is added the body is sent as multipart/form-data. */
    public void add(String key, FileBinary binary) {
        files.put(key, binary);
    }

    /** A null value is sent as an empty header. */
    public void addHeader(String key, String value) {
        headers.put(key, value == null ? "" : value);
    }

    public void setCacheKey(String key) {
        cacheKey = key;
    }

    public void setCacheMode(CacheMode mode) {
        cacheMode = mode;
    }

    public void setConnectTimeout(int ms) {
        connectTimeout = ms;
    }

    public void setReadTimeout(int ms) {
        readTimeout = ms;
    }

    /** A cancelled request delivers no further callback. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
