/*
 * Submits the user's feedback text along with the stored token. On success it toasts the server's
 * msg and passes the parsed reply to saveData.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.SuggestIView;
import com.selnolin.daddywashing_delivery.Model.CommonDataM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestPresenter extends BasePresenter<SuggestIView> {

    // 意见提交
    public void suggest(final Context context, String content) {
        mRequest = NoHttp.createStringRequest(HttpIp.suggest, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(context, "token"));
        // content is sent exactly as given, an empty string included; no length or blank check
        // happens here.
        mRequest.add("content", content);

        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener<CommonDataM>(context, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM s, String responseString) {
                mView.showToast(s.getMsg());
                mView.saveData(s);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);

                try {
                    // Only msgcode 102 is toasted here. Any other non-100 code, say 101, produces
                    // no message from this listener.
                    if (object != null && object.getInt("msgcode") == 102) {
                        mView.showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

}
