package com.selnolin.daddywashing_delivery.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.BigInteger;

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
     * True when server is a later version than current. They are compared part by part as numbers,
     * a missing part counting as 0 and only a part's leading digits counting, so "1.2.10" is later
     * than "1.2.9", "1.3" than "1.2.10", and "1.0.1-beta" than "1.0".
     */
    public static boolean isNewerVersion(String current, String server) {
        String[] a = current.split("\\."), b = server.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            BigInteger x = leadingNumber(i < a.length ? a[i] : ""), y = leadingNumber(i < b.length ? b[i] : "");
            if (x.compareTo(y) != 0) {
                return x.compareTo(y) < 0;
            }
        }
        return false;
    }

    private static BigInteger leadingNumber(String part) {
        String digits = part.replaceFirst("^(\\d*).*$", "$1");
        return digits.isEmpty() ? BigInteger.ZERO : new BigInteger(digits);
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
