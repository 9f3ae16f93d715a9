/*
 * Android implementation of the FSRServiceAudioListener device hooks. openDevice sizes buffers
 * from frame length and sample rate, then builds an AudioRecord with an optional NoiseSuppressor
 * in mic mode or an AudioTrack in file mode. startRecord starts the recorder and launches an
 * AudioIoThread built on this listener, and stopRecord asks that thread to stop and joins it.
 * processCapturedData trims leading silence from each start's captured buffers, using frontFound
 * and totalZeroBytes, which startRecord resets. closeDevice releases whichever object the last
 * open's mode selects.
 */
package com.brimeto.fsr.device;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.NoiseSuppressor;

import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.FSRServiceEnum.AudioRet;
import com.brimeto.fsr.log.LoggerIf;
import com.brimeto.fsr.log.impl.SimpleLogger;

import java.nio.ByteOrder;

/**
 * Mic mode uses AudioRecord and file mode uses AudioTrack. An AudioIoThread does the I/O between
 * startRecord and stopRecord.
 */
public class DefaultAudioListener extends FSRServiceAudioListener {

	static SimpleLogger logger = new SimpleLogger("FSRServiceAudioListenerImplDefault");

	/**
	 * Applied to the shared static logger whenever an instance is constructed.
	 */
	private static int logLevel = LoggerIf.LV_NONE;

	/**
	 * Leading zero bytes tolerated before trimming gives up, set by openDevice to 600 ms of 16-bit
	 * mono; at 16000 Hz that is 16000*600/1000*2 = 19200 bytes.
	 */
	int zeroTimeoutBytes = 0;

	// 計測用
	int totalZeroBytes = 0;

	/**
	 * Becomes true once trimming has ended for the current start.
	 */
	boolean frontFound = false;
	IOMode mode;
	int frameMs = 120;  //120ms default
	private int sampleRate = 16000; // default 16000Hz
	transient int bufferSize;    // Buffer amount
	boolean started;
	private AudioIoThread recordThread;

	transient AudioRecord recorder;
	transient AudioTrack  player;
	transient NoiseSuppressor noiseSuppressor;

	public DefaultAudioListener() {
		logger.setLogLevel(logLevel);
	}

	/**
	 * Stops and joins any running I/O thread first, then releases the recorder and player if
	 * either is still held.
	 */
	protected void finalize() throws Throwable {
		logger.i("finalize():in");

		// 録音スレッド停止待ち
		if(recordThread != null) {
			recordThread.requestStop();
			try {
				recordThread.join();
			} catch (InterruptedException e) {
				logger.e(e.getMessage());
			}
			recordThread = null;
		}
		if( recorder != null ) {
			logger.i("mRecorder.release()");
			recorder.release();
		}
		if( player != null ) {
			logger.i("mPlayer.release()");
			player.release();
		}
		logger.i("finalize():out");

		super.finalize();
	}

	public final AudioRet openDevice(int frameMs, int smpRate, IOMode mode)
	{
		logger.i("openDevice():in");
		AudioRet ret = AudioRet.RetOk;

		logger.i( "endian="+ByteOrder.nativeOrder().toString() );

		this.frameMs = frameMs;
		this.sampleRate = smpRate;
		// One frame of 16-bit mono in bytes; 16000 Hz and 120 ms give 1920 samples, so 3840 bytes.
		bufferSize = (sampleRate * this.frameMs / 1000) * 2; // 16bit(2byte)
	    zeroTimeoutBytes = (sampleRate * 600 / 1000) * 2; // 16bit(2byte)

		if (mode ==IOMode.ModePcmMic) {
			ret = createRecorder(sampleRate);
		}
		else if (mode ==IOMode.ModePcmFile ) {
			ret = createPlayer(sampleRate);
		} else {
			ret = AudioRet.ErrorParameter;
		}
		// Stored even when creation fails. closeDevice uses it to choose which object to release.
		this.mode = mode;
		logger.i("openDevice():out");
		return ret;
	}

