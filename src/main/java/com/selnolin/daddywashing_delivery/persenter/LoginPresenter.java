/*
 * Handles the two login steps: getYan asks the server for a verification code for a phone number,
 * and login submits the number with that code. getYan DES-encodes the number with a key and IV
 * derived from the current millisecond time and sends that time alongside. Both callbacks pass the
 * parsed model to the view and, for any msgcode other than 100, report the server's msg through
 * setError.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.LoginIView;
import com.selnolin.daddywashing_delivery.Model.CommonDataM;
import com.selnolin.daddywashing_delivery.Model.LoginM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.DesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.Date;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginIView> {
    public void getYan(final Context mContext, String mobile) {
        mRequest = NoHttp.createStringRequest(HttpIp.get_ma, Const.POST);
        long time = new Date().getTime();
        // DESIV is a static field of DesUtils, so this assignment changes shared state, and it is
        // set before encode runs. For a time of 12345, both getiv and getkey receive the string
        // "12345".
        DesUtils.DESIV = DesUtils.getiv(time + "");
        String key = DesUtils.getkey(time + "");

        String encrypt = DesUtils.encode(key, mobile);

        mRequest.add("mobile", encrypt);
        // The same time value used for the key and IV is sent, so the time must not be read again
        // after encoding.
        mRequest.add("time", time);
        CallServer.getRequestInstance().add(mContext, 0, mRequest, new CustomHttpListener<CommonDataM>(mContext, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM jBaseModel, String responseString) {
                mView.saveMaData(jBaseModel);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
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
        }, true, true);
    }

    public void login(final Context mContext, String mobile, String verification) {
        mRequest = NoHttp.createStringRequest(HttpIp.login, Const.POST);
        // The mobile and code are sent as given, without the DES step used in getYan.
        mRequest.add("mobile", mobile);
        mRequest.add("smscode", verification);
        CallServer.getRequestInstance().add(mContext, 0, mRequest, new CustomHttpListener<LoginM>(mContext, true, LoginM.class) {
            @Override
            public void doWork(LoginM jBaseModel, String responseString) {
                mView.saveData(jBaseModel);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
                    if (null != object) {
                        switch (object.getInt("msgcode")) {
                            // Any code other than 100 goes to setError; a missing msg field throws
                            // JSONException, which is only printed.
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
        }, true, true);
    }
}
