/*
 * Fetches the details of one income record by its balance log id and passes the parsed
 * RecordDetailM to the view. A non-100 msgcode is reported through setError. The requests here add
 * no token header, only their form fields.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.RecordDetailIView;
import com.selnolin.daddywashing_delivery.Model.CommonDataM;
import com.selnolin.daddywashing_delivery.Model.RecordDetailM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordDetailPresenter extends BasePresenter<RecordDetailIView> {

    // 收入明细部分的网络请求
    public void getData(Context context, String id) {
        // id is sent as balanceLogId. No token header is added, unlike the presenters that read
        // one from preferences.
        mRequest = NoHttp.createStringRequest(HttpIp.Record_Detail, Const.POST);
        mRequest.add("balanceLogId",id);

        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener<RecordDetailM>(context, true, RecordDetailM.class) {
            @Override
            public void doWork(RecordDetailM recordDetail, String responseString) {
                mView.saveData(recordDetail);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);

                try {
                    // A non-100 msgcode sends the server's msg to setError. A missing msgcode or
                    // msg key throws JSONException, which is only printed.
                    if (object != null && object.getInt("msgcode") != 100) {
                        mView.setError(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, true, true);
    }

    public void getYan(String com) {
    }

    /**
     * Posts to version_update with no form fields and no token, through the shared mRequest.
     */
    public void getVerson(Context context){
        mRequest = NoHttp.createStringRequest(HttpIp.version_update, Const.POST);

        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener<CommonDataM>(context, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM s, String responseString) {
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
                    if (object != null && object.getInt("msgcode") != 100) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, true, true);
    }

}
