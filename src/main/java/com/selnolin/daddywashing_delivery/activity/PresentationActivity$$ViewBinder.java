/*
 * Finds the WebView with id web in PresentationActivity's layout and stores it in wv; bind fails
 * if the layout lacks that view, and unbind sets wv back to null.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.selnolin.daddywashing_delivery.R;

public class PresentationActivity$$ViewBinder<T extends PresentationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web, "field 'wv'");
    target.wv = finder.castView(view, R.id.web, "field 'wv'");
  }

  @Override public void unbind(T target) {
    target.wv = null;
  }
}
