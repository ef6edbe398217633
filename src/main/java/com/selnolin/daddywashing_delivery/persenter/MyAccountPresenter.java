/*
 * Fetches one page of account records with a token header and hands the MyZhanghuM and page number
 * to saveAccountData. After each response the view's setLoadMore and setFinally hooks run, and any
 * msgcode other than 100 reports the msg through setError together with the page.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.MyAccountIView;
import com.selnolin.daddywashing_delivery.Model.MyZhanghuM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountPresenter extends BasePresenter<MyAccountIView> {
    /**
     * 获取明细
     */
    public void getAccountRecord(final Context mContext, final int page, final boolean isShowProgress) {
        mRequest = NoHttp.createStringRequest(HttpIp.MyBalance, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(mContext, "token"));
        // A fixed configName of "CASH_DATE_SERV" is sent alongside the page.
        mRequest.add("configName", "CASH_DATE_SERV");
        mRequest.add("page", page);
        CallServer.getRequestInstance().add(mContext, 0, mRequest, new CustomHttpListener<MyZhanghuM>(mContext, true, MyZhanghuM.class) {
            @Override
            public void doWork(MyZhanghuM jBaseModel, String responseString) {
                mView.saveAccountData(jBaseModel,page);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                // Both hooks run before the null check and parsing, so they fire even on a null or
                // unreadable response.
                mView.setLoadMore();
                mView.setFinally();
                try {
                    if (null != object) {
                        switch (object.getInt("msgcode")) {
                            case 100:
                                break;
                            default:
                                // A missing msg field throws JSONException here, and setError is
                                // then skipped.
                                mView.setError(page, object.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, isShowProgress);
    }

}
