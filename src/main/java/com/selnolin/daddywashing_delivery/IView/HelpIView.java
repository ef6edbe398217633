/*
 * Callbacks for a paged help list: help data with its page number, a load-more flag, and a
 * per-page refresh.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.HelpM;

public interface HelpIView {
    void showLoadding();

    void hideLoadding();

    void saveData(HelpM model, int pageNum);

    void setIsLoadingMore(boolean isLoadingMore);

    void setDataChange(int pageNum);
}
