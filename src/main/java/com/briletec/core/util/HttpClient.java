/*
 * Sends one POST per call on a fresh background thread, then hands the response text back to the
 * main looper. There it dispatches the response as an event whose source is this client. Handlers
 * registered with EventDispatcher for a field holding the client receive two arguments: the
 * response, then the URL. Headers are kept as one string and parsed on each send.
 */
package com.briletec.core.util;

import android.os.Handler;
import android.os.Looper;

import com.briletec.core.event.EventDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * Posts form data off the main thread and raises 发送数据结束(response, url) on the main thread. A
 * failed request raises it too, with the failure's message as the response.
 */
public class HttpClient {
    private String headers = "";

    /**
     * Headers in the form "Name=Value&Name=Value"; each is split at its first "=".
     */
    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public void post(String url, String data) {
        post(url, headers, data);
    }

    /**
     * Each call starts its own thread, so several posts may finish in any order; the url argument
     * tells their results apart.
     */
    public void post(final String url, final String headers, final String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response;
                try {
                    response = send(url, headers, data);
                } catch (Exception e) {
                    // The response becomes the exception's toString, class name then message. An
                    // HTTP error status also lands here, because getInputStream throws for it.
                    response = e.toString();
                }
                final String result = response;
                // Handlers run on the main thread, where they may touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        EventDispatcher.dispatch(HttpClient.this, "发送数据结束", result, url);
                    }
                });
            }
        }).start();
    }

    private static String send(String url, String headers, String data) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading each time out after 15 seconds.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Example: "A=1&B=x=y" sends A with 1 and B with x=y. Pieces with no "=", or starting with
        // one, are skipped, so "" sends no headers.
        for (String header : headers.split("&")) {
            int split = header.indexOf('=');
            if (split > 0) {
                connection.setRequestProperty(header.substring(0, split), header.substring(split + 1));
            }
        }
        OutputStream out = connection.getOutputStream();
        // The data is sent as raw UTF-8 bytes; no content type is set unless the headers name one.
        out.write(data.getBytes(StandardCharsets.UTF_8));
        out.close();
        InputStream in = connection.getInputStream();
        // A body labelled gzip is decompressed before it is read.
        if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        connection.disconnect();
        // The body is decoded as UTF-8 whatever charset the server declares.
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }
}
