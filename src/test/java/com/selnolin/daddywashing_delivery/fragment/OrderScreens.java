package com.selnolin.daddywashing_delivery.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selnolin.daddywashing_delivery.Backend;
import com.selnolin.daddywashing_delivery.MainActivity;
import com.selnolin.daddywashing_delivery.R;



/** The order screens as a logged-in courier sees them, for the order screens' tests. */
public class OrderScreens {
    /** The seed orders' numbers, by orderId. */
    public static final String NO_1001 = "20240612100101";
    public static final String NO_1002 = "20240612100201";
    public static final String NO_1003 = "20240612100301";
    public static final String NO_1004 = "20240612100401";
    public static final String NO_1009 = "20240610100901";
    public static final String NO_1010 = "20240610101001";
    public static final String NO_1013 = "20240608101301";
    public static final String NO_1014 = "20240607101401";
    public static final String NO_1016 = "20240606101601";

    public static OrderFragment fragment(MainActivity main) {
        return (OrderFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_main_fl);
    }

    /** The order list once its first page has come. */
    public static RecyclerView list(MainActivity main) {
        RecyclerView list = fragment(main).getView().findViewById(R.id.message_recl);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Lays the list out tall enough for every row and gives the row of this order number, or null. */
    public static View row(RecyclerView list, String orderNo) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && orderNo.equals(text(holder.itemView, R.id.tv_bianhao))) {
                return holder.itemView;
            }
        }
        return null;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static boolean shown(View view, int id) {
        return view.findViewById(id).isShown();
    }

    /** Pulls the list down as the courier does to refresh it. */
    public static void pull(MainActivity main) {
        Backend.pull((SwipeRefreshLayout) fragment(main).getView().findViewById(R.id.rl_message_refresh));
    }

    /** The server's stored order of this id. */
    public static JsonObject order(String orderId) {
        for (JsonElement order : Backend.state().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    public static String stored(String orderId, String field) {
        return order(orderId).get(field).getAsString();
    }
}
