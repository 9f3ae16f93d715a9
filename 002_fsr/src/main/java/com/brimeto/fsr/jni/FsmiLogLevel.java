/*
 * Enum-like log levels, each taking its code from nextOrdinal in declaration order: LogDebug is 0,
 * LogInfo 1 and LogError 2. The later nextOrdinal initializer runs after these constants are built
 * and resets the counter to 0.
 */
package com.brimeto.fsr.jni;

public final class FsmiLogLevel {
    private final int code;
    private final String name;

    public final String toString() {
        return this.name;
    }

    private FsmiLogLevel(String name) {
        this.name = name;
        this.code = nextOrdinal++;
    }

    public final static FsmiLogLevel LogDebug = new FsmiLogLevel("FSMI_LOG_DEBUG");
    public final static FsmiLogLevel LogInfo = new FsmiLogLevel("FSMI_LOG_INFO");
    public final static FsmiLogLevel LogError = new FsmiLogLevel("FSMI_LOG_ERROR");

    private static FsmiLogLevel[] values = {LogDebug, LogInfo, LogError,};
    private static int nextOrdinal = 0;
}

/*--------------End of FsmiLogLevel.java--------------*/
