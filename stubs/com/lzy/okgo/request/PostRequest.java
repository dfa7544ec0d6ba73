// Stand-in for OkGo's PostRequest: sends the params as an application/x-www-form-urlencoded POST
// on a background thread and hands the answer's body to the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PostRequest<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String url;
    private final StringBuilder form = new StringBuilder();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    /**
     * Here the tag only labels the failure log. OkGo also lets requests be cancelled by tag, which
     * this stub does not offer.
     */
    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * A null value is sent as an empty one.
     */
    public PostRequest<T> params(String key, String value) {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
        return this;
    }

    /**
     * A failed request (no answer, or an error status) is logged under the tag and handed to the
     * callback's onError, also on the main thread.
     */
    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = post();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<>(body));
                        }
                    });
                } catch (IOException e) {
                    Log.e("OkGo", "POST " + url + " (" + tag + ") failed", e);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // The error Response has a null body and no exception, whereas OkGo's
                            // Response also carries the exception.
                            callback.onError(new Response<String>(null));
                        }
                    });
                }
            }
        });
    }

    private String post() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return bytes.toString(StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
