/*
 * Binds MainActivity's seven view fields to the views with matching ids in the given source, and
 * sends clicks on the two tab layouts to the activity's onClick. Each lookup is required, so a
 * missing view or one of the wrong type fails with a message naming the field. unbind sets every
 * bound field back to null so the activity no longer holds those views.
 */
package com.selnolin.daddywashing_delivery;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_main_fl, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.fragment_main_fl, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.img_shouye, "field 'imgShouye'");
    target.imgShouye = finder.castView(view, R.id.img_shouye, "field 'imgShouye'");
    view = finder.findRequiredView(source, R.id.tv_shouye, "field 'tvShouye'");
    target.tvShouye = finder.castView(view, R.id.tv_shouye, "field 'tvShouye'");
    view = finder.findRequiredView(source, R.id.lay_shouye, "field 'layShouye' and method 'onClick'");
    target.layShouye = finder.castView(view, R.id.lay_shouye, "field 'layShouye'");
    // The debouncing listener ignores a click that comes while an earlier one is still being
    // handled, so a quick double tap on a tab runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_product, "field 'imgProduct'");
    target.imgProduct = finder.castView(view, R.id.img_product, "field 'imgProduct'");
    view = finder.findRequiredView(source, R.id.tv_product, "field 'tvProduct'");
    target.tvProduct = finder.castView(view, R.id.tv_product, "field 'tvProduct'");
    view = finder.findRequiredView(source, R.id.lay_procuct, "field 'layProcuct' and method 'onClick'");
    target.layProcuct = finder.castView(view, R.id.lay_procuct, "field 'layProcuct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mContainer = null;
    target.imgShouye = null;
    target.tvShouye = null;
    target.layShouye = null;
    target.imgProduct = null;
    target.tvProduct = null;
    target.layProcuct = null;
  }
}
