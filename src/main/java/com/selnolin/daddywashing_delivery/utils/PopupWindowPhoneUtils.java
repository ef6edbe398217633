/*
 * Shows a centered dialog asking whether to place a call, with the given phone text displayed
 * under the question, and calls back when the user confirms. getCommonDialog saves the context,
 * phone and callback in the singleton's fields before creating the dialog, because onCreateView
 * reads phone from those fields while building the view. Confirm runs doWork and then dismisses.
 * Cancel and outside taps close the dialog without a callback.
 */
package com.selnolin.daddywashing_delivery.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selnolin.daddywashing_delivery.R;

public class PopupWindowPhoneUtils {

    private static PopupWindowPhoneUtils instance;
    private Context activity;
    private PopupYearWindowCallBack callBack;
    CustomCommonDialog dialog;
    private String phone;

    public static synchronized PopupWindowPhoneUtils getInstance()
    {
        if (null == instance)
        {
            instance = new PopupWindowPhoneUtils();
        }
        return instance;
    }

    /**
     * Each call replaces the stored phone and callback. The confirm listener reads the field at
     * tap time, so a dialog already on screen invokes the newest callback.
     */
    public void getCommonDialog(Context activity, String phone, PopupYearWindowCallBack callBack)
    {
        this.activity = activity;
        this.phone=phone;
        this.callBack=callBack;
        dialog=   new CustomCommonDialog(this.activity) ;
        // The dialog is sized to 80 percent of the screen width.
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }


    class  CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        TextView tv_Certain;
        TextView tv_Title;
        TextView tv_Cancel;
        TextView tv_TiShi;

        public CustomCommonDialog(Context context){
            super(context);
        }

        @Override
        public View onCreateView() {

            View inflate = View.inflate(mContext, R.layout.huancundialog, null);
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            tv_Certain = (TextView) inflate.findViewById(R.id.tv_tuichuqueding);
            tv_Title = (TextView) inflate.findViewById(R.id.tv_dialog);
            tv_Cancel = (TextView) inflate.findViewById(R.id.tv_tuichuquxiao);
            tv_TiShi=(TextView)inflate.findViewById(R.id.tv_dialog_title);


                tv_Title.setText("是否要拨打电话？");
                tv_TiShi.setVisibility(View.VISIBLE);
                // A null phone shows an empty line, because TextView treats null text as empty.
                tv_TiShi.setText(phone);

            return inflate;
        }

        @Override
        public void setUiBeforShow() {

            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork();
                    dismiss();
                }
            });

            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }


    public interface PopupYearWindowCallBack {
        void doWork();
        void doBack();
    }

}
