/*
 * Static wrappers that pass an AudioHandle's native pointer, plus the handle itself, to
 * FSRAUDIFJNI to deliver captured wave data or read the input and output file names.
 */
package com.brimeto.fsr.device;

public class AudioNative {
	public static void notifyWaveIn(AudioHandle handle, byte[] wavData, long size, AudioResult result) { FSRAUDIFJNI.fsrAud_NotifyWaveIn(AudioHandle.getCPtr(handle), handle, wavData, size, result.getValue()); }
	public static String getInputFileName(AudioHandle handle) { return FSRAUDIFJNI.fsrAud_GetInputFileName(AudioHandle.getCPtr(handle), handle); }
	public static String getOutputFileName(AudioHandle handle) { return FSRAUDIFJNI.fsrAud_GetOutputFileName(AudioHandle.getCPtr(handle), handle); }
}
