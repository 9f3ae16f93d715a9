/*
 * Kinds of Message; each Message carries one in its type field.
 */
package com.brimeto.fsr.message;

/**
 * メッセージ種別
 */
public enum MessageType {
	NOTIFY,
	ABORT,
	CREATE_REQ,
	CREATE_RES,
	RESET_REQ,
	DESTORY_REQ,
	LISTEN_TIMEOUT,
	RECOGNIZE_TIMEOUT;
}
