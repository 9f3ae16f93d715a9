/*
 * Holds what AudioInputDevice needs for one input: listener, mode, frame length, sample rate,
 * optional output writer and device. The constructor sets defaults of 240 ms frames and 16 kHz,
 * with the request disabled.
 */
package com.brimeto.fsr.device;

class InputRequest {
	
	public FSRServiceAudioListener listener;
	public AudioHandle handle;	// notice audio
	public int frameMs;
	public AudioInputMode mode;
	public int sampleRate;
	// output
	public PcmFileWriter outputWriter;
	// request device
	public AudioInputDevice inputDevice;
	public boolean enabled;
	
	final AudioInputProxy proxy;
	
	private InputRequest(AudioInputProxy inputproxy)
	{
		this.proxy = inputproxy;
		this.listener = null;
		this.handle = null;
		this.frameMs = 240;
		this.mode = null;
		this.sampleRate = 16000; // デフォルトサンプリング16kHz
		this.outputWriter = null;
		this.inputDevice = null;
		this.enabled = false;
	}

	/**
	 * The byte argument is ignored.
	 */
	InputRequest(AudioInputProxy inputproxy, byte unused)
	{
		this(inputproxy);
	}
}