	public final AudioRet closeDevice()
	{
		logger.i("closeDevice():in");

		// Any mode other than mic, including one that openDevice rejected, takes the player
		// branch.
		if (mode == IOMode.ModePcmMic) {
			if (recorder != null) {
				logger.i("mRecorder.release()");
				recorder.release();
				recorder = null;
			}
			// Left by an open that was never started; the I/O thread releases it otherwise.
			if (noiseSuppressor != null) {
				logger.i("mNoiseSuppressor.release()");
				noiseSuppressor.release();
				noiseSuppressor = null;
			}
		}else {
			if( player != null ) {
				logger.i("mPlayer.release()");
				player.release();
				player = null;
			}
		}
		logger.i("closeDevice():out");

		return AudioRet.RetOk;
	}

	public final AudioRet startRecord()
	{
		AudioRet ret = AudioRet.RetOk;
		logger.i("startRecord():in");

		// Resetting these makes each start trim its own leading silence from scratch.
		frontFound = false;
	    totalZeroBytes = 0;

	    this.started = true;
		// File mode has no recorder to start here; only the thread is launched.
		if (mode == IOMode.ModePcmMic) {
			try {
				// startRecording throws IllegalStateException on an unusable recorder; that
				// becomes ErrorAbnormal and no thread is started.
				recorder.startRecording();
			} catch (IllegalStateException e) {
				ret = AudioRet.ErrorAbnormal;
			}
		}
		// audio thread start
		if (ret == AudioRet.RetOk) {
			recordThread = new AudioIoThread(this, (byte) 0);
			recordThread.start();
		}
		logger.i("startRecord():out");

		return ret;
	}

	public final AudioRet stopRecord()
	{
		AudioRet ret = AudioRet.RetOk;
		logger.i("stopRecord():in");

		// 録音スレッド停止待ち
		if(recordThread != null) {
			// requestStop then join blocks until the I/O thread ends; an interrupt during the wait
			// yields ErrorAbnormal, but the thread reference is still dropped.
			recordThread.requestStop();
			try {
				recordThread.join();
			} catch (InterruptedException e) {
				logger.e(e.getMessage());
				ret=AudioRet.ErrorAbnormal;
			}
			recordThread = null;
		}
		logger.i("stopRecord():out");
		return ret;
	}

	private AudioRet createRecorder( int smpRate ) {
		int min ;
		int buf;
		// Recorder buffer is three frames, raised to the platform minimum if that is larger; at 16
		// kHz and 120 ms that is 3840*3 = 11520 bytes.
		buf = bufferSize * 3;
		min = AudioRecord.getMinBufferSize(smpRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);// 16bit(2byte)

		assert ( min != AudioRecord.ERROR_BAD_VALUE );

		// getMinBufferSize reports failure with negative codes, so any negative result means the
		// format cannot be recorded.
		if (min < 0) return AudioRet.ErrorNoResource;
		if (min > buf) buf = min;

		logger.i("AudioRecord.getMinBufferSize()="+min+" / bufsize="+buf);

		// AudioRecord作成
		if (recorder != null) {
			logger.i("createAudioRecorder : already exists mRecorder");
			recorder.release();
			recorder = null;
		}
		int audioSource;
		// VOICE_RECOGNITION is used from API level ECLAIR_MR1 on, MIC on older systems.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ECLAIR_MR1) {
			audioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
			logger.i("SDK" + android.os.Build.VERSION.SDK_INT + " / device name : " + android.os.Build.DEVICE
					+ " / MediaRecorder.AudioSource.VOICE_RECOGNITION");
		}
		else {
			audioSource = MediaRecorder.AudioSource.MIC;
			logger.i("SDK" + android.os.Build.VERSION.SDK_INT + " / MediaRecorder.AudioSource.MIC");
		}
		logger.i("new AudioRecord : audioSource=" + audioSource + " : aSamplingRate=" + smpRate + " : bufSize=" + buf);
		try {
			 recorder = new AudioRecord(audioSource, smpRate,
			        AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, buf); // 16bit(2byte)
		} catch (IllegalArgumentException e) {
			logger.e("new AudioRecord failed."+e);
			return AudioRet.ErrorParameter;	//error --> returns NG
		}

