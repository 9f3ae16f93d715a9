package com.brimeto.fsr.httpCom;

/* ----------------------------------------------------
    Send Task (Inner Class)
---------------------------------------------------- */
class SendTask implements Runnable {
    final HttpCommunicator owner;
    SendTask(final HttpCommunicator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ResultCode result = ResultCode.RetOk;

        // Send HTTP-Request Data
        result = owner.sendHttp();

        // Thread Quick-End, Change Send-Thread State
        owner.waiter.setState((short) 3);
        // check canceled
        if(owner.canceled) {
            owner.logInfo("fsspDataSendRecv() : Canceled");
            result = ResultCode.ErrorTimeout;
        }

        // Callback is Suppressed
        if(owner.suppressCallback) {
            owner.suppressCallback = false;
            return;
        }
        // Send is not Completed, Reset Response-Data(violence)
        if(result != ResultCode.RetOk) {
            owner.responseBody = null;
        }

        //// Send is Completed, Callback CompleteResponse()
        owner.logInfo("FSCIF.CompleteResponse call (" + result + ")");
        FSCIF.completeResponse(owner.handle, result, owner.responseBody);
    }
}
