/* Stand-in for the host game SDK (no registry serves it): only what the plug-in calls. */
package com.hzwx.fx.sdk.core.entity;

import java.math.BigDecimal;
import java.util.Date;

public class RoleMessage {

    private String serverId;
    private String serverName;
    private Date serverCreatedTime;
    private String roleId;
    private String roleName;
    private Number level;
    private Number vipLevel;
    private BigDecimal money;
    private String guild;
    private Long roleCreateTime;
    private Number battlePower;
    private String professionId;
    private String professionName;

    public String getServerId() { return serverId; }

    public void setServerId(String serverId) { this.serverId = serverId; }

    public String getServerName() { return serverName; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public Date getServerCreatedTime() { return serverCreatedTime; }

    public void setServerCreatedTime(Date serverCreatedTime) { this.serverCreatedTime = serverCreatedTime; }

    public String getRoleId() { return roleId; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public String getRoleName() { return roleName; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public Number getLevel() { return level; }

    public void setLevel(Number level) { this.level = level; }

    public Number getVipLevel() { return vipLevel; }

    public void setVipLevel(Number vipLevel) { this.vipLevel = vipLevel; }

    public BigDecimal getMoney() { return money; }

    public void setMoney(BigDecimal money) { this.money = money; }

    public String getGuild() { return guild; }

    public void setGuild(String guild) { this.guild = guild; }

    public Long getRoleCreateTime() { return roleCreateTime; }

    public void setRoleCreateTime(Long roleCreateTime) { this.roleCreateTime = roleCreateTime; }

    public Number getBattlePower() { return battlePower; }

    public void setBattlePower(Number battlePower) { this.battlePower = battlePower; }

    public String getProfessionId() { return professionId; }

    public void setProfessionId(String professionId) { this.professionId = professionId; }

    public String getProfessionName() { return professionName; }

    public void setProfessionName(String professionName) { this.professionName = professionName; }
}
