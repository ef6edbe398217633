/*
 * Full-screen picture viewer. It reads the urls and the start index from the intent, builds one
 * ImageView page per url in a ViewPager, and keeps the label in step through a page listener. It
 * registers with ActivityStack on create and unregisters on destroy, so closing all activities at
 * once includes it. Each page loads through Glide with a placeholder, and tapping it finishes the
 * activity.
 */
package com.selnolin.daddywashing_delivery.photoview;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.utils.ActivityStack;

/**
 * Full-screen pictures, one page per url, with an "n/total" indicator; a tap closes the screen.
 */
public class ImagePagerActivity extends FragmentActivity {

    /**
     * Never null after onCreate: a missing extra becomes an empty array, which gives zero pages.
     */
    private String[] urls;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        ActivityStack.getScreenManager().pushActivity(this);

        urls = getIntent().getStringArrayExtra("image_urls");
        if (urls == null) {
            urls = new String[0];
        }
        // An index into urls, 0 when the extra is absent.
        int index = getIntent().getIntExtra("image_index", 0);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        pager.setCurrentItem(index);
        // Reading back getCurrentItem shows the page actually chosen, and it covers a start index
        // of 0, for which no selection change is reported.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // position counts from 0 and the label from 1, so the first page of 4 urls passes 1 and 4.
        indicator.setText(getString(R.string.image_indicator, position + 1, urls.length));
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getScreenManager().popActivity(this);
        super.onDestroy();
    }

    /**
     * Each page's key object is its own ImageView, so isViewFromObject is an identity check and
     * destroyItem removes that view.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view per page; the ViewPager keeps only nearby pages and drops the others
            // through destroyItem.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // dontAnimate shows the loaded picture directly instead of animating from the
            // placeholder.
            Glide.with(ImagePagerActivity.this).load(urls[position])
                    .placeholder(R.mipmap.not_1).dontAnimate().into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
