/*
 * Minimal screen callbacks that only show and hide a loading indicator.
 */
package com.selnolin.daddywashing_delivery.IView;

public interface CommonIView {
    void showLoadding();

    void hideLoadding();
}
