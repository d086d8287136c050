/*
 * Builds an Apache HttpClient backed by a thread-safe connection manager. Plain sockets serve
 * "http" on port 80, SSLSocketFactoryEx sockets serve "https" on port 443, and both share one
 * parameter set with 10-second timeouts. Any exception during setup is printed and the method
 * returns null, so callers must check the result before using it.
 */
package com.almevio.wsdk.http;

import java.security.KeyStore;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/*http 80 与 https 443 的客户端*/
public class NewHttpsClient {
    //创建客户端, 失败时返回 null
    public static HttpClient createHttpClient() {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and a null password gives an empty key store, which is
            // what SSLSocketFactoryEx receives.
            trustStore.load(null, null);
            HttpParams params = new BasicHttpParams();
            // Both values are in milliseconds: 10000 allows 10 seconds to connect and 10 seconds
            // of silence while reading.
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 10000);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", new SSLSocketFactoryEx(trustStore), 443));
            return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
