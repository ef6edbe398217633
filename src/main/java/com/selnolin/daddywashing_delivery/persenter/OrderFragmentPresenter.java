/*
 * Sends the order screen's requests: paged order lists, delivery steps on one order, cancellation,
 * price confirmation with images, and taking an order. Each method builds a POST to an HttpIp
 * endpoint with the token header read from preferences, queues it through CallServer with a
 * CustomHttpListener, and passes the parsed reply to mView. Only getData records its request in
 * pageRequest, and its callbacks update the view only while that request is still the latest. The
 * other methods either overwrite the shared mRequest or use a local request, and none of them
 * touches pageRequest. When a reply's msgcode is not 100, the order-action methods toast the
 * server's msg, while getData reports a page error.
 */
package com.selnolin.daddywashing_delivery.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.selnolin.daddywashing_delivery.IView.OrderFragmentIView;
import com.selnolin.daddywashing_delivery.Model.CommonDataM;
import com.selnolin.daddywashing_delivery.Model.OrderDataM;
import com.selnolin.daddywashing_delivery.share.Const;
import com.selnolin.daddywashing_delivery.share.HttpIp;
import com.selnolin.daddywashing_delivery.utils.PreferencesUtils;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.io.File;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONObject;

public class OrderFragmentPresenter extends BasePresenter<OrderFragmentIView> {

    /** The latest page request. The answer to an older one, such as the other tab's, is dropped. */
    private Request<String> pageRequest;

