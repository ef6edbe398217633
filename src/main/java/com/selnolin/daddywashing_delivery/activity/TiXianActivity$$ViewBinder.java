/*
 * Binds the withdrawal screen's views to TiXianActivity fields and sends clicks to its single
 * onClick. bind looks up each id in source, casts the view to the field's type and stores it. Four
 * views get a debouncing listener that forwards the clicked view: the submit text, two rows and
 * the account row. onClick therefore tells them apart by id. unbind nulls every field that bind
 * set.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.daddywashing_delivery.R;

public class TiXianActivity$$ViewBinder<T extends com.selnolin.daddywashing_delivery.activity.TiXianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id used here must exist in activity_ti_xian.
    view = finder.findRequiredView(source, R.id.view_topline, "field 'viewTopline'");
    target.viewTopline = view;
    view = finder.findRequiredView(source, R.id.ed_tx_money, "field 'edTxMoney'");
    target.edTxMoney = finder.castView(view, R.id.ed_tx_money, "field 'edTxMoney'");
    view = finder.findRequiredView(source, R.id.tv_tx_ye, "field 'tvTxYe'");
    target.tvTxYe = finder.castView(view, R.id.tv_tx_ye, "field 'tvTxYe'");
    view = finder.findRequiredView(source, R.id.tv_tx_zfbnum, "field 'tvTxZfbnum'");
    target.tvTxZfbnum = finder.castView(view, R.id.tv_tx_zfbnum, "field 'tvTxZfbnum'");
    view = finder.findRequiredView(source, R.id.tv_tx_ok, "field 'tvTxOk' and method 'onClick'");
    target.tvTxOk = finder.castView(view, R.id.tv_tx_ok, "field 'tvTxOk'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one from any bound
    // view is still pending, so a quick double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_chongzhi, "field 'activityChongzhi'");
    target.activityChongzhi = finder.castView(view, R.id.activity_chongzhi, "field 'activityChongzhi'");
    // These three views are wired only for clicks and keep no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.li_lay_shuoming, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.li_lay_jilu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_zhanghao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewTopline = null;
    target.edTxMoney = null;
    target.tvTxYe = null;
    target.tvTxZfbnum = null;
    target.tvTxOk = null;
    target.activityChongzhi = null;
  }
}
