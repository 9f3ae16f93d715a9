package com.brimeto.fsr.device;

/**
 *   音声入力ネイティブ関数
 */
public class FSRAUDIFJNI {
	/**
	 *   オーディオ共有ハンドル情報を生成.
	 * @return オーディオ共有ハンドル情報のアドレス
	 */
	public final static native long new_TAUD_Handle();

	/**
	 *   オーディオ共有ハンドル情報を削除.
	 * 
	 * @param cPtr オーディオ共有ハンドル情報のアドレス
	 */
	public final static native void delete_TAUD_Handle(long cPtr);

	/**
	 * 音声データ通知
	 *
	 * @param jarg1 オーディオハンドルのアドレス
	 * @param jarg2 オーディオハンドル
	 * @param jarg3 音声データ
	 * @param jarg4 音声データサイズ
	 * @param jarg5 音声読み込み結果
	 */
	public final static native void fsrAud_NotifyWaveIn(long jarg1, AudioHandle jarg2, byte[] jarg3, long jarg4, int jarg5);
	
	/**
	 * 入力ファイル名取得.
	 *
	 * @param jarg1 オーディオハンドルのアドレス
	 * @param jarg2 オーディオハンドル
	 *
	 * @return 入力ファイル名
	 */
	public final static native String fsrAud_GetInputFileName(long jarg1, AudioHandle jarg2);
	
	/**
	 * 出力ファイル名取得.
	 *
	 * @param jarg1 オーディオハンドルのアドレス
	 * @param jarg2 オーディオハンドル
	 *
	 * @return 出力ファイル名
	 */
	public final static native String fsrAud_GetOutputFileName(long jarg1, AudioHandle jarg2);
}
