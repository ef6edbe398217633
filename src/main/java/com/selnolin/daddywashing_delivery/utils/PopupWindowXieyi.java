/*
 * Shows the agreement dialog through a lazily created singleton. getShareDialog stores the context
 * and both callbacks in the singleton's fields and builds a new dialog on each call. The dialog's
 * buttons read those fields when tapped, so after a second call even an earlier dialog's buttons
 * run the newest callbacks.
 */
package com.selnolin.daddywashing_delivery.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selnolin.daddywashing_delivery.R;

/**
 * Singleton agreement dialog shown on first start. It can only be left through its two buttons:
 * agree runs the callback and closes, cancel closes and runs its callback.
 */
public class PopupWindowXieyi {

    private static PopupWindowXieyi popupWindowXieyi;
    private Context activity;
    private PopupYearWindowCallBack callBack;
    private PopupYearWindowCallBackCancle callBackCancle;
    /**
     * The most recent dialog; every getShareDialog call replaces it.
     */
    CustomXieyiDialog dialog;

    public static synchronized PopupWindowXieyi getInstance()
    {
        if (null == popupWindowXieyi)
        {
            popupWindowXieyi = new PopupWindowXieyi();
        }
        return popupWindowXieyi;
    }

    public void getShareDialog(Context activity, PopupYearWindowCallBack callBack, PopupYearWindowCallBackCancle callBackCancle)
    {
        this.activity = activity;
        this.callBack = callBack;
        this.callBackCancle = callBackCancle;
        // The view and the button listeners are set up by the dialog's own hooks, not here.
        dialog = new CustomXieyiDialog(this.activity);
        // The dialog is 80% of the screen width.
        dialog.widthScale(0.8f);
        // Neither the back key nor a touch outside closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    class CustomXieyiDialog extends BaseDialog<CustomXieyiDialog> {
        TextView tv_Content;
        TextView tv_Cancel;
        TextView tv_Agree;

        public CustomXieyiDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            // Inflated without a parent; the root gets a white background with corners of 5dp.
            View inflate = View.inflate(mContext, R.layout.dialog_xieyi, null);
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            tv_Content = (TextView) inflate.findViewById(R.id.tv_xieyi_content);
            tv_Cancel = (TextView) inflate.findViewById(R.id.tv_xieyi_cancel);
            tv_Agree = (TextView) inflate.findViewById(R.id.tv_xieyi_agree);
            // The text comes from resources, so the wording is changed in the strings, not here.
            tv_Content.setText(R.string.xieyi_content);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

            tv_Agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agree runs its callback while the dialog is still showing and then
                    // dismisses; cancel does the reverse.
                    callBack.doWork();
                    dismiss();
                }
            });

            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Runs only after the dialog has been dismissed.
                    callBackCancle.doCancle();
                }
            });
        }
    }


    /**
     * Called when agree is tapped.
     */
    public interface PopupYearWindowCallBack {
        void doWork();
    }

    public interface PopupYearWindowCallBackCancle {
        void doCancle();
    }

}
