/*
 * Three audio input modes; copyValues returns a fresh array.
 */
package com.brimeto.fsr.device;

enum AudioInputMode {
    E_INPUT_AUDIO,
    E_INPUT_OUTPUTAUDIO,
    E_INPUT_PLAYFILE;

    public static AudioInputMode[] copyValues() {
        return values().clone();
    }
}
