/*
 * Shows a version-update dialog whose body lists comma-separated items one per line, and calls
 * back when the user confirms. Two entry points fill the singleton's context, type, content and
 * callback fields and then build a CustomUpdateDialog, which reads those fields in onCreateView.
 * Type 1 hides the cancel button, leaving confirm as the only button; any other type offers both.
 * getSmartUpdateDialog also swallows the back key, while getUpdateDialog does not install a key
 * listener.
 */
package com.selnolin.daddywashing_delivery.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selnolin.daddywashing_delivery.R;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowUpdateUtils {


    private static PopupWindowUpdateUtils instance;
    private Context activity;
    CustomUpdateDialog dialog;
    private PopupYearWindowCallBack callBack;
    private int type;
    private String content;
    /**
     * Scratch list that getList rebuilds on every getContent call. It lives on the singleton, so
     * it holds the items of the most recently built dialog.
     */
    private List<String> list_BiaoQian = new ArrayList<>();

    public static synchronized PopupWindowUpdateUtils getInstance()
    {
        if (null == instance)
        {
            instance = new PopupWindowUpdateUtils();
        }
        return instance;
    }

    /**
     * Argument order here is type before content, the reverse of getUpdateDialog.
     */
    public void getSmartUpdateDialog(Context activity, int type, String content, PopupYearWindowCallBack callBack)
    {
        this.activity = activity;
        this.callBack=callBack;
        this.content=content;
        this.type=type;
        dialog = new CustomUpdateDialog(this.activity) ;
        dialog.widthScale(0.8f);
        dialog.setCanceledOnTouchOutside(false);
        // 屏蔽返回键，使对话框无法被关闭
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes both the down and up events of the back key, so the
                    // dialog cannot be cancelled that way. All other keys return false and keep
                    // their default handling.
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }


    public void getUpdateDialog(Context activity,String content, int type,  PopupYearWindowCallBack callBack)
    {
        this.activity = activity;
        this.callBack=callBack;
        this.type=type;
        this.content=content;
        dialog = new CustomUpdateDialog(this.activity) ;
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }



    class  CustomUpdateDialog extends BaseDialog<CustomUpdateDialog> {
        TextView tv_Certain;
        TextView tv_Title;
        TextView tv_Cancel;
        TextView tv_Content;

        public CustomUpdateDialog(Context context){
            super(context);
        }

        @Override
        public View onCreateView() {

            View inflate = View.inflate(mContext, R.layout.updatedialog, null);
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            tv_Certain = (TextView) inflate.findViewById(R.id.tv_cer);
            tv_Title = (TextView) inflate.findViewById(R.id.tv_dialog);
            tv_Cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
            tv_Content=(TextView)inflate.findViewById(R.id.tv_content);

            if(type==1){
                tv_Title.setText("检测到有新版本，请更新吧");
                tv_Cancel.setVisibility(View.GONE);
            }else{
                tv_Title.setText("有新版本，是否更新？");
            }
            tv_Content.setText(getContent(content));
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



    /**
     * Joins the items with a newline after each one, including the last: content "a,b" becomes a,
     * newline, b, newline. Null or empty content gives an empty string.
     */
    private String getContent(String content){
        String text="";
        getList(content);
        if (list_BiaoQian.size()>0){
            for (int i=0;i < list_BiaoQian.size();i++){
                text += list_BiaoQian.get(i)+"\n";
            }
        }
        return text;
    }

    private void getList(String str){
        list_BiaoQian.clear();
        if (!TextUtils.isEmpty(str)) {
            // String.split drops trailing empty pieces, so "a,b," yields two items. A middle empty
            // piece is kept, so "a,,b" yields three items and the dialog shows a blank line.
            String[] split = str.split(",");
            for (String str_Item : split) {
                list_BiaoQian.add(str_Item);
            }
        }
    }


    public interface PopupYearWindowCallBack {
        void doWork();
        void doBack();
    }

}
