/*
 * Copies view references from an inflated layout into the fields of an OrderDetialActivity, or a
 * subclass, and clears them again. bind looks up each id with findRequiredView, which fails with
 * an error naming the field when the view is absent, and castView converts the view to the field's
 * declared type. The copy text and the update row also get click listeners that forward to the
 * target's onClick, so bind must run after the layout is set. unbind sets the same fields back to
 * null.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.daddywashing_delivery.R;

/**
 * The type parameter T lets one binder serve the activity and any subclass. The bound fields must
 * not be private, because this class, in the same package, assigns them directly.
 */
public class OrderDetialActivity$$ViewBinder<T extends OrderDetialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity, source is the activity itself, and ids are searched in its view tree. Lookups
   * run in the order written, and the first missing id stops binding with an exception, so every
   * field after it stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted description is used only in error messages. castView reports a type mismatch with
    // the same text, so if the layout changes a view's type, binding fails here and not later.
    target.liOrderdetail = finder.castView(finder.findRequiredView(source, R.id.li_orderdetail, "field 'liOrderdetail'"), R.id.li_orderdetail, "field 'liOrderdetail'");
    target.tvMyaddressName = finder.castView(finder.findRequiredView(source, R.id.tv_myaddress_name, "field 'tvMyaddressName'"), R.id.tv_myaddress_name, "field 'tvMyaddressName'");
    target.tvMyaddressPhone = finder.castView(finder.findRequiredView(source, R.id.tv_myaddress_phone, "field 'tvMyaddressPhone'"), R.id.tv_myaddress_phone, "field 'tvMyaddressPhone'");
    target.tvMyaddressXqaddress = finder.castView(finder.findRequiredView(source, R.id.tv_myaddress_xqaddress, "field 'tvMyaddressXqaddress'"), R.id.tv_myaddress_xqaddress, "field 'tvMyaddressXqaddress'");
    target.imvOrderlistPic = finder.castView(finder.findRequiredView(source, R.id.imv_orderlist_pic, "field 'imvOrderlistPic'"), R.id.imv_orderlist_pic, "field 'imvOrderlistPic'");
    target.liOrdersPic = finder.castView(finder.findRequiredView(source, R.id.li_orders_pic, "field 'liOrdersPic'"), R.id.li_orders_pic, "field 'liOrdersPic'");
    target.tvOrderlistName = finder.castView(finder.findRequiredView(source, R.id.tv_orderlist_name, "field 'tvOrderlistName'"), R.id.tv_orderlist_name, "field 'tvOrderlistName'");
    target.tvOrderlistNum = finder.castView(finder.findRequiredView(source, R.id.tv_orderlist_num, "field 'tvOrderlistNum'"), R.id.tv_orderlist_num, "field 'tvOrderlistNum'");
    target.tvOrderdetailPrice = finder.castView(finder.findRequiredView(source, R.id.tv_orderdetail_price, "field 'tvOrderdetailPrice'"), R.id.tv_orderdetail_price, "field 'tvOrderdetailPrice'");
    target.tvOrderdetailCarriage = finder.castView(finder.findRequiredView(source, R.id.tv_orderdetail_carriage, "field 'tvOrderdetailCarriage'"), R.id.tv_orderdetail_carriage, "field 'tvOrderdetailCarriage'");
    target.tvOrderfetailNum = finder.castView(finder.findRequiredView(source, R.id.tv_orderfetail_num, "field 'tvOrderfetailNum'"), R.id.tv_orderfetail_num, "field 'tvOrderfetailNum'");
    // This local is reused for the two ids that need both a field and a listener, because each
    // lookup result is used twice.
    View view;
    // The description names the method as well, since a missing view would break both the field
    // and the click binding.
    view = finder.findRequiredView(source, R.id.tv_detail_copy, "field 'tvDetailCopy' and method 'onClick'");
    target.tvDetailCopy = finder.castView(view, R.id.tv_detail_copy, "field 'tvDetailCopy'");
    // DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap reaches onClick once. The anonymous class captures
    // the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderfetailCleantype = finder.castView(finder.findRequiredView(source, R.id.tv_orderfetail_cleantype, "field 'tvOrderfetailCleantype'"), R.id.tv_orderfetail_cleantype, "field 'tvOrderfetailCleantype'");
    target.tvOrderfetailGettime = finder.castView(finder.findRequiredView(source, R.id.tv_orderfetail_gettime, "field 'tvOrderfetailGettime'"), R.id.tv_orderfetail_gettime, "field 'tvOrderfetailGettime'");
    // Same pattern as the copy view: both click targets call the same onClick, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.li_orderdetail_update, "field 'liOrderdetailUpdate' and method 'onClick'");
    target.liOrderdetailUpdate = finder.castView(view, R.id.li_orderdetail_update, "field 'liOrderdetailUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvWl = finder.castView(finder.findRequiredView(source, R.id.rv_wl, "field 'rvWl'"), R.id.rv_wl, "field 'rvWl'");
    target.tvOrderdetailCancel = finder.castView(finder.findRequiredView(source, R.id.tv_orderdetail_cancel, "field 'tvOrderdetailCancel'"), R.id.tv_orderdetail_cancel, "field 'tvOrderdetailCancel'");
    target.tvOrderdetailPay = finder.castView(finder.findRequiredView(source, R.id.tv_orderdetail_pay, "field 'tvOrderdetailPay'"), R.id.tv_orderdetail_pay, "field 'tvOrderdetailPay'");
    target.liOrderxqBotto = finder.castView(finder.findRequiredView(source, R.id.li_orderxq_botto, "field 'liOrderxqBotto'"), R.id.li_orderxq_botto, "field 'liOrderxqBotto'");
    target.activityOrderDetails = finder.castView(finder.findRequiredView(source, R.id.activity_order_details, "field 'activityOrderDetails'"), R.id.activity_order_details, "field 'activityOrderDetails'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.liXqyhq = finder.castView(finder.findRequiredView(source, R.id.li_xqyhq, "field 'liXqyhq'"), R.id.li_xqyhq, "field 'liXqyhq'");
    target.tvDkprice = finder.castView(finder.findRequiredView(source, R.id.tv_dkprice, "field 'tvDkprice'"), R.id.tv_dkprice, "field 'tvDkprice'");
    target.liDetailJf = finder.castView(finder.findRequiredView(source, R.id.li_detail_jf, "field 'liDetailJf'"), R.id.li_detail_jf, "field 'liDetailJf'");
    target.tvDz = finder.castView(finder.findRequiredView(source, R.id.tv_dz, "field 'tvDz'"), R.id.tv_dz, "field 'tvDz'");
    target.liDz = finder.castView(finder.findRequiredView(source, R.id.li_dz, "field 'liDz'"), R.id.li_dz, "field 'liDz'");
    // Field name and id differ here (tvYhq and tv_yhqxq). The id is what must exist in the layout.
    target.tvYhq = finder.castView(finder.findRequiredView(source, R.id.tv_yhqxq, "field 'tvYhq'"), R.id.tv_yhqxq, "field 'tvYhq'");
    target.liXqdikou = finder.castView(finder.findRequiredView(source, R.id.li_xqdikou, "field 'liXqdikou'"), R.id.li_xqdikou, "field 'liXqdikou'");
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and still reach the target
   * through the anonymous classes.
   */
  @Override public void unbind(T target) {
    target.liOrderdetail = null;
    target.tvMyaddressName = null;
    target.tvMyaddressPhone = null;
    target.tvMyaddressXqaddress = null;
    target.imvOrderlistPic = null;
    target.liOrdersPic = null;
    target.tvOrderlistName = null;
    target.tvOrderlistNum = null;
    target.tvOrderdetailPrice = null;
    target.tvOrderdetailCarriage = null;
    target.tvOrderfetailNum = null;
    target.tvDetailCopy = null;
    target.tvOrderfetailCleantype = null;
    target.tvOrderfetailGettime = null;
    target.liOrderdetailUpdate = null;
    target.rvWl = null;
    target.tvOrderdetailCancel = null;
    target.tvOrderdetailPay = null;
    target.liOrderxqBotto = null;
    target.activityOrderDetails = null;
    target.recyclerView = null;
    target.liXqyhq = null;
    target.tvDkprice = null;
    target.liDetailJf = null;
    target.tvDz = null;
    target.liDz = null;
    target.tvYhq = null;
    target.liXqdikou = null;
  }
}
