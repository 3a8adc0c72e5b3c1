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
        if (!TextUtils.isEmpty(fromPay.getServerID())) {
            merged.setServerID(fromPay.getServerID());
        }
        if (!TextUtils.isEmpty(fromPay.getServerName())) {
            merged.setServerName(fromPay.getServerName());
        }
        if (!TextUtils.isEmpty(fromPay.getGameRoleID())) {
            merged.setGameRoleID(fromPay.getGameRoleID());
        }
        if (!TextUtils.isEmpty(fromPay.getGameRoleName())) {
            merged.setGameRoleName(fromPay.getGameRoleName());
        }
        if (!TextUtils.isEmpty(fromPay.getGameUserLevel())) {
            merged.setGameUserLevel(fromPay.getGameUserLevel());
        }
        if (!TextUtils.isEmpty(fromPay.getVipLevel())) {
            merged.setVipLevel(fromPay.getVipLevel());
        }
        return merged;
    }
}
