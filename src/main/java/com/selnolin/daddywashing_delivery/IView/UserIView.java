/*
 * Profile callbacks: a loading toggle, the UpdateLogo answer for a new avatar, and a toast
 * message.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.UpdateLogo;

public interface UserIView {
    void showLoadding();

    void hideLoadding();

    void saveData(UpdateLogo model);

    void showToast(String message);
}
