/*
 * Shows the account balance in a header row, with a paged list of balance records below it,
 * pull-to-refresh and loading of the next page at the end of the list. init wraps AccountAdapter
 * in HeaderAndFooterRecyclerViewAdapter with one header, so the header sits at position 0 and
 * record i sits at position i + 1. onStart requests page 1, and MyAccountPresenter answers through
 * saveAccountData, setLoadMore, setFinally and setError. pageNum, isLoadingMore and
 * linearLayoutManager are not declared here; the base class holds them, and the listeners and
 * callbacks share them.
 */
package com.selnolin.daddywashing_delivery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.daddywashing_delivery.IView.MyAccountIView;
import com.selnolin.daddywashing_delivery.Model.MyZhanghuM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.adapter.HeaderAndFooterRecyclerViewAdapter;
import com.selnolin.daddywashing_delivery.persenter.MyAccountPresenter;
import com.selnolin.daddywashing_delivery.view.CustomRecyclerView;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends BaseActivity<MyAccountIView, MyAccountPresenter> implements MyAccountIView {
    @Bind(R.id.recruitment_recl)
    CustomRecyclerView balanceLogRecl;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.rl_recruitment_refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * The records shown. AccountAdapter reads them, and the wrapper's positions are offset from
     * them by the header.
     */
    ArrayList<MyZhanghuM.ObjectBean.BalanceLogBean> list = new ArrayList<>();
    private HeaderAndFooterRecyclerViewAdapter adapter;
    /**
     * A copy of list taken just before rows are appended, used only for position arithmetic.
     */
    ArrayList<MyZhanghuM.ObjectBean.BalanceLogBean> list_yuan = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);
        changeTitle("我的账户");
        // No data is requested here. onStart does that after onCreate and again each time the
        // screen comes back into view, for example on return from TiXianActivity, so the balance
        // is reloaded then.
        init();
    }



    @Override
    protected MyAccountPresenter initPresenter() {
        return new MyAccountPresenter();
    }

    /**
     * Views in the header. lay_Empty is the empty indicator inside the header, so it stays on
     * screen together with the header row.
     */
    private TextView tv_zh_money;

    private TextView tv_tixian;

    private LinearLayout lay_Empty;

    @Override
    public void init() {
        mRefresh.setColorSchemeResources(R.color.colorAccent);//圈圈颜色
        linearLayoutManager = new LinearLayoutManager(this);
        balanceLogRecl.setLayoutManager(linearLayoutManager);
        View headView = LayoutInflater.from(this).inflate(R.layout.header_myaccount, null);
        tv_zh_money = (TextView) headView.findViewById(R.id.tv_zh_money);
        tv_tixian = (TextView) headView.findViewById(R.id.tv_tixian);
        lay_Empty = (LinearLayout) headView.findViewById(R.id.lay_empty);
        tv_tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The withdraw button in the header opens TiXianActivity.
                startActivity(new Intent(MyAccountActivity.this, TiXianActivity.class));
            }
        });
        AccountAdapter accountAdapter = new AccountAdapter(MyAccountActivity.this, R.layout.item_account, list);
        // The wrapper adds the header in front of the records. Every notify call goes through the
        // wrapper, so its positions include the header.
        adapter = new HeaderAndFooterRecyclerViewAdapter(accountAdapter);
        adapter.addHeaderView(headView);
        balanceLogRecl.setAdapter(adapter);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefresh.setRefreshing(true);
                // Resetting to 1 makes saveAccountData replace the records.
                pageNum = 1;
                presenter.getAccountRecord(MyAccountActivity.this, pageNum, true);
            }
        });
        balanceLogRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = linearLayoutManager.getItemCount();//获取总数
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // totalItemCount includes the header. For example, with 15 records there are 16
                // items, so the load fires once position 15 is visible.
                if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                    // The flag stops a second request for the same page while one is still
                    // loading. setLoadMore clears it.
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        presenter.getAccountRecord(MyAccountActivity.this, pageNum, false);
                    }
                }
            }
        });
        balanceLogRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mRefresh.isRefreshing()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, and shows the loading dialog.
        pageNum = 1;
        presenter.getAccountRecord(MyAccountActivity.this, pageNum, true);
    }

    @Override
    public void saveAccountData(MyZhanghuM model, int page) {
        // Moves forward for every page, including page 1, so after a reload pageNum is 2.
        pageNum++;
        // Double.valueOf parses the balance text and %.2f rounds it to two places. For example,
        // "12.5" becomes "¥12.50".
        tv_zh_money.setText("¥" + String.format("%.2f", Double.valueOf(model.getObject().getBalance())));
        if (page == 1) {
            list.clear();
            list.addAll(model.getObject().getBalanceLog());
            adapter.notifyDataSetChanged();
        } else {
            // list_yuan holds the rows before appending, and its size is where the new rows begin
            // in the record list; the header row comes before them.
            list_yuan.clear();
            list_yuan.addAll(list);
            list.addAll(model.getObject().getBalanceLog());
            // For example, with 10 old records and 10 new ones, the new records start at wrapper
            // position 11 (the header is at 0 and the old records at 1 to 10), and 10 items are
            // inserted.
            adapter.notifyItemRangeInserted(list_yuan.size() + 1, list.size() - list_yuan.size());
            // the row that was last before is bound again, as it is no longer last
            adapter.notifyItemChanged(list_yuan.size());
        }
    }

    @Override
    public void setLoadMore() {
        // Stops the pull-to-refresh spinner and allows the next scroll-triggered load.
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
        isLoadingMore = false;
    }

    @Override
    public void setFinally() {
        // only the header is left, so the list is empty
        if (adapter.getItemCount() == 1) {
            lay_Empty.setVisibility(View.VISIBLE);
        } else {
            lay_Empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void setError(int page, String error) {
        // Errors are shown only for page 1. A failed later page shows nothing.
        if (page == 1) {
            showToast(error);
        }
    }

    class AccountAdapter extends CommonAdapter<MyZhanghuM.ObjectBean.BalanceLogBean> {

        public AccountAdapter(Context context, int layoutId, List<MyZhanghuM.ObjectBean.BalanceLogBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final MyZhanghuM.ObjectBean.BalanceLogBean item) {
            TextView tv_ai_name = holder.getView(R.id.tv_ai_name);
            TextView tv_ai_time = holder.getView(R.id.tv_ai_time);
            TextView tv_ai_money = holder.getView(R.id.tv_ai_money);
            TextView tv_order_no = holder.getView(R.id.tv_order_no);
            View viewxian = holder.getView(R.id.view_ai_ban);
            View viewlong = holder.getView(R.id.view_ai_man);

            tv_ai_name.setText(item.getBody());
            tv_ai_time.setText(item.getCreateDate());

            // When there is no order number, the time line is hidden and the order-number line
            // shows the date in its place.
            if (TextUtils.isEmpty(item.getOrderNo())) {
                tv_ai_time.setVisibility(View.GONE);
                tv_order_no.setText(item.getCreateDate());
            } else {
                tv_ai_time.setVisibility(View.VISIBLE);
                tv_order_no.setText("订单号：" + item.getOrderNo());
            }

            // "1" shows +amount in the accent color and "0" shows -amount in red. Any other value
            // leaves the text and color the recycled row had before.
            if ("1".equals(item.getIncome())) {
                tv_ai_money.setText("+" + item.getAmount());
                tv_ai_money.setTextColor(getResources().getColor(R.color.colorAccent));
            } else if ("0".equals(item.getIncome())) {
                tv_ai_money.setText("-" + item.getAmount());
                tv_ai_money.setTextColor(getResources().getColor(R.color.Red));
            }

            // Only the last record gets the long divider. indexOf scans list on each bind.
            if (list.indexOf(item) == list.size() - 1) {
                viewxian.setVisibility(View.GONE);
                viewlong.setVisibility(View.VISIBLE);
            } else {
                viewxian.setVisibility(View.VISIBLE);
                viewlong.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(mContext, RecordDetailActivity.class);
                    // The record's balanceLogId is passed under the key "id".
                    it.putExtra("id", item.getBalanceLogId());
                    startActivity(it);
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
