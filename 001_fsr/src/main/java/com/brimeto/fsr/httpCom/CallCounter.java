/*
 * Monitor-guarded count of outstanding tasks: increment before a task is queued and decrement when
 * it ends, while waitUntil blocks until the count is at most its argument or the waiting thread is
 * interrupted.
 */
package com.brimeto.fsr.httpCom;

/**
 * 同期カウンタ.<br><br>
 *
 */

class CallCounter {


	/** 対象.<br> */
	final HttpCom owner;

	/** 計数.<br> */
	private int count = 0;


	/**
	 * Create.<br><br>
	 *
	 * @param	owner	Owner.
	 */
	CallCounter(HttpCom owner) {

		this.owner = owner;
		count = 0;
	}



	/**
	 * 加算する.<br><br>
	 */
	public final void increment() {

		synchronized(this) {
			count++;
		}
	}



	/**
	 * 減算する.<br><br>
	 */
	public final void decrement() {

		synchronized(this) {

			if (count > 0) {
				count--;
			}

			// Wakes every waiter so each rechecks its own target; the count is clamped at zero, so
			// extra decrements do no harm.
			this.notifyAll();
		}
	}



	/**
	 * 指定値に到達するまで待機する.<br><br>
	 *
	 * @param	cnt   待機するカウンタ値.
	 */
	public final void waitUntil(int cnt) {

		synchronized(this) {

			while (cnt < count) {
				try {
					this.wait();

				} catch(InterruptedException e) {
					break;
				}
			}
		}
	}
}
