/*
 * Noise suppressor settings; cloneValues returns a fresh copy of values().
 */
package com.brimeto.fsr.device;

public enum NoiseSuppressorStatus {

	NoiseSuppressorNone,
	NoiseSuppressorOn,
	NoiseSuppressorOff,
	NoiseSuppressorUnknown;

	public static NoiseSuppressorStatus[] cloneValues(){
        return values().clone();
    }
}
