/*
 * Holds the thread name and result code of an abort request.
 */
package com.brimeto.fsr.entity;

import com.brimeto.fsr.FSRServiceEnum.Ret;

/**
 * 中断要求と中断要求を出したスレッド
 */
public class AbortInfoEntity {
    /**
     * 中断要求を出したスレッド名
     */
    private String threadName;

    /**
     * 中断要因
     */
    private Ret code;

    /**
     * Stored as given; null is not rejected.
     */
    public void setThreadName(String threadName){
        this.threadName = threadName;
    }

    /**
     * 中断要求を出したスレッド名
     *
     * @return 中断要求を出したスレッド
     */
    public String getThreadName() {
        return this.threadName;
    }

    public void setCode(Ret code){
        this.code = code;
    }

    /**
     * 中断要因
     *
     * @return 中断要因
     */
    public Ret getCode() {
        return this.code;
    }
}
