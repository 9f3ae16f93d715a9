/*
 * Holds a codec name and the size of one compressed packet.
 */
package com.brimeto.fsr.entity;

/**
 * 音声コーデック情報
 */
public class CodecAssignEntity {
    /**
     * 音声圧縮形式
     */
    private String codec;
    /**
     * 圧縮後1回のパケットサイズ。標準で240バイトです。
     */
    private long recordSize = 240;

    /**
     * コーデック名
     */
    public void setCodec(String codec) {
        this.codec = codec;
    }

    /**
     * コーデック名
     *
     * @return コーデック名
     */
    public String getCodec() {
        return this.codec;
    }

    /**
     * パケットサイズ, default=240
     */
    public void setRecordSize(long recordSize) {
        this.recordSize = recordSize;
    }

    /**
     * パケットサイズ
     *
     * @return パケットサイズ
     */
    public long getRecordSize() {
        return this.recordSize;
    }
}
