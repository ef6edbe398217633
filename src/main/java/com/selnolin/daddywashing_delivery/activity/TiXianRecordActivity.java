/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more on scroll. onCreate
 * and onRefresh reset pageNum to 1 and request that page, and the scroll listener requests pageNum
 * when the last row is reached. The presenter answers through saveData, which replaces or appends
 * rows in list. setIsLoadingMore stops the refresh spinner and stores the loading flag.
 * RecordAdapter draws each row from the same list and marks only the last row differently.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.daddywashing_delivery.IView.TiXianRecordIView;
import com.selnolin.daddywashing_delivery.Model.RecoredListM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.persenter.TiXianRecordPresenter;
import com.selnolin.daddywashing_delivery.view.CustomRecyclerView;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class TiXianRecordActivity extends BaseActivity<TiXianRecordIView, TiXianRecordPresenter> implements TiXianRecordIView {
    @Bind(R.id.message_recl)
    CustomRecyclerView recordRecl;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.rl_message_refresh)
    SwipeRefreshLayout mRefresh;
    RecordAdapter adapter;
    private List<RecoredListM.RowsBean> list = new ArrayList<>();
    /**
     * Holds a copy of list taken before an append, used only for the old row count in saveData.
     */
    private List<RecoredListM.RowsBean> list_yuan = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_record);
        ButterKnife.bind(this);
        changeTitle("提现记录");
        init();
        pageNum = 1;
        presenter.getRecord(this, pageNum, true);
    }

    @Override
    protected TiXianRecordPresenter initPresenter() {
        return new TiXianRecordPresenter();
    }

    @Override
    public void init() {
        mRefresh.setColorSchemeResources(R.color.colorAccent);
        linearLayoutManager = new LinearLayoutManager(this);
        recordRecl.setLayoutManager(linearLayoutManager);
        recordRecl.setEmptyView(layEmpty);
        recordRecl.setItemAnimator(new DefaultItemAnimator());
        adapter = new RecordAdapter(this, R.layout.item_czrecord, list);
        recordRecl.setAdapter(adapter);
        layEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefresh.setRefreshing(true);
                pageNum = 1;
                presenter.getRecord(TiXianRecordActivity.this, pageNum, true);
            }
        });
        recordRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = linearLayoutManager.getItemCount();
                //滑到最后一个item时加载下一页
                // dy>0 表示向下滑动
                if (linearLayoutManager.findLastVisibleItemPosition() >= totalItemCount - 1
                        && dy > 0) {
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        presenter.getRecord(TiXianRecordActivity.this, pageNum, false);
                    }
                }
            }
        });
        recordRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch on the list while a refresh runs, so the
                // user can neither scroll nor trigger load-more until the spinner stops.
                if (mRefresh.isRefreshing()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void showLoadding() {

    }

    @Override
    public void hideLoadding() {

    }

    @Override
    public void saveData(RecoredListM dataList, int page) {
        // pageNum advances on every response, page 1 included: after the first load it is 2, the
        // page the next load-more asks for.
        pageNum++;
        // Page 1 replaces the rows and redraws them all; any other page is appended, and earlier
        // rows stay in place.
        if (page == 1) {
            list.clear();
            list.addAll(dataList.getRows());
            adapter.notifyDataSetChanged();
        } else {
            list_yuan.clear();
            list_yuan.addAll(list);
            list.addAll(dataList.getRows());
            // Example: 10 old rows plus 10 new gives notifyItemRangeInserted(10, 10).
            adapter.notifyItemRangeInserted(list_yuan.size(), list.size() - list_yuan.size());
            // the row that was last before is bound again, as it is no longer last
            adapter.notifyItemChanged(list_yuan.size() - 1);
        }
    }

    /**
     * Stops a running refresh spinner, checking mRefresh for null first, and stores the given
     * state, which gates the next load-more.
     */
    @Override
    public void setIsLoadingMore(boolean moreLoading) {
        if (mRefresh != null && mRefresh.isRefreshing())
            mRefresh.setRefreshing(false);
        isLoadingMore = moreLoading;
    }

    /**
     * Binds each record's title, creation date and price text into item_czrecord rows, and reads
     * list directly for the position check.
     */
    class RecordAdapter extends CommonAdapter<RecoredListM.RowsBean> {

        public RecordAdapter(Context context, int layoutId, List<RecoredListM.RowsBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, RecoredListM.RowsBean t) {
            TextView iRecordName = (TextView) holder.getView(R.id.tv_irecord_name);
            TextView iRecordTime = (TextView) holder.getView(R.id.tv_irecord_time);
            TextView iRecordMoney = (TextView) holder.getView(R.id.tv_irecord_money);
            View banView = holder.getView(R.id.view_irecord_ban);
            View manView = holder.getView(R.id.view_irecord_man);
            iRecordName.setText(t.getTitle());
            iRecordTime.setText(t.getCreateDate());
            iRecordMoney.setText(t.getStrPrice());
            // Only the row found last in list shows manView, and all others show banView. indexOf
            // compares with equals, which is why saveData rebinds the previous last row after an
            // append.
            if (list.indexOf(t) == list.size() - 1) {
                banView.setVisibility(View.GONE);
                manView.setVisibility(View.VISIBLE);
            } else {
                banView.setVisibility(View.VISIBLE);
                manView.setVisibility(View.GONE);
            }
        }
            }
}
