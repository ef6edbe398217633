/*
 * Fetches the about-us content with a POST and hands the parsed AboutM to the attached view's
 * setData. getContent builds the request into the shared mRequest field, queues it through
 * CallServer, and the listener calls back into mView, so attach must run before the request is
 * sent. getYan has an empty body.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.AboutIView;
import com.selnolin.daddywashing_delivery.Model.AboutM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutPresenter extends BasePresenter<AboutIView> {

    public void getYan(String nickName) {
    }

    /**
     * 关于我们
     */
    public void getContent(final Context mContext) {
        mRequest = NoHttp.createStringRequest(HttpIp.about_us, Const.POST);

        mRequest.setCacheKey(HttpIp.about_us);
        // With this mode the request goes to the network first and falls back to the entry stored
        // under the about_us cache key if the network call fails.
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        CallServer.getRequestInstance().add(mContext, 0, mRequest, new CustomHttpListener<AboutM>(mContext, true, AboutM.class) {
            @Override
            public void doWork(AboutM jBaseModel, String responseString) {
                mView.setData(jBaseModel);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
                    if (null != object) {
                        // Only an empty default exists, so no msgcode leads to any action; a
                        // missing or non-integer msgcode throws JSONException, which is caught
                        // below.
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
