/*
 * Shows a paged list of help questions and answers with pull-to-refresh and load-more on scroll.
 * onCreate binds the views, wires the list in init and asks the presenter for page 1, and
 * saveData, setIsLoadingMore and setDataChange are the view callbacks that receive results. The
 * inherited pageNum field is shared by all these paths: refresh resets it to 1, each saveData
 * advances it, and scroll loads request whatever value it holds. isLoadingMore keeps scroll events
 * from starting a second load while one is pending.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.daddywashing_delivery.IView.HelpIView;
import com.selnolin.daddywashing_delivery.Model.HelpM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.persenter.HelpPresenter;
import com.selnolin.daddywashing_delivery.view.CustomRecyclerView;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity<HelpIView, HelpPresenter> implements HelpIView {
    @Bind(R.id.message_recl)
    CustomRecyclerView helpRecl;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.rl_message_refresh)
    SwipeRefreshLayout mRefresh;
    HelpAdapter adapter;
    /**
     * Backing list handed to the adapter in init; it is only changed in place, never reassigned,
     * so the notify calls in saveData and setDataChange describe its edits.
     */
    private List<HelpM.RowsBean> list = new ArrayList<>();
    /**
     * Snapshot of list taken just before an append; only its size is read.
     */
    private List<HelpM.RowsBean> list_yuan = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        changeTitle("帮助中心");
        init();
        pageNum = 1;
        // The true flag is passed on first load and refresh, false on scroll loads.
        presenter.getMessage(this,pageNum, true);
    }

    @Override
    public void init() {
        mRefresh.setColorSchemeResources(R.color.colorAccent);
        linearLayoutManager = new LinearLayoutManager(this);
        helpRecl.setLayoutManager(linearLayoutManager);
        helpRecl.setEmptyView(layEmpty);
        helpRecl.setItemAnimator(new DefaultItemAnimator());
        adapter = new HelpAdapter(this, R.layout.item_list_help, list);
        helpRecl.setAdapter(adapter);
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
                presenter.getMessage(HelpActivity.this,pageNum, true);
            }
        });
        helpRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 rows loaded, the condition holds once position 19 is visible
                // while scrolling down (dy > 0); upward or idle scrolls never load.
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //滑到底部时加载下一页
                if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                    // isLoadingMore stays true until setIsLoadingMore clears it, so repeated
                    // scroll events at the bottom send one request; pageNum here is already the
                    // next page because saveData advanced it.
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        presenter.getMessage(HelpActivity.this,pageNum, false);
                    }
                }
            }
        });
        //刷新中屏蔽列表触摸
        helpRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
    protected HelpPresenter initPresenter() {
        return new HelpPresenter();
    }


    @Override
    public void saveData(HelpM model, int pageNum) {
        // The field is advanced on every result, while the pageNum parameter, which shadows it,
        // picks replace versus append. Example: page 1 loads, the field becomes 2, so the next
        // scroll load asks for page 2.
        this.pageNum += 1;
        if (pageNum == 1) {
            list.clear();
            list.addAll(model.getRows());
            adapter.notifyDataSetChanged();
        } else {
            // Append path, example: 10 rows shown and 10 arrive; the snapshot size is 10, list
            // grows to 20, and rows 10 to 19 are reported as inserted.
            list_yuan.clear();
            list_yuan.addAll(list);
            list.addAll(model.getRows());
            adapter.notifyItemRangeInserted(list_yuan.size(), list.size() - list_yuan.size());
            // the row that was last before is bound again, as it is no longer last
            adapter.notifyItemChanged(list_yuan.size() - 1);
        }
    }

    @Override
    public void setIsLoadingMore(boolean isLoadingMore) {
        // mRefresh is null when the views are not bound; the spinner is stopped whichever load
        // finished, then the flag is stored.
        if (mRefresh != null) {
            if (mRefresh.isRefreshing()) {
                mRefresh.setRefreshing(false);
            }
        }
        this.isLoadingMore = isLoadingMore;
    }

    @Override
    public void setDataChange(int pageNum) {
        // Only a page-1 result empties the list; for later pages the shown rows are kept.
        if (pageNum == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each row's question and answer text and places the header and divider by the row's
     * position in list.
     */
    class HelpAdapter extends CommonAdapter<HelpM.RowsBean> {
        public HelpAdapter(Context context, int layoutId, List<HelpM.RowsBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, HelpM.RowsBean rowsBean) {
            holder.setText(R.id.tv_title, rowsBean.getQuestion());
            holder.setText(R.id.tv_content, rowsBean.getAnswer());
            View view = holder.getView(R.id.xian_bottom_chang);
            // indexOf searches list by equals each time a row binds, so the cost grows with the
            // list and equal rows take the first match's index; only index 0 shows lay_top, and
            // only the last index hides the bottom divider.
            if (list.indexOf(rowsBean) == 0) {
                holder.setVisible(R.id.lay_top, true);
            } else {
                holder.setVisible(R.id.lay_top, false);
            }

            if (list.indexOf(rowsBean) == list.size() - 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
