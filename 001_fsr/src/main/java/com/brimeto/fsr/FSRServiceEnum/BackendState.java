package com.brimeto.fsr.FSRServiceEnum;

/**
 * サービス状態.<br>
 */
public enum BackendState {
	/**
	 * 初期状態<br>
	 */
	NONE,
	/**
	 * 接続待ち状態<br>
	 */
	IDLE,
	/**
	 * 接続状態<br>
	 */
	CONNECT,
	/**
	 * 接続完了からセットモデル前状態<br>
	 */
	READY,
	/**
	 * セットモデル実施後状態<br>
	 */
	SETMODEL,
	/**
	 * リセットモデル実施後状態<br>
	 */
	RESETMODEL,
	/**
	 * スタート状態<br>
	 */
	START,
	/**
	 * feature特徴量出力状態<br>
	 */
	FEATURE,
	/**
	 * 認識結果出力状態<br>
	 */
	RESULT,
	/**
	 * 中断状態<br>
	 */
	CANCEL,
	/**
	 * 分断状態<br>
	 */
	DISCON,
	/**
	 * 異常状態<br>
	 */
	ABORT,
	/**
	 * 破棄状態<br>
	 */
	DESTROYED;

}