    /**
     * Fetches one page of orders of the given type. The locals request, mRequest and pageRequest
     * all point at the new request, and each callback compares its captured request with
     * pageRequest. For example, if getData is called for type 1 and then for type 2 before the
     * first reply arrives, the type 1 reply finds pageRequest changed and returns without touching
     * the view. isLoad is passed straight through to CallServer.add.
     */
    public void getData(final Context context, final int page, boolean isLoad, int type) {
        final Request<String> request = mRequest = pageRequest = NoHttp.createStringRequest(HttpIp.order, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(context, "token"));
        mRequest.add("type", type);
        mRequest.add("page", page);

        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener<OrderDataM>(context, true, OrderDataM.class) {
            @Override
            public void doWork(OrderDataM s, String responseString) {
                if (request != pageRequest) return;
                mView.saveOrderData(page, s);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                if (request != pageRequest) return;

                // setLoadMore runs for every reply to the current request, before and regardless
                // of the msgcode checks.
                mView.setLoadMore();

                try {
                    // When object is non-null, exactly one of these two checks holds: a msgcode
                    // other than "100" marks this page as failed, and "100" tells the view to move
                    // to the next page. A null object triggers neither check, and only setFinally
                    // follows.
                    if (object != null && !object.getString("msgcode").equals("100")) {
                        mView.setErrorData(page);
                    }
                    if (object != null && object.getString("msgcode").equals("100")) {
                        mView.setAddPage();
                    }

                    mView.setFinally();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void isFail() {
                super.isFail();
                if (request != pageRequest) return;
                // Only a failed first page is reported through setErrorData. A failure on a later
                // page, say page 3, leaves the view's data alone and just calls setFinally.
                if (page == 1) {
                    mView.setErrorData(page);
                }
                mView.setFinally();
            }
        }, true, isLoad);
    }

    /**
     * Posts the order id to receive_center. doWork hands the same item back through setSuccess, so
     * the view knows which order the reply belongs to. This method replaces mRequest but not
     * pageRequest, so a page load already in flight is still accepted.
     */
    public void songDa(Context context, final OrderDataM.DataBean.OrdersBean item) {
        mRequest = NoHttp.createStringRequest(HttpIp.receive_center, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(context, "token"));
        mRequest.add("orderId", item.getOrderId());

        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener<CommonDataM>(context, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM s, String responseString) {
                mView.setSuccess(item);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
                    // A non-100 msgcode shows the server's own msg text; a msgcode of 100 shows
                    // nothing here.
                    if (object != null && object.getInt("msgcode") != 100) {
                        mView.showToast(object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, true, true);
    }

    //一键取消
    public void CancelOrder(Context context, OrderDataM.DataBean.OrdersBean item, int type) {
        // type is sent as the cancel type. On success the view is told through setCerPrice, the
        // same callback certainPrice uses.
        mRequest = NoHttp.createStringRequest(HttpIp.CancelOrder, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(context, "token"));
        mRequest.add("orderId", item.getOrderId());
        mRequest.add("type", type);
        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener<CommonDataM>(context, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM s, String responseString) {
                mView.setCerPrice();
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
                    if (object != null && object.getInt("msgcode") != 100) {
                        mView.showToast(object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    /**
     * Sends a price confirmation as a multipart POST carrying the order's media files.
     * showLoadding is called first, and hideLoadding is called from both onFinally and isFail. The
     * request is local, so mRequest and pageRequest keep their values.
     */
    public void certainPrice(Context context, OrderDataM.DataBean.OrdersBean data, String priceInfo, String remark) {
        mView.showLoadding();
        Request<String> request = NoHttp.createStringRequest(HttpIp.price_cer, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(context, "token"));
        request.add("orderId", data.getOrderId());

        // TextUtils.isEmpty is true for both null and "", so price is left out in either case;
        // fetchRemark below follows the same rule.
        if (!TextUtils.isEmpty(priceInfo))
            request.add("price", priceInfo);

        // Unlike price, orderMarks is always sent, as an empty string when the order has none.
        if (!TextUtils.isEmpty(data.getOrderMarks()))
            request.add("orderMarks", data.getOrderMarks());
        else request.add("orderMarks", "");

        if (!TextUtils.isEmpty(remark))
            request.add("fetchRemark", remark);

        // Image parts are numbered from 1: three images give picture1, picture2 and picture3.
        for (int i = 0; i < data.getList_Media().size(); i++){
            int j = i+1;
            FileBinary bin = new FileBinary(new File(data.getList_Media().get(i).getPath()));
            request.add("picture" + j, bin);
        }

        // With no media, a single part named picture0 is built from an empty path in place of the
        // numbered parts. A list of one or more items never produces picture0.
        if (data.getList_Media().size() == 0){
            FileBinary bin = new FileBinary(new File(""));
            request.add("picture0", bin);
        }

        // The connect and read timeouts are each 30000 ms, that is 30 seconds.
        request.setConnectTimeout(30000);
        request.setReadTimeout(30000);
        CallServer.getRequestInstance().add(context, 0, request, new CustomHttpListener<CommonDataM>(context, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM s, String responseString) {
                mView.showToast(s.getMsg());
                mView.setCerPrice();
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                mView.hideLoadding();
                try {
                    if (object != null && object.getInt("msgcode") != 100) {
                        mView.showToast(object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void isFail() {
                super.isFail();
                mView.hideLoadding();
            }
        }, true, false);
    }

    /**
     * Posts the order id to receive_home. Like songDa, it returns the item through setSuccess, but
     * it toasts the server's msg first. It uses a local request, so mRequest is left unchanged.
     */
    public void finish(Context context, final OrderDataM.DataBean.OrdersBean item) {
        Request<String> request = NoHttp.createStringRequest(HttpIp.receive_home, Const.POST);
        request.addHeader("token", PreferencesUtils.getString(context, "token"));
        request.add("orderId", item.getOrderId());
        CallServer.getRequestInstance().add(context, 0, request, new CustomHttpListener<CommonDataM>(context, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM s, String responseString) {
                mView.showToast(s.getMsg());
                mView.setSuccess(item);
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);
                try {
                    if (object != null && object.getInt("msgcode") != 100) {
                        mView.showToast(object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

    /**
     * Posts the order id to the JieDan endpoint and calls setJieDan from doWork. A non-100 msgcode
     * is shown as a toast.
     */
    public void jieOrder(Context context, OrderDataM.DataBean.OrdersBean item, int type) {
        mRequest = NoHttp.createStringRequest(HttpIp.JieDan, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(context, "token"));
        mRequest.add("orderId", item.getOrderId());

        CallServer.getRequestInstance().add(context, 0, mRequest, new CustomHttpListener<CommonDataM>(context, true, CommonDataM.class) {
            @Override
            public void doWork(CommonDataM s, String responseString) {
                mView.setJieDan();
            }

            @Override
            public void onFinally(JSONObject object, boolean isCache) {
                super.onFinally(object, isCache);

                try {
                    if (object != null && object.getInt("msgcode") != 100) {
                        mView.showToast(object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, true);
    }

}