		// Stays ErrorNoResource only for an uninitialized recorder; otherwise setupNoiseSuppressor
		// supplies the result, and it returns RetOk on every path.
		AudioRet ret = AudioRet.ErrorNoResource;
		// 作成されたかを確認
		if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
			logger.e("mRecorder.new() state=STATE_UNINITIALIZED");
			recorder.release();
			recorder = null;
		} else {
			logger.i("mRecorder.new() state=" + recorder.getState());
			ret = setupNoiseSuppressor();
		}
		return ret;
	}

	private AudioRet createPlayer( int smpRate ) {

		int min ;
		int buf;

		//create Audio_buf & AudioTrack_buf
		buf = bufferSize;
		min = AudioTrack.getMinBufferSize( smpRate,
				AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT ); // 16bit(2byte)

		assert ( min != AudioRecord.ERROR_BAD_VALUE );

		if (min < 0) {
			return AudioRet.ErrorNoResource;
		}

		if (min > buf) {
			buf = min;
		}
		logger.i("AudioTrack.getMinBufferSize()="+min+" / bufsize="+buf);

		// AudioTrack作成
		if (this.player != null) {
			this.player.release();
			this.player = null;
		}
		try{
			player = new AudioTrack(AudioManager.STREAM_MUSIC,
				smpRate,
				AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT,
				buf,
				AudioTrack.MODE_STREAM);		// 16bit(2byte)
		} catch (IllegalArgumentException e) {
			logger.e("new AudioTrack failed."+e);
			return AudioRet.ErrorParameter;	//error --> returns NG
		}

		// 作成されたかを確認
		if (this.player.getState() == AudioTrack.STATE_UNINITIALIZED) {
			logger.e("mPlayer.new() state="+this.player.getState());
			return AudioRet.ErrorNoResource;
		}
		logger.i("mPlayer.new() state="+this.player.getState());

		return AudioRet.RetOk;
	}

	/**
	 * Read once when the class loads.
	 */
	private final static int sdkVersion = android.os.Build.VERSION.SDK_INT;

	/**
	 * A suppressor is created only on JELLY_BEAN_MR1 or later when the platform offers one. Its on
	 * or off setting comes from NoiseSuppressorConfig, and it is kept only if setEnabled succeeds
	 * and getEnabled then matches the request. None of these outcomes is treated as an error.
	 */
	private AudioRet setupNoiseSuppressor() {
        if (sdkVersion < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            logger.d("setupNoiseSuppressor() not support OS version : " + sdkVersion);
            return AudioRet.RetOk;
        }

        if (!NoiseSuppressor.isAvailable())
        {
            logger.d("setupNoiseSuppressor() NoiseSuppressor is not available");
            return AudioRet.RetOk;
        }

        this.noiseSuppressor = NoiseSuppressor.create(this.recorder.getAudioSessionId());
        logger.i("NoiseSuppressor.create() : " + this.noiseSuppressor);
        if (this.noiseSuppressor == null) {
            return AudioRet.RetOk;
        }

        boolean enableNoiseSuppressor = false;
        NoiseSuppressorConfig noiseSuppressorConfig = new NoiseSuppressorConfig();
        NoiseSuppressorConfig.setLogLevel(logLevel);
        noiseSuppressorConfig.getNoiseSuppressorSetting();

        // default NoiseSuppressor depend on setting file & device name  .
        switch(noiseSuppressorConfig.getNoiseSuppressorSetting())
        {
        case NoiseSuppressorNone:
        case NoiseSuppressorOff:
            enableNoiseSuppressor = false;
            break;
        case NoiseSuppressorOn:
            enableNoiseSuppressor = true;
            break;
        default:
            break;
        }

        logger.d("setupNoiseSuppressor() NoiseSuppressor = " + (enableNoiseSuppressor ? "ON" : "OFF") + "table[" + noiseSuppressorConfig + "])");
        if(!setNoiseSuppressorEnabled(enableNoiseSuppressor))
        {
            logger.d("mNoiseSuppressor.release()");
            this.noiseSuppressor.release();
            this.noiseSuppressor = null;
            return AudioRet.RetOk;
        }
        // If getEnabled throws, this stays false and the suppressor is released below.
        boolean enabledAsRequested = false;
        try
        {
            boolean enabled = this.noiseSuppressor.getEnabled();
            enabledAsRequested = (enabled == enableNoiseSuppressor);
            logger.d("mNoiseSuppressor.getEnabled() : " + enabled);
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        if(!enabledAsRequested)
        {
            logger.i("mNoiseSuppressor.release()");
            this.noiseSuppressor.release();
            this.noiseSuppressor = null;
            return AudioRet.RetOk;
        }
        return	AudioRet.RetOk;
    }

	/**
	 * True only when setEnabled returns AudioEffect.SUCCESS; an IllegalStateException also gives
	 * false.
	 */
	private boolean setNoiseSuppressorEnabled(boolean enable)
    {
        boolean result = false;
        try
        {
            int setEnabledResult = this.noiseSuppressor.setEnabled(enable);//	-7:ERROR_DEAD_OBJECT -5:ERROR_INVALID_OPERATION 0:SUCCESS
            result = (setEnabledResult == AudioEffect.SUCCESS);
            switch (setEnabledResult)
            {
            case AudioEffect.SUCCESS:
                logger.d("mNoiseSuppressor.setEnabled(" + enable + ") : SUCCESS");
                break;
            case AudioEffect.ERROR_INVALID_OPERATION:
                logger.d("mNoiseSuppressor.setEnabled(" + enable + ") : ERROR_INVALID_OPERATION");
                break;
            case AudioEffect.ERROR_DEAD_OBJECT:
                logger.d("mNoiseSuppressor.setEnabled(" + enable + ") : ERROR_DEAD_OBJECT");
                break;
            default:
                logger.d("mNoiseSuppressor.setEnabled(" + enable + ") : " + setEnabledResult);
                break;
            }
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        return	result;
    }

	// Drops leading zero data until non-zero data or the zero timeout is reached; returns the remaining data size
	static int processCapturedData(DefaultAudioListener listener, byte[] data, int size)
	{
		int validSize = 0;
		if (listener.started && !listener.frontFound) {
			int nonZeroIndex = size;
			int timeoutIndex = size;
			// Setting index to size ends the loop at the first non-zero byte.
			for (int index = 0; index < size; index++) {
				if (data[index] != 0) {
					nonZeroIndex = index;
					listener.frontFound = true;
					index = size;
				}
			}
			// The whole buffer counts toward the timeout, even when a non-zero byte was found in
			// it.
			listener.totalZeroBytes += size;
			if (listener.totalZeroBytes > listener.zeroTimeoutBytes) {
				// Cuts at the byte where the total crossed the limit; with a 19200-byte limit and
				// a total of 20000 after a 3840-byte buffer, the cut is at 3840 - 800 = 3040.
				timeoutIndex = size - (listener.totalZeroBytes - listener.zeroTimeoutBytes);
				listener.frontFound = true;
				logger.i("found front zero timeout index=" + timeoutIndex);
			}
			if (listener.frontFound) {
				int start;
				// When both a non-zero byte and the timeout occur in one buffer, the earlier index
				// wins.
				if (timeoutIndex < nonZeroIndex) {
					start = timeoutIndex;
				} else {
					start = nonZeroIndex;
				}
				// keep 16bit(2byte) alignment
				int odd = start % 2;
				if (odd > 0) {
					start -= odd;
				}
				validSize = size - start;
				// Copies forward in place; the source index is never behind the destination, so no
				// byte is overwritten before it is read.
				for (int index = 0; index < validSize; index++) {
					data[index] = data[start + index];
				}
				logger.i("found front non zero data index=" + start + "/" + size
						+ " size=" + validSize + " total=" + listener.totalZeroBytes);
			} else {
				logger.i("skip zero datasize=" + size);
			}
		} else {
			// Before startRecord, or once the front is found, buffers pass through unchanged.
			validSize = size;
		}
		return validSize;
	}

	/**
	 * Disables the listener's suppressor and reports whether setEnabled succeeded.
	 */
	static boolean beforeNoiseSuppressorRelease(DefaultAudioListener listener)
	{
		return listener.setNoiseSuppressorEnabled(false);
	}

	/**
	 * Clears the listener's suppressor reference and returns null, so a caller can assign the
	 * result to its own reference.
	 */
	static NoiseSuppressor afterNoiseSuppressorRelease(DefaultAudioListener listener)
	{
		listener.noiseSuppressor = null;
		return null;
	}
}
