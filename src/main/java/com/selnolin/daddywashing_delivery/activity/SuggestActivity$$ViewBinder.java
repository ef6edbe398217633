/*
 * Finds the feedback EditText et_content and the submit TextView tv_jiao in SuggestActivity's
 * layout, casts each into its field in bind and nulls both in unbind. No listener is attached
 * here; SuggestActivity.init attaches the submit click to tvJiao itself.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolin.daddywashing_delivery.R;

public class SuggestActivity$$ViewBinder<T extends SuggestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_jiao, "field 'tvJiao'");
    target.tvJiao = finder.castView(view, R.id.tv_jiao, "field 'tvJiao'");
  }

  @Override public void unbind(T target) {
    target.etContent = null;
    target.tvJiao = null;
  }
}
