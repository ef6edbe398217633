/*
 * Shows a paged, pull-to-refresh list of orders under two tabs chosen by the type field, 1 or 2,
 * each backed by its own adapter over one shared list. Tab taps, flags read from Const in onStart,
 * a swipe refresh and scrolling to the end all call presenter.getData with pageNum and type. The
 * presenter reports back through the OrderFragmentIView methods, which fill or empty the adapter
 * for the current type, advance the page, clear the refresh and loading flags, and toggle the
 * empty layout. Adapter listeners forward row actions to the presenter, phone numbers pass through
 * a permission request and a confirm dialog, and the add-picture path opens a media picker whose
 * result lands on the row remembered in indexClick.
 */
package com.selnolin.daddywashing_delivery.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.selnolin.daddywashing_delivery.IView.OrderFragmentIView;
import com.selnolin.daddywashing_delivery.Model.OrderDataM;
import com.selnolin.daddywashing_delivery.R;
import com.selnolin.daddywashing_delivery.activity.MessageCenterActivity;
import com.selnolin.daddywashing_delivery.adapter.GridImageAdapter;
import com.selnolin.daddywashing_delivery.adapter.OrderAdapter;
import com.selnolin.daddywashing_delivery.adapter.SongOrderAdapter;
import com.selnolin.daddywashing_delivery.persenter.OrderFragmentPresenter;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.utils.CommonUtil;
import com.selnolin.daddywashing_delivery.utils.PopupWindowPhoneUtils;
import com.selnolin.daddywashing_delivery.utils.Tools;
import com.selnolin.daddywashing_delivery.view.CustomProgress;
import com.selnolin.daddywashing_delivery.view.CustomRecyclerView;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment<OrderFragmentIView, OrderFragmentPresenter> implements OrderFragmentIView {
    @Bind(R.id.tv_quhuo)
    TextView tvQuhuo;
    @Bind(R.id.lay_quhuo)
    RelativeLayout layQuhuo;
    @Bind(R.id.tv_peisong)
    TextView tvPeisong;
    @Bind(R.id.lay_peisong)
    RelativeLayout layPeisong;
    @Bind(R.id.view_left)
    View viewLeft;
    @Bind(R.id.view_right)
    View viewRight;
    @Bind(R.id.message_recl)
    CustomRecyclerView orderRecl;
    @Bind(R.id.lay_empty)
    LinearLayout layEmpty;
    @Bind(R.id.rl_message_refresh)
    SwipeRefreshLayout mRefresh;
    @Bind(R.id.iv_xx)
    ImageView ivXx;

    /**
     * adapter serves type 1 and any value other than 2 in saveOrderData, setErrorData and
     * setFinally, while adapter_Song serves type 2.
     */
    private OrderAdapter adapter;
    private SongOrderAdapter adapter_Song;
    /**
     * Request code that onRequestPermissionsResult matches to resume a pending call.
     */
    private final int PHONE_PERMISSION = 120;
    /**
     * Selects the tab. setSuccess tests type == 1 instead of type == 2, so any value other than 1
     * removes the row through adapter_Song there.
     */
    private int type = 1;

    /**
     * Holds the number chosen before the permission prompt, because onRequestPermissionsResult
     * receives no number of its own.
     */
    private String PhoneNumber = "";

    public OrderFragment() {
    }

    /**
     * The same list instance is passed to both adapters, so whichever adapter loads data also
     * changes what the other one would show.
     */
    private List<OrderDataM.DataBean.OrdersBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Fills every @Bind field and wires the @OnClick targets, so it must run before init
        // touches them. onDestroyView undoes it.
        ButterKnife.bind(this, view);

        return view;
    }

    public static OrderFragment instantiation() {
        return new OrderFragment();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The first load always starts on type 1, page 1, with only the type 1 label recoloured
        // here.
        super.onViewCreated(view, savedInstanceState);
        type = 1;
        tvQuhuo.setTextColor(getResources().getColor(R.color.Zhu));
        init(view);
        pageNum = 1;
        presenter.getData(getActivity(), pageNum, true, type);
    }

    @Override
    protected OrderFragmentPresenter initPresenter() {
        return new OrderFragmentPresenter();
    }

    /**
     * Sets up the list, both adapters and the listeners. It runs once per view, from
     * onViewCreated.
     */
    private void init(View view) {
        mRefresh.setColorSchemeResources(R.color.colorAccent);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        orderRecl.setLayoutManager(linearLayoutManager);
        orderRecl.setItemAnimator(new DefaultItemAnimator());
        adapter = new OrderAdapter(getActivity(), R.layout.item_list_order, list, onAddPicClickListener, mListener);
        orderRecl.setAdapter(adapter);
        // adapter_Song is built but not attached. saveOrderData and setErrorData swap it in on
        // page 1 when type is 2.
        adapter_Song = new SongOrderAdapter(getActivity(), R.layout.item_list_ordersong, list, mSongListener);

        layEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // A pull always restarts at page 1 of the current tab, and the true flag marks it as a
        // fresh load rather than an append.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefresh.setRefreshing(true);
                pageNum = 1;
                presenter.getData(getActivity(), pageNum, true, type);
            }
        });

        orderRecl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // The load triggers when the last row is visible during a downward scroll. For
                // example, with 10 items the last visible position 9 meets 9 >= 10 - 1. The
                // isLoadingMore guard stops repeated scroll events from sending more requests
                // until setLoadMore clears it.
                if (lastVisibleItem >= totalItemCount - 1 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    // Passes pageNum unchanged. The page advances only when setAddPage is called,
                    // so a failed request retries the same page on the next scroll.
                    presenter.getData(getActivity(), pageNum, false, type);

                }
            }
        });

        // 解决刷新数据时点击消息问题
        orderRecl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the rows get no taps or drags while a
                // refresh is running.
                if (mRefresh.isRefreshing()) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each Const flag is cleared before it is acted on, so it applies once. If both flags are
        // set, the second block runs last and leaves type 2 selected.
        if (Const.isHaveResource) {
            Const.isHaveResource = false;
            initTop();
            type = 1;
            tvQuhuo.setTextColor(getResources().getColor(R.color.Zhu));
            viewLeft.setVisibility(View.VISIBLE);

            pageNum = 1;
            presenter.getData(getActivity(), pageNum, true, type);
        }
        if (Const.isReceiveResource) {
            Const.isReceiveResource = false;
            initTop();
            type = 2;
            tvPeisong.setTextColor(getResources().getColor(R.color.Zhu));
            viewRight.setVisibility(View.VISIBLE);

            pageNum = 1;
            presenter.getData(getActivity(), pageNum, true, type);
        }

        // The tags chosen in BreakageActivity are applied once, on the return from it.
        if (!TextUtils.isEmpty(Const.order_Break)) {
            // With no adapter yet, Const.order_Break stays set and is applied on a later onStart.
            if (adapter == null) {
                return;
            }
            adapter.setItemBreakChange(Const.index_Order, Const.order_Break);
            Const.order_Break = "";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Each tab branch resets both headers, highlights its own, and reloads page 1 for the new
     * type. The iv_xx branch only opens the message screen.
     */
    @OnClick({R.id.lay_quhuo, R.id.lay_peisong, R.id.iv_xx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_quhuo:
                type = 1;
                initTop();
                tvQuhuo.setTextColor(getResources().getColor(R.color.Zhu));
                viewLeft.setVisibility(View.VISIBLE);

                pageNum = 1;
                presenter.getData(getActivity(), pageNum, true, type);
                break;

            case R.id.lay_peisong:
                type = 2;
                initTop();
                tvPeisong.setTextColor(getResources().getColor(R.color.Zhu));
                viewRight.setVisibility(View.VISIBLE);

                pageNum = 1;
                presenter.getData(getActivity(), pageNum, true, type);
                break;

            case R.id.iv_xx:
                // The icon returns to the plain image on every tap. It switches back only when
                // saveOrderData sees news above 0.
                ivXx.setImageResource(R.mipmap.home_xx);
                Intent msgIntent = new Intent(getActivity(), MessageCenterActivity.class);
                startActivity(msgIntent);
                break;
        }
    }

    /**
     * Puts both tab labels in the normal colour and hides both underline views, so the caller
     * highlights only the chosen tab.
     */
    private void initTop() {
        tvQuhuo.setTextColor(getResources().getColor(R.color.Font_2));
        tvPeisong.setTextColor(getResources().getColor(R.color.Font_2));
        viewLeft.setVisibility(View.GONE);
        viewRight.setVisibility(View.GONE);
    }

    @Override
    public void showLoadding() {
        // The first call builds the dialog through CustomProgress.setDialog and installs the key
        // listener. Later calls reuse the same dialog and call show.
        if (dialog_Loading == null) {
            dialog_Loading = CustomProgress.setDialog(getActivity(), "请稍候...", null);
            dialog_Loading.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consuming the back key keeps the dialog from being dismissed by the user
                    // while a request is running.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        } else {
            dialog_Loading.show();
        }
    }

    @Override
    public void hideLoadding() {
        // Dismisses only a dialog that exists and is showing, so it can be called before any
        // showLoadding.
        if (dialog_Loading != null && dialog_Loading.isShowing()) {
            dialog_Loading.dismiss();
        }
    }

    @Override
    public void saveOrderData(int pageNum, OrderDataM data) {
        // A non-empty news value must parse as an int. Any value above 0 switches to the unread
        // icon, while 0 or an empty value leaves the current icon unchanged.
        if (!TextUtils.isEmpty(data.getObject().getNews()) && Integer.valueOf(data.getObject().getNews()) > 0) {
            ivXx.setImageResource(R.mipmap.home_xx_you);
        }
        // Page 1 reattaches the adapter for the current type, which replaces whatever the other
        // tab was showing. Later pages only append to that adapter.
        if (pageNum == 1) {
            if (type == 2) {
                orderRecl.setAdapter(adapter_Song);
                adapter_Song.addList(pageNum, data.getObject().getOrders());
            } else {
                orderRecl.setAdapter(adapter);
                adapter.addList(pageNum, data.getObject().getOrders());
            }
        } else {
            if (type == 2) {
                adapter_Song.addList(pageNum, data.getObject().getOrders());
            } else {
                adapter.addList(pageNum, data.getObject().getOrders());
            }
        }
    }

    // 请求完成
    @Override
    public void setLoadMore() {
        // mRefresh is checked for null because unbind clears it when the view is destroyed before
        // the request ends. isLoadingMore is reset either way so scrolling can load again.
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
        isLoadingMore = false;
    }

    @Override
    public void setAddPage() {
        // The next scroll load requests the following page. For example, after page 1 succeeds,
        // pageNum becomes 2.
        pageNum += 1;
    }

    @Override
    public void setErrorData(int pageNum) {
        // Only a failed page 1 empties the list. A failed later page keeps the rows already
        // loaded.
        if (pageNum == 1) {
            if (type == 2) {
                orderRecl.setAdapter(adapter_Song);
                adapter_Song.setEmpty();
            } else {
                orderRecl.setAdapter(adapter);
                adapter.setEmpty();
            }
        }
    }

    @Override
    public void setError(String error) {

    }

    @Override
    public void setFinally() {
        // Shows the empty layout in place of the list when the adapter for the current type holds
        // 0 items, and the list otherwise.
        if (type == 2) {
            if (adapter_Song.getItemCount() == 0) {
                orderRecl.setVisibility(View.GONE);
                layEmpty.setVisibility(View.VISIBLE);
            } else {
                orderRecl.setVisibility(View.VISIBLE);
                layEmpty.setVisibility(View.GONE);
            }
        } else {
            if (adapter.getItemCount() == 0) {
                orderRecl.setVisibility(View.GONE);
                layEmpty.setVisibility(View.VISIBLE);
            } else {
                orderRecl.setVisibility(View.VISIBLE);
                layEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setSuccess(OrderDataM.DataBean.OrdersBean bean) {
        // Removes the finished row from the adapter of the current tab.
        if (type == 1) {
            adapter.removeItem(bean);
        } else {
            adapter_Song.removeItem(bean);
        }
    }

    @Override
    public void showToast(String message) {
        CommonUtil.showToask(getActivity(), message);
    }

    @Override
    public void setCerPrice() {
        pageNum = 1;
        presenter.getData(getActivity(), pageNum, true, type);
    }

    @Override
    public void setJieDan() {
        pageNum = 1;
        presenter.getData(getActivity(), pageNum, true, type);
    }

    /**
     * Row actions from adapter_Song. Each one passes the fragment's activity to the presenter, and
     * Cancel and jieDan also pass the current type.
     */
    SongOrderAdapter.AdapterDataChangeListener mSongListener = new SongOrderAdapter.AdapterDataChangeListener() {
        @Override
        public void setEmpty() {
            setFinally();
        }

        @Override
        public void finish(OrderDataM.DataBean.OrdersBean bean) {
            presenter.finish(getActivity(), bean);
        }

        @Override
        public void Cancel(OrderDataM.DataBean.OrdersBean bean) {
            presenter.CancelOrder(getActivity(), bean, type);
        }

        @Override
        public void TakePhone(String phone) {
            // kept for dialing once the permission is granted
            PhoneNumber = phone;
            // Without CALL_PHONE the method asks for it and returns. The dial then continues in
            // onRequestPermissionsResult using PhoneNumber.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PHONE_PERMISSION);
                return;
            }

            diaoPhone(phone);
        }

        @Override
        public void jieDan(OrderDataM.DataBean.OrdersBean bean) {
            presenter.jieOrder(getActivity(), bean, type);
        }
    };

    /**
     * Row actions from adapter, the type 1 list. Beyond what the type 2 listener offers, it adds
     * certainPrice and songDa.
     */
    OrderAdapter.AdapterDataChangeListener mListener = new OrderAdapter.AdapterDataChangeListener() {
        @Override
        public void setEmpty() {
            setFinally();
        }

        @Override
        public void certainPrice(OrderDataM.DataBean.OrdersBean bean, String price, String remark) {
            presenter.certainPrice(getActivity(), bean, price, remark);
        }

        @Override
        public void songDa(OrderDataM.DataBean.OrdersBean bean) {
            presenter.songDa(getActivity(), bean);
        }

        @Override
        public void Cancel(OrderDataM.DataBean.OrdersBean bean) {
            presenter.CancelOrder(getActivity(), bean, type);
        }

        @Override
        public void jieDan(OrderDataM.DataBean.OrdersBean bean) {
            presenter.jieOrder(getActivity(), bean, type);
        }

        @Override
        public void TakePhone(String phone) {
            // kept for dialing once the permission is granted
            PhoneNumber = phone;
            // Same permission check as in the type 2 listener.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PHONE_PERMISSION);
                return;
            }

            diaoPhone(phone);
        }
    };

    /**
     * Shows a confirm dialog first. Only doWork starts the dial, and doBack does nothing.
     */
    private void diaoPhone(String phone) {
        PopupWindowPhoneUtils.getInstance().getCommonDialog(getActivity(), phone, new PopupWindowPhoneUtils.PopupYearWindowCallBack() {
            @Override
            public void doWork() {
                // ACTION_DIAL opens the dialer with the number filled in, and the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                getActivity().startActivity(intent);
            }

            @Override
            public void doBack() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request codes other than PHONE_PERMISSION are ignored.
        switch (requestCode) {
            case PHONE_PERMISSION:
                // Denial shows a toast pointing to settings; a grant dials the stored PhoneNumber.
                // An interrupted request, with no results, does neither.
                if (grantResults.length == 0) {
                    break;
                }
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Tools.showToast(getActivity(), "电话权限已被您拒绝,请在设置中心手动授权", Toast.LENGTH_SHORT);
                } else {
                    diaoPhone(PhoneNumber);
                }
                break;

            default:
                break;
        }
    }

    //照片、视频选择
    int indexClick = -1;
    /**
     * type 0 opens the media picker for the row, and type 1 hands the tapped image to the adapter.
     * The parameter type shadows the fragment's type field inside this method.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position, OrderDataM.DataBean.OrdersBean bean, int indexPsition) {
            // The row index is stored before branching so that resultCallback, which receives only
            // the media list, knows which row to update.
            indexClick = indexPsition;
            switch (type) {
                case 0:
                    FunctionConfig config = new FunctionConfig();
                    config.setType(1);
                    config.setCopyMode(0);
                    config.setCompress(false);
                    config.setEnablePixelCompress(true);
                    config.setEnableQualityCompress(true);
                    // The selection is capped at 3 items, and the row's current media from
                    // getList_Media is preselected.
                    config.setMaxSelectNum(3);
                    config.setSelectMode(1);
                    config.setShowCamera(true);
                    config.setEnablePreview(true);
                    config.setEnableCrop(false);
                    config.setPreviewVideo(true);
                    config.setRecordVideoDefinition(1);
                    config.setRecordVideoSecond(60);
                    config.setCropW(100);
                    config.setCropH(100);
                    config.setCheckNumMode(true); // 显示选择第几个,常用于多选模式
                    config.setCompressQuality(100);//精度0~100
                    config.setImageSpanCount(4);//列数
                    config.setSelectMedia(bean.getList_Media());
                    config.setCompressFlag(1); // 1代表自动 ,2代表手动
                    config.setCompressW(0); //压缩最大像素
                    config.setCompressH(0); //压缩最大像素
                    config.setCheckedBoxDrawable(R.drawable.select_cb);

                    // The config is handed to PictureConfig.init before openPhoto, which receives
                    // only the activity and the callback.
                    PictureConfig.init(config);
                    PictureConfig.getPictureConfig().openPhoto(getActivity(), resultCallback);
                    break;

                case 1:
                    // position is the tapped image inside row indexPsition, and both are passed to
                    // adapter.setImageChange.
                    adapter.setImageChange(indexPsition, position);
                    break;
            }
        }
    };

    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // A null result is skipped. Otherwise the selection goes to the row stored in
            // indexClick, which is -1 until a picture tap sets it.
            if (resultList != null) {
                adapter.itemChange(indexClick, resultList);
            }
        }
    };
}
