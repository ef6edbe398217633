/*
 * Holds mutable static fields shared by all code in the process. Nothing here synchronizes or
 * persists them, so values last only while the process lives. The int fields start at 0 and the
 * String fields at null until other code assigns them.
 */
package com.selnolin.daddywashing_delivery.utils;

public class Params {
    public static int IsChangPage=0;
    public static int IsNeedFinish=0;
    public static int SaveAddressOk=0;
    public static int ToDD=0;
    public static int ToSY=0;
    public static int UnReadData=0;
    public static int Mine_Refresh=0;
    public static int getjpushmess=0;
    public static int NeedRefresh=0;
    public static int NeedRefresh_two=0;
    public static int NeedRefresh_pj=0;
    public static int Area_success =0;
    public static String Area;
    public static String Area_quid;
    public static String Area_withnocity;


    public static String dateRecord;
    public static String time_string;
    public static String week;
    public static String time_id;
    public static String Time_strtime;


    public static String address_name;
    public static String address_mobile;
    public static String address_xq;
    public static String address_id;

}
