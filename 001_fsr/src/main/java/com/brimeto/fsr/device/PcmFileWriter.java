/*
 * Writes raw PCM bytes to one file. The constructor creates the file up front, open wraps a
 * FileOutputStream in a buffer, write appends to it, and close flushes and closes it. Calls to
 * write before open or after close are dropped silently.
 */
package com.brimeto.fsr.device;

import com.brimeto.fsr.log.LoggerIf;
import com.brimeto.fsr.log.impl.SimpleLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PcmFileWriter {
	private static LoggerIf logger = new SimpleLogger("AudioOutput");
	private transient OutputStream outputStream;
	private transient File file;
	private static int logLevel = LoggerIf.LV_NONE;
	
	public PcmFileWriter(String dirPath, String fileName){
		try {
			this.logger.setLogLevel(logLevel);
			// A null or empty directory puts the file relative to the working directory; mkdir
			// makes only the last directory level, and its result is ignored.
			if (dirPath != null && !dirPath.equals("" )) {
				File dir = new File( dirPath );
				dir.mkdir();
				this.file = new File(dir, fileName );
			}
			else {
				this.file = new File( fileName );
			}
			// An existing file is left as is here, but the FileOutputStream in open truncates it.
			this.file.createNewFile();
		} catch (FileNotFoundException e) {
			logger.e("SD-writePcmdata file is none!!"+e);
		} catch (IOException e) {
			logger.e("SD-writePcmdata file I/O failed!!"+e);
		}
		logger.i("set output file is="+this.file.getAbsolutePath());
	}
	
	public final boolean open() {
		boolean opened=false;
		try {
			this.outputStream = new BufferedOutputStream(new FileOutputStream(this.file));
			logger.i("PCM output file open "+this.file.getAbsolutePath() );
			opened= true;
		} catch (FileNotFoundException e) {
			logger.e("PCM output file open failed."+e);
		}catch (SecurityException e) {
			logger.e("PCM output file open failed."+e);
		}
		return opened;
	}

	public final void close() {
		if(this.outputStream != null) {
			try {
				this.outputStream.close();
				this.outputStream = null;
				logger.i("PCM output file close "+this.file.getAbsolutePath() );
			} catch (IOException e) {
				logger.e("PCM output file close failed."+e);
			}
		}
	}

	public final void write(byte[] data, int len) {
		// Null data or a length of zero or less is ignored.
		if(data != null && len > 0){
			if( this.outputStream != null) {
				try {
					this.outputStream.write(data,0, len);
				} catch (IOException e) {
					logger.e("PCM output file write failed."+e);
				}
			}
		}
	}
}
