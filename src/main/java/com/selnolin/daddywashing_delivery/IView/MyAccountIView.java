/*
 * Callbacks for a paged account log: MyZhanghuM data per page, load-more and finally hooks, and an
 * error tagged with its page.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.MyZhanghuM;

public interface MyAccountIView {
    void showLoadding();

    void hideLoadding();

    void saveAccountData(MyZhanghuM model, int page);

    void setLoadMore();

    void setFinally();

    void setError(int page, String error);
}
