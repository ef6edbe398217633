/*
 * Runs two POST calls for the view: a version-update check whose UpdateVersionM goes to saveData,
 * and a logout whose CommonDataM goes to saveOutData. Both store their request in the shared
 * mRequest field, so the field holds whichever request was built last. In each, msgcode 102 shows
 * the server's msg through showError, and other codes are ignored here.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.ConfigIView;
import com.selnolin.daddywashing_delivery.Model.CommonDataM;
import com.selnolin.daddywashing_delivery.Model.UpdateVersionM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigPresenter extends BasePresenter<ConfigIView> {
    public void getVerson(final Context mContext) {
        mRequest = NoHttp.createStringRequest(HttpIp.version_update, Const.POST);

        CallServer.getRequestInstance().add(mContext, 0, mRequest, new CustomHttpListener<UpdateVersionM>(mContext, true, UpdateVersionM.class) {
            @Override
            public void doWork(UpdateVersionM jBaseModel, String responseString) {
                mView.saveData(jBaseModel);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
                    if (null != object) {
                        // Only 102 is handled; there is no default, so codes such as 100 fall
                        // through with no call on the view.
                        switch (object.getInt("msgcode")) {
                            case 102:
                                mView.showError(object.getString("msg"));
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }
    /**
     * 退出登录
     */
    public void logout(final Context mContext) {
        mRequest = NoHttp.createStringRequest(HttpIp.logout, Const.POST);
        // The token saved in preferences under "token" is sent as a header, not as a form field.
        mRequest.addHeader("token", PreferencesUtils.getString(mContext, "token"));
        CallServer.getRequestInstance().add(mContext, 0, mRequest, new CustomHttpListener<CommonDataM>(mContext, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM jBaseModel, String responseString) {
                mView.saveOutData(jBaseModel);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
                    if (null != object) {
                        switch (object.getInt("msgcode")) {
                            // Same rule as the version check: 102 reports msg through showError,
                            // and other codes pass without a call.
                            case 102:
                                mView.showError(object.getString("msg"));
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }
}
