/*
 * Loads one page of withdrawal records, always with type 3 and configName CASH_DATE_SERV, and
 * hands each page to saveData together with its page number.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.TiXianRecordIView;
import com.selnolin.daddywashing_delivery.Model.RecoredListM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class TiXianRecordPresenter extends BasePresenter<TiXianRecordIView> {

    public void getRecord(final Context context, final int page, boolean isLoad) {
        mRequest = NoHttp.createStringRequest(HttpIp.JiLu, Const.POST);
        mRequest.addHeader("token",PreferencesUtils.getString(context,"token"));
        mRequest.add("configName", "CASH_DATE_SERV");
        mRequest.add("page", page);
        mRequest.add("type", 3);

        // isLoad is passed through to CallServer.add unchanged.
        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener<RecoredListM>(context, true, RecoredListM.class) {
            @Override
            public void doWork(RecoredListM recoredM, String responseString) {
                // page is captured as final, so each reply is saved under the page it asked for,
                // even if another page was requested in the meantime.
                mView.saveData(recoredM, page);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                // setIsLoadingMore(false) runs for every reply that reaches onFinally, whatever
                // msgcode says, so a page with an error code still clears the loading flag.
                mView.setIsLoadingMore(false);

                try {
                    if (object != null && object.getInt("msgcode") != 100) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, true, isLoad);

    }
}
