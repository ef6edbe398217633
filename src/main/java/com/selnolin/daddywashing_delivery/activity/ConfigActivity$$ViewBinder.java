/*
 * Wires the settings activity's views to its fields and click handler. bind looks up each required
 * view and stores eight of them in the activity's fields. It also gives eight clickable views a
 * listener that forwards the tap to the activity's single onClick, which switches on the view id.
 * The lay_yonghuxieyi and lay_yinsi rows get only listeners, and tvHuancun and tvVerson get only
 * fields. unbind nulls the same eight fields so that the activity stops holding those views.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.daddywashing_delivery.R;

public class ConfigActivity$$ViewBinder<T extends ConfigActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, so the looked-up view can take
    // its listener after the cast.
    View view;
    view = finder.findRequiredView(source, R.id.lay_us, "field 'layUs' and method 'onClick'");
    target.layUs = finder.castView(view, R.id.lay_us, "field 'layUs'");
    // DebouncingOnClickListener drops further taps until the main thread has handled the current
    // one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_help, "field 'layHelp' and method 'onClick'");
    target.layHelp = finder.castView(view, R.id.lay_help, "field 'layHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener here: this text view is only given a field.
    target.tvHuancun = finder.castView(finder.findRequiredView(source, R.id.tv_huancun, "field 'tvHuancun'"), R.id.tv_huancun, "field 'tvHuancun'");
    view = finder.findRequiredView(source, R.id.lay_huancun, "field 'layHuancun' and method 'onClick'");
    target.layHuancun = finder.castView(view, R.id.lay_huancun, "field 'layHuancun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVerson = finder.castView(finder.findRequiredView(source, R.id.tv_verson, "field 'tvVerson'"), R.id.tv_verson, "field 'tvVerson'");
    view = finder.findRequiredView(source, R.id.lay_banben, "field 'layBanben' and method 'onClick'");
    target.layBanben = finder.castView(view, R.id.lay_banben, "field 'layBanben'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_fankui, "field 'layFankui' and method 'onClick'");
    target.layFankui = finder.castView(view, R.id.lay_fankui, "field 'layFankui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tui, "field 'btnTui' and method 'onClick'");
    target.btnTui = finder.castView(view, R.id.btn_tui, "field 'btnTui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Listener only, since the activity keeps no field for this row; the description string names
    // just the method.
    view = finder.findRequiredView(source, R.id.lay_yonghuxieyi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_yinsi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same eight fields that bind set; the two listener-only rows have nothing to
    // clear.
    target.layUs = null;
    target.layHelp = null;
    target.tvHuancun = null;
    target.layHuancun = null;
    target.tvVerson = null;
    target.layBanben = null;
    target.layFankui = null;
    target.btnTui = null;
  }
}
