/*
 * Carries a MessageType, an untyped payload and the sending queue; getPayload and setPayload use
 * the same field as getData and setData.
 */
package com.brimeto.fsr.message;

/**
 *
 * @do メッセージクラス<br>
 * 種別、データ(ペイロード)、送信元キューを保持する
 *
 */
public class Message {
	/** メッセージ種別 */
	private MessageType type;

	/** データ(getData/getPayloadは同じ値を返す) */
	private Object data;

	/** 送信元キュー */
	private MessageQueue sender;

	public MessageType getType() {
		return type;
	}

	public void setType(MessageType type) {
		this.type = type;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public Object getPayload() {
		return data;
	}

	public void setPayload(Object payload) {
		this.data = payload;
	}

	/**
	 * 送信元キュー取得
	 * @return 送信元キュー(受け手の型で返す)
	 */
	@SuppressWarnings("unchecked")
	public <T extends MessageQueue> T getSender() {
		// The cast is unchecked, so a wrong target type fails at the caller's assignment.
		return (T) sender;
	}

	public void setSender(MessageQueue sender) {
		this.sender = sender;
	}
}
