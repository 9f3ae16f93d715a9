/*
 * Drives Android audio capture or playback for the listener base class. openDevice sizes a
 * per-poll byte buffer from the sampling rate and poll interval, then builds an AudioRecord for
 * microphone mode or an AudioTrack for file mode. startRecord starts the recorder and a
 * PlaybackThread that fills buffers and hands them on, stopRecord asks that thread to stop and
 * waits for it, and closeDevice releases the platform object. Calls need the order open, start,
 * stop, close. The thread reads this object's package-private fields directly, including the
 * leading-silence counters that startRecord resets.
 */
package com.brimeto.fsr.device.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;

import com.brimeto.fsr.FSRServiceEnum.AudioRet;
import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.device.FSRServiceAudioListener;
import com.brimeto.fsr.log.FSRServiceLogger;
import com.brimeto.fsr.log.LoggerIf;

import java.nio.ByteOrder;

public class AudioDevice extends FSRServiceAudioListener {
	FSRServiceLogger logger;
	/**
	 * Set by startRecord; the worker trims leading silence only while this is true and frontFound
	 * is false.
	 */
	boolean started;
	/**
	 * Byte limit on leading silence that the worker will drop, derived in openDevice from
	 * DeviceHelper.SkipZeroThresholdMs.
	 */
	int zeroTimeoutBytes = 0;
	/**
	 * Running count of bytes read while the worker is still searching for the start of sound.
	 */
	int frontZeroBytes = 0;
	/**
	 * Becomes true once a non-zero byte or the silence limit is reached; after that every read is
	 * kept whole.
	 */
	boolean frontFound = false;
	/**
	 * Bytes per poll period; the worker's buffer has this size and is delivered only when full or
	 * on error.
	 */
	transient int bufferSize;
	transient AudioRecord recorder;
	transient AudioTrack player;
	/**
	 * Milliseconds per poll; the worker also uses it as its sleep time after an empty read or
	 * write.
	 */
	int pollInterval = 120;
	private int samplingRate = 16000;
	IOMode ioMode;
	private PlaybackThread workerThread;

	public AudioDevice(LoggerIf loggerIf) {
		logger = new FSRServiceLogger(loggerIf, this.getClass().getSimpleName());
	}

    @Override
    protected void finalize() throws Throwable {
    	logger.i("finalize():in");
    	// The worker is stopped and joined before release, because until it exits it still calls
    	// read, write or stop on these objects.
    	if (this.workerThread != null) {
    		this.workerThread.requestStop();
    		try {
    			this.workerThread.join();
    		} catch (InterruptedException ex) {
    			logger.e(ex.getMessage());
    		}
    		this.workerThread = null;
    	}
    	if (this.recorder != null) {
    		logger.i("mRecorder.release()");
    		this.recorder.release();
    	}
    	if (this.player != null) {
    		logger.i("mPlayer.release()");
    		this.player.release();
    	}
    	logger.i("finalize():out");
    	super.finalize();
    }

	@Override
	public AudioRet openDevice(int pollInterval, int samplingRate, IOMode mode) {
		AudioRet code;
		
		logger.i("openDevice():in");

		{
			// BO/BE を確認する
			ByteOrder endian = ByteOrder.nativeOrder();
			logger.i("endian=" + endian);
	
			this.pollInterval = pollInterval;
			this.samplingRate = samplingRate;
			// For example, 16000 Hz and 120 ms give 16000*120/1000 = 1920 samples, times 2 = 3840
			// bytes; multiplying before dividing truncates only once. This must run before
			// creation, because both platform buffers are sized from it.
			this.bufferSize = this.samplingRate * this.pollInterval / 1000 * DeviceHelper.bytesPerSample;
			// At 16000 Hz, 600 ms gives 9600 samples, or 19200 bytes of silence that may be
			// skipped.
			this.zeroTimeoutBytes = this.samplingRate * DeviceHelper.SkipZeroThresholdMs / 1000 * DeviceHelper.bytesPerSample;
		}

		code = AudioRet.RetOk;
		if (mode == IOMode.ModePcmMic) {
			code = this.createAudioRecorder(this.samplingRate);
		} else if (mode == IOMode.ModePcmFile) {
			code = this.createAudioTrack(this.samplingRate);
		} else {
			code = AudioRet.ErrorParameter;
		}
		
		// Stored even when creation failed or the mode was rejected; closeDevice and the worker
		// both branch on it.
		this.ioMode = mode;

		logger.i("openDevice():out");
		return code;
	}

	@Override
	public AudioRet closeDevice() {
		logger.i("closeDevice():in");

		{
			// Releases only the object for the current mode and clears the field, so finalize does
			// not release it a second time.
			if (this.ioMode == IOMode.ModePcmMic) {
				if (this.recorder != null) {
					logger.i("mRecorder.release()");
					this.recorder.release();
					this.recorder = null;
				}
			} else {
				if (this.player != null) {
					logger.i("mPlayer.release()");
					this.player.release();
					this.player = null;
				}
			}
		}

		logger.i("closeDevice():out");
		return AudioRet.RetOk;
	}
	
	@Override
	public AudioRet startRecord() {
		AudioRet code = AudioRet.RetOk;
		
		logger.i("startRecord():in");

		// Resetting these makes each recording session trim its own leading silence from scratch.
		this.frontFound = false;
		this.frontZeroBytes = 0;
		this.started = true;

		if (this.ioMode == IOMode.ModePcmMic) {
			try {
				// If starting the recorder throws, no worker is created and ErrorAbnormal is
				// returned. File mode has nothing to start here; the worker calls play after its
				// first write.
				this.recorder.startRecording();
	        } catch (IllegalStateException ex) {
	        	code = AudioRet.ErrorAbnormal;
	        }
		}
        if (code == AudioRet.RetOk) {
	        // 録音・再生スレッド開始
	        this.workerThread = new PlaybackThread(this);
	        this.workerThread.start();
        }

		logger.i("startRecord():out");
		return code;
	}

