package com.brimeto.fsr.message;

import com.brimeto.fsr.log.LoggerIf;
import com.brimeto.fsr.log.impl.SimpleLogger;

import java.util.LinkedList;
import java.util.Queue;

/**
 *
 * @do メッセージキュークラス
 *
 *
 */
public class MessageQueue {
	// スレッド間同期用共通領域
	private final Queue msgQ = new LinkedList();

	/** デバッグログ出力 */
	protected final LoggerIf logger;

	/**
	 * コンストラクタ<br>
	 * {@link java.util.Queue Queue} を初期化
	 */
	public MessageQueue() {
		msgQ.clear();

		logger = new SimpleLogger(getClass().getSimpleName());
		logger.setLogLevel(LoggerIf.LV_DEBUG);
	}

	/**
	 *
	 * デバッグ用ログレベルの設定
	 *
	 * @param logLevel [in] ログレベル
	 */
	public void setLogLevel(int logLevel) {
		logger.setLogLevel(logLevel);
	}

	/**
	 * メッセージ送信.<br>
	 *
	 * msgQ  @ref java.util.Queue
	 * 排他制御のためsynchronizedを使用
	 *
	 * @param msg [in] メッセージ
	 */
	public void postMessage(Message msg) {
		logger.d("postMessage() start.");
		// Null messages are not queued, but waiting threads are still woken; they find the queue
		// empty and wait again.
		synchronized(msgQ) {
			if ( msg != null ) {
				msgQ.offer(msg);
			}
			// 処理待ちスレッドがあれば開放
			msgQ.notifyAll();
		}
		logger.d("postMessage() finished.");
	}

	/**
	 * メッセージ受信.<br>
	 *
	 * msgQ  @ref java.util.Queue
	 * 排他制御のためsynchronizedを使用
	 * メッセージが無ければメッセージが来るまでwaitを挟む
	 *
	 * @return メッセージ
	 */
	public Message getMessage() {
		Message msg = null;
		boolean interrupted = false;
		logger.d("getMessage() start.");
		synchronized(msgQ) {
			// The loop rechecks after every wakeup, so this never returns null, and messages come
			// out in posting order.
			while (msgQ.isEmpty()) {
				// waitでロックを解放し、postMessageからの通知を待つ
				try {
					msgQ.wait();
				} catch (InterruptedException e) {
					logger.e("InterruptedException occurred.");
					e.printStackTrace();
					interrupted = true;
				}
			}
			msg = (Message) msgQ.poll();
		}
		// The caller's thread keeps its interrupt, so it can still act on it.
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
		logger.d("getMessage() finished.");
		return msg;
	}
}
