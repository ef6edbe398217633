/*
 * Builds the presenter in onCreate through initPresenter and attaches this fragment as its view;
 * onDestroy detaches it. Presenter calls are valid between those two points, so also before
 * onCreateView. The other fields are paging and loading-dialog state that subclasses set and use.
 */
package com.selnolin.daddywashing_delivery.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

import com.selnolin.daddywashing_delivery.persenter.BasePresenter;

/**
 * Base of the presenter-backed fragments: the presenter exists from onCreate, before the view.
 */
public abstract class BaseFragment<V, P extends BasePresenter<V>> extends Fragment {

    protected P presenter;
    protected int pageNum;
    protected LinearLayoutManager linearLayoutManager;
    protected boolean isLoadingMore;
    protected Dialog dialog_Loading;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        // The cast is not checked, so a subclass must itself implement V, because the presenter
        // calls V's methods on this fragment.
        presenter.attach((V) this);
    }

    @Override
    public void onDestroy() {
        presenter.distach();
        super.onDestroy();
    }

    protected abstract P initPresenter();
}
