package com.brimeto.fsr;

/**
 * Timer構築時のタイムアウト種別フラグ。
 *
 * @see ListenTimeoutTask
 */
public enum TimeoutKind {
    /**
     * 認識タイムアウト
     */
    RECOGNIZE,

    /**
     * リスンタイムアウト
     */
    LISTEN,
}
