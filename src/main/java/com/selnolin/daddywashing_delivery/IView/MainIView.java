/*
 * Screen callbacks that toggle loading and receive an UpdateVersionM version answer.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.UpdateVersionM;

public interface MainIView {
    void showLoadding();

    void hideLoadding();

    void saveData(UpdateVersionM data);
}
