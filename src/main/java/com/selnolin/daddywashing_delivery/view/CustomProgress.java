package com.selnolin.daddywashing_delivery.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.selnolin.daddywashing_delivery.R;

/**
 * Small centred loading dialog: a spinner with a message under it.
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context);
    }

    /**
     * Builds, shows and returns the dialog. It can be cancelled (back key) only when a
     * cancelListener is given.
     */
    public static CustomProgress setDialog(Context context, String message, DialogInterface.OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress);
        TextView tv_Message = (TextView) dialog.findViewById(R.id.progress_message);
        if (TextUtils.isEmpty(message)) {
            tv_Message.setVisibility(View.GONE);
        } else {
            tv_Message.setText(message);
        }
        dialog.setCancelable(cancelListener != null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        // The rounded dark background is the layout's own, so the window itself stays invisible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.2f);
        dialog.show();
        return dialog;
    }
}
