/*
 * Mutable holder for one audio input's settings, bound for life to its proxy. It starts disabled,
 * at 16000 Hz with a frame size of 240, and with no listener, mode, handle or files.
 */
package com.brimeto.fsr.device;

class AudioInputParams {
    final AudioInputProxy proxy;
    public boolean enabled;
    public FSRServiceAudioListener listener;
    public int sampleRate;
    public int frameSize;
    public AudioInputMode type;
    public AudioOutput fileOutput;
    public AudioInputDevice fileInput;
    public AudioHandle handle;

    private AudioInputParams(AudioInputProxy proxy) {
        this.proxy = proxy;
        this.listener = null;
        this.handle = null;
        this.frameSize = 240;
        this.type = null;
        this.sampleRate = 16000;
        this.fileOutput = null;
        this.fileInput = null;
        this.enabled = false;
    }

    // package-private entry to the private constructor
    AudioInputParams(AudioInputProxy proxy, byte unused) {
        this(proxy);
    }
}
