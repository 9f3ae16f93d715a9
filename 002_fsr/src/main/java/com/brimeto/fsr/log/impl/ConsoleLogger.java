package com.brimeto.fsr.log.impl;

import com.brimeto.fsr.log.LoggerIf;

/**
 * ロガーインターフェース
 * コンソール出力用実装
 *
 */
public class ConsoleLogger implements LoggerIf {
	/**
	 * Starts at LV_NONE, so nothing prints until a level is set.
	 */
	private int logLevel = LoggerIf.LV_NONE;

	/**
	 * コンストラクタ
	 */
	public ConsoleLogger() {

	}

	/**
	 * ロギングレベル取得
	 * @return ロギングレベル
	 */
	public int getLogLevel() {
		return logLevel;
	}

	/**
	 * ロギングレベル設定
	 * @param newLevel ロギングレベル
	 */
	public void setLogLevel(int newLevel) {
		logLevel = newLevel;
	}

	/**
	 * ログコンソール出力（Error）
	 * @param tag タグ
	 * @param str ログメッセージ
	 */
	@Override
	public void e(String tag, String str) {
		// Error, warning and information print at any level above LV_NONE, and all go to
		// System.out.
		if(logLevel  > LoggerIf.LV_NONE){
			System.out.println(tag+"\t"+str);
		}
	}

	/**
	 * ログコンソール出力（Warning）
	 * @param tag タグ
	 * @param str ログメッセージ
	 */
	@Override
	public void w(String tag, String str) {
		if(logLevel  > LoggerIf.LV_NONE){
			System.out.println(tag+"\t"+str);
		}
	}

	/**
	 * ログコンソール出力（Information）
	 * @param tag タグ
	 * @param str ログメッセージ
	 */
	@Override
	public void i(String tag, String str) {
		if(logLevel  > LoggerIf.LV_NONE){
			System.out.println(tag+"\t"+str);
		}
	}

	/**
	 * ログコンソール出力（Debug）
	 * @param tag タグ
	 * @param str ログメッセージ
	 */
	@Override
	public void d(String tag, String str) {
		// Debug needs exactly LV_DEBUG, so a level above 2 still prints the other levels but drops
		// debug.
		if(logLevel == LoggerIf.LV_DEBUG){
			System.out.println(tag+"\t"+str);
		}
	}
}
