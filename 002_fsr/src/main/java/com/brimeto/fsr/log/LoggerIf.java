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

	/** タグ未設定時のタグ */
	public static final String TAG_DEFAULT = "NoName";

	/**
	 * タグ取得
	 * @return タグ
	 */
	public default String getTag() {
		return TAG_DEFAULT;
	}

	/**
	 * タグ設定
	 * @param tag タグ
	 */
	public default void setTag(String tag) {
	}

	/** ログ出力(レベル：Error、タグはgetTag()) */
	public default void e(String msg) {
		e(getTag(), msg);
	}

	/** ログ出力(レベル：Warning、タグはgetTag()) */
	public default void w(String msg) {
		w(getTag(), msg);
	}

	/** ログ出力(レベル：Information、タグはgetTag()) */
	public default void i(String msg) {
		i(getTag(), msg);
	}

	/** ログ出力(レベル：Debug、タグはgetTag()) */
	public default void d(String msg) {
		d(getTag(), msg);
	}

}
