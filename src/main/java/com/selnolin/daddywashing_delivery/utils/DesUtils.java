package com.selnolin.daddywashing_delivery.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC encryption of the mobile number for the SMS code request. Key and IV are both taken
 * from the MD5 of the request time, which is sent along, so the server can derive them again.
 */
public class DesUtils {

    /**
     * The IV encode uses; the caller sets it from getiv before encoding.
     */
    public static String DESIV;

    public static String getkey(String time) {
        return MD5Util.getMD5String(time).substring(0, 8);
    }

    public static String getiv(String time) {
        return MD5Util.getMD5String(time).substring(24, 32);
    }

    /**
     * Base64 (NO_WRAP) of DES/CBC/PKCS5Padding over data's UTF-8 bytes.
     */
    public static String encode(String key, String data) {
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec),
                    new IvParameterSpec(DESIV.getBytes(StandardCharsets.UTF_8)));
            byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
