/*
 * Shows a bottom-anchored dialog with three text options and reports which of the first two was
 * tapped. getShareDialog stores the context and callback in the singleton, then creates and shows
 * a new CustomCreameDialog. That dialog's listeners read the stored callback at tap time.
 * tv_Creame reports 1 and tv_Albem reports 2 through doWork, each followed by dismiss; tv_Cancel
 * only dismisses.
 */
package com.selnolin.daddywashing_delivery.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selnolin.daddywashing_delivery.R;

public class PopupWindowCreameUtils {

    private static PopupWindowCreameUtils instance;
    private Context activity;
    private PopupYearWindowCallBack callBack;
    CustomCreameDialog dialog;

    /**
     * Creates one shared instance lazily; synchronized keeps concurrent first calls from creating
     * two.
     */
    public static synchronized PopupWindowCreameUtils getInstance()
    {
        if (null == instance)
        {
            instance = new PopupWindowCreameUtils();
        }
        return instance;
    }

    public void getShareDialog(Context activity, PopupYearWindowCallBack callBack)
    {
        this.activity = activity;
        this.callBack=callBack;
        dialog = new CustomCreameDialog(this.activity) ;
        dialog.show();
        // Tapping outside the sheet closes it without calling the callback.
        dialog.setCanceledOnTouchOutside(true);
    }

    class CustomCreameDialog extends BottomBaseDialog<CustomCreameDialog> {
      TextView tv_Creame;
      TextView tv_Albem;
      TextView tv_Cancel;

      public CustomCreameDialog(Context context){
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.popu_carmer, null);
            tv_Albem = (TextView) inflate.findViewById(R.id.tv_albem);
            tv_Creame = (TextView) inflate.findViewById(R.id.tv_creame);
            tv_Cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

            tv_Creame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The integer tells the caller which option was chosen: 1 here, 2 for tv_Albem
                    // below. Because the callback is called before dismiss, it runs while the
                    // dialog is still showing.
                    callBack.doWork(1);
                    dismiss();
                }
            });

            tv_Albem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(2);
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
        void doWork(int type);
        void doBack();
    }

}
