/*
 * Timer task that, when it fires, posts one timeout message carrying the backend type to a message
 * handler, whose own thread then acts on it; the kind chosen at construction selects
 * RECOGNIZE_TIMEOUT or LISTEN_TIMEOUT.
 */
package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.message.Message;
import com.brimeto.fsr.message.MessageHandler;
import com.brimeto.fsr.message.MessageType;

import java.util.TimerTask;

/**
 * リスンタイマータスク
 */
public class ListenTimeoutTask extends TimerTask {
    private MessageHandler handler = null;
    private BackendType backendType = null;

    /**
     * 認識/音声再生のどちらのタイムアウトかを保持する。
     *
     * @see TimeoutKind
     */
    private TimeoutKind kind = TimeoutKind.RECOGNIZE;

    /**
     * @param handler handler
     * @param backendType backendType
     * @param kind RECOGNIZE/LISTEN どちらのタイムアウトか
     */
    public ListenTimeoutTask(final MessageHandler handler, final TimeoutKind kind,
            final BackendType backendType) {
        this.handler = handler;
        this.kind = kind;
        this.backendType = backendType;
    }

    @Override
    public void run() {
        // With a null handler the task does nothing.
        if (this.handler != null) {
            final Message message = new Message();
            // A null kind would throw NullPointerException here, since equals is called on it.
            if (this.kind.equals(TimeoutKind.RECOGNIZE)) {
                message.setType(MessageType.RECOGNIZE_TIMEOUT);
            } else if (this.kind.equals(TimeoutKind.LISTEN)) {
                message.setType(MessageType.LISTEN_TIMEOUT);
            }

            // The backend is attached as data whichever kind is sent.
            message.setData(this.backendType);
            this.handler.postMessage(message);
        }
    }
}
