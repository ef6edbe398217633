/*
 * Screen callbacks that show or hide loading, receive BreakageM tags, and show a toast message.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.BreakageM;

public interface BreakageIView {
    void showLoadding();

    void hideLoadding();

    void setData(BreakageM model);

    void showToast(String message);
}
