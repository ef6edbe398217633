/*
 * Loads the withdrawal introduction for the view and falls back to a cached copy. The request
 * carries no token header, and it is cached under the endpoint constant itself as the key.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.PresentationIView;
import com.selnolin.daddywashing_delivery.Model.TiXianIntroduceM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.CacheMode;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PresentationPresenter extends BasePresenter<PresentationIView> {

    // 提现介绍部分的网络请求
    public void getTxData(Context context, boolean isLoad) {
        mRequest = NoHttp.createStringRequest(HttpIp.TXIntroduce, Const.POST);

        mRequest.setCacheKey(HttpIp.TXIntroduce);// 设置缓存的key
        mRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);// 设置缓存模式

        // With REQUEST_NETWORK_FAILED_READ_CACHE, the network is tried first, and the copy cached
        // under that key is used only when the network request fails. isLoad is passed through to
        // CallServer.add rather than a fixed true.
        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener<TiXianIntroduceM>(context, true, TiXianIntroduceM.class) {
            @Override
            public void doWork(TiXianIntroduceM tiXianIntroduceM, String responseString) {
                mView.setTiXian(tiXianIntroduceM);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);

                try {
                    // A non-100 msgcode passes the server's msg to setError; the isCache flag is
                    // not examined.
                    if (object != null && object.getInt("msgcode") != 100) {
                        mView.setError(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, true, isLoad);

    }
}
