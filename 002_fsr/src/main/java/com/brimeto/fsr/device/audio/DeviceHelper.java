/*
 * Shared constants: bytes per 16-bit sample and leading-silence limit milliseconds.
 */
package com.brimeto.fsr.device.audio;

class DeviceHelper {
	static final int bytesPerSample = 2;
	static final int SkipZeroThresholdMs = 600;

}
