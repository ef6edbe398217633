/*
 * Callbacks that toggle loading and report either a ChangeNiChengM answer or an error message.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.ChangeNiChengM;

public interface PayBindAliPayIView {
    void showLoadding();

    void hideLoadding();

    void saveData(ChangeNiChengM model);

    void setError(String msg);
}
