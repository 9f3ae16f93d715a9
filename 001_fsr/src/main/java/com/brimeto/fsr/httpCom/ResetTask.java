/*
 * Completes a reset off the caller's thread: it waits for I/O tasks and other main-gate tasks,
 * then clears the client, fields and abort flag, restores created and reports RetOk.
 */
package com.brimeto.fsr.httpCom;

/**
 * (非同期処理)リセット.<br><br>
 *
 */

class ResetTask implements Runnable {


	/** 親.<br> */
	final HttpCom owner;



	/**
	 * Create.<br><br>
	 *
	 * @param	owner	Owner.
	 */
	ResetTask(HttpCom owner) {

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
		// The target is 1, not 0, because reset() already counted this task on mainGate.
		owner.mainGate.waitUntil(1);

		// 後片付け
		owner.releaseHttpClient();
		owner.resetFields();
		owner.abortRequested = false;
		owner.state = HttpCom.STATE_CREATED;

		// FSCIFに通知
		owner.log("FSCIF.CompleteReset call");
		FSCIF.completeReset(owner.handle, ret);

		// メインカウンタ減らす
		owner.mainGate.decrement();
	}

}
