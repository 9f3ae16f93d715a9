/*
 * Named log levels whose codes follow declaration order: None is 0, Normal is 1 and Debug is 2.
 * Each code is taken from a static counter as its constant is built.
 */
package com.brimeto.fsr.jni;

public final class LogLevelCode {
    private final int code;
    private final String name;

    public final int getCode() {
        return code;
    }

    public final String toString() {
        return this.name;
    }

    private LogLevelCode(String name) {
        this.name = name;
        this.code = nextOrdinal++;
    }

    public final static LogLevelCode LogLevelNone = new LogLevelCode("EFSR_LogLevel_None");
    public final static LogLevelCode LogLevelNormal = new LogLevelCode("EFSR_LogLevel_Normal");
    public final static LogLevelCode LogLevelDebug = new LogLevelCode("EFSR_LogLevel_Debug");

    private static LogLevelCode[] values = {LogLevelNone, LogLevelNormal, LogLevelDebug,};
    /**
     * This runs after the constants and resets the counter to 0 once their codes 0 to 2 are taken.
     * Moving a constant within the list changes its code.
     */
    private static int nextOrdinal = 0;
}

/*--------------End of LogLevelCode.java--------------*/
