/*
 * Loads one page of help entries with a signed POST and passes the HelpM and page number to
 * saveData. onFinally resets the loading-more flag on the view and, on msgcode 101, calls
 * setDataChange with the same page.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.HelpIView;
import com.selnolin.daddywashing_delivery.Model.HelpM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.CommonUtil;
import com.selnolin.daddywashing_delivery.utils.MD5Util;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpPresenter extends BasePresenter<HelpIView> {
    public void getYan(String nickName) {
    }

    public void getMessage(final Context mContext, final int page, final boolean isShowProgress) {
        // One clock read feeds both the time field and the hashed token, so the two values match;
        // reading the clock twice could make them differ.
        int systemTime = CommonUtil.getSystemTime();
        mRequest = NoHttp.createStringRequest(HttpIp.help, Const.POST);
        mRequest.add("page", page);
        mRequest.add("time", systemTime);
        // The token is the MD5 of the time placed between two fixed strings.
        mRequest.add("token", MD5Util.getMD5String("SIGN_PREFIX_PLACEHOLDER" + systemTime + "SIGN_SUFFIX_PLACEHOLDER"));

        CallServer.getRequestInstance().add(mContext, 0, mRequest, new CustomHttpListener<HelpM>(mContext, true, HelpM.class) {
            @Override
            public void doWork(HelpM jBaseModel, String responseString) {
                mView.saveData(jBaseModel, page);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                // Runs before the null check and the JSON parsing, so the flag clears even when
                // the response is null or malformed.
                mView.setIsLoadingMore(false);
                try {
                    if (null != object) {
                        switch (object.getInt("msgcode")) {
                            case 101:
                                mView.setDataChange(page);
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
