package com.brimeto.fsr.httpCom;

/* ----------------------------------------------------
    Reset Task (Inner Class)
---------------------------------------------------- */
class ResetTask implements Runnable {
    final HttpCommunicator owner;
    ResetTask(final HttpCommunicator owner) {
        this.owner = owner;
    }

    /**
     * Runs after waitForThread. It returns the communicator to state 1 and always reports RetOk.
     */
    @Override
    public void run() {
        // Reset all Field
        owner.resetFields();
        // Reset is Completed
        owner.state = 1;
        // Callback CompleteReset()
        owner.logInfo("FSCIF.CompleteReset call");
        FSCIF.completeReset(owner.handle, ResultCode.RetOk);
    }
}
