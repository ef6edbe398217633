/*
 * Callbacks for a paged message list: rows with their page number, a load-more flag, a per-page
 * refresh, and a first-load flag.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.MessageCenterM;

public interface MessageCenterIView {
    void showLoadding();

    void hideLoadding();

    void saveData(MessageCenterM model, int page);

    void setIsLoadingMore(boolean loadingMore);

    void setDataChange(int page);

    void setFirst(boolean isFirst);
}
