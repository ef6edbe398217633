package com.selnolin.daddywashing_delivery.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A ScrollView whose top area holds a zoom view behind a header view, with the content below.
 * Pulling down while scrolled to the top makes the top area taller by half the pull, so the zoom
 * view grows; on release it returns to its normal height.
 */
public class PullToZoomScrollViewEx extends FrameLayout {

    private ScrollView mScrollView;
    private LinearLayout mContainer;
    private FrameLayout mHeaderContainer;
    private View mHeaderView;
    private View mZoomView;
    private View mContentView;

    /** Extra height of the top area while pulled, in px. */
    private int mPullHeight = 0;
    private boolean mPulling = false;
    private float mDownY;
    private float mStartY;
    private int mTouchSlop;
    private ValueAnimator mReturnAnimator;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The top area is as tall as the header (or the zoom view without a header) plus the pull.
        mHeaderContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                View base = mHeaderView != null ? mHeaderView : mZoomView;
                if (base == null) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }
                measureChild(base, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int height = base.getMeasuredHeight() + mPullHeight;
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        };

        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.addView(mHeaderContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mScrollView = new ScrollView(context);
        // The zoom is the feedback for pulling at the top, so no edge glow.
        mScrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        mScrollView.addView(mContainer, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mScrollView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            mHeaderContainer.removeView(mHeaderView);
        }
        mHeaderView = headerView;
        // At the bottom of the top area, so it moves down with the pull.
        mHeaderContainer.addView(headerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setZoomView(View zoomView) {
        if (mZoomView != null) {
            mHeaderContainer.removeView(mZoomView);
        }
        mZoomView = zoomView;
        // Index 0 puts it behind the header; it fills the whole top area.
        mHeaderContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollContentView(View contentView) {
        if (mContentView != null) {
            mContainer.removeView(mContentView);
        }
        mContentView = contentView;
        mContainer.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The ScrollView holding the top area and the content.
     */
    public ScrollView getPullRootView() {
        return mScrollView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mReturnAnimator != null && mReturnAnimator.isRunning()) {
                    mReturnAnimator.end();
                }
                mDownY = ev.getY();
                mPulling = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // A pull starts once the finger has gone down past the touch slop while the list is
                // at the top; the children then get a cancel, so no click fires on release.
                if (!mPulling && mScrollView.getScrollY() == 0 && ev.getY() - mDownY > mTouchSlop) {
                    mPulling = true;
                    mStartY = ev.getY();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    setPullHeight(Math.max(0, (int) ((ev.getY() - mStartY) / 2)));
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    returnToNormal();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setPullHeight(int height) {
        mPullHeight = height;
        mHeaderContainer.requestLayout();
    }

    private void returnToNormal() {
        if (mPullHeight == 0) {
            return;
        }
        mReturnAnimator = ValueAnimator.ofInt(mPullHeight, 0);
        mReturnAnimator.setDuration(200);
        mReturnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPullHeight((Integer) animation.getAnimatedValue());
            }
        });
        mReturnAnimator.start();
    }
}
