/*
 * Callbacks that toggle loading and deliver either one RecordDetailM record or an error message.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.RecordDetailM;

public interface RecordDetailIView {
    void showLoadding();

    void hideLoadding();

    void saveData(RecordDetailM model);

    void setError(String msg);
}
