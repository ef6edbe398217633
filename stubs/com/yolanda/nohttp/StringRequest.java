// Stand-in for NoHttp (not served here): a request whose result is the answer body as text.
package com.yolanda.nohttp;

import com.yolanda.nohttp.rest.Request;

class StringRequest extends Request<String> {

    StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    protected String parse(String body) {
        return body;
    }
}
