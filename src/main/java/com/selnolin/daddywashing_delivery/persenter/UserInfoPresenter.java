/*
 * Uploads a new avatar image as the multipart part userhead. It passes the reply to the view and
 * stores the reply's object value in preferences under the key avatar.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;

import com.selnolin.daddywashing_delivery.IView.UserIView;
import com.selnolin.daddywashing_delivery.Model.UpdateLogo;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;

import java.io.File;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

/**
 * 提交上传头像的图片
 */
public class UserInfoPresenter extends BasePresenter<UserIView> {


    public void UpLoadImg(final Context context, File file){
        mRequest = NoHttp.createStringRequest(HttpIp.update_logo, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(context, "token"));

        FileBinary binary = new FileBinary(file);
        mRequest.add("userhead", binary);

        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener<UpdateLogo>(context, true, UpdateLogo.class) {

            @Override
            public void doWork(UpdateLogo s, String responseString) {
                mView.saveData(s);
                // The stored avatar comes from the reply's getObject, so later reads of that
                // preference get the server's value rather than the local file path.
                PreferencesUtils.putString(context, "avatar", s.getObject());
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {

                try {
                    // Only msgcode 101 is toasted; other codes produce no message from this
                    // listener.
                    if (object != null && object.getInt("msgcode") == 101) {
                        mView.showToast(object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);

    }

    public void getYan(String com) {
    }

}
