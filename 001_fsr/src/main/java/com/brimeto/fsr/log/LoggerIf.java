package com.brimeto.fsr.log;

/**
 * Logger 插口，具备基本日志输出作用
 */
public interface LoggerIf {

    /**
     * Levels rise in verbosity: NONE silences output, and DEBUG additionally enables d.
     */
    int LV_NONE = 0x0;
    int LV_NORMAL = 0x01;
    int LV_DEBUG = 0x02;

    String TAG_DEFAULT = "NoName";

    String getTag();

    void setTag(String tag);

    int getLogLevel();

    void setLogLevel(int logLevel);

    /**
     * 对外接口：打印error日志
     */
    void e(String msg);

    /**
     * 对外接口：打印warn日志
     */
    void w(String msg);

    /**
     * 对外接口：打印info日志
     */
    void i(String msg);

    /**
     * 对外接口：打印debug日志
     */
    void d(String msg);
}
