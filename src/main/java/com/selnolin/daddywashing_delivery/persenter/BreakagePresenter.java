/*
 * Requests breakage data with a POST and passes the parsed BreakageM to the view's setData.
 * Response codes are checked in onFinally: code 100 does nothing there, while any other code shows
 * the server's msg as a toast.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.BreakageIView;
import com.selnolin.daddywashing_delivery.Model.BreakageM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BreakagePresenter extends BasePresenter<BreakageIView> {
    public void getBreakage(final Context mContext) {
        mRequest = NoHttp.createStringRequest(HttpIp.breakage, Const.POST);
        CallServer.getRequestInstance().add(mContext, 0, mRequest, new CustomHttpListener<BreakageM>(mContext, true, BreakageM.class) {
            @Override
            public void doWork(BreakageM jBaseModel, String responseString) {
                mView.setData(jBaseModel);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
                    // A null object skips the check; a missing msgcode or msg throws
                    // JSONException, which is only printed.
                    if (null != object) {
                        switch (object.getInt("msgcode")) {
                            case 100:

                                break;
                            default:
                                mView.showToast(object.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }
}
