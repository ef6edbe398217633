/*
 * Posts a version-update request and passes the parsed UpdateVersionM to the view's saveData. The
 * msgcode switch in onFinally has only an empty default, so no code leads to an action; a missing
 * msgcode throws JSONException, which is printed. getYan has an empty body.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.MainIView;
import com.selnolin.daddywashing_delivery.Model.UpdateVersionM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends BasePresenter<MainIView> {
    public void getYan(String mobile) {

    }

    public void getVerson(final Context mContext) {
        // Reuses the shared mRequest field, replacing any request this presenter built earlier.
        mRequest = NoHttp.createStringRequest(HttpIp.version_update, Const.POST);

        CallServer.getRequestInstance().add(mContext, 0, mRequest, new CustomHttpListener<UpdateVersionM>(mContext, true, UpdateVersionM.class) {
            @Override
            public void doWork(UpdateVersionM jBaseModel, String responseString) {
                mView.saveData(jBaseModel);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
                    if (null != object) {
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
