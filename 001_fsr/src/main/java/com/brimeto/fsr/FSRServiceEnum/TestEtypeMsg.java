/*
 * Ten request kinds, NONE through RESETMODEL; copyValues returns a cloned array of them in
 * declaration order.
 */
package com.brimeto.fsr.FSRServiceEnum;

/**
 * リクエスト要求種別.<br>
 */
public enum TestEtypeMsg {
    NONE,
    RESET,
    CONNECT,
    DISCONNECT,
    START,
    FEATURE,
    GETRESULT,
    CANCEL,
    SETMODEL,
    RESETMODEL;

    /**
     * リクエスト要求種別のインスタンスコピー.<br>
     *
     * @return リクエスト要求種別一覧
     */
    public static TestEtypeMsg[] copyValues() {
        return values().clone();
    }
}
