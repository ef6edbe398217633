/*
 * Looks up each view in RecordDetailActivity's layout by id and stores it in the matching field of
 * the target, casting it to that field's type. unbind nulls all seventeen fields. No click
 * listeners are attached. The fields form three sections (order, withdrawal and refund), each
 * inside its own LinearLayout, plus the shared tvType heading. The activity makes one section
 * visible according to the record type.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolin.daddywashing_delivery.R;

public class RecordDetailActivity$$ViewBinder<T extends RecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Order section: status, number, time, address, amount and commission text, held in layOrder,
    // which the activity shows for type "5".
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_address, "field 'tvOrderAddress'");
    target.tvOrderAddress = finder.castView(view, R.id.tv_order_address, "field 'tvOrderAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tvOrderMoney'");
    target.tvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'tvOrderMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_ticheng, "field 'tvOrderTicheng'");
    target.tvOrderTicheng = finder.castView(view, R.id.tv_order_ticheng, "field 'tvOrderTicheng'");
    view = finder.findRequiredView(source, R.id.lay_order, "field 'layOrder'");
    target.layOrder = finder.castView(view, R.id.lay_order, "field 'layOrder'");
    // Withdrawal section: time, account, amount and review status, held in layTixian, which is
    // shown for type "3".
    view = finder.findRequiredView(source, R.id.tv_tixian_time, "field 'tvTixianTime'");
    target.tvTixianTime = finder.castView(view, R.id.tv_tixian_time, "field 'tvTixianTime'");
    view = finder.findRequiredView(source, R.id.tv_tixian_account, "field 'tvTixianAccount'");
    target.tvTixianAccount = finder.castView(view, R.id.tv_tixian_account, "field 'tvTixianAccount'");
    view = finder.findRequiredView(source, R.id.tv_tixian_money, "field 'tvTixianMoney'");
    target.tvTixianMoney = finder.castView(view, R.id.tv_tixian_money, "field 'tvTixianMoney'");
    view = finder.findRequiredView(source, R.id.tv_tixian_status, "field 'tvTixianStatus'");
    target.tvTixianStatus = finder.castView(view, R.id.tv_tixian_status, "field 'tvTixianStatus'");
    view = finder.findRequiredView(source, R.id.lay_tixian, "field 'layTixian'");
    target.layTixian = finder.castView(view, R.id.lay_tixian, "field 'layTixian'");
    // Refund section: time, account and amount, held in layTuikuan, which is shown for type "7".
    view = finder.findRequiredView(source, R.id.tv_tuikuan_time, "field 'tvTuikuanTime'");
    target.tvTuikuanTime = finder.castView(view, R.id.tv_tuikuan_time, "field 'tvTuikuanTime'");
    view = finder.findRequiredView(source, R.id.tv_tuikuan_account, "field 'tvTuikuanAccount'");
    target.tvTuikuanAccount = finder.castView(view, R.id.tv_tuikuan_account, "field 'tvTuikuanAccount'");
    view = finder.findRequiredView(source, R.id.tv_tuikuan_money, "field 'tvTuikuanMoney'");
    target.tvTuikuanMoney = finder.castView(view, R.id.tv_tuikuan_money, "field 'tvTuikuanMoney'");
    view = finder.findRequiredView(source, R.id.lay_tuikuan, "field 'layTuikuan'");
    target.layTuikuan = finder.castView(view, R.id.lay_tuikuan, "field 'layTuikuan'");
    // findRequiredView stops at the first missing id, so the binding order decides only which
    // missing view is reported.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
  }

  /**
   * Clears the same seventeen fields that bind set. Adding a bound view to the activity means
   * adding a line here and a line in bind.
   */
  @Override public void unbind(T target) {
    target.tvOrderStatus = null;
    target.tvOrder = null;
    target.tvOrderTime = null;
    target.tvOrderAddress = null;
    target.tvOrderMoney = null;
    target.tvOrderTicheng = null;
    target.layOrder = null;
    target.tvTixianTime = null;
    target.tvTixianAccount = null;
    target.tvTixianMoney = null;
    target.tvTixianStatus = null;
    target.layTixian = null;
    target.tvTuikuanTime = null;
    target.tvTuikuanAccount = null;
    target.tvTuikuanMoney = null;
    target.layTuikuan = null;
    target.tvType = null;
  }
}
