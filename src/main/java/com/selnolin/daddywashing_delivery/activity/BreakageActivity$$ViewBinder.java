/*
 * Looks up the required flowlayout view in the source and assigns it to the activity's field on
 * bind, and clears that field again on unbind.
 */
package com.selnolin.daddywashing_delivery.activity;

import butterknife.ButterKnife;

import com.selnolin.daddywashing_delivery.R;

public class BreakageActivity$$ViewBinder<T extends BreakageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.flowlayout = finder.castView(finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'"), R.id.flowlayout, "field 'flowlayout'");
  }

  @Override
  public void unbind(T target) {
    target.flowlayout = null;
  }
}
