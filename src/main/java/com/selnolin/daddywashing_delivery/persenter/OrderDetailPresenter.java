/*
 * Loads one order's details by orderId and passes the parsed OrderdetailsM to the view's saveData.
 * In onFinally, msgcode 100 is left alone and any other code reports the server's msg through
 * setError.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.OrderDetailIView;
import com.selnolin.daddywashing_delivery.Model.OrderdetailsM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailPresenter extends BasePresenter<OrderDetailIView> {

    public void getData(final Context mContext, String orderId, final boolean isShowProgress) {
        mRequest = NoHttp.createStringRequest(HttpIp.OrderXQ, Const.POST);
        // No token header is added here, unlike the account and message requests.
        mRequest.add("orderId", orderId);
        CallServer.getRequestInstance().add(mContext, 0, mRequest, new CustomHttpListener<OrderdetailsM>(mContext, true, OrderdetailsM.class) {
            @Override
            public void doWork(OrderdetailsM jBaseModel, String responseString) {
                mView.saveData(jBaseModel);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
                    // A null object skips the check; a missing msgcode or msg throws
                    // JSONException, which is printed and does not reach the view.
                    if (null != object) {
                        switch (object.getInt("msgcode")) {
                            case 100:
                                break;
                            default:
                                mView.setError(object.getString("msg"));
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, isShowProgress);
    }

}
