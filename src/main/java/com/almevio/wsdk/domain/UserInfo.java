/*
 * Holds a logged-in user's name, token and login time, all as strings. login_time keeps its
 * underscore in the accessor names getLogin_time and setLogin_time.
 */
package com.almevio.wsdk.domain;

/*登录用户信息*/
public class UserInfo {
    private String username;
    private String token;
    private String login_time;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogin_time() {
        return login_time;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }
}
