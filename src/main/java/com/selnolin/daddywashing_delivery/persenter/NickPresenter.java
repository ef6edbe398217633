/*
 * Sends a new nickname with the saved token and returns the result to the view. The submitted text
 * is captured and passed to saveData alongside the parsed NickNameM, and msgcode 102 shows the
 * server's msg as a toast. getYan has an empty body.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.NickIView;
import com.selnolin.daddywashing_delivery.Model.NickNameM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class NickPresenter extends BasePresenter<NickIView> {
    public void getYan(String nickName) {

    }

    public void changeNickname(final Context mContext, final String content) {
        mRequest = NoHttp.createStringRequest(HttpIp.update_nick, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(mContext, "token"));
        // content is final so the listener can hand the same text back through saveData.
        mRequest.add("nickName", content);

        CallServer.getRequestInstance().add(mContext, 0, mRequest, new CustomHttpListener<NickNameM>(mContext, true, NickNameM.class) {
            @Override
            public void doWork(NickNameM jBaseModel, String responseString) {
                mView.saveData(jBaseModel, content);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
                    if (null != object) {
                        switch (object.getInt("msgcode")) {
                            // Only 102 triggers a toast; with no default, other codes produce no
                            // message here.
                            case 102:
                                mView.showToast(object.getString("msg"));
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }
}