	@Override
	public AudioRet stopRecord() {
		AudioRet code = AudioRet.RetOk;
		
		logger.i("stopRecord():in");

    	// On exit the worker stops the recorder or track itself, so after join the device is
    	// stopped but not released. The field is cleared even when join was interrupted.
    	if (this.workerThread != null) {
    		this.workerThread.requestStop();
    		try {
    			this.workerThread.join();
    		} catch (InterruptedException ex) {
    			logger.e(ex.getMessage());
    			code = AudioRet.ErrorAbnormal;
    		}
    		this.workerThread = null;
    	}

		logger.i("stopRecord():out");
		return code;
	}

	private AudioRet createAudioRecorder(int samplingRate) {
		int bufsize;
		
		{
			// AudioRecorder buffer size
			int minBufferSize = AudioRecord.getMinBufferSize(samplingRate, AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			assert (minBufferSize != AudioRecord.ERROR_BAD_VALUE);
			// A negative size is the platform's error result for these parameters, reported as
			// ErrorNoResource.
			if (minBufferSize < 0) {
		        return AudioRet.ErrorNoResource;
			}
			// Three poll periods or the platform minimum, whichever is larger; at 3840 bytes per
			// poll this is 11520.
			bufsize = this.bufferSize * 3;
			if (minBufferSize > bufsize) {
				bufsize = minBufferSize;
			}
			logger.i("AudioRecord.getMinBufferSize()=" + minBufferSize + " / bufsize=" + bufsize);
	
			// Releasing any earlier recorder keeps a second openDevice from holding two native
			// recorders.
			if (this.recorder != null) {
				logger.i("createAudioRecorder : already exists mRecorder");
				this.recorder.release();
				this.recorder = null;
			}
		}

		{
			// AudioRecorder作成のEclair対応
			int sdkVersion = Build.VERSION.SDK_INT;
			String productType = Build.DEVICE;
	
			int audioSource;
			// VOICE_RECOGNITION is used from ECLAIR_MR1 on, and MIC on older releases.
			if(sdkVersion >= Build.VERSION_CODES.ECLAIR_MR1) {
				// EclairはVOICE_RECOGNITION
				audioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
				logger.i("SDK" + sdkVersion + " / device name : "
						+ productType + " / MediaRecorder.AudioSource.VOICE_RECOGNITION");
			}
			else {
				// 1.6, 2.0はMIC
				audioSource = MediaRecorder.AudioSource.MIC;
				logger.i("SDK" + sdkVersion + " / MediaRecorder.AudioSource.MIC");
			}
	
			// AudioRecorder object
			logger.i("new AudioRecord : audioSource=" + audioSource + " : aSamplingRate=" + samplingRate + " : bufSize=" + bufsize);
	        try {
	        	this.recorder = new AudioRecord(audioSource, samplingRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufsize);
	        } catch (IllegalArgumentException ex) {
	        	logger.e("new AudioRecord failed." + ex);
	        	return AudioRet.ErrorParameter;
	        }
            AudioRet code = AudioRet.ErrorNoResource;
	        // The constructor can return an object that never initialized; it is released and
	        // nulled so nothing later uses it.
	        if(this.recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
	        	logger.e("mRecorder.new() state=STATE_UNINITIALIZED");
	        	this.recorder.release();
	        	this.recorder = null;
	        } else {
	        	logger.i("mRecorder.new() state=" + this.recorder.getState());
	        	code = AudioRet.RetOk;
	        }
	        
	        return code;
		}
	}

	private AudioRet createAudioTrack(int samplingRate) {
		int bufsize = this.bufferSize;
		
		{
			// AudioTrack buffer size
			int minBufferSize = AudioTrack.getMinBufferSize(samplingRate, AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			assert (minBufferSize != AudioTrack.ERROR_BAD_VALUE);
			if (minBufferSize < 0) {
		        return AudioRet.ErrorNoResource;
			}
			// Playback needs only one poll period of buffer, raised to the platform minimum when
			// that is larger.
			bufsize = this.bufferSize;
			if (minBufferSize > bufsize) {
				bufsize = minBufferSize;
			}
			logger.i("AudioTrack.getMinBufferSize()=" + minBufferSize + " / bufsize=" + bufsize);
		}

		{
			// AudioTrack object
	        if (this.player != null) {
		    	this.player.release();
		    	this.player = null;
	        }
	        AudioRet code = AudioRet.ErrorNoResource;
	        try {
	        	this.player = new AudioTrack(AudioManager.STREAM_MUSIC, samplingRate, AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bufsize, AudioTrack.MODE_STREAM);
	        } catch (IllegalArgumentException ex) {
	        	logger.e("new AudioTrack failed." + ex);
	        	return AudioRet.ErrorParameter;
	        }
	        code = AudioRet.ErrorNoResource;
			// An uninitialized track is not released here; the field holds it until closeDevice or
			// the next createAudioTrack.
			if (this.player.getState() == AudioTrack.STATE_UNINITIALIZED) {
	        	logger.e("mPlayer.new() state=" + this.player.getState());
	        } else {
	        	logger.i("mPlayer.new() state=" + this.player.getState());
	        	code = AudioRet.RetOk;
	        }
	        return code;
		}
	}
}
