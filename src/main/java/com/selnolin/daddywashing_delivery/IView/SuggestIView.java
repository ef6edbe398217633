/*
 * Callbacks that toggle loading, receive a CommonDataM answer, and show a toast.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.CommonDataM;

public interface SuggestIView {
    void showLoadding();

    void hideLoadding();

    void saveData(CommonDataM model);

    void showToast(String message);
}
