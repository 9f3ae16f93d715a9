package com.brimeto.fsr.log;

/**
 * ロガーインターフェース
 * 
 *
 */
public interface LoggerIf {

	/** ロギングレベル LV_NONE */
	public static final int LV_NONE = 0;
	
	/** ロギングレベル LV_NORMAL */
	public static final int LV_NORMAL = 1;
	
	/** ロギングレベル LV_DEBUG */
	public static final int LV_DEBUG = 2;

	/**
	 * ログレベル取得
	 * @return ログレベル
	 */
	public int getLogLevel();

	/**
	 * ログレベル設定
	 * @param level ログレベル
	 */
	public void setLogLevel(int level);

	/**
	 * ログ出力(レベル：Error)
	 * @param tag タグ
	 * @param str メッセージ
	 */
	public void e(String tag, String str);
	
	/**
	 * ログ出力(レベル：Warning)
	 * @param tag タグ
	 * @param str メッセージ
	 */	
	public void w(String tag, String str);
	
	/**
	 * ログ出力(レベル：Information)
	 * @param tag タグ
	 * @param str メッセージ
	 */
	public void i(String tag, String str);
	
	/**
	 * ログ出力(レベル：Debug)
	 * @param tag タグ
	 * @param str メッセージ
	 */
	public void d(String tag, String str);

}
