/*
 * Runs a form POST on a new thread per call and posts the outcome back to the main looper, where
 * it dismisses the optional progress dialog and takes one of three branches: no parsed reply, a
 * status of 1, or anything else. post builds the URL-encoded body, sends it and reads the whole
 * reply as UTF-8 text, which Gson turns into the map postForm inspects.
 */
package com.miretia.xiaoerbao.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.miretia.xiaoerbao.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts a form to the server off the main thread and hands the reply to the callback on the main
 * thread. A reply is {"status":1,"content":...} on success or {"status":0,"msg":"..."} on a
 * refusal. The system property xiaoerbao.server (e.g. http://127.0.0.1:8080) replaces the host
 * of every URL, keeping its path.
 */
public class RequestHelper {

    public interface PostCallback {
        void onSuccess(Object content);

        void onFail(String msg);
    }

    public static void postForm(final Context context, final String url, final HashMap<String, Object> params,
                                final PostCallback callback, boolean showDialog) {
        // ProgressDialog.show needs a UI context and thread, so with showDialog true this must be
        // called from the main thread.
        final ProgressDialog dialog = showDialog
                ? ProgressDialog.show(context, null, context.getString(R.string.loading)) : null;
        new Thread() {
            @Override
            public void run() {
                Map<String, Object> reply = null;
                try {
                    // An IOException from post, including an HTTP error status surfacing from
                    // getInputStream, leaves reply null; Gson returns null for an empty body,
                    // which takes the same branch.
                    reply = new Gson().fromJson(post(url, params), Map.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final Map<String, Object> result = reply;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (result == null) {
                            // This branch casts context to Activity, so callers must pass an
                            // Activity.
                            IntentHelper.badInternetRestart((Activity) context);
                            callback.onFail(context.getString(R.string.net_error_get));
                        } else if (Double.valueOf(1).equals(result.get("status"))) {
                            callback.onSuccess(result.get("content"));
                        } else {
                            // A reply without msg yields the text null, which is both shown and
                            // passed on.
                            String msg = String.valueOf(result.get("msg"));
                            PromptHelper.displayMessage(context, msg);
                            callback.onFail(msg);
                        }
                    }
                });
            }
        }.start();
    }

    private static String post(String url, HashMap<String, Object> params) throws IOException {
        String server = System.getProperty("xiaoerbao.server");
        // getPath drops host and query, so with the property set, scheme, host and port come from
        // it; a url ending /api/login?x=1 is sent to the server's /api/login.
        URL target = server == null ? new URL(url) : new URL(server + new URL(url).getPath());
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Null values are skipped. Example: name="a b", age=3 and x=null encode as
                // name=a+b&age=3, in HashMap iteration order.
                if (entry.getValue() == null) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) target.openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until end of stream, so the whole body sits in memory
            // before decoding.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
