/*
 * Handles the withdrawal screen's two requests: reading how much can be withdrawn and submitting a
 * withdrawal. Both build a local Request with the stored token and a configName, so the shared
 * mRequest is untouched. Replies go to setAmountData and setTiXian respectively.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.TiXianIView;
import com.selnolin.daddywashing_delivery.Model.CanTXM;
import com.selnolin.daddywashing_delivery.Model.TiXianM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

// 提现页面的所有网络请求
public class TiXianPresenter extends BasePresenter<TiXianIView> {


    // 查看可提现的金额
    public void getAmountData(Boolean isLoad, Context context) {
        Request<String> request = NoHttp.createStringRequest(HttpIp.CanTx, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(context, "token"));
        // configName is fixed to CASH_DATE_SERV here, while getTXData takes it from the caller.
        request.add("configName", "CASH_DATE_SERV");

        CallServer.getRequestInstance().add(context, 0, request, new CustomHttpListener<CanTXM>(context, true, CanTXM.class) {
            @Override
            public void doWork(CanTXM canTXM, String responseString) {
                mView.setAmountData(canTXM);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
                    // msgcode is compared in its string form, so any code other than "100" passes
                    // the server's msg to setError.
                    if (object != null && !"100".equals(object.getString("msgcode"))) {
                        mView.setError(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);

    }

    /** 流水部分,提现申请
     * @param num 提现的金额
     */
    public void getTXData(final Context context, String num, String configName) {
        Request<String> request = NoHttp.createStringRequest(HttpIp.Tx, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(context,"token"));
        // amount is sent as the caller's string without parsing, so no numeric or range check
        // happens here.
        request.add("amount", num);
        request.add("configName", configName);
        CallServer.getRequestInstance().add(context, 0, request, new CustomHttpListener<TiXianM>(context, true, TiXianM.class) {
            @Override
            public void doWork(TiXianM tiXianM, String responseString) {
                mView.setTiXian(tiXianM);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
                    if (object != null) {
                        mView.setError(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }
}
