/* Stand-in for the host game SDK (no registry serves it): only what the plug-in calls. */
package com.hzwx.fx.sdk.core.entity;

public class PlatformPayParams {

    private String cpTradeNo;
    private String productId;
    private String product;
    private String body;
    private String productNumber;
    private int totalFee;
    private String notifyUrl;
    private String extInfo;
    private String serverId;
    private String serverName;
    private String appRoleId;
    private String appRoleName;
    private String appRoleLevel;
    private String appRoleVipLevel;

    public String getCpTradeNo() { return cpTradeNo; }

    public void setCpTradeNo(String cpTradeNo) { this.cpTradeNo = cpTradeNo; }

    public String getProductId() { return productId; }

    public void setProductId(String productId) { this.productId = productId; }

    public String getProduct() { return product; }

    public void setProduct(String product) { this.product = product; }

    public String getBody() { return body; }

    public void setBody(String body) { this.body = body; }

    public String getProductNumber() { return productNumber; }

    public void setProductNumber(String productNumber) { this.productNumber = productNumber; }

    public int getTotalFee() { return totalFee; }

    public void setTotalFee(int totalFee) { this.totalFee = totalFee; }

    public String getNotifyUrl() { return notifyUrl; }

    public void setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; }

    public String getExtInfo() { return extInfo; }

    public void setExtInfo(String extInfo) { this.extInfo = extInfo; }

    public String getServerId() { return serverId; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public String getServerName() { return serverName; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public String getAppRoleId() { return appRoleId; }

    public void setAppRoleId(String appRoleId) { this.appRoleId = appRoleId; }

    public String getAppRoleName() { return appRoleName; }

    public void setAppRoleName(String appRoleName) { this.appRoleName = appRoleName; }

    public String getAppRoleLevel() { return appRoleLevel; }

    public void setAppRoleLevel(String appRoleLevel) { this.appRoleLevel = appRoleLevel; }

    public String getAppRoleVipLevel() { return appRoleVipLevel; }

    public void setAppRoleVipLevel(String appRoleVipLevel) { this.appRoleVipLevel = appRoleVipLevel; }
}
