package com.brimeto.fsr.httpCom;

/**
 * (非同期処理)キャンセル.<br><br>
 *
 */

class CancelTask implements Runnable {


	/** 親.<br> */
	final HttpCom owner;


	/**
	 * Create.<br><br>
	 *
	 * @param	owner	Owner.
	 */
	CancelTask(HttpCom owner) {

		this.owner = owner;
	}



	/**
	 * Run.<br><br>
	 */
	@Override
	public void run() {

		// カウンタ待ち
		owner.ioGate.waitUntil(0);
		owner.cancelled = false;

		// インスタンスの片づけ
		owner.releaseHttpClient();

		// FSCIFに通知
		FSCIF.completeResponse(owner.handle, FscifRet.ErrorTimeout, ("!! Error Timeout!!").getBytes());

		// メインカウンタ減らす
		owner.mainGate.decrement();
	}
}
