package com.brimeto.fsr.httpCom;

/**
 * Call start, cancel and state changes share this object's monitor, so a cancel cannot slip
 * between creating a call and recording it.
 */
class ThreadStateGuard {

    final HttpCommunicator owner;

    // true while an Http-Call has been started
    private boolean callStarted;

    ThreadStateGuard(final HttpCommunicator owner) {
        this.owner = owner;
        callStarted = false;
    }

    /*
     *    Start Http-Call
     */
    public final boolean startCall() {
        synchronized (this) {
            owner.call = null;

            // check Suppress DataSendRecv ()
            if (owner.suppressCallback) {
                return false;
            }

            // check Cancel DataSendRecv()
            if (owner.canceled) {
                return false;
            }

            // Start OkHttp-Call
            callStarted = true;
            owner.call = owner.client.newCall(owner.request); // Create new-Call
            return true;
        }
    }

    /*
     *   Cancel Http-Request
     *   （ DataSendRecv() ）
     */
    public final void cancelCall() {
        synchronized (this) {
            // Set even before the call exists, so a later startCall refuses to start.
            owner.canceled = true;
            cancelHttpCall();
        }
    }

    /*
     *   Change-State and Suppress Callback
     */
    public final void waitForThread() {
        synchronized (this) {
            // case State is Connect or Send
            switch (owner.state) {
                case 2:
                    // case Connect : Suppress(Ignore) callback
                    owner.suppressCallback = true;
                    break;
                case 4:
                    // case DataSendRecv : Suppress(Ignore) callback
                    owner.suppressCallback = true;
                    // Cancel the http-Request
                    cancelHttpCall();
                    break;
                default:
                    break;
            }
            // Wait for thread end: the task's setState clears suppressCallback
            try { // Connect is not completed
                while (owner.suppressCallback) {
                    owner.logInfo("waitThread() : Start");
                    // An interrupt ends the wait early, while the task may still be running.
                    wait();
                }
            } catch (InterruptedException e) {
                owner.logInfo("waitThread() : Interrupted");
            }
        }
    }

    /*
     * Change State; returns whether the ending task's callback is suppressed, and clears that flag
     */
    public final boolean setState(short state) {
        synchronized (this) {
            owner.state = state;
            callStarted = false;
            boolean suppressed = owner.suppressCallback;
            owner.suppressCallback = false;
            // States 2 and 4 mean a task is still running, so only other states wake waiters.
            if (state != 2 && state != 4) {
                owner.logInfo("endThread() : NotifyAll");
                notifyAll();
            }
            return suppressed;
        }
    }

    /*
     *   Cancel Http-Request
     *   （ DataSendRecv() ）
     */
    private void cancelHttpCall() {
        // Cancel is retried up to 10 times, 10 ms apart (about 100 ms at most). It stops once
        // callLock shows that execute has returned.
        if (callStarted == true) {
            callStarted = false;
            if (owner.call != null) {
                int count = 1;
                while (count <= 10) {
                    owner.logInfo("cancelHttpCall() : Call.cancel()");
                    owner.call.cancel();
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        break;
                    }
                    synchronized (owner.callLock) {
                        if (owner.callLock == true) {
                           break;
                        }
                    }
                    count++;
                }
            }
        }
    }

}
