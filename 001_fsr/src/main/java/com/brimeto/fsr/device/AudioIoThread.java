/*
 * Moves audio in fixed-size chunks between the device and a DefaultAudioListener on a dedicated
 * high-priority thread. run() fills one buffer from the listener's recorder in microphone mode, or
 * from readPlayFile otherwise. When the buffer is full or an error occurs, it writes the chunk to
 * the listener's player (file mode only) and passes it with the current AudioRet to
 * notifyAudioData. Another thread ends the loop by calling requestStop(), which sets a volatile
 * flag checked before each read. On exit the thread stops the recorder and releases the noise
 * suppressor, or stops the player.
 */
package com.brimeto.fsr.device;

import android.media.AudioTrack;
import android.os.Process;
import com.brimeto.fsr.FSRServiceEnum.AudioRet;
import com.brimeto.fsr.FSRServiceEnum.IOMode;

/**
 * Worker that fills one buffer from the microphone recorder or from file data and hands each full
 * buffer to the listener. It runs until requestStop() is called or the result leaves RetOk.
 */
class AudioIoThread extends Thread {
    final DefaultAudioListener listener;
    /**
     * Written by the caller's thread through requestStop() and read at the top of every loop pass;
     * volatile so the worker sees the change without other synchronization. A read or sleep
     * already under way finishes before the flag is seen.
     */
    private volatile boolean stopRequested = false;

    private AudioIoThread(DefaultAudioListener listener) {
        this.listener = listener;
    }

    AudioIoThread(DefaultAudioListener listener, byte ignored) {
        this(listener);
    }

    @Override
    public void run() {
        // One array is reused for every chunk, so notifyAudioData always receives the same buffer
        // instance.
        byte[] buffer = new byte[this.listener.bufferSize];
        // Any value other than RetOk ends the loop after the current chunk is delivered, so an
        // error is reported once through notifyAudioData along with whatever data was gathered.
        AudioRet result = AudioRet.RetOk;

        // -19 is the urgent audio thread priority
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        } catch (IllegalArgumentException e) {
            DefaultAudioListener.logger.e("setThreadPriority failed." + e);
        } catch (SecurityException e) {
            DefaultAudioListener.logger.e("setThreadPriority failed." + e);
        }

        int zeroReadCount = 0;
        // Number of bytes already filled in buffer; each pass asks only for the remaining space,
        // e.g. with bufferSize 640 and 200 bytes loaded, the next read requests 440 bytes at
        // offset 200.
        int loadOffset = 0;

        while(!this.stopRequested && result == AudioRet.RetOk) {
            int loadSize = this.listener.bufferSize - loadOffset;
            if (this.listener.mode == IOMode.ModePcmMic) {
                int readSize = this.listener.recorder.read(buffer, loadOffset, loadSize);
                if (readSize > 0) {
                    // The offset advances by what processCapturedData returns, not by readSize, so
                    // that method decides how many captured bytes count toward the chunk.
                    loadOffset += DefaultAudioListener.processCapturedData(this.listener, buffer, readSize);
                    zeroReadCount = 0;
                } else if (readSize == 0) {
                    // Two empty reads in a row mean the microphone is not delivering data
                    ++zeroReadCount;
                    if (zeroReadCount >= 2) {
                        result = AudioRet.ErrorNoResource;
                    }

                    try {
                        sleep(this.listener.frameMs);
                    } catch (InterruptedException e) {
                        DefaultAudioListener.logger.e("run() exception:" + e);
                    }
                } else {
                    // A negative read result is treated as a fatal device error.
                    result = AudioRet.ErrorAbnormal;
                }
            } else {
                // Every mode other than ModePcmMic reads file data here.
                int loadResult = this.listener.readPlayFile(buffer, loadOffset, loadSize);
                DefaultAudioListener.logger.i("readPlayFile() " + loadResult);
                // A zero return leaves the offset unchanged, and the loop simply reads again on
                // the next pass.
                if (loadResult > 0) {
                    loadOffset += loadResult;
                } else if (loadResult != 0) {
                    // No more file data: pad the rest of the buffer with silence
                    for(int index = 0; index < loadSize; ++index) {
                        buffer[loadOffset] = 0;
                        ++loadOffset;
                    }
                }
            }

            // A chunk is delivered when the buffer is full or when an error occurred; in the error
            // case loadOffset may be smaller than bufferSize, yet the whole buffer array is passed
            // to notifyAudioData.
            if (loadOffset >= this.listener.bufferSize || result != AudioRet.RetOk) {
                if (this.listener.mode == IOMode.ModePcmFile) {
                    // In file mode the chunk is played before listeners are notified: a positive
                    // write starts playback if needed and waits half a frame, a zero write waits a
                    // full frame, and a negative one is an error.
                    int writeResult = this.listener.player.write(buffer, 0, loadOffset);
                    DefaultAudioListener.logger.i("mPlayer.write() " + writeResult);
                    if (writeResult > 0) {
                        // 3 is the "playing" play state
                        if (this.listener.player.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                            DefaultAudioListener.logger.i("mPlayer.play()");

                            try {
                                // An IllegalStateException from play() becomes ErrorAbnormal,
                                // which ends the loop after this chunk is delivered.
                                this.listener.player.play();
                            } catch (IllegalStateException e) {
                                result = AudioRet.ErrorAbnormal;
                            }
                        }

                        try {
                            sleep(this.listener.frameMs / 2);
                        } catch (InterruptedException e) {
                            DefaultAudioListener.logger.e("run() exception:" + e);
                        }
                    } else if (writeResult == 0) {
                        try {
                            sleep(this.listener.frameMs);
                        } catch (InterruptedException e) {
                            DefaultAudioListener.logger.e("run() exception:" + e);
                        }
                    } else {
                        result = AudioRet.ErrorAbnormal;
                    }
                }

                DefaultAudioListener.logger.i("notifyAudioData() " + result);
                this.listener.notifyAudioData(buffer, result);

                // Resetting the offset makes the next pass refill the same array from the start,
                // so data handed to notifyAudioData is overwritten by the next chunk.
                loadOffset = 0;
            }
        }

        // Cleanup runs only after the loop ends; the noise suppressor is released between the
        // listener's before and after hooks, and an IllegalStateException from recorder.stop()
        // skips the release.
        if (this.listener.mode == IOMode.ModePcmMic) {
            try {
                this.listener.recorder.stop();
                if (null != this.listener.noiseSuppressor) {
                    DefaultAudioListener.beforeNoiseSuppressorRelease(this.listener);
                    DefaultAudioListener.logger.i("mNoiseSuppressor.release()");
                    this.listener.noiseSuppressor.release();
                    DefaultAudioListener.afterNoiseSuppressorRelease(this.listener);
                }
            } catch (IllegalStateException e) {
                DefaultAudioListener.logger.e("mRecorder.stop() failed." + e);
            }
        } else {
            try {
                this.listener.player.stop();
            } catch (IllegalStateException e) {
                DefaultAudioListener.logger.e("mPlayer.stop() failed." + e);
            }
        }
    }

    public final void requestStop() {
        this.stopRequested = true;
    }
}
