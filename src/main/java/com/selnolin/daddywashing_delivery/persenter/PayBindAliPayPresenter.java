/*
 * Sends the account name and real name to the user-info update endpoint, hands the parsed
 * ChangeNiChengM to the view through saveData, and reports a non-100 msgcode through setError.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.PayBindAliPayIView;
import com.selnolin.daddywashing_delivery.Model.ChangeNiChengM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

// 支付宝绑定的网络请求部分
public class PayBindAliPayPresenter extends BasePresenter<PayBindAliPayIView> {

    // 绑定支付宝
    public void bindAli(final Context context, String alipayAccount, String realName) {
        // alipayAccount is sent as the alipay field and realName as userName, both through the
        // UserInfoUpdate endpoint.
        mRequest = NoHttp.createStringRequest(HttpIp.UserInfoUpdate, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(context,"token"));
        mRequest.add("alipay", alipayAccount);
        mRequest.add("userName", realName);

        // Both values go through the shared mRequest, so this call replaces whatever request that
        // field held before.
        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener<ChangeNiChengM>(context, true, ChangeNiChengM.class) {
            @Override
            public void doWork(ChangeNiChengM s, String responseString) {
                mView.saveData(s);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);

                try {
                    // setError receives the server's msg text rather than a local message. getInt
                    // and getString throw JSONException when the key is absent, and that case is
                    // only printed.
                    if (object != null && object.getInt("msgcode") != 100) {
                        mView.setError(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }
}
