/*
 * Tests GetDataImpl's login, pay and role-report calls against a local SdkServerStub, which
 * records the last JSON request and answers pay according to its paid flag. Each test gets a fresh
 * server and an activity whose UConstants are set up with the login user player1, and the server
 * is stopped after each test. The tests check both what the SDK returns and the fields the server
 * received. They also cover the failure paths: an empty user name, no server at all, and an empty
 * reply stream.
 */
package com.almevio.wsdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.almevio.wsdk.MainActivity;
import com.almevio.wsdk.Util.UConstants;
import com.almevio.wsdk.domain.PayInfor;
import com.almevio.wsdk.domain.RoleInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

/** Login, pay and role report against the SDK server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GetDataImplTest {
    private SdkServerStub server;
    private GetDataImpl sdk;

    @Before
    public void startServerAndSdk() throws Exception {
        server = new SdkServerStub();
        Activity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        UConstants.init(activity);
        UConstants.getLoginInfo().setLoginUser("player1");
        // UConstants.init and the login user are set before getInstance, because login sends that
        // user together with the game id and channel name read from UConstants.
        sdk = GetDataImpl.getInstance(activity);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginFillsUserInfoAndSendsGameAndChannel() {
        assertEquals("1", sdk.login());
        assertEquals("player1", UConstants.getUserInfo().getUsername());
        // The token is checked only by its length of 36 characters.
        assertEquals(36, UConstants.getUserInfo().getToken().length());
        assertEquals("player1", server.lastRequest.optString("username"));
        assertEquals("100", server.lastRequest.optString("gameid"));
        assertEquals("huawei", server.lastRequest.optString("channelname"));

        // An empty user name makes login return the message 用户名不能为空 instead of a status code.
        UConstants.getLoginInfo().setLoginUser("");
        assertEquals("用户名不能为空", sdk.login());
    }

    @Test
    public void payAnswersUnpaidUntilPaidAndSendsTheOrder() throws Exception {
        sdk.login();
        PayInfor order = new PayInfor();
        order.setCpOrderID("order-7");
        order.setAmount("600");
        // pay answers with JSON whose field a is 0 until the server's paid flag is set, and 1
        // after that, for the same order.
        JSONObject unpaid = new JSONObject(sdk.pay(order));
        assertEquals(0, unpaid.getInt("a"));
        assertEquals("order-7", server.lastRequest.getString("cporderid"));
        assertEquals("600", server.lastRequest.getString("amount"));
        assertEquals("player1", server.lastRequest.getString("username"));
        server.paid = true;
        assertEquals(1, new JSONObject(sdk.pay(order)).getInt("a"));
    }

    @Test
    public void reportRoleSendsTheRole() throws Exception {
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        role.setRoleName("剑客");
        role.setServerId("s2");
        role.setRoleLevel("30");
        assertEquals("1", sdk.reportRole(role));
        assertEquals("r1", server.lastRequest.getString("roleid"));
        assertEquals("剑客", server.lastRequest.getString("rolename"));
        assertEquals("s2", server.lastRequest.getString("serverid"));
        assertEquals("30", server.lastRequest.getString("rolelevel"));
    }

    @Test
    public void withoutServerPostGivesNullAndLoginFails() {
        // With the server stopped, post returns null rather than throwing, and login reports 0.
        server.stop();
        assertNull(sdk.post("http://admin.sdk-server.example/sdkstandard/login/index", "{}"));
        assertEquals("0", sdk.login());
    }

    @Test
    public void emptyReplyReadsAsEmptyText() {
        // An empty stream reads as an empty string, not null.
        assertEquals("", GetDataImpl.readStream(new ByteArrayInputStream(new byte[0])));
    }
}
