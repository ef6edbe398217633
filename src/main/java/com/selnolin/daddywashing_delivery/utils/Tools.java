package com.selnolin.daddywashing_delivery.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.math.BigDecimal;

public class Tools {

    /**
     * The app's versionName, or "" if the package is not found.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * True when input is not more than able, compared as decimals (e.g. able "10.00", input "10").
     * An amount that is not a number counts as false.
     */
    public static boolean IsBig(String able, String input) {
        try {
            return new BigDecimal(input).compareTo(new BigDecimal(able)) <= 0;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }
}
