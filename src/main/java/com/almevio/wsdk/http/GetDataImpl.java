/*
 * Sends the SDK's login, payment and role reports to the backend by HTTP POST and turns the
 * replies into status strings. Each call builds a JSON object from the caller's data and the
 * static state in UConstants. post encrypts that text and tries up to twice, readStream collects
 * the reply, and Encrypt.decrypt recovers the JSON. Run login first, because pay and reportRole
 * send the username that login stores in UserInfo.
 */
package com.almevio.wsdk.http;

import android.content.Context;
import android.util.Log;

import com.almevio.wsdk.Util.Encrypt;
import com.almevio.wsdk.Util.UConstants;
import com.almevio.wsdk.domain.PayInfor;
import com.almevio.wsdk.domain.RoleInfo;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDataImpl {
    private static GetDataImpl instance;
    /**
     * Static, so it outlives the instance. It is set by the constructor and not replaced
     * afterwards, so later getInstance calls with another context keep the first one.
     */
    private static Context context = null;

    private GetDataImpl(Context context) {
        this.context = context;
    }

    public static GetDataImpl getInstance(Context context) {
        // A new instance is built only on first use, or while the static context is still null;
        // otherwise the context argument is ignored.
        if (instance == null || GetDataImpl.context == null)
            instance = new GetDataImpl(context);
        return instance;
    }

    // 以 POST 发送加密后的请求数据，最多请求两次，每次失败后等待 3 秒；均失败时返回 null
    public InputStream post(String url, String requestData) {
        HttpClient httpClient = NewHttpsClient.createHttpClient();
        InputStream is = null;
        if (httpClient != null) {
            HttpPost httpPost = new HttpPost(url);
            httpPost.setHeader("content-type", "text/html");
            Log.e("sdk","request url:::"+url);
            Log.e("sdk","request data:::"+requestData);
            if (requestData != null) {
                // The encrypted text is sent as raw body bytes in the platform default charset;
                // with null data the POST has no body.
                httpPost.setEntity(new ByteArrayEntity(Encrypt.encrypt(requestData).getBytes()));
            }
            int count = 0;
            while (count < 2) {
                try {
                    HttpResponse response = httpClient.execute(httpPost);
                    //得到服务器响应状态码
                    int statusCode = response.getStatusLine().getStatusCode();
                    //成功时返回服务器响应内容
                    if (statusCode == HttpStatus.SC_OK) {
                        // The open response stream goes to the caller, which must read and close
                        // it; readStream does both.
                        return response.getEntity().getContent();
                    }
                } catch (ClientProtocolException e) {
                    Log.e("sdk", "网络连接异常");
                    e.printStackTrace();
                } catch (IOException e) {
                    Log.e("sdk", "网络连接异常");
                    e.printStackTrace();
                }
                count++;
                try {
                    // The pause also follows the second failed try, so two failures block the
                    // calling thread about six seconds beyond the request time.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    Log.e("sdk", "网络连接异常");
                    e.printStackTrace();
                }
            }
        }
        // Reached when both tries fail or no client could be created; is is never assigned, so
        // this returns null.
        return is;
    }

    //登录
    public String login() {
        JSONObject requestData = new JSONObject();
        // "0" is the default result. It is kept when the reply is empty or when a JSON step
        // throws, since the JSONException is swallowed.
        String status = "0";
        try {
            requestData.put("username", UConstants.getLoginInfo().getLoginUser());
            requestData.put("imeil", UConstants.getImei(context));
            requestData.put("gameid", UConstants.getLoginInfo().getGameid());
            requestData.put("age", UConstants.getLoginInfo().getAge());
            requestData.put("channelname", UConstants.getLoginInfo().getChannelName());
            requestData.put("androidid", UConstants.getAndroidId(context));
            requestData.put("os", UConstants.getLoginInfo().getPhoneType());
            requestData.put("extrasparams", UConstants.getLoginInfo().getExtrasparams());
            // A failed post gives null, which readStream turns into an empty string before decrypt
            // runs; the check below tests what decrypt returns.
            String responseJSON = Encrypt.decrypt(readStream(post("http://admin.sdk-server.example/sdkstandard/login/index", requestData.toString())));
            if (responseJSON != null && !responseJSON.equals("")) {
                JSONObject object = new JSONObject(responseJSON);
                // "a" equal to 1 marks success, and "c" then carries the session data stored in
                // UserInfo for later requests. Any other value returns the server's text from "b"
                // as the status; for example, a reply with a=0 and b="x" returns "x".
                if (object.getInt("a") == 1) {
                    JSONObject info = object.getJSONObject("c");
                    UConstants.getUserInfo().setLogin_time(info.getString("logintime"));
                    UConstants.getUserInfo().setUsername(info.getString("username"));
                    UConstants.getUserInfo().setToken(info.getString("token"));
                    status = "1";
                }else{
                    status = object.getString("b");
                }
            }

        } catch (JSONException e) {

        }
        return status;
    }

    //支付
    public String pay(PayInfor payInfor) {
        JSONObject requestData = new JSONObject();

        try {
            requestData.put("roleid", payInfor.getRoleId());
            requestData.put("serverid", payInfor.getServerId());
            requestData.put("servername", payInfor.getServerName());
            requestData.put("rolename", payInfor.getRoleName());
            requestData.put("rolelevel", payInfor.getUserLevel());
            requestData.put("viplevel", payInfor.getVipLevel());
            requestData.put("partyname", payInfor.getPartyName());
            requestData.put("cporderid", payInfor.getCpOrderID());
            requestData.put("amount", payInfor.getAmount());
            requestData.put("count", payInfor.getCount());
            requestData.put("imeil", UConstants.getImei(context));
            requestData.put("rolebalance", payInfor.getGameRoleBalance());
            requestData.put("extrasparams", payInfor.getExtrasParams());
            requestData.put("goodsid", payInfor.getGoodsID());
            requestData.put("goodsname", payInfor.getGoodsdesc());
            requestData.put("os", "android");
            requestData.put("androidid", UConstants.getAndroidId(context));
            requestData.put("channelname", UConstants.getChannelInfo().getChannelName());
            requestData.put("gameid", UConstants.getGameInfo().getGameid());
            requestData.put("username", UConstants.getUserInfo().getUsername());
            // The decrypted reply text itself is returned, not a parsed code, so callers must
            // parse it; "0" means no reply or a JSON error.
            String responseJSON = Encrypt.decrypt(readStream(post("http://admin.sdk-server.example/sdkstandard/pay/index", requestData.toString())));
            Log.e("result", responseJSON);
            if (responseJSON != null && !responseJSON.equals("")) {
                return responseJSON;
            }

        } catch (JSONException e) {


        }
        return "0";
    }

    //角色数据上传
    public String reportRole(RoleInfo roleInfo) {
        JSONObject requestData = new JSONObject();

        try {
            requestData.put("roleid", roleInfo.getRoleId());
            requestData.put("serverid", roleInfo.getServerId());
            requestData.put("servername", roleInfo.getServerName());
            requestData.put("rolename", roleInfo.getRoleName());
            requestData.put("rolelevel", roleInfo.getRoleLevel());
            requestData.put("viplevel", roleInfo.getVipLevel());
            requestData.put("partyid", roleInfo.getPartyId());
            requestData.put("partyname", roleInfo.getPartyName());
            requestData.put("imeil", UConstants.getImei(context));
            requestData.put("rolegender", roleInfo.getGameRoleGender());
            requestData.put("rolepower", roleInfo.getGameRolePower());
            requestData.put("professionid", roleInfo.getProfessionId());
            requestData.put("androidid", UConstants.getAndroidId(context));
            requestData.put("profession", roleInfo.getProfession());
            requestData.put("friendlist", roleInfo.getFriendlist());
            requestData.put("partyroleid", roleInfo.getPartyId());
            requestData.put("partyrolename", roleInfo.getPartyRoleName());

            requestData.put("rolecdt", roleInfo.getRoleCreateTime());

            requestData.put("rolebalance", roleInfo.getGameRoleBalance());
            requestData.put("username", UConstants.getUserInfo().getUsername());
            requestData.put("gameid", UConstants.getGameInfo().getGameid());
            requestData.put("channelname", UConstants.getChannelInfo().getChannelName());
            String responseJSON = Encrypt.decrypt(readStream(post("http://admin.sdk-server.example/sdkstandard/role/index", requestData.toString())));
            // The reply is logged but not inspected; the method returns "1" whether or not the
            // upload succeeded.
            Log.e("result", responseJSON);

        } catch (JSONException e) {

        }

        return "1";
    }

    // 读取响应文本；以 '[' 开头的数组包装为 {"jarray":...}，读取失败返回空串
    public static String readStream(InputStream is) {
        String json = "";
        if (is != null) {
            StringBuffer out = new StringBuffer();
            // Reads in 4096-byte chunks and decodes each chunk on its own with the default
            // charset.
            byte[] b = new byte[4096];
            try {
                for (int n; (n = is.read(b)) != -1; ) {
                    out.append(new String(b, 0, n));
                }
                // The stream is closed only when reading finishes; on an IOException it stays
                // open, the partial text is dropped, and "" is returned.
                is.close();
                // Wrapping lets callers parse the text with JSONObject and reach the array under
                // "jarray"; for example, "[1,2]" becomes {"jarray":[1,2]}.
                if (out.length() > 0 && out.charAt(0) == '[') {
                    out.insert(0, "{\"jarray\":");
                    out.append('}');
                }
                json = out.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return json;

    }


}
