/*
 * Connects the views in PayBindAliPayActivity's layout to its fields and sends taps to its
 * onClick. bind looks up each required view in source by id, casts it to the field's type and
 * stores it on the target. unbind clears those fields again. The two delete rows and the bind
 * button share the single onClick, each behind a DebouncingOnClickListener.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.daddywashing_delivery.R;

public class PayBindAliPayActivity$$ViewBinder<T extends PayBindAliPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view with this id exists; the quoted description names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.ed_bind, "field 'edBind'");
    target.edBind = finder.castView(view, R.id.ed_bind, "field 'edBind'");
    view = finder.findRequiredView(source, R.id.li_bind_del, "field 'liBindDel' and method 'onClick'");
    target.liBindDel = finder.castView(view, R.id.li_bind_del, "field 'liBindDel'");
    // The debouncing listener filters rapid repeated taps before forwarding the view to
    // target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_username, "field 'edUsername'");
    target.edUsername = finder.castView(view, R.id.ed_username, "field 'edUsername'");
    view = finder.findRequiredView(source, R.id.li_name_del, "field 'liNameDel' and method 'onClick'");
    target.liNameDel = finder.castView(view, R.id.li_name_del, "field 'liNameDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_bind only gets a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_bind, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four fields are nulled here; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.edBind = null;
    target.liBindDel = null;
    target.edUsername = null;
    target.liNameDel = null;
  }
}
