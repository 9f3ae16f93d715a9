/*
 * Adapts one audio device: subclasses open, close, start and stop it. The final helpers pass
 * captured data and play-file reads to AudioInputProxy, keyed by this listener's hashCode.
 */
package com.brimeto.fsr.device;

import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.FSRServiceEnum.AudioRet;

public abstract class FSRServiceAudioListener {

	abstract public AudioRet openDevice(int frameMs, int smpRate, IOMode mode);
	abstract public AudioRet closeDevice();
	abstract public AudioRet startRecord();
	abstract public AudioRet stopRecord();

	// notify audio data
	public final void notifyAudioData( byte[] data, AudioRet ret ) {
		AudioInputProxy.notifyAudioData(data, ret, this.hashCode() );
	}
	// read pcm data from play(input)file
	public final int readPlayFile( byte[] data, int offset, int size ) {
		// Reads from the play file tied to the same hashCode key and returns the count that the
		// proxy gives back.
		return AudioInputProxy.readPlayFile(data, offset, size, this.hashCode() );
	}
}
