package com.brimeto.fsr.httpCom;

/* ----------------------------------------------------
    Disconnect Task (Inner Class)
---------------------------------------------------- */
class DisconnectTask implements Runnable {
    final HttpCommunicator owner;
    DisconnectTask(final HttpCommunicator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Disconnect always reports RetOk.
        ResultCode result = ResultCode.RetOk;

        // Reset Client Object
        owner.client = null;
        owner.clientBuilder = null;
        // Reset all field
        owner.resetFields();

        // Thread Quick-End, Change Send-Thread State
        owner.waiter.setState((short) 1);

        // Callback is Suppressed
        if(owner.suppressCallback) {
            owner.suppressCallback = false;
            return;
        }

        //// Disconnect is Completed, Callback CompleteDisconnect()
        owner.logInfo("FSCIF.CompleteDisconnect call (" + result + ")");
        FSCIF.completeDisconnect(owner.handle, result);
    }
}
