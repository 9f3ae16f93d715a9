package com.brimeto.fsr.device.audio;

import com.brimeto.fsr.FSRServiceEnum.AudioRet;
import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.device.FSRServiceAudioListener;
import com.brimeto.fsr.log.FSRServiceLogger;
import com.brimeto.fsr.log.LoggerIf;

import java.nio.ByteOrder;

/**
 * Audio listener with no real device. Open and start accept both mic and file mode, and a
 * PlaybackThread produces the data.
 */
public class JreAudioListener extends FSRServiceAudioListener {

    FSRServiceLogger logger;
    int pollInterval;
    transient int bufferSize;
    private transient AudioRecorder mRecorder;
    private transient AudioPlayer mPlayer;
    private int samplingRate;
    private PlaybackThread playbackThread;
    IOMode ioMode;

    public JreAudioListener(LoggerIf logger) {
        // Defaults of 120 ms and 16000 Hz, replaced by openDevice.
        this.pollInterval = 120;
        this.samplingRate = 16000;

        this.logger = new FSRServiceLogger(logger, this.getClass().getSimpleName());
    }

    @Override
    protected void finalize() throws Throwable
    {
        this.logger.i("finalize():in");

        // Stops and waits for a thread still running, so it does not outlive the listener.
        if(playbackThread != null) {
            playbackThread.requestStop();
            try {
                playbackThread.join();
            } catch (InterruptedException e) {
                logger.e(e.getMessage());
            }
            playbackThread = null;
        }

        if(mRecorder != null) {
            logger.i("mRecorder.release()");
        }

        if(mPlayer != null) {
            logger.i("mPlayer.release()");
        }

        this.logger.i("finalize():out");
        super.finalize();
    }

    @Override
    public AudioRet openDevice(int pollInterval, int samplingRate, IOMode ioMode)
    {
        this.logger.i("openDevice():in");

        ByteOrder endian = ByteOrder.nativeOrder();

        this.logger.i("endian=" + endian.toString());

        this.pollInterval = pollInterval;
        this.samplingRate = samplingRate;
        // Bytes per poll at two bytes per sample. At 16000 Hz and 120 ms: 16000*120/1000 = 1920
        // samples, 3840 bytes. Multiplying before dividing keeps the integer division exact for
        // whole milliseconds.
        this.bufferSize = (this.samplingRate * this.pollInterval / 1000) * 2;
        AudioRet ret = AudioRet.RetOk;
        if(ioMode == IOMode.ModePcmMic)
        {
            ret = AudioRet.RetOk;
        }
        else if(ioMode == IOMode.ModePcmFile)
        {
            ret = AudioRet.RetOk;
        }
        else{
            ret = AudioRet.ErrorParameter;
        }
        // Stored even when the mode is rejected with ErrorParameter.
        this.ioMode = ioMode;

        this.logger.i("openDevice():out");
        return ret;
    }

    @Override
    public AudioRet closeDevice()
    {
        this.logger.i("closeDevice():in");

        AudioRet ret = AudioRet.RetOk;

        // Any mode other than mic is treated as file here.
        if(this.ioMode == IOMode.ModePcmMic)
        {
            if(mRecorder != null) {
                logger.i("mRecorder.release()");
                mRecorder = null;
            }
        }
        else
        {
            if(mPlayer != null) {
                logger.i("mPlayer.release()");
                mPlayer = null;
            }
        }

        this.logger.i("closeDevice():out");
        return ret;
    }

    @Override
    public AudioRet startRecord()
    {
        AudioRet ret = AudioRet.RetOk;

        this.logger.i("startRecord():in");

        if(this.ioMode == IOMode.ModePcmMic)
        {
            ret = AudioRet.RetOk;
        }
        else
        {
            ret = AudioRet.RetOk;
        }

        // set playback thread(preparing polling-loop).
        if(ret == AudioRet.RetOk) {
            playbackThread = new PlaybackThread(this, (byte) 0);
            playbackThread.start();
        }

        this.logger.i("startRecord():out");
        return ret;
    }

    @Override
    public AudioRet stopRecord()
    {
        AudioRet ret = AudioRet.RetOk;

        this.logger.i("stopRecord():in");

        if(playbackThread != null)
        {
            // Sets the flag, then blocks until the loop finishes its current pass, including up to
            // one pollInterval of sleep. If interrupted, returns ErrorAbnormal but still drops the
            // reference.
            playbackThread.requestStop();

            try {
                playbackThread.join();

            } catch (InterruptedException e) {
                logger.e(e.getMessage());
                ret = AudioRet.ErrorAbnormal;
            }
            playbackThread = null;
        }

        this.logger.i("stopRecord():out");
        return ret;
    }



}
