/*
 * Shows a centered confirmation dialog whose question depends on an integer type, and reports a
 * confirm tap through a callback. The singleton from getInstance stores the context, type and
 * callback in its fields. The inner dialog reads those fields when it builds its view and when a
 * button is tapped, so each getCommonDialog call overwrites them before the new dialog is created.
 * Confirm calls doWork and then dismisses; cancel and outside taps only close the dialog.
 */
package com.selnolin.daddywashing_delivery.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selnolin.daddywashing_delivery.R;

public class PopupWindowCommonUtils {

    private static PopupWindowCommonUtils instance;
    private Context activity;
    private PopupYearWindowCallBack callBack;
    CustomCommonDialog dialog;
    private int type;  //type=1;清理缓存 ; type=2,退出登录 ; type=3,拨打电话 ;

    /**
     * Synchronized so that two threads calling at once still share one instance, which is created
     * lazily on first use.
     */
    public static synchronized PopupWindowCommonUtils getInstance()
    {
        if (null == instance)
        {
            instance = new PopupWindowCommonUtils();
        }
        return instance;
    }

    public void getCommonDialog(Context activity, int type, PopupYearWindowCallBack callBack)
    {
        this.activity = activity;
        this.type=type;
        this.callBack=callBack;
        // A new dialog is made on every call; the one previously held in the field is replaced but
        // not dismissed here.
        dialog=   new CustomCommonDialog(this.activity) ;
        // widthScale(0.8f) sizes the dialog to 80 percent of the screen width.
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

            // Types other than 1, 2 and 3 leave the layout's own title text unchanged. Only type 3
            // makes tv_TiShi visible and sets its text.
            if(type==1){
                tv_Title.setText("是否确定清理缓存？");
            }else if(type==2){
                tv_Title.setText("是否确定退出登录？");
            }else if(type==3){
                tv_Title.setText("是否要拨打电话？");
                tv_TiShi.setVisibility(View.VISIBLE);
                tv_TiShi.setText("000");
            }
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so it executes while the dialog is still
                    // showing.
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
