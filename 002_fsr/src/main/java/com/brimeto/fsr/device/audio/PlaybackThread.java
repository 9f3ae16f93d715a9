/*
 * Runs the capture or playback loop for an AudioDevice on its own thread at urgent-audio priority.
 * In microphone mode it reads PCM from the recorder, drops leading silence until a non-zero byte
 * appears or the owner's byte limit is passed, and collects the rest; in file mode it fills the
 * buffer from the owner's readPlayFile and writes it to the track. Whenever the buffer is full or
 * an error code appears, the buffer goes to notifyAudioData and filling restarts at zero. The loop
 * ends on requestStop or the first error, then stops the recorder or track.
 */
package com.brimeto.fsr.device.audio;

import android.media.AudioTrack;
import android.os.Process;

import com.brimeto.fsr.FSRServiceEnum.AudioRet;
import com.brimeto.fsr.FSRServiceEnum.IOMode;

class PlaybackThread extends Thread {

	/**
	 * volatile, so a stop request made from another thread is seen by the loop on its next pass.
	 */
	private volatile boolean stopRequested = false;
	final AudioDevice owner;

	PlaybackThread(AudioDevice owner) {
		super();
		this.owner = owner;
	}

	public final void requestStop() {
		this.stopRequested = true;
	}

	@Override
	public void run() {
		// Sized once from owner.bufferSize, so openDevice must have run first.
		byte[] buffer = new byte[owner.bufferSize];
		AudioRet code = AudioRet.RetOk;
		int offset = 0;
		int zeroReadCount = 0;
		
		try {
			// THREAD高優先度設定
			Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		} catch (IllegalArgumentException ex) {
			this.owner.logger.e("setThreadPriority failed." + ex);
		} catch (SecurityException ex) {
			this.owner.logger.e("setThreadPriority failed." + ex);
		}
		
        while (!this.stopRequested && code == AudioRet.RetOk) {
    		int avail = owner.bufferSize - offset;
            
            if (owner.ioMode == IOMode.ModePcmMic) {
                int readSize = this.owner.recorder.read(buffer, offset, avail);
                if (readSize > 0) {
                	// 無音部分のスキップ
                	int from = readSize;
                	int dataSize = readSize;
                	// While searching, dataSize is forced to 0, so offset stays 0 and scanning
                	// from index 0 covers exactly the bytes just read.
                	if (owner.started && !owner.frontFound) {
                		int nonZeroIndex = readSize;
                		int timeoutIndex = readSize;
                		for (int index=0; index<readSize; index++) {
                			if (buffer[index] != 0) {
                				// 有音データの先頭位置を記録
                				nonZeroIndex = index;
                				owner.frontFound = true;
                				index = readSize;
                			}
                		}
                		// Counts every byte of this read, including those after a non-zero byte.
                		owner.frontZeroBytes += readSize;
                		if (owner.frontZeroBytes > owner.zeroTimeoutBytes) {
                			// 無音スキップの上限時間を経過
                			timeoutIndex = readSize - (owner.frontZeroBytes - owner.zeroTimeoutBytes);
                			// 無音部分スキップ完了
                			owner.frontFound = true;
                			owner.logger.i("found front zero timeout index=" + timeoutIndex);
                		}
                		// 無音部分は捨てて有効な部分のみ残す
                		if (owner.frontFound) {
	                		// 有音位置とタイムアウト位置の早い方を採用
	                		if (timeoutIndex < nonZeroIndex) {
	                			nonZeroIndex = timeoutIndex;
	                		}
	                		// サンプル単位(=2バイト)に揃える
	                		nonZeroIndex = nonZeroIndex - (nonZeroIndex % DeviceHelper.bytesPerSample);
	                		from = nonZeroIndex;
	                		dataSize = readSize - nonZeroIndex;
	                		// 有音部分のみを先頭に移動させる
	                		for (int index=0; index<dataSize; index++) {
	                			buffer[index] = buffer[nonZeroIndex + index];
	                		}
	                		owner.logger.i("found front non zero data index=" + from + "/" + readSize + " size=" + dataSize + " total=" + owner.frontZeroBytes);
                		} else {
                			// Still silent, so nothing is kept and offset stays 0.
                			dataSize = 0;
                			owner.logger.i("skip zero datasize=" + readSize);
                		}
                	}
                	offset += dataSize;
                	zeroReadCount = 0;
                } else if (readSize == 0) {
                	zeroReadCount++;
                	// Two empty reads in a row end the loop with ErrorNoResource; any positive
                	// read resets the count.
                	if (zeroReadCount >= 2) {
                		code = AudioRet.ErrorNoResource;
                	}
                	try {
                		Thread.sleep(owner.pollInterval);
            		} catch (InterruptedException ex) {
                    	owner.logger.e("run() exception:" + ex);
            		}
                } else {
                	// A negative read size is a recorder error code.
                	code = AudioRet.ErrorAbnormal;
                }
            } else {
            	// IOMode.ModePcmFile
            	int readSize = owner.readPlayFile(buffer, offset, avail);
            	owner.logger.i("readPlayFile() " + readSize);
            	if (readSize > 0) {
            		// A positive read advances offset; a read of 0 leaves it unchanged and the
            		// loop simply retries.
            		offset += readSize;
            	} else if (readSize != 0) {
            		// Play file mode
            		// buffer clear
            		for (int index=0; index<avail; index++) {
            			buffer[offset++] = 0;
            		}
            	}
            }
            // PCMデータがBufferサイズになったかどうかをチェックする
            if (offset >= owner.bufferSize || code != AudioRet.RetOk) {
            	if (owner.ioMode == IOMode.ModePcmFile) {
                	int writeSize = this.owner.player.write(buffer, 0, offset);
                	owner.logger.i("mPlayer.write() " + writeSize);
                	if (writeSize > 0) {
                		// Playback starts only after data has been queued; later writes skip this
                		// while the state is PLAYING.
                		if (this.owner.player.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
    		            	owner.logger.i("mPlayer.play()");
    		            	try {
    		            		this.owner.player.play();
    		            	} catch (IllegalStateException ex) {
    		                	code = AudioRet.ErrorAbnormal;
    		                }
                		}
        		        try {
        		        	// Half the poll interval, for example 60 ms at 120 ms.
        		        	Thread.sleep(owner.pollInterval / 2);
        		        }
        		        catch (InterruptedException ex) {
        	            	owner.logger.e("run() exception:" + ex);
        		        }

                	} else if (writeSize == 0) {
        		        try {
        		        	Thread.sleep(owner.pollInterval);
        		        }
        		        catch (InterruptedException ex) {
        	            	owner.logger.e("run() exception:" + ex);
        		        }
                	} else {
                    	code = AudioRet.ErrorAbnormal;
                	}
                }
                owner.logger.i("notifyAudioData() " + code);
                owner.notifyAudioData(buffer, code);
                // Refilling starts from the front after each delivery.
                offset = 0;
            }
        }

        // The stop calls run on this thread after the last read or write, so they never overlap a
        // read or write.
        if (owner.ioMode == IOMode.ModePcmMic) {
		    try {
		    	owner.recorder.stop();
	        } catch (IllegalStateException ex) {
	        	owner.logger.e("mRecorder.stop() failed." + ex);
	        }
        } else {
		    try {
		    	owner.player.stop();
	        } catch (IllegalStateException ex) {
	        	owner.logger.e("mPlayer.stop() failed." + ex);
	        }
        }
	}
}
