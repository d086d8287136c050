/*
 * Holds a payment record describing the buyer's role and server, the order and the goods. Every
 * value is a string and is not parsed or validated; fields start null and each getter returns what
 * its setter last stored.
 */
package com.almevio.wsdk.domain;

/*支付信息*/
public class PayInfor {
    private String roleId;
    private String serverId;
    private String serverName;
    private String roleName;
    private String userLevel;
    private String vipLevel;
    private String partyName;
    /**
     * The order ID is stored exactly as given, with no check on its format or uniqueness.
     */
    private String cpOrderID;
    /**
     * Amount is a string, so any numeric parsing, unit or rounding is left to whoever reads it.
     */
    private String amount;
    /**
     * Count is also a string, and nothing here checks it against amount.
     */
    private String count;
    /**
     * The role balance is kept as text, under the same field name that RoleInfo uses, so it can be
     * copied across with the matching getter and setter.
     */
    private String gameRoleBalance;
    /**
     * Note the capital P: the accessors are getExtrasParams and setExtrasParams, unlike
     * LoginInfo's getExtrasparams.
     */
    private String extrasParams;
    private String goodsID;
    /**
     * The description keeps a lowercase "desc" in its accessor names, getGoodsdesc and
     * setGoodsdesc.
     */
    private String goodsdesc;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getGameRoleBalance() {
        return gameRoleBalance;
    }

    public void setGameRoleBalance(String gameRoleBalance) {
        this.gameRoleBalance = gameRoleBalance;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsdesc() {
        return goodsdesc;
    }

    public void setGoodsdesc(String goodsdesc) {
        this.goodsdesc = goodsdesc;
    }
}
