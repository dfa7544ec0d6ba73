// Stand-in for the OkGo HTTP client (com.lzy.okgo), which no registry here serves: the members
// this app calls, doing a real form POST with HttpURLConnection.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
