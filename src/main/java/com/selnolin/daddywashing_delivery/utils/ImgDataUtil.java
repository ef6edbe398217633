/*
 * Supplies a fixed list of sample image addresses and several Glide loaders that put a remote
 * image into an ImageView. Each loader first checks that it is running on the main thread. If it
 * is not, the loader returns without loading anything. On the main thread it builds a Glide
 * request with animation and transformation switched off, so the image appears as decoded, plus a
 * placeholder drawable. The loaders differ only in the placeholder passed in their last
 * placeholder call.
 */
package com.selnolin.daddywashing_delivery.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.selnolin.daddywashing_delivery.R;

import java.util.ArrayList;

public class ImgDataUtil {

    /**
     * Builds a new list on every call, so callers can change the result without affecting later
     * calls. The list always holds the same four addresses in insertion order.
     */
    public static ArrayList<String> getImgDatas() {
        ArrayList<String> urls = new ArrayList<>();

        String url_one = ("http://seopic.699pic.com/photo/50004/2199.jpg_wh1200.jpg");
        String url_two = ("http://seopic.699pic.com/photo/50000/2811.jpg_wh1200.jpg");
        String url_three = ("http://seopic.699pic.com/photo/50007/7034.jpg_wh1200.jpg");
        String url_four = ("http://seopic.699pic.com/photo/50006/0945.jpg_wh1200.jpg");

        urls.add(url_one);
        urls.add(url_two);
        urls.add(url_three);
        urls.add(url_four);

        return urls;
    }

    /**
     * 图片加载
     * @param context 上下文
     * @param url
     * @param iv
     */
    public static void loadImage(Context context, String url, ImageView iv) {
        // Glide's Util.isOnMainThread checks the current thread against the main Looper. From a
        // background thread the request is skipped and the ImageView keeps whatever it showed
        // before.
        if (Util.isOnMainThread()){
            // Both placeholder calls in this chain pass the same value, so their order makes no
            // difference here. The other loaders rely on the second call replacing the first.
            Glide.with(context).load(url)
                    .placeholder(-1) //占位图
                    .dontAnimate() //这样做禁用所有动画，而不只是交叉引用
                    .dontTransform() //这样禁用任何变换和显示原始图像
                    .placeholder(-1)
                    .into(iv);
        }
    }

    /**
     * 图片加载
     * @param context 上下文
     * @param url
     * @param iv
     */
    public static void loadPerImage(Context context, String url, ImageView iv) {
        if (Util.isOnMainThread()){
            // The second placeholder call replaces the value set earlier in the chain, so data_tx
            // is what shows while the request is pending.
            Glide.with(context).load(url)
                    .placeholder(-1) //占位图
                    .dontAnimate() //这样做禁用所有动画，而不只是交叉引用
                    .dontTransform() //这样禁用任何变换和显示原始图像
                    .placeholder(R.drawable.data_tx)
                    .into(iv);
        }
    }

    /**
     * Logo图片加载
     * @param context 上下文
     * @param url
     * @param iv
     */
    public static void loadLogoImage(Context context, String url, ImageView iv) {
        if (Util.isOnMainThread()){
            // Same request chain as loadPerImage, with logo as the placeholder that stays in
            // effect.
            Glide.with(context).load(url)
                    .placeholder(-1) //占位图
                    .dontAnimate() //这样做禁用所有动画，而不只是交叉引用
                    .dontTransform() //这样禁用任何变换和显示原始图像
                    .placeholder(R.drawable.logo)
                    .into(iv);
        }
    }

    /**
     * 图片加载
     * @param context 上下文
     * @param url
     * @param iv
     */
    public static void loadYuanImage(Context context, String url, ImageView iv) {
        if (Util.isOnMainThread()){
            // Same chain again; mo_yuan, passed last, is the placeholder shown while loading.
            Glide.with(context).load(url)
                    .placeholder(-1) //占位图
                    .dontAnimate() //这样做禁用所有动画，而不只是交叉引用
                    .dontTransform() //这样禁用任何变换和显示原始图像
                    .placeholder(R.drawable.mo_yuan)
                    .into(iv);
        }
    }

    /**
     * 轮播图片加载
     * @param context 上下文
     * @param url
     * @param iv
     */
    public static void loadLbImage(Context context, String url, ImageView iv) {
        if (Util.isOnMainThread()){
            // Same chain; lb is the placeholder shown while loading.
            Glide.with(context).load(url)
                    .placeholder(-1) //占位图
                    .dontAnimate() //这样做禁用所有动画，而不只是交叉引用
                    .dontTransform() //这样禁用任何变换和显示原始图像
                    .placeholder(R.drawable.lb)
                    .into(iv);
        }
    }

    /**
     * 衣服图片加载
     * @param context 上下文
     * @param url
     * @param iv
     */
    public static void loadClothImage(Context context, String url, ImageView iv) {
        if (Util.isOnMainThread()){
            // Same chain; mo_cloth is the placeholder shown while loading.
            Glide.with(context).load(url)
                    .placeholder(-1) //占位图
                    .dontAnimate() //这样做禁用所有动画，而不只是交叉引用
                    .dontTransform() //这样禁用任何变换和显示原始图像
                    .placeholder(R.drawable.mo_cloth)
                    .into(iv);
        }
    }

    /**
     * 图片加载
     * @param context 上下文
     * @param url
     * @param iv
     */
    public static void loadOrderImage(Context context, String url, ImageView iv) {
        if (Util.isOnMainThread()){
            // Same chain; mo_order is the placeholder shown while loading.
            Glide.with(context).load(url)
                    .placeholder(-1) //占位图
                    .dontAnimate() //这样做禁用所有动画，而不只是交叉引用
                    .dontTransform() //这样禁用任何变换和显示原始图像
                    .placeholder(R.drawable.mo_order)
                    .into(iv);
        }
    }

}
