package com.brimeto.fsr.FSRServiceEnum;

/**
 * 処理結果コード.<br>
 */
public enum AudioRet {
    /**
     * リクエスト正常終了<br>
     */
    RetOk,
    /**
     * パラメータエラー<br>
     * 引数エラー<br>
     */
    ErrorParameter,
    /**
     * 処理失敗<br>
     * 無効なオペレーション<br>
     */
    ErrorOperation,
    /**
     * タイムアウト<br>
     */
    ErrorTimeout,
    /**
     * メモリ確保失敗<br>
     * メモリ不足<br>
     */
    ErrorMemory,
    /**
     * リソース不足<br>
     */
    ErrorNoResource,
    /**
     * 異常<br>
     * その他想定外のエラー<br>
     */
    ErrorAbnormal;

    /**
     * 処理結果コードのインスタンスコピー.<br>
     *
     * @return 処理結果コードの配列
     */
	public static AudioRet[] copyValues() {
        // Returns a separate array, so callers may change it without affecting the constants.
        // Reordering constants changes ordinal() and values() order.
        return values().clone();
    }
}
