/*
 * Fills the three help-screen view fields of the activity: each id is looked up as a required
 * view, cast to its field's type and assigned, and unbind sets the same three fields back to null.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.view.CustomRecyclerView;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error carrying the quoted field description when the id is
    // absent, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.message_recl, "field 'helpRecl'");
    target.helpRecl = finder.castView(view, R.id.message_recl, "field 'helpRecl'");
    view = finder.findRequiredView(source, R.id.lay_empty, "field 'layEmpty'");
    target.layEmpty = finder.castView(view, R.id.lay_empty, "field 'layEmpty'");
    view = finder.findRequiredView(source, R.id.rl_message_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.rl_message_refresh, "field 'mRefresh'");
  }

  @Override public void unbind(T target) {
    target.helpRecl = null;
    target.layEmpty = null;
    target.mRefresh = null;
  }
}
