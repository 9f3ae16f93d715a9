package com.brimeto.fsr.log;

/**
 * FSRADの音声認識サービスライブラリ用のロガー
 * Loggerタグを含んでいるのでタグ設定せずlogするときにつかう
 *
 */
public class FSRServiceLogger {
	private String mTag = LoggerIf.TAG_DEFAULT;
	private LoggerIf mLogger;

	/**
	 * コンストラクタ
	 * この部分を変えたロガーを使いたいときに差し替え可能
	 * @param logger LoggerIf実装
	 * @param tag タグ
	 */
	public FSRServiceLogger(LoggerIf logger ,String tag) {
		// A null tag keeps the default "NoName"; setTag does not apply this check.
		if (tag != null) {
			mTag = tag;
		}
		// The logger is stored unchecked, so a null logger makes every logging call throw
		// NullPointerException.
		mLogger = logger;
	}

	/**
	 * タグ取得
	 * @return タグ
	 */
	public String getTag() {
		return mTag;
	}

	/**
	 * ロガー取得
	 * @return ロガー取得
	 */
	public LoggerIf	getLogger() {
		return mLogger;
	}

	/**
	 * タグ設定
	 * @param tag タグ
	 */
	public void setTag(String tag) {
		mTag = tag;
	}

	/**
	 * ログ出力(レベル：Error)
	 * @param str ログメッセージ
	 */
	public void e(String str) {
		mLogger.e(mTag, str);
	}

	/**
	 * ログ出力(レベル：Warning)
	 * @param str ログメッセージ
	 */
	public void w(String str) {
		mLogger.w(mTag, str);
	}

	/**
	 * ログ出力(レベル：Information)
	 * @param str ログメッセージ
	 */
	public void i(String str) {
		mLogger.i(mTag, str) ;
	}

	/**
	 * ログ出力(レベル：Debug)
	 * @param str ログメッセージ
	 */
	public void d(String str) {
		mLogger.d(mTag, str);
	}
}
