package com.selnolin.daddywashing_delivery.share;

import com.yolanda.nohttp.RequestMethod;

/**
 * Values and one-shot flags shared between screens.
 */
public class Const {
    public static final RequestMethod POST = RequestMethod.POST;
    /** The push alias is this prefix followed by the login token. */
    public static final String JPush_PreCode = "courier_";

    public static boolean isLogin = false;
    /** Ask the order list to show tab 1 (isHaveResource) or tab 2 (isReceiveResource) once. */
    public static boolean isHaveResource = false;
    public static boolean isReceiveResource = false;
    public static boolean isTiXian = false;
    public static boolean Mine_Refresh = false;
    /** The damage tags chosen in BreakageActivity for the order row at index_Order. */
    public static String order_Break = "";
    public static int index_Order = -1;
}
