/*
 * Order detail callbacks: a loading toggle, the OrderdetailsM answer, or an error message.
 */
package com.selnolin.daddywashing_delivery.IView;

import com.selnolin.daddywashing_delivery.Model.OrderdetailsM;

public interface OrderDetailIView {
    void showLoadding();

    void hideLoadding();

    void saveData(OrderdetailsM model);

    void setError(String message);
}
