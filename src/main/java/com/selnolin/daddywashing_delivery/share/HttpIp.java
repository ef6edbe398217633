/*
 * Backend endpoint addresses, each made by appending a path to BaseUrl. All values are fixed when
 * the class is first loaded, so backend.url must be set before HttpIp is first used to take
 * effect. Callers pass these strings to their requests; WebActivity loads xieyi directly.
 */
package com.selnolin.daddywashing_delivery.share;

/**
 * The backend's paths. The address is a setting: the system property backend.url, which by default
 * points at the backend on this machine.
 */
public class HttpIp {
    public static final String BaseUrl = System.getProperty("backend.url", "http://localhost:18089/");

    /** Uploaded and served pictures: IMGURL + "/" + name. */
    public static final String IMGURL = BaseUrl + "img";
    /** The user agreement page that WebActivity shows. */
    public static final String xieyi = BaseUrl + "xieyi";

    /**
     * BaseUrl comes from a runtime call, so none of these fields is a compile-time constant. Other
     * classes therefore read them at run time instead of copying the text in when compiled.
     */
    public static final String get_ma = BaseUrl + "get_ma";
    public static final String login = BaseUrl + "login";
    public static final String logout = BaseUrl + "logout";
    public static final String version_update = BaseUrl + "version_update";
    public static final String order = BaseUrl + "order";
    public static final String JieDan = BaseUrl + "JieDan";
    public static final String CancelOrder = BaseUrl + "CancelOrder";
    public static final String price_cer = BaseUrl + "price_cer";
    public static final String receive_center = BaseUrl + "receive_center";
    public static final String receive_home = BaseUrl + "receive_home";
    public static final String OrderXQ = BaseUrl + "OrderXQ";
    public static final String breakage = BaseUrl + "breakage";
    public static final String message_center = BaseUrl + "message_center";
    public static final String clear = BaseUrl + "clear";
    public static final String help = BaseUrl + "help";
    public static final String about_us = BaseUrl + "about_us";
    public static final String suggest = BaseUrl + "suggest";
    public static final String user_info = BaseUrl + "user_info";
    public static final String update_nick = BaseUrl + "update_nick";
    public static final String update_logo = BaseUrl + "update_logo";
    public static final String UserInfoUpdate = BaseUrl + "UserInfoUpdate";
    public static final String MyBalance = BaseUrl + "MyBalance";
    public static final String Record_Detail = BaseUrl + "Record_Detail";
    public static final String CanTx = BaseUrl + "CanTx";
    public static final String Tx = BaseUrl + "Tx";
    public static final String JiLu = BaseUrl + "JiLu";
    public static final String TXIntroduce = BaseUrl + "TXIntroduce";
}
