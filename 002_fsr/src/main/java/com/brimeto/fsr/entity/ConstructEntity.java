/*
 * Gathers the settings used at initialization: terminal and codec objects, two time limits, a
 * context-continuation flag and a log level. Each setter stores its value unchecked. When no
 * setter is called, speechTime is 10000 ms, recognizeTime 0, rapidMode false, logLevel None, and
 * the two nested objects are null.
 */
package com.brimeto.fsr.entity;

import com.brimeto.fsr.FSRServiceEnum.LogLevel;

/**
 * 初期化情報
 */
public class ConstructEntity {
    /**
     * アプリケーション・端末情報
     */
    private IndividualEntity individual;

    /**
     * 音声圧縮情報
     */
    private CodecAssignEntity codecAssign;

    /**
     * 音声を認識する時間。mSecを指定。
     */
    private long speechTime = 10000;

    /**
     * 音声認識の時間。mSecを指定。
     */
    private long recognizeTime = 0;

    /**
     * trueの場合、音声認識中のコンテキストの継続を行う
     */
    private boolean rapidMode = false;

    /**
     * ログが必要ならかならず指定する
     */
    private LogLevel logLevel = LogLevel.None;


    /**
     * Keeps the reference itself, so later changes to that object are seen through the getter.
     */
    public void setIndividual(IndividualEntity individual) {
        this.individual = individual;
    }


    public IndividualEntity getIndividual() {
        return this.individual;
    }


    /**
     * Keeps the reference itself; null is stored as given.
     */
    public void setCodecAssign(CodecAssignEntity codecAssign) {
        this.codecAssign = codecAssign;
    }


    public CodecAssignEntity getCodecAssign() {
        return this.codecAssign;
    }


    /**
     * 音声を認識する時間。mSecを指定。
     */
    public void setSpeechTime(long speechTime) {
        this.speechTime = speechTime;
    }

    /**
     * 音声を認識する時間。mSecを指定。
     *
     * @return 音声を認識する時間(mSec)
     */
    public long getSpeechTime() {
        return this.speechTime;
    }

    /**
     * RecognizeTime
     * 音声認識の時間。mSecを指定。
     */
    public void setRecognizeTime(long recognizeTime) {
        this.recognizeTime = recognizeTime;
    }

    /**
     * RecognizeTime
     * 音声認識の時間。mSecを指定。
     *
     * @return 音声認識の時間(mSec)
     */
    public long getRecognizeTime() {
        return this.recognizeTime;
    }

    /**
     * trueの場合、音声認識中のコンテキストの継続を行う
     */
    public void setRapidMode(boolean rapidMode) {
        this.rapidMode = rapidMode;
    }

    /**
     * trueの場合、音声認識中のコンテキストの継続を行う
     *
     * @return true:コンテクスト継続
     */
    public boolean isRapidMode() {
        return this.rapidMode;
    }

    /**
     * ログが必要なら必ず指定すること
     */
    public void setLogLevel(LogLevel logLevel) { this.logLevel = logLevel;}

    /**
     * ログが必要かどうか
     * @return LogLevel
     */
    public LogLevel getLogLevel() {return this.logLevel;}
}
