/*
 * Runs a connect on a worker thread. It applies the owner's timeout to the shared HTTP parameters
 * and builds the client, then marks the owner connected and reports RetOk to FSCIF. If any step
 * throws, it reports ErrorNoResource instead, and it releases the I/O counter in both cases.
 */
package com.brimeto.fsr.httpCom;

import org.apache.http.HttpVersion;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * (非同期処理)コネクト.<br><br>
 *
 */

class ConnectTask implements Runnable {


	/** 親.<br> */
	final HttpCom owner;


	/**
	 * Create.<br><br>
	 *
	 * @param	owner	Owner.
	 */
	ConnectTask(HttpCom owner) {

		this.owner = owner;
	}



	/**
	 * Run.<br><br>
	 */
	@Override
	public void run() {

		try {
			// タイムアウト設定
			HttpConnectionParams.setConnectionTimeout(owner.params, owner.timeout);
			// The read timeout uses the same value as the connect timeout, in milliseconds, so a
			// stalled response fails after as long as a stalled connect; connect() supplies 30000
			// when given 0.
			HttpConnectionParams.setSoTimeout(owner.params, owner.timeout);
			HttpProtocolParams.setVersion(owner.params, HttpVersion.HTTP_1_1);

			// セッション生成
			owner.createHttpClient();

			// 状態は接続済み
			owner.state = HttpCom.STATE_CONNECTED;

			// FSCIFに通知
			owner.log("FSCIF.CompleteConnect call");
			FSCIF.completeConnect(owner.handle, FscifRet.RetOk);

		} catch (Exception e) {
			// State is left at connecting, as connect() set it, and the counter is still
			// decremented below, so destroy and reset waiters are released.
			owner.log("FSCIF.CompleteConnect failed. " + e);

			// FSCIFに通知
			FSCIF.completeConnect(owner.handle, FscifRet.ErrorNoResource);
		}

		// カウンタ減らす
		owner.ioGate.decrement();
	}

}
