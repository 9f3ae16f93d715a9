package com.brimeto.fsr.device.audio;

import com.brimeto.fsr.FSRServiceEnum.AudioRet;
import com.brimeto.fsr.FSRServiceEnum.IOMode;

/**
 * Each round fills one buffer of owner.bufferSize bytes and hands it to owner.notifyAudioData.
 */
class PlaybackThread extends Thread {

    private boolean stopRequested = false;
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

        // The size is read once, so later openDevice calls do not resize this buffer.
        byte bbuffer[] = new byte[owner.bufferSize];

        // send audio data loop.
        AudioRet aaret = AudioRet.RetOk;
        int dataAllTotal = 0;
        int sendCount = 0;
        int sendSize = 0;
        while( stopRequested != true && aaret == AudioRet.RetOk ) {

            // Remaining room, so partial reads accumulate until the buffer is full.
            sendSize = owner.bufferSize - dataAllTotal;

            if(owner.ioMode == IOMode.ModePcmMic) {
                // no microphone source: end with ErrorNoResource on the second pass.
                if (++sendCount >= 2) {
                    aaret = AudioRet.ErrorNoResource;
                }
                try {
                    Thread.sleep(owner.pollInterval);
                } catch (InterruptedException e) {
                    owner.logger.e("run() exception:"+e);
                }
            }
            else {
                // read play file.
                int playfileSize = owner.readPlayFile(bbuffer, dataAllTotal, sendSize);
                owner.logger.i("readPlayFile() "+playfileSize);
                // A return of 0 adds nothing, and the next pass reads again. A negative return
                // pads the rest with zeros. For example, with 3840 bytes and 1000 read, then -1,
                // 2840 zero bytes are added.
                if(playfileSize > 0) {
                    dataAllTotal += playfileSize;
                }
                else if(playfileSize != 0) {
                    // fill in zero data.
                    for(int i = 0; i < sendSize; i++) {
                        bbuffer[dataAllTotal] = 0;
                        dataAllTotal++;
                    }
                }
            }

            // Also sends on error, so the final result reaches the owner even with a partial
            // buffer.
            if( dataAllTotal >= owner.bufferSize || aaret != AudioRet.RetOk  ) {

                if(owner.ioMode == IOMode.ModePcmFile){
                    // dummy wait
                    owner.logger.i("mPlayer.write() 0");

                    // this waiting is for timing of audio stream control.
                    try {
                        // Paces file playback at one buffer per pollInterval.
                        Thread.sleep(owner.pollInterval);
                    } catch (InterruptedException e) {
                        owner.logger.e("run() exception:"+e);
                    }
                }

                owner.logger.i("notifyAudioData() "+aaret);
                owner.notifyAudioData(bbuffer, aaret);
                // The same array is refilled next round.
                dataAllTotal = 0;
            }

        }   // while()
    }

    /**
     * Only sets the flag; the loop sees it at the top of its next pass.
     */
    public final void requestStop()
    {
        stopRequested = true;
    }
}
