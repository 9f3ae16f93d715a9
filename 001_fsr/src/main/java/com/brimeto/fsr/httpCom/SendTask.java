/*
 * Performs one POST on a worker thread. It builds the request from the owner's path and copied
 * body, runs the exchange and returns the owner to connected. It reports the result only when
 * neither cancel nor abort was flagged.
 */
package com.brimeto.fsr.httpCom;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

/**
 * (非同期処理)送信.<br><br>
 *
 */

class SendTask implements Runnable {


	/** 親.<br> */
	final HttpCom owner;


	/**
	 * Create.<br><br>
	 *
	 * @param	owner	Owner.
	 */
	SendTask(HttpCom owner) {

		this.owner = owner;
	}



	/**
	 * Run.<br><br>
	 */
	@Override
	public void run() {

		// 戻り値
		FscifRet ret = FscifRet.RetOk;

		// Built under clientLock, the same lock abortPendingRequest holds, so an abort sees either
		// no request or a complete one.
		synchronized(owner.clientLock) {
			// POST生成
			owner.postRequest = new HttpPost(owner.path);
			owner.postRequest.setHeader("Connection", "Keep-Alive");
			owner.postRequest.setHeader("Accept", "*/*");
			owner.postRequest.setHeader("Accept-Language", "ja-jp");

			// BODY
			ByteArrayEntity entity = new ByteArrayEntity(owner.requestBody);
			entity.setContentType("application/x-fsr");
			owner.postRequest.setEntity(entity);
		}

		// APIを実行する
		ret = owner.sendAndReceive();

		// 状態遷移
		owner.state = HttpCom.STATE_CONNECTED;

		// フラグをチェック --- 中断されたか?
		if (!owner.abortRequested && !owner.cancelled) {
			// エラー時は、レスポンスを破棄
			if (ret != FscifRet.RetOk) {
				// On error sendAndReceive may have stored placeholder text; it is dropped, so
				// FSCIF gets the error code with a null body.
				owner.responseBody = null;
			}

			// FSCIFに通知
			owner.log("FSCIF.CompleteResponse call");
			FSCIF.completeResponse(owner.handle, ret, owner.responseBody);
		}

		// カウンタ減らす
		owner.ioGate.decrement();
	}

}
