package com.lanneza.third.fx.lianyun;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quicksdk.entity.GameRoleInfo;

public class QuickSdkGameRoleInfoCache {

    private static final Gson GSON = new Gson();

    /**
     * An independent copy of every field; null gives null.
     */
    public static GameRoleInfo copyOf(GameRoleInfo info) {
        return info == null ? null : GSON.fromJson(GSON.toJson(info), GameRoleInfo.class);
    }

    /**
     * The pay params name the server, role and levels; the last reported role keeps the rest
     * (balance, guild, creation time, power, profession). Empty pay values keep the reported ones.
     */
    public static GameRoleInfo mergeForPay(GameRoleInfo last, GameRoleInfo fromPay) {
        if (last == null) {
            return fromPay;
        }
        GameRoleInfo merged = copyOf(last);
        merged.setServerID(payValueOr(fromPay.getServerID(), last.getServerID()));
        merged.setServerName(payValueOr(fromPay.getServerName(), last.getServerName()));
        merged.setGameRoleID(payValueOr(fromPay.getGameRoleID(), last.getGameRoleID()));
        merged.setGameRoleName(payValueOr(fromPay.getGameRoleName(), last.getGameRoleName()));
        merged.setGameUserLevel(payValueOr(fromPay.getGameUserLevel(), last.getGameUserLevel()));
        merged.setVipLevel(payValueOr(fromPay.getVipLevel(), last.getVipLevel()));
        return merged;
    }

    private static String payValueOr(String payValue, String lastValue) {
        return TextUtils.isEmpty(payValue) ? lastValue : payValue;
    }
}
