/*
 * Login callbacks: a loading toggle, a CommonDataM answer through saveMaData, the LoginM answer
 * that carries the token, and an error message.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.CommonDataM;
import com.selnolin.daddywashing_delivery.Model.LoginM;

public interface LoginIView {
    void showLoadding();

    void hideLoadding();

    void saveMaData(CommonDataM model);

    void saveData(LoginM model);

    void setError(String msg);
}
