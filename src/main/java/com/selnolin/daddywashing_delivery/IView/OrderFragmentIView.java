/*
 * Callbacks for a paged order list: order data with its page number, load-more, page-advance and
 * finally hooks, per-page and general errors, success for a single OrdersBean, a toast, and the
 * setCerPrice and setJieDan hooks.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.OrderDataM;

public interface OrderFragmentIView {
    void showLoadding();

    void hideLoadding();

    void saveOrderData(int pageNum, OrderDataM data);

    void setLoadMore();

    void setAddPage();

    void setErrorData(int pageNum);

    void setError(String error);

    void setFinally();

    void setSuccess(OrderDataM.DataBean.OrdersBean bean);

    void showToast(String message);

    void setCerPrice();

    void setJieDan();
}
