/*
 * Holds login request parameters, all kept as strings, so a value such as age gets no numeric
 * check here. Every field starts null, and each getter returns exactly what its setter last
 * stored.
 */
package com.almevio.wsdk.domain;

/*登录参数*/
public class LoginInfo {
    private String loginUser;
    private String gameid;
    private String age;
    private String channelName;
    private String phoneType;
    /**
     * Extra parameters are carried as one opaque string, and no structure is imposed on it here.
     */
    private String extrasparams;

    public String getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getExtrasparams() {
        return extrasparams;
    }

    public void setExtrasparams(String extrasparams) {
        this.extrasparams = extrasparams;
    }
}
