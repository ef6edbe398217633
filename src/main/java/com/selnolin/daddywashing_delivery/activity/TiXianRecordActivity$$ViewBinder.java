/*
 * Finds the record list, its empty layout and the pull-to-refresh container in source, casts each
 * to its field's type and stores it on TiXianRecordActivity. unbind nulls the same three fields,
 * and no click listeners are attached.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.view.CustomRecyclerView;

public class TiXianRecordActivity$$ViewBinder<T extends com.selnolin.daddywashing_delivery.activity.TiXianRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field recordRecl is filled from the id message_recl, and a missing id fails the bind
    // with the quoted description.
    view = finder.findRequiredView(source, R.id.message_recl, "field 'recordRecl'");
    target.recordRecl = finder.castView(view, R.id.message_recl, "field 'recordRecl'");
    view = finder.findRequiredView(source, R.id.lay_empty, "field 'layEmpty'");
    target.layEmpty = finder.castView(view, R.id.lay_empty, "field 'layEmpty'");
    view = finder.findRequiredView(source, R.id.rl_message_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.rl_message_refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.recordRecl = null;
    target.layEmpty = null;
    target.mRefresh = null;
  }
}
