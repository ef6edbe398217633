/*
 * Shows a paged list of messages, with pull-to-refresh and loading of the next page when the list
 * is scrolled to its end. onCreate binds the views, init wires the list, adapter and listeners,
 * and then page 1 is requested from MessageCenterPresenter. The presenter answers through saveData
 * with the rows, setIsLoadingMore to end a load, setDataChange to empty the list, and setFirst.
 * pageNum, isLoadingMore and linearLayoutManager are not declared here; the base class holds them,
 * and the listeners and callbacks share them. saveData is the only place pageNum moves forward.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.daddywashing_delivery.IView.MessageCenterIView;
import com.selnolin.daddywashing_delivery.Model.MessageCenterM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.persenter.MessageCenterPresenter;
import com.selnolin.daddywashing_delivery.view.CustomRecyclerView;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity<MessageCenterIView, MessageCenterPresenter> implements MessageCenterIView {
    @Bind(R.id.message_recl)
    CustomRecyclerView messageRecl;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.rl_message_refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * The adapter reads its rows from list, so every change to list is followed by a notify call
     * on it.
     */
    private MessageAdapter adapter;
    private List<MessageCenterM.RowsBean> list = new ArrayList<>();
    /**
     * A copy of list taken just before rows are appended, used only to work out the positions of
     * the new rows.
     */
    private List<MessageCenterM.RowsBean> list_yuan = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // Binding must come before init, because init uses the bound views.
        ButterKnife.bind(this);
        changeTitle("消息中心");

        // init has to run before the request, because saveData uses the adapter that init creates.
        init();
        pageNum = 1;
        // Passing true shows the loading dialog. pageNum is only advanced in saveData, after rows
        // have arrived.
        presenter.getMessage(this, pageNum, true);
    }


    @Override
    public void init() {
        mRefresh.setColorSchemeResources(R.color.colorAccent);//圈圈颜色
        linearLayoutManager = new LinearLayoutManager(this);
        messageRecl.setLayoutManager(linearLayoutManager);
        messageRecl.setEmptyView(layEmpty);
        messageRecl.setItemAnimator(new DefaultItemAnimator());
        adapter = new MessageAdapter(this, R.layout.item_list_message, list);
        messageRecl.setAdapter(adapter);
        layEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until setIsLoadingMore turns it off.
                mRefresh.setRefreshing(true);
                // Resetting to 1 makes saveData replace the rows instead of appending them.
                pageNum = 1;
                presenter.getMessage(MessageCenterActivity.this, pageNum, true);
            }
        });
        messageRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = linearLayoutManager.getItemCount();//获取总数
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Fires when the last visible position reaches the last item while scrolling
                // toward the end. For example, with 20 items, a last visible position of 19 gives
                // 19 >= 19.
                if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                    // The flag stops repeated scroll events from asking for the same page twice.
                    // It is reset through setIsLoadingMore.
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        // false loads without the dialog, and pageNum already points at the next
                        // page. For example, after page 1 has arrived, pageNum is 2.
                        presenter.getMessage(MessageCenterActivity.this, pageNum, false);
                    }
                }
            }
        });
        messageRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch, so the list can't be scrolled while a refresh
                // is running, and so can't start a load-more at the same time.
                if (mRefresh.isRefreshing()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    protected MessageCenterPresenter initPresenter() {
        return new MessageCenterPresenter();
    }

    /**
     * While this is true, each call to saveData asks the presenter to clearNews.
     */
    boolean isFirst = true;

    @Override
    public void saveData(MessageCenterM model, int page) {
        if (isFirst) {
            presenter.clearNews(this);
        }
        // Moves forward for every page, including page 1, so after a refresh pageNum is 2.
        pageNum++;
        // page 1 replaces the rows and any other value appends them.
        if (page == 1) {
            list.clear();
            list.addAll(model.getRows());
            adapter.notifyDataSetChanged();
        } else {
            list_yuan.clear();
            list_yuan.addAll(list);
            list.addAll(model.getRows());
            // For example, with 20 old rows and 10 new ones, 10 items are inserted starting at
            // position 20.
            adapter.notifyItemRangeInserted(list_yuan.size(), list.size() - list_yuan.size());
            // the row that was last before is bound again, as it is no longer last
            adapter.notifyItemChanged(list_yuan.size() - 1);
        }
    }

    @Override
    public void setIsLoadingMore(boolean loadingMore) {
        // Stops the spinner started in onRefresh, then stores the flag that the scroll listener
        // checks.
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
        isLoadingMore = loadingMore;
    }

    @Override
    public void setDataChange(int page) {
        // Only page 1 empties the list. For any other page, the rows already shown stay.
        if (page == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setFirst(boolean isFirst) {
        // Any call turns isFirst off, whatever the argument is.
        this.isFirst = false;
    }

    class MessageAdapter extends CommonAdapter<MessageCenterM.RowsBean> {

        public MessageAdapter(Context context, int layoutId, List<MessageCenterM.RowsBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, MessageCenterM.RowsBean rowsBean) {
            holder.setText(R.id.item_tv_content, rowsBean.getTitle());
            holder.setText(R.id.item_tv_date, rowsBean.getCreateDate());
            TextView tv_title = holder.getView(R.id.item_tv_title);
            ImageView imageview = holder.getView(R.id.imageview);
            ImageView ivDian = holder.getView(R.id.item_iv_xiaoxi);
            View shortLine = holder.getView(R.id.xian_bottom);
            View longLine = holder.getView(R.id.xian_bottom_chang);
            // indexOf scans list, so each bind takes time in proportion to the list length. Only
            // the last row gets the long divider.
            if (list.indexOf(rowsBean) == list.size() - 1) {
                shortLine.setVisibility(View.GONE);
                longLine.setVisibility(View.VISIBLE);
            } else {
                shortLine.setVisibility(View.VISIBLE);
                longLine.setVisibility(View.GONE);
            }

            // Type "1" gets the first title and icon. Any other value gets the second.
            if (rowsBean.getMsgType().equals("1")) {
                tv_title.setText("系统消息");
                imageview.setImageResource(R.mipmap.xx_icon01);
            } else {
                tv_title.setText("跟进消息");
                imageview.setImageResource(R.mipmap.xx_icon02);
            }
            // The dot shows only when isRead is "0".
            if(rowsBean.getIsRead().equals("0")){
                ivDian.setVisibility(View.VISIBLE);
            }else {
                ivDian.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public void showLoadding() {
    }

    @Override
    public void hideLoadding() {
    }


}
