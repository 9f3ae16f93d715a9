package com.brimeto.fsr.jni;

public final class LogLevel2 {
    private final int code;
    private final String name;

    public final int getCode() {
        return code;
    }

    public final String toString() {
        return this.name;
    }

    private LogLevel2(String name) {
        this.name = name;
        // Codes follow declaration order: None 0, Normal 1, Debug 2. getCode() sends them to
        // native code, so reordering the constants changes them.
        this.code = nextOrdinal++;
    }

    public final static LogLevel2 LogLevelNone = new LogLevel2("EFSR_LogLevel_None");
    public final static LogLevel2 LogLevelNormal = new LogLevel2("EFSR_LogLevel_Normal");
    public final static LogLevel2 LogLevelDebug = new LogLevel2("EFSR_LogLevel_Debug");

    private static LogLevel2[] values = {LogLevelNone, LogLevelNormal, LogLevelDebug,};
    private static int nextOrdinal = 0;
}

/*--------------End of LogLevel2.java--------------*/
