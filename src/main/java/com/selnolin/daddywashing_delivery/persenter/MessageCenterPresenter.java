/*
 * Loads pages of messages and clears them, both through POSTs that carry the saved token as a
 * header. getMessage passes the MessageCenterM and the page number to saveData, resets the
 * loading-more flag, and on msgcode 102 calls setDataChange with the page. clearNews ignores the
 * parsed body and, on msgcode 100, calls setFirst(false) on the view.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.MessageCenterIView;
import com.selnolin.daddywashing_delivery.Model.CommonStringM;
import com.selnolin.daddywashing_delivery.Model.MessageCenterM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterPresenter extends BasePresenter<MessageCenterIView> {
    public void getMessage(final Context mContext, final int page, final boolean isShowProgress) {
        mRequest = NoHttp.createStringRequest(HttpIp.message_center, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(mContext, "token"));
        // A fixed roleId of 3 is sent with every page request.
        mRequest.add("roleId", 3);
        mRequest.add("page", page);

        CallServer.getRequestInstance().add(mContext, 0, mRequest, new CustomHttpListener<MessageCenterM>(mContext, true, MessageCenterM.class) {
            @Override
            public void doWork(MessageCenterM jBaseModel, String responseString) {
                mView.saveData(jBaseModel, page);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                // Cleared before the JSON checks, so it also runs when the response is null or its
                // msgcode cannot be read.
                mView.setIsLoadingMore(false);
                try {
                    if (null != object) {
                        switch (object.getInt("msgcode")) {
                            // Only 102 is acted on; other codes, including 100, leave
                            // setDataChange uncalled.
                            case 102:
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

    public void clearNews(final Context mContext) {
        mRequest = NoHttp.createStringRequest(HttpIp.clear, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(mContext, "token"));
        // doWork is empty, so the outcome reaches the view only through the msgcode check in
        // onFinally.
        CallServer.getRequestInstance().add(mContext, 0, mRequest, new CustomHttpListener<CommonStringM>(mContext, true, CommonStringM.class) {
            @Override
            public void doWork(CommonStringM jBaseModel, String responseString) {
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
                    if (null != object) {
                        switch (object.getInt("msgcode")) {
                            case 100:
                                mView.setFirst(false);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, false);
    }
}
