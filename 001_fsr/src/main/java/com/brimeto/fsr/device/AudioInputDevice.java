/*
 * Drives one audio input through open, start, stop and close. It maps the request mode to an
 * IOMode and hands the device work to the request's listener. In file-play mode, start opens a
 * FileInputStream on the name given to setInputFileName, so that name must be set before start,
 * and stop closes the stream. In output-audio mode, start opens the request's PcmFileWriter and
 * stop closes it. Listener start, stop and close calls run while holding the lock on
 * AudioInputProxy.getMyInsSync.
 */
package com.brimeto.fsr.device;

import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.FSRServiceEnum.AudioRet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Tracks one device through NONE, READY after open, and EXEC after start. stop returns it to READY
 * and close to NONE; calls made from any other state return ErrorOperation.
 */
class AudioInputDevice {

	private AudioInputState state;
	private String inputFileName;
	final AudioInputProxy proxy;
	transient FileInputStream inputStream;

	private AudioInputDevice(AudioInputProxy audioProxy)
	{
		proxy = audioProxy;
		state = AudioInputState.NONE;
	}

	/**
	 * The byte argument is ignored; it only selects this package-visible constructor over the
	 * private one.
	 */
	AudioInputDevice(AudioInputProxy audioProxy, byte unused)
	{
		this(audioProxy);
	}
	
	public final AudioRet open(InputRequest request)
	{
		IOMode mode;
		
		// Both mic-style modes map to ModePcmMic; any other mode returns ErrorParameter without
		// calling the listener or changing the state.
		switch (request.mode) {
		case E_INPUT_AUDIO:
		case E_INPUT_OUTPUTAUDIO:
			mode = IOMode.ModePcmMic;
			break;
		case E_INPUT_PLAYFILE:
			mode = IOMode.ModePcmFile;
			break;
		default:
			return AudioRet.ErrorParameter;
		}

		// Stays ErrorOperation when the state is not NONE, so a second open without a close fails
		// and the listener is not called.
		AudioRet result = AudioRet.ErrorOperation;
		// チェック
		if( state == AudioInputState.NONE) {
			result = request.listener.openDevice(request.frameMs, request.sampleRate, mode);
			if( result == AudioRet.RetOk){
				state = AudioInputState.READY;
			}else {
				state = AudioInputState.NONE;
			}
		}
		
		return result;
	}

	public final void setInputFileName(String name)
	{
		inputFileName = name;
		return;
	}

	public final AudioRet start(InputRequest request)
	{
		AudioRet ret = AudioRet.RetOk;
		String path = null;
		
		// state check
		if (state != AudioInputState.READY)	return AudioRet.ErrorOperation;
		// A null or empty file name leaves path null, and new FileInputStream on a null File
		// throws NullPointerException; that is caught with missing files, so start returns
		// ErrorAbnormal and the state stays READY.
		if (request.mode == AudioInputMode.E_INPUT_PLAYFILE) {
			// create FileInputStream
			if (inputFileName == null || inputFileName.equals(""))
				path = null;
			else {
				path = inputFileName;
				proxy.logger.i("mInputFileName="+path);
			}
			try {
				this.inputStream = new FileInputStream((path == null) ? null : new File(path));
			} catch (FileNotFoundException | NullPointerException e) {
				// No file name (a null file) fails like a missing file.
				proxy.logger.e("audioRecordStart exception:" + e);
				return AudioRet.ErrorAbnormal;
			}
		} else if (request.mode == AudioInputMode.E_INPUT_OUTPUTAUDIO) {
			// With no writer set, output-audio mode starts without writing any file.
			if( request.outputWriter != null ) {
				if( !request.outputWriter.open() ) {
					return AudioRet.ErrorAbnormal;
				}
			}
		}

		// audio処理実行
		synchronized (AudioInputProxy.getMyInsSync) {	
			ret = request.listener.startRecord();
		}
		// update state
		if (ret == AudioRet.RetOk) {
			state = AudioInputState.EXEC;
		}
		else {
			// On a failed start, whatever this method opened is closed again, so the device stays
			// READY with no stream or writer left open.
			if (request.mode == AudioInputMode.E_INPUT_PLAYFILE) {
				try{
					this.inputStream.close();
					this.inputStream = null;
				} catch (IOException e) {
					proxy.logger.e("mInputStream close failed."+e);
				}
			} else if (request.mode == AudioInputMode.E_INPUT_OUTPUTAUDIO) {
				if( request.outputWriter != null ) {
					request.outputWriter.close();
				}
			}
		}
		return ret;
	}

	public final AudioRet stop(InputRequest request) {
		AudioRet ret = AudioRet.RetOk;

		// Only EXEC may be stopped.
		if (this.state == AudioInputState.READY || this.state == AudioInputState.NONE) {
			proxy.logger.e("stopRecord() state failed "+this.state);
			return AudioRet.ErrorOperation;
		}

		synchronized (AudioInputProxy.getMyInsSync) {	
		    ret = request.listener.stopRecord();
			// The state returns to READY even when stopRecord reports an error.
			this.state = AudioInputState.READY ;
		}
		// The stream is closed whatever the mode, but it is non-null only after a file-mode start.
		if (this.inputStream != null ) {
			try {
				proxy.logger.i("stopRecord mInputStream close()");
				this.inputStream.close();
				this.inputStream = null;
			} catch (IOException e) {
				proxy.logger.e("stopRecord exception:" + e);
			}
		}
		if (request.mode == AudioInputMode.E_INPUT_OUTPUTAUDIO) {
			if( request.outputWriter != null ) {
				request.outputWriter.close();
			}
		}
		return ret;
	}

	public final AudioRet close(InputRequest request) {
		AudioRet ret = AudioRet.RetOk;
		
		if (state == AudioInputState.NONE) {
			// Already closed
			proxy.logger.e("closeDevice() state failed "+state);
			return AudioRet.ErrorOperation;
		}
		
		// Stopping first releases the I/O and any open streams before closeDevice; the result of
		// stop is discarded.
		if (state == AudioInputState.EXEC) {
			stop(request);
		}
		
		// audio処理実行
		synchronized (AudioInputProxy.getMyInsSync) {
			// From READY or EXEC the device ends in NONE whatever closeDevice returns.
			ret = request.listener.closeDevice();
			// update state
			state = AudioInputState.NONE;
		}
		return ret;
	}
}
