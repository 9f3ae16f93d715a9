/*
 * Finishes a disconnect off the caller's thread. It waits until no connect or send task is
 * running, drops the client and parsed fields, returns the owner to created and reports to FSCIF,
 * except when abortRequested is set.
 */
package com.brimeto.fsr.httpCom;

/**
 * (非同期処理)ディスコネクト.<br><br>
 *
 */

class DisconnectTask implements Runnable {


	/** 親.<br> */
	final HttpCom owner;



	/**
	 * Create.<br><br>
	 *
	 * @param	owner	Owner.
	 */
	DisconnectTask(HttpCom owner) {

		this.owner = owner;
	}



	/**
	 * Run.<br><br>
	 */
	@Override
	public void run() {

		// 結果
		FscifRet ret = FscifRet.RetOk;

		// カウンタ待ち
		owner.ioGate.waitUntil(0);

		owner.releaseHttpClient();
		owner.resetFields();
		owner.state = HttpCom.STATE_CREATED;

		// 中断時はFSCIFを呼ばない
		if (!owner.abortRequested) {
			// FSCIFに通知
			owner.log("FSCIF.CompleteDisconnect call");
			FSCIF.completeDisconnect(owner.handle, ret);
		}

		// メインカウンタ減らす
		owner.mainGate.decrement();
	}

}
