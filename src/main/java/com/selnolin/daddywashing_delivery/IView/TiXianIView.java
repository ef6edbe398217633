/*
 * Callbacks that toggle loading, deliver CanTXM amount data or a TiXianM answer, and report an
 * error string.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.CanTXM;
import com.selnolin.daddywashing_delivery.Model.TiXianM;

public interface TiXianIView {
    void showLoadding();

    void hideLoadding();

    void setAmountData(CanTXM model);

    void setError(String error);

    void setTiXian(TiXianM model);
}
