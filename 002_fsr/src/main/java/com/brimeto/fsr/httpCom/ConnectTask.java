package com.brimeto.fsr.httpCom;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/* ----------------------------------------------------
    Connect Task (Inner Class)
---------------------------------------------------- */
class ConnectTask implements Runnable {
    final HttpCommunicator owner;
    ConnectTask(final HttpCommunicator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Builds the URL and a fresh client builder. On failure the state returns to 1 and the
        // error is reported.
        ResultCode result = ResultCode.RetOk;

        // make Backend-Url
        result = owner.makeBackendUrl2(owner.host, owner.port);

        // Create OkHttpClient Object
        if(result == ResultCode.RetOk) {
            // Dropping the client makes sendMessage build one from this new builder.
            owner.client = null; // reset Read-Timeout Client
            owner.clientBuilder = new OkHttpClient.Builder();
            owner.clientBuilder.connectTimeout(owner.connectTimeout, TimeUnit.MILLISECONDS);
            owner.clientBuilder.readTimeout(owner.readTimeout, TimeUnit.MILLISECONDS);
            // Redirects are not followed, so a 3xx reaches sendHttp as a non-200 response.
            owner.clientBuilder.followRedirects(false);

            // set Proxy
            if(owner.proxy != null) {
                owner.clientBuilder.proxy(owner.proxy);
            }
        }

        // Thread Quick-End, Change Send-Thread State
        if(result == ResultCode.RetOk) {
            // setState wakes a destroy or reset blocked in waitForThread, so it must come before
            // the suppressCallback check.
            owner.waiter.setState((short) 3);
        } else {
            owner.waiter.setState((short) 1);
        }

        // Callback is Suppressed
        if(owner.suppressCallback) {
            // Set by waitForThread. Consuming it here lets the next task report normally.
            owner.suppressCallback = false;
            return;
        }

        //// Connect is Completed, Callback CompleteConnect()
        owner.logInfo("FSCIF.CompleteConnect call (" + result + ")");
        FSCIF.completeConnect(owner.handle, result);
    }
}
