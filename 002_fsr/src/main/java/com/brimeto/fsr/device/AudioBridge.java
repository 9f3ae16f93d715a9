/*
 * Static wrappers that pass an AudioHandle's native pointer from getCPtr, plus the handle itself,
 * to the matching FSRAUDIFJNI calls.
 */
package com.brimeto.fsr.device;

public class AudioBridge {
    public static void notifyWaveIn(AudioHandle handle, byte[] data, long size, AudioResult result) {
        // The result is passed to the native call as its integer getValue().
        FSRAUDIFJNI.fsrAud_NotifyWaveIn(AudioHandle.getCPtr(handle), handle, data, size, result.getValue());
    }

    public static String getInputFileName(AudioHandle handle) {
        return FSRAUDIFJNI.fsrAud_GetInputFileName(AudioHandle.getCPtr(handle), handle);
    }

    public static String getOutputFileName(AudioHandle handle) {
        return FSRAUDIFJNI.fsrAud_GetOutputFileName(AudioHandle.getCPtr(handle), handle);
    }
}
