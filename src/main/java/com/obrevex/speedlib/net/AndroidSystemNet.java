package com.obrevex.speedlib.net;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class AndroidSystemNet {

    public static final String TAG = "AndroidSystemNet";

    public interface OnNetCallback {
        void onResult(String result);
    }

    /**
     * 将参数拼接为 key=value&key=value 形式的查询字符串, value 经 URL 编码
     */
    public static String buildQuery(Map<String, String> params) {
        if (params == null || params.keySet().size() <= 0) {
            return "";
        }

        StringBuilder urlBuilder = new StringBuilder();

        for (String key : params.keySet()) {
            // 遍历参数
            urlBuilder.append(key).append("=").append(Uri.encode(params.get(key))).append("&");
        }

        if (urlBuilder.toString().length() > 0) {
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
            return urlBuilder.toString();
        }
        return "";

    }

    /**
     * The callback is always invoked once on the main thread and no exception reaches the caller.
     * A failed request yields "" or whatever was read before the error.
     */
    public static void fetchUrl(String url, OnNetCallback callback) {
        Log.e(TAG, "get : " + url);

        StringBuilder result = new StringBuilder();

        // 启动异步任务
        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... voids) {
                URLConnection urlConnection = null;
                BufferedReader reader = null;
                InputStreamReader inputReader = null;
                try {
                    URL getUrl = new URL(url);
                    urlConnection = getUrl.openConnection();

                    // 开始连接
                    urlConnection.connect();

                    inputReader = new InputStreamReader(urlConnection.getInputStream());
                    reader = new BufferedReader(inputReader);
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Line breaks are dropped, so multi-line responses arrive joined into one
                        // line.
                        result.append(line);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (reader != null) {
                            reader.close();
                            inputReader.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // 返回读取到的文本数据
                    return result.toString();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return "";
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);
                // 执行在主线程. 将请求到的文本返回给调用者
                callback.onResult(result);
            }
        }.execute();
    }
}
