/*
 * Screen callbacks that toggle loading and receive an UpdateVersionM result, a plain CommonDataM
 * answer, or an error message.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.CommonDataM;
import com.selnolin.daddywashing_delivery.Model.UpdateVersionM;

public interface ConfigIView {
    void showLoadding();

    void hideLoadding();

    void saveData(UpdateVersionM data);

    void saveOutData(CommonDataM data);

    void showError(String message);
}
