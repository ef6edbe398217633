/*
 * Wires the login screen's six view fields from their ids, and for the code button, agreement row,
 * login button and checkbox image also installs click listeners that forward to the activity's
 * onClick, so one switch on the view id handles all four. unbind clears the six fields.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.daddywashing_delivery.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.denglu_et_phone, "field 'dengluEtPhone'");
    target.dengluEtPhone = finder.castView(view, R.id.denglu_et_phone, "field 'dengluEtPhone'");
    // The quoted text names both the field and the method and appears in the error raised when the
    // id is missing.
    view = finder.findRequiredView(source, R.id.tv_getma, "field 'tvGetma' and method 'onClick'");
    target.tvGetma = finder.castView(view, R.id.tv_getma, "field 'tvGetma'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which passes
    // the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.denglu_et_ma, "field 'dengluEtMa'");
    target.dengluEtMa = finder.castView(view, R.id.denglu_et_ma, "field 'dengluEtMa'");
    view = finder.findRequiredView(source, R.id.lay_xieyi, "field 'layXieyi' and method 'onClick'");
    target.layXieyi = finder.castView(view, R.id.lay_xieyi, "field 'layXieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.denglu_btn_login, "field 'dengluBtnLogin' and method 'onClick'");
    target.dengluBtnLogin = finder.castView(view, R.id.denglu_btn_login, "field 'dengluBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_quan, "field 'ivQuan' and method 'onClick'");
    target.ivQuan = finder.castView(view, R.id.iv_quan, "field 'ivQuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.dengluEtPhone = null;
    target.tvGetma = null;
    target.dengluEtMa = null;
    target.layXieyi = null;
    target.dengluBtnLogin = null;
    target.ivQuan = null;
  }
}
