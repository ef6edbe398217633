package com.selnolin.daddywashing_delivery.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selnolin.daddywashing_delivery.R;

public class MyAccountActivity$$ViewBinder<T extends com.selnolin.daddywashing_delivery.activity.MyAccountActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recruitment_recl, "field 'balanceLogRecl'");
    target.balanceLogRecl = finder.castView(view, R.id.recruitment_recl, "field 'balanceLogRecl'");
    view = finder.findRequiredView(source, R.id.lay_empty, "field 'layEmpty'");
    target.layEmpty = finder.castView(view, R.id.lay_empty, "field 'layEmpty'");
    view = finder.findRequiredView(source, R.id.rl_recruitment_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.rl_recruitment_refresh, "field 'mRefresh'");
  }

  /**
   * Nulls every bound field so this binder holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.balanceLogRecl = null;
    target.layEmpty = null;
    target.mRefresh = null;
  }
}
