/*
 * Holds volume, default 100, and offset time, default 0.
 */
package com.brimeto.fsr.entity;

public class TerminalInfoEntity {
	private long volume = 100;
	private long offsetTime = 0;

    /**
     * 音声録音開始時のマイク音声取得ボリュームを表現する
     */
	public void setVolume(long volume) {
		this.volume = volume;
	}
	public long getVolume() {
		return this.volume;
	}


    /**
     * 音声解析のオフセット時間
     */
	public void setOffsetTime(long offsetTime) {
		this.offsetTime = offsetTime;
	}
	public long getOffsetTime() {
		return this.offsetTime;
	}
}
