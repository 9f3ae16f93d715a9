/*
 * Writes raw PCM bytes to a file. The constructor resolves and creates the file, open() wraps it
 * in a buffered stream, write() sends bytes through that stream, and close() releases it. Calls
 * must follow that order: write() before open() or after close() does nothing, and close() clears
 * the stream so open() can be called again.
 */
package com.brimeto.fsr.device;

import com.brimeto.fsr.log.FSRServiceLogger;
import com.brimeto.fsr.log.LoggerIf;
import com.brimeto.fsr.log.impl.ConsoleLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AudioOutput {
    private static FSRServiceLogger logger = new FSRServiceLogger(new ConsoleLogger(), "AudioOutput");
    /**
     * Every constructor applies this to the shared logger, so each new instance resets the
     * logger's level to LV_NONE.
     */
    private static int logLevel = LoggerIf.LV_NONE;
    private transient OutputStream stream;
    private transient File file;

    public AudioOutput(String parentPath, String childPath) {
        try {
            logger.getLogger().setLogLevel(logLevel);
            if(parentPath != null && !parentPath.equals("")) {
                File parentDir = new File(parentPath);
                // mkdir creates only the last path component and its result is ignored, so an
                // existing directory is accepted.
                parentDir.mkdir();

                this.file = new File(parentDir, childPath);
            }
            else {
                this.file = new File(childPath);
            }

            // createNewFile leaves an existing file untouched; the file is emptied only when
            // open() builds its FileOutputStream.
            this.file.createNewFile();
        } catch (FileNotFoundException e) {
            logger.e("SD-writePcmdata file is none!!" + e);
        } catch (IOException e) {
            logger.e("SD-writePcmdata file I/O failed!!" + e);
        }

        logger.i("set output file is=" + this.file.getAbsolutePath());
    }

    public final boolean open() {
        boolean ret = false;

        try {
            this.stream = new BufferedOutputStream(new FileOutputStream(this.file));
            logger.i("PCM output file open " + this.file.getAbsolutePath());
            ret = true;
        } catch (FileNotFoundException e) {
            logger.e("PCM output file open failed." + e);
        } catch (SecurityException e) {
            logger.e("PCM output file open failed." + e);
        }

        return ret;
    }

    public final void close() {
        if (this.stream != null) {
            try {
                this.stream.close();
                this.stream = null;
                logger.i("PCM output file close " + this.file.getAbsolutePath());
            } catch (IOException e) {
                logger.e("PCM output file close failed." + e);
            }
        }

    }

    public final void write(byte[] data, int length) {
        // Null data, a non-positive length or an unopened stream make this a silent no-op; write
        // failures are only logged.
        if (data != null && length > 0 && this.stream != null) {
            try {
                this.stream.write(data, 0, length);
            } catch (IOException e) {
                logger.e("PCM output file write failed." + e);
            }
        }

    }
}
