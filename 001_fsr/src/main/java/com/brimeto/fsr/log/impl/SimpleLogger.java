/*
 * Writes log messages to standard output as the tag, a tab and the message. Error, warning and
 * info calls print whenever the level is above LV_NONE, and debug calls print only when the level
 * equals LV_DEBUG. The two-argument methods print the caller's tag and leave the stored tag
 * unchanged.
 */
package com.brimeto.fsr.log.impl;

import com.brimeto.fsr.log.LoggerIf;

/**
 * 简单实现方式：日志输出到标准输出
 */
public class SimpleLogger implements LoggerIf {

    /**
     * Starts at LV_NORMAL, and setLogLevel stores any int without checking it against the
     * constants.
     */
    private int logLevel = LoggerIf.LV_NORMAL;
    private String tag = LoggerIf.TAG_DEFAULT;

    public SimpleLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void e(String msg) {
        if (logLevel > LV_NONE) System.out.println(tag + "\t" + msg);
    }

    @Override
    public void w(String msg) {
        if (logLevel > LV_NONE) System.out.println(tag + "\t" + msg);
    }

    @Override
    public void i(String msg) {
        if (logLevel > LV_NONE) System.out.println(tag + "\t" + msg);
    }

    @Override
    public void d(String msg) {
        // This is an equality test rather than a range test, so any level other than LV_DEBUG
        // suppresses debug output.
        if (logLevel == LV_DEBUG) System.out.println(tag + "\t" + msg);
    }

    @Override
    public void e(String tag, String msg) {
        // The parameter tag shadows the field here.
        if (logLevel > LV_NONE) System.out.println(tag + "\t" + msg);
    }

    @Override
    public void w(String tag, String msg) {
        if (logLevel > LV_NONE) System.out.println(tag + "\t" + msg);
    }

    @Override
    public void i(String tag, String msg) {
        if (logLevel > LV_NONE) System.out.println(tag + "\t" + msg);
    }

    @Override
    public void d(String tag, String msg) {
        if (logLevel == LV_DEBUG) System.out.println(tag + "\t" + msg);
    }
}
