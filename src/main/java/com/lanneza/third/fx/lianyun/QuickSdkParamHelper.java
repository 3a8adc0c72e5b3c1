package com.lanneza.third.fx.lianyun;

import com.google.gson.JsonObject;

public class QuickSdkParamHelper {

    public static String safe(String value) {
        return value == null ? "" : value;
    }

    /**
     * Empty text and text that is not a number both give the default.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        String text = safe(value).trim();
        if (text.isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Pay params carry the total fee in fen; QuickSDK orders carry yuan, so 1234 gives 12.34.
     */
    public static double fenToYuan(int fen) {
        return fen / 100.0;
    }

    /**
     * The authorize code that the game's server checks with the channel:
     * {"token":..., "uid":..., "channel":...}, with null values sent as "".
     */
    public static String buildAuthorizeCode(String token, String uid, String channel) {
        JsonObject code = new JsonObject();
        code.addProperty("token", safe(token));
        code.addProperty("uid", safe(uid));
        code.addProperty("channel", safe(channel));
        return code.toString();
    }
}
