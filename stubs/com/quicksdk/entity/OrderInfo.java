/* Stand-in for the channel SDK (no registry serves it): only what the plug-in calls. */
package com.quicksdk.entity;

public class OrderInfo {

    private String cpOrderID;
    private String goodsID;
    private String goodsName;
    private String goodsDesc;
    private int count;
    private double amount;
    private double price;
    private String callbackUrl;
    private String extrasParams;
    private String quantifier;
    private String externalParams;

    public String getCpOrderID() { return cpOrderID; }

    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }

    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }

    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }

    public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }

    public void setCount(int count) { this.count = count; }

    public void setAmount(double amount) { this.amount = amount; }

    public void setPrice(double price) { this.price = price; }

    public void setCallbackUrl(String callbackUrl) { this.callbackUrl = callbackUrl; }

    public String getExtrasParams() { return extrasParams; }

    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }

    public void setQuantifier(String quantifier) { this.quantifier = quantifier; }

    public void setExternalParams(String externalParams) { this.externalParams = externalParams; }
}
