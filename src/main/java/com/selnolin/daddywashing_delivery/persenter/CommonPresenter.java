/*
 * Sends a version-update POST whose result is not used: doWork is empty, and onFinally only reads
 * msgcode through a switch whose sole branch is an empty default. getYan has an empty body.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.CommonIView;
import com.selnolin.daddywashing_delivery.Model.CommonDataM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonPresenter extends BasePresenter<CommonIView> {
    public void getYan(String mobile) {

    }

    public void getVerson(final Context mContext) {
        mRequest = NoHttp.createStringRequest(HttpIp.version_update, Const.POST);
        CallServer.getRequestInstance().add(mContext, 0, mRequest, new CustomHttpListener<CommonDataM>(mContext, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM jBaseModel, String responseString) {
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
                    if (null != object) {
                        // Reading msgcode still throws JSONException when the field is absent or
                        // not an integer; the catch prints it and the view is not told.
                        switch (object.getInt("msgcode")) {
                            default:
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }
}
