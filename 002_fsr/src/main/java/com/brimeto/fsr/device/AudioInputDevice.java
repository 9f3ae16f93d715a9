package com.brimeto.fsr.device;

import com.brimeto.fsr.FSRServiceEnum.AudioRet;
import com.brimeto.fsr.FSRServiceEnum.IOMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Drives one audio device through NONE, then READY after open, then EXEC after start. Every call
 * checks the state first and returns ErrorOperation when called out of order.
 */
class AudioInputDevice {
    private String inputFileName;
    private DeviceState state;
    transient FileInputStream inputStream;
    final AudioInputProxy proxy;

    private AudioInputDevice(AudioInputProxy paramAudioInputProxy) {
        this.proxy = paramAudioInputProxy;
        this.state = DeviceState.NONE;
    }

    // package-private entry to the private constructor
    AudioInputDevice(AudioInputProxy paramAudioInputProxy, byte unused) {
        this(paramAudioInputProxy);
    }

    public final AudioRet open(AudioInputParams paramInputParams) {

        IOMode localIOMode;
        // Both mic types map to ModePcmMic; only PLAYFILE reads a file. Any other type returns
        // ErrorParameter before the state is checked.
        switch (paramInputParams.type) {
            case E_INPUT_AUDIO:
            case E_INPUT_OUTPUTAUDIO:
                localIOMode = IOMode.ModePcmMic;
                break;
            case E_INPUT_PLAYFILE:
                localIOMode = IOMode.ModePcmFile;
                break;
            default:
                return AudioRet.ErrorParameter;
        }

        // If the device is not in NONE, the state is unchanged and ErrorOperation is returned. A
        // failed open stays in NONE, so open can be retried.
        AudioRet audioInputDeviceAudioRet = AudioRet.ErrorOperation;
        if (this.state == DeviceState.NONE) {
            audioInputDeviceAudioRet = paramInputParams.listener.openDevice(paramInputParams.frameSize, paramInputParams.sampleRate, localIOMode);
            if (audioInputDeviceAudioRet == AudioRet.RetOk) {
                this.state = DeviceState.READY;
            } else {
                this.state = DeviceState.NONE;
            }
        }

        return audioInputDeviceAudioRet;
    }

    public final void setInputFileName(String paramString) {
        this.inputFileName = paramString;
    }

    public final AudioRet start(AudioInputParams paramInputParams) {

        AudioRet audioInputDeviceAudioRet = AudioRet.RetOk;
        Object localObject = null;
        if (this.state != DeviceState.READY) {
            return AudioRet.ErrorOperation;
        }

        // The play file is opened before startRecord. A missing file returns ErrorAbnormal, and
        // the state stays READY.
        if (paramInputParams.type == InputType.E_INPUT_PLAYFILE) {
            if ((this.inputFileName != null) && (!this.inputFileName.equals(""))) {
                localObject = new File(this.inputFileName);
                AudioInputProxy.logger.i("mInputFileName=" + this.inputFileName);
            }
            try {
                this.inputStream = new FileInputStream((File) localObject);
            } catch (FileNotFoundException localFileNotFoundException) {
                AudioInputProxy.logger.e("audioRecordStart exception:" + localFileNotFoundException);
                return AudioRet.ErrorAbnormal;
            }
        } else if ((paramInputParams.type == InputType.E_INPUT_OUTPUTAUDIO) && (paramInputParams.fileOutput != null) &&
                (!paramInputParams.fileOutput.open())) {
            return AudioRet.ErrorAbnormal;
        }

        // startRecord, stopRecord and closeDevice all run under the shared getMyInsSync lock, so
        // they never overlap.
        synchronized (AudioInputProxy.getMyInsSync) {
            audioInputDeviceAudioRet = paramInputParams.listener.startRecord();
        }
        if (audioInputDeviceAudioRet == AudioRet.RetOk) {
            this.state = DeviceState.EXEC;
        } else if (paramInputParams.type == InputType.E_INPUT_PLAYFILE) {
            try {
                this.inputStream.close();
                this.inputStream = null;
            } catch (IOException localIOException) {
                AudioInputProxy.logger.e("mInputStream close failed." + localIOException);
            }
        } else {
            if ((paramInputParams.type != InputType.E_INPUT_OUTPUTAUDIO) ||
                    (paramInputParams.fileOutput == null)) {
                return audioInputDeviceAudioRet;
            }
            paramInputParams.fileOutput.close();
            return audioInputDeviceAudioRet;
        }
        return audioInputDeviceAudioRet;
    }

    public final AudioRet stop(AudioInputParams paramInputParams) {
        AudioRet localAudioRet = AudioRet.RetOk;
        Object localObject = null;
        // Only EXEC can be stopped.
        if ((this.state == DeviceState.READY) ||
                (this.state == DeviceState.NONE)) {
            AudioInputProxy.logger.e("stopRecord() state failed " + this.state);
            return AudioRet.ErrorOperation;
        }
        synchronized (AudioInputProxy.getMyInsSync) {
            localAudioRet = paramInputParams.listener.stopRecord();
            // Returns to READY whatever stopRecord reports.
            this.state = DeviceState.READY;
        }
        // The play-file stream is closed only after the listener has stopped recording.
        if (this.inputStream != null) {
            try {
                AudioInputProxy.logger.i("stopRecord mInputStream close()");
                this.inputStream.close();
                this.inputStream = null;
            } catch (IOException localIOException) {
                AudioInputProxy.logger.e("stopRecord exception:" + localIOException);
            }
        }
        return localAudioRet;
    }

    public final AudioRet close(AudioInputParams paramInputParams) {
        if (this.state == DeviceState.NONE) {
            AudioInputProxy.logger.e("closeDevice() state failed " + this.state);
            return AudioRet.ErrorOperation;
        }
        // Closing while recording stops first; the result of stop is dropped.
        if (this.state == DeviceState.EXEC) {
            stop(paramInputParams);
        }
        AudioRet localAudioRet = AudioRet.RetOk;
        Object localObject = null;
        synchronized (AudioInputProxy.getMyInsSync) {
            localAudioRet = paramInputParams.listener.closeDevice();
            // Always ends in NONE, even if closeDevice reports an error.
            this.state = DeviceState.NONE;
        }
        return localAudioRet;
    }
}
