package com.brimeto.fsr.device;

import com.brimeto.fsr.FSRServiceEnum.PcmMode;
import com.brimeto.fsr.FSRServiceEnum.ResultCode;

/**
 * Subclasses implement the four device steps and report data through the helpers below.
 */
public abstract class AudioListenerBase {

	abstract public ResultCode openDevice2(int frameMs, int smpRate, PcmMode mode);
	abstract public ResultCode closeDevice2();
	abstract public ResultCode startRecord2();
	abstract public ResultCode stopRecord2();

	// notify audio data
	protected final void notifyAudio( byte[] data, ResultCode ret ) {
		// The proxy identifies this listener by hashCode(), so a subclass that overrides hashCode
		// changes that key.
		AudioInputProxy.notifyAudioData(data, ret, this.hashCode() );
	}
	// read pcm data from play(input)file
	protected final int readFileData( byte[] data, int size, int bufLen ) {
		return AudioInputProxy.readPlayFile(data, size, bufLen, this.hashCode() );
	}
}
