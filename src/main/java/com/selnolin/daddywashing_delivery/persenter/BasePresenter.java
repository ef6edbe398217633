/*
 * Holds the attached view and the last built request; attach sets mView and distach clears it to
 * null.
 */
package com.selnolin.daddywashing_delivery.persenter;

import com.yolanda.nohttp.rest.Request;

public abstract class BasePresenter<T> {

    public T mView;
    public Request<String> mRequest;

    public void attach(T view) {
        mView = view;
    }

    public void distach() {
        mView = null;
    }

}
