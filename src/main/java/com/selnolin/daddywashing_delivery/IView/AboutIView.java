/*
 * Callbacks a screen implements to show or hide loading and to receive AboutM content.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.AboutM;

public interface AboutIView {
    void showLoadding();

    void hideLoadding();

    void setData(AboutM model);
}
