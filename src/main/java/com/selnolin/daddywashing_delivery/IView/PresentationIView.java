/*
 * Callbacks that toggle loading and deliver either TiXianIntroduceM text or an error message.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.TiXianIntroduceM;

public interface PresentationIView {
    void showLoadding();

    void hideLoadding();

    void setTiXian(TiXianIntroduceM model);

    void setError(String msg);
}
