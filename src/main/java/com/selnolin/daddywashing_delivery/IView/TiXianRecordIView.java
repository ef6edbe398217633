/*
 * Callbacks for a paged record list: RecoredListM rows with their page number, a load-more flag,
 * and a loading toggle.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.RecoredListM;

public interface TiXianRecordIView {
    void showLoadding();

    void hideLoadding();

    void saveData(RecoredListM model, int page);

    void setIsLoadingMore(boolean isLoadingMore);
}
