// Stand-in for OkGo's StringCallback: gets the answer's body as text, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    /** Called instead of onSuccess when no answer came or its status was an error. */
    public void onError(Response<String> response) {
    }
}
