/*
 * Runs audio input on a background thread. openDevice stores the poll interval, sampling rate and
 * I/O mode and sizes one buffer. startRecord starts a PlaybackThread, and stopRecord or finalize
 * asks that thread to stop and joins it. In file mode the thread fills the buffer from the play
 * file; in microphone mode it waits and then reports ErrorNoResource. Each finished buffer goes to
 * notifyAudioData. openDevice must run before startRecord, because the thread reads bufferSize and
 * ioMode from this object.
 */
package com.brimeto.fsr.device.audio;

import com.brimeto.fsr.FSRServiceEnum.AudioRet;
import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.device.FSRServiceAudioListener;
import com.brimeto.fsr.log.FSRServiceLogger;
import com.brimeto.fsr.log.LoggerIf;

import java.nio.ByteOrder;

public class JreAudioListener extends FSRServiceAudioListener {

    FSRServiceLogger logger;
    /**
     * Milliseconds; used for each thread sleep and, together with the sampling rate, to size
     * bufferSize.
     */
    int pollInterval;
    transient int bufferSize;
    private transient AudioRecorder mRecorder;
    private transient AudioPlayer mPlayer;
    private int samplingRate;
    private PlaybackThread playbackThread;
    IOMode ioMode;

    public JreAudioListener(LoggerIf logger) {
        this.pollInterval = 120;
        this.samplingRate = 16000;

        this.logger = new FSRServiceLogger(logger, this.getClass().getSimpleName());
    }

    @Override
    protected void finalize() throws Throwable
    {
        this.logger.i("finalize():in");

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
        // Bytes per poll. At 16000 Hz and 120 ms this is 16000*120/1000 = 1920 samples, multiplied
        // by DeviceHelper.bytesPerSample. Multiplying before dividing keeps the fraction from
        // being lost.
        this.bufferSize = (this.samplingRate * this.pollInterval / 1000) * DeviceHelper.bytesPerSample;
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
        // The mode is stored even when ErrorParameter is returned. The thread's read branch treats
        // any mode other than ModePcmMic as a file.
        this.ioMode = ioMode;

        this.logger.i("openDevice():out");
        return ret;
    }

    @Override
    public AudioRet closeDevice()
    {
        this.logger.i("closeDevice():in");

        AudioRet ret = AudioRet.RetOk;

        // Only one of the two fields is cleared, chosen by the mode stored in openDevice.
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
            // Each successful call starts a new thread. Calling again without stopRecord replaces
            // the reference to the one already running.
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
            playbackThread.requestStop();

            try {
                // The join can wait about a poll interval, because the loop checks the stop flag
                // only between passes, after any sleep.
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



class PlaybackThread extends Thread {

    /**
     * Declared volatile so the loop sees a requestStop made from the caller's thread.
     */
    private volatile boolean stopRequested = false;
    final JreAudioListener owner;

    private PlaybackThread(JreAudioListener owner) {
        super();
        this.owner = owner;
    }

    // package-private entry to the private constructor
    PlaybackThread(JreAudioListener owner, byte unused) {
        this(owner);
    }

    @Override
    public void run() {

        // One array is reused for every delivery, so notifyAudioData gets the same array each
        // time, overwritten on the next cycle.
        byte buffer[] = new byte[owner.bufferSize];

        // send audio data loop.
        AudioRet code = AudioRet.RetOk;
        int dataAllTotal = 0;
        int sendCount = 0;
        int sendSize = 0;
        while( stopRequested != true && code == AudioRet.RetOk ) {

            // The space left in the buffer, so partial reads add up until the buffer is full.
            sendSize = owner.bufferSize - dataAllTotal;

            if(owner.ioMode == IOMode.ModePcmMic) {
                // no microphone source: end with ErrorNoResource on the second pass.
                if (++sendCount >= 2) {
                    // In practice, the first pass only sets sendCount to 1 and sleeps. The second
                    // pass sets ErrorNoResource, so the all-zero buffer is delivered once with
                    // that code and the loop ends.
                    code = AudioRet.ErrorNoResource;
                }
                try {
                    Thread.sleep(owner.pollInterval);
                } catch (InterruptedException e) {
                    owner.logger.e("run() exception:"+e);
                }
            }
            else {
                // read play file.
                int playfileSize = owner.readPlayFile(buffer, dataAllTotal, sendSize);
                owner.logger.i("readPlayFile() "+playfileSize);
                // A positive count moves the fill point forward. A zero count adds nothing, and
                // the next pass reads again without sleeping.
                if(playfileSize > 0) {
                    dataAllTotal += playfileSize;
                }
                else if(playfileSize != 0) {
                    // fill in zero data.
                    for(int i = 0; i < sendSize; i++) {
                        // A negative result fills every remaining byte with zero, so dataAllTotal
                        // reaches bufferSize and a silent buffer is delivered with RetOk.
                        buffer[dataAllTotal] = 0;
                        dataAllTotal++;
                    }
                }
            }

            // Delivers when the buffer is full, or when an error code ends the loop, in which case
            // the buffer is sent however full it is.
            if( dataAllTotal >= owner.bufferSize || code != AudioRet.RetOk  ) {

                if(owner.ioMode == IOMode.ModePcmFile){
                    // dummy wait
                    owner.logger.i("mPlayer.write() 0");

                    // this waiting is for timing of audio stream control.
                    try {
                        Thread.sleep(owner.pollInterval);
                    } catch (InterruptedException e) {
                        owner.logger.e("run() exception:"+e);
                    }
                }

                owner.logger.i("notifyAudioData() "+code);
                owner.notifyAudioData(buffer, code);
                // Resetting the fill point makes the next read overwrite the array from its start.
                dataAllTotal = 0;
            }

        }   // while()
    }

    public final void requestStop()
    {
        stopRequested = true;
    }
}
}
