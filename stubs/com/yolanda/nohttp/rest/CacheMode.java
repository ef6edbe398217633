// Stand-in for NoHttp (not served here): DEFAULT never touches the cache.
package com.yolanda.nohttp.rest;

public enum CacheMode {
    DEFAULT,
    /** Every good answer is stored under the cache key and handed back when the network fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
