/*
 * Holds recording-timer and voice-detection settings as plain fields with getters and setters.
 * Defaults are autoStart and autoStop false, vadOffTime 500 ms, vadSensibility 0, listenTime 0 and
 * levelSensibility 10.
 */
package com.brimeto.fsr.entity;

/**
 * 録音タイマーの開始・終了タイミングに関する情報
 */
public class VoiceControlEntity {
    /**
     * AutoStart
     * 自動録音を行う場合は、trueを設定します。
     */
	private boolean autoStart = false;
    
    /**
     * AutoStop
     * 録音タイマーの終了タイミングを解析結果取得に連動とするかどうか。
     * <code>true</code> == 有効
     * <code>false</code> == 無効
     */
	private boolean autoStop = false;

    /**
     * VAD OFFと判断するまでの時間。mSecを指定。
     */
	private int vadOffTime = 500;

    /**
     * VADの感度を設定します。
     * デフォルトは＋０
     */
	private int vadSensibility = 0;

    /**
     * 録音時間。mSecを指定。
     */
	private int listenTime = 0;
    
    /**
     * AUTO_LEVEL設定算出用パラメータ設定。
     * 音声区間のSNR算出のべき指数を指定。
     */
    private int levelSensibility = 10;

    /**
     * Each setter here stores its argument unchecked, so zero or negative times and sensitivities
     * pass through to the reader unchanged.
     */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public boolean isAutoStart() {
        return autoStart;
    }
    
    public void setAutoStop(boolean autoStop) {
        this.autoStop = autoStop;
    }
    
    public boolean isAutoStop() {
        return autoStop;
    }

    public void setVadOffTime(int vadOffTime) {
        this.vadOffTime = vadOffTime;
    }

    public int getVadOffTime() {
        return vadOffTime;
    }

	public void setVadSensibility(int vadSensibility) {
		this.vadSensibility = vadSensibility;
	}
    
	public int getVadSensibility() {
		return vadSensibility;
	}

    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }

    public int getListenTime() {
        return listenTime;
    }

    /**
     * The parameter is final, but the stored value is still replaced on every call.
     */
    public void setLevelSensibility(final int levelSensibility)
    {
        this.levelSensibility = levelSensibility;
    }

    public int getLevelSensibility() {
        return this.levelSensibility;
    }
}
