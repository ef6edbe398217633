/*
 * Looks up the nickname input and save button that NickActivity marks with @Bind, stores them in
 * its fields, and clears them on unbind. bind must run before the activity uses them.
 * findRequiredView throws if either id is missing from the layout.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selnolin.daddywashing_delivery.R;

public class NickActivity$$ViewBinder<T extends com.selnolin.daddywashing_delivery.activity.NickActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_nicheng_tv_nicheng, "field 'changeNichengTvNicheng'");
    target.changeNichengTvNicheng = finder.castView(view, R.id.change_nicheng_tv_nicheng, "field 'changeNichengTvNicheng'");
    view = finder.findRequiredView(source, R.id.change_nicheng_tv_baocun, "field 'changeNichengTvBaocun'");
    target.changeNichengTvBaocun = finder.castView(view, R.id.change_nicheng_tv_baocun, "field 'changeNichengTvBaocun'");
  }

  /**
   * Both fields are null after this, so the activity must not use them once unbound.
   */
  @Override public void unbind(T target) {
    target.changeNichengTvNicheng = null;
    target.changeNichengTvBaocun = null;
  }
}
