/*
 * Looks up the three views that MessageCenterActivity marks with @Bind and stores each in its
 * field, then clears the fields again on unbind. bind has to run before the activity touches those
 * fields. ButterKnife's findRequiredView throws if an id is missing from the inflated layout, and
 * castView gives the view the field's declared type.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selnolin.daddywashing_delivery.R;

public class MessageCenterActivity$$ViewBinder<T extends com.selnolin.daddywashing_delivery.activity.MessageCenterActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_recl, "field 'messageRecl'");
    target.messageRecl = finder.castView(view, R.id.message_recl, "field 'messageRecl'");
    view = finder.findRequiredView(source, R.id.lay_empty, "field 'layEmpty'");
    target.layEmpty = finder.castView(view, R.id.lay_empty, "field 'layEmpty'");
    view = finder.findRequiredView(source, R.id.rl_message_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.rl_message_refresh, "field 'mRefresh'");
  }

  /**
   * After this, all three fields are null, so any later use of them in the activity would throw.
   */
  @Override public void unbind(T target) {
    target.messageRecl = null;
    target.layEmpty = null;
    target.mRefresh = null;
  }
}
