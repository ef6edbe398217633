/*
 * Looks up each required view of OrderFragment by id in the source and stores it in the fragment's
 * matching field, casting where the field type is narrower than View. The three tappable views are
 * also wired to the fragment's single onClick. unbind nulls every field that bind sets, so the two
 * methods must change together whenever a bound field is added or removed.
 */
package com.selnolin.daddywashing_delivery.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.daddywashing_delivery.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView or setOnClickListener call must
    // follow its own findRequiredView before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_quhuo, "field 'tvQuhuo'");
    target.tvQuhuo = finder.castView(view, R.id.tv_quhuo, "field 'tvQuhuo'");
    // findRequiredView throws when the id is missing from the inflated layout, and the description
    // string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.lay_quhuo, "field 'layQuhuo' and method 'onClick'");
    target.layQuhuo = finder.castView(view, R.id.lay_quhuo, "field 'layQuhuo'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_peisong, "field 'tvPeisong'");
    target.tvPeisong = finder.castView(view, R.id.tv_peisong, "field 'tvPeisong'");
    view = finder.findRequiredView(source, R.id.lay_peisong, "field 'layPeisong' and method 'onClick'");
    target.layPeisong = finder.castView(view, R.id.lay_peisong, "field 'layPeisong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    // viewLeft and viewRight are declared as plain View, so no cast is needed.
    target.viewLeft = view;
    view = finder.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.viewRight = view;
    view = finder.findRequiredView(source, R.id.message_recl, "field 'orderRecl'");
    target.orderRecl = finder.castView(view, R.id.message_recl, "field 'orderRecl'");
    view = finder.findRequiredView(source, R.id.lay_empty, "field 'layEmpty'");
    target.layEmpty = finder.castView(view, R.id.lay_empty, "field 'layEmpty'");
    view = finder.findRequiredView(source, R.id.rl_message_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.rl_message_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.iv_xx, "field 'ivXx' and method 'onClick'");
    target.ivXx = finder.castView(view, R.id.iv_xx, "field 'ivXx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the view hierarchy after the view is destroyed, and code that
    // runs later must null-check them.
    target.tvQuhuo = null;
    target.layQuhuo = null;
    target.tvPeisong = null;
    target.layPeisong = null;
    target.viewLeft = null;
    target.viewRight = null;
    target.orderRecl = null;
    target.layEmpty = null;
    target.mRefresh = null;
    target.ivXx = null;
  }
}
