/*
 * Nickname callbacks: a loading toggle, the NickNameM answer passed together with the nick string,
 * and a toast.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.NickNameM;

public interface NickIView {
    void showLoadding();

    void hideLoadding();

    void saveData(NickNameM model, String nick);

    void showToast(String message);
}
