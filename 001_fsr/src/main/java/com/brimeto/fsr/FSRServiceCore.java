/*
 * Loads the FSR native library once per class loader, then wraps one RecognizerSession behind
 * methods that log their inputs and delegate to it. The constructor validates the
 * RecognitionSettings and the listeners, sets the level of the static logger, which each new
 * instance replaces, and creates the session. Each request method other than getStatus2 throws
 * OperationException when the session or its engine is missing, so no call reaches the session
 * after destroy2. destroy2 releases the session and clears it, and finalize calls destroy2. Every
 * public method synchronizes on the instance, so calls from several threads run one at a time.
 */
package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.LogLevel;
import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.FSRServiceEnum.State;
import com.brimeto.fsr.device.FSRServiceAudioListener;
import com.brimeto.fsr.entity.Credentials;
import com.brimeto.fsr.entity.Limits;
import com.brimeto.fsr.entity.Payload;
import com.brimeto.fsr.entity.RecognizeEntity;
import com.brimeto.fsr.entity.RecognitionSettings;
import com.brimeto.fsr.entity.ResultInfoEntity;
import com.brimeto.fsr.entity.ServerConfig;
import com.brimeto.fsr.entity.VadSettings;
import com.brimeto.fsr.exception.AbortException;
import com.brimeto.fsr.exception.MemoryException;
import com.brimeto.fsr.exception.NoDataException;
import com.brimeto.fsr.exception.NoResourceException;
import com.brimeto.fsr.exception.OperationException;
import com.brimeto.fsr.exception.ParameterException;
import com.brimeto.fsr.exception.TooManyDataException;
import com.brimeto.fsr.jni.RecognizerSession;
import com.brimeto.fsr.log.LoggerIf;
import com.brimeto.fsr.log.impl.SimpleLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class FSRServiceCore {

    static {
        // Same loading sequence as in FSRServiceOpen. Loading the library by name a second time
        // within one class loader is ignored.
        boolean loaded = false;
        try {
            // A library found by name on java.library.path is used first; the class path copy
            // below is tried only when that load fails with UnsatisfiedLinkError.
            System.loadLibrary("FSR");
            loaded = true;
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            File directory = null;
            try {
                directory = new File(System.getProperty("java.io.tmpdir"));
                File file = null;
                try {
                    // A new file with a unique name, as in FSRService, so that no file planted
                    // under a fixed name is loaded.
                    file = File.createTempFile("FSR", ".dll", directory);
                    file.deleteOnExit();
                    OutputStream fos = new FileOutputStream(file);
                    try {
                        // getResourceAsStream gives null when the resource is absent; source.read
                        // then throws NullPointerException, which the Exception handler below
                        // catches like an I/O failure, so nothing is loaded.
                        InputStream source = FSRServiceCore.class.getClassLoader().getResourceAsStream("lib/windows/FSR.dll");
                        try {
                            byte[] buffer = new byte[1024];
                            int count;
                            // read returns -1 at the end of the stream, which ends the loop; each
                            // chunk of up to 1024 bytes is written as soon as it is read.
                            while ((count = source.read(buffer)) >= 0) {
                                fos.write(buffer, 0, count);
                            }
                        } finally {
                            source.close();
                        }
                    } finally {
                        // The output stream is closed in its own finally, even when the copy
                        // fails, so the file is not held open when System.load reads it.
                        fos.close();
                    }
                } catch (Exception e) {
                    // The original link error is printed, not the copy failure, and file is
                    // cleared so that the load below is skipped.
                    unsatisfiedLinkError.printStackTrace();
                    file = null;
                }
                if (file != null) {
                    // Loads the copy by its full path; a link error here is caught by the outer
                    // handler and leaves loaded false.
                    System.load(file.toString());
                    loaded = true;
                }
            } catch (UnsatisfiedLinkError ignored) {
                // ignore.
            }
        }
        // Only a message goes to standard error; class initialization still completes.
        if (!loaded) {
            java.lang.System.err.println("Native code library failed to load.\n");
        }
    }

    /**
     * The session every method delegates to; null after destroy2, which is what the guards in each
     * method test.
     */
    private RecognizerSession body = null;
    /**
     * Static, so one logger serves every instance; each constructor replaces it, and older
     * instances then log through the newest logger and its level.
     */
    private static LoggerIf logger;
    /**
     * A new instance per object; its checkExpiry receives the logger after the level is set and
     * before the parameter checks run.
     */
    private LicenceChecker loggerHolder = new LicenceChecker();

    public FSRServiceCore(Object context, FSRServiceEventListener listener, RecognitionSettings construct, FSRServiceAudioListener audioListener) throws MemoryException, NoResourceException, ParameterException, AbortException {

        // Get logger
        logger = new SimpleLogger(this.getClass().getSimpleName());

        // set log level
        int level = LoggerIf.LV_DEBUG;
        // A null construct keeps the debug level here and is rejected by the checks below; a
        // non-null construct with a null log level fails at once, before any other check.
        if (construct != null) {
            LogLevel logLevel = construct.getResult();
            if (logLevel == null) {
                throw new ParameterException(null);
            }
            // None and Normal map to their logger levels; any other LogLevel keeps LV_DEBUG.
            if (logLevel == LogLevel.None) {
                level = LoggerIf.LV_NONE;
            } else if (logLevel == LogLevel.Normal) {
                level = LoggerIf.LV_NORMAL;
            }
        }
        logger.setLogLevel(level);

        this.loggerHolder.checkExpiry(logger);

        logger.i("FSRService() start.");

        // check input param
        ParameterException pe = null;
        // Every check runs and logs its own warning; pe is overwritten each time, so one exception
        // is thrown only after all problems have been logged.
        if (listener == null) {
            pe = new ParameterException(null);
            logger.w("listener is null.");
        }
        if (audioListener == null) {
            pe = new ParameterException(null);
            logger.w("audio listener is null.");
        }
        if (construct == null) {
            pe = new ParameterException(null);
            logger.w("construct is null.");
        } else {
            if (construct.getServerInfo() == null) {
                pe = new ParameterException(null);
                logger.w("individual is null.");
            }
            if (construct.getAudioConfig() == null) {
                pe = new ParameterException(null);
                logger.w("codecAssign is null.");
            }
            // Only the character count of the server info URL is limited: 1024 characters or more
            // are rejected.
            if (construct.getServerInfo() != null && construct.getServerInfo().getUrl() != null && construct.getServerInfo().getUrl().length() > 1023) {
                pe = new ParameterException(null);
                logger.w("application name length is over 1023 bytes.");
            }
            long recognizeTime = construct.getRecognizeTime();
            // A recognize time of 0 is accepted; any other value must lie in 1000–30000, so 500
            // and 30001 are rejected while 1000 and 30000 pass.
            if (recognizeTime != 0 && (recognizeTime < 1000 || recognizeTime > 30000)) {
                pe = new ParameterException(null);
                logger.w("recognizeTime range is invalid.");
            }
            long speechTime = construct.getSpeechTime();
            // Speech time has no zero exception: it must lie in 1000–30000, so 0 is rejected.
            if (speechTime < 1000 || speechTime > 30000) {
                pe = new ParameterException(null);
                logger.w("speechTime range is invalid.");
            }
        }

        // throw ParameterException
        if (pe != null) {
            throw pe;
        }

        // From here construct, its server info and its audio config are known to be non-null, so
        // these getters are called without checks.
        logger.i("[ConstructEntity]");
        logger.i("RapidMode=" + construct.isBusy());
        logger.i("SpeechTime=" + construct.getSpeechTime());
        logger.i("RecognizeTime=" + construct.getRecognizeTime());
        logger.i("Codec=" + construct.getAudioConfig().getName());
        logger.i("RecordSize=" + construct.getAudioConfig().getRecordSize());
        logger.i("Application=" + construct.getServerInfo().getUrl());
        logger.i("TerminalId=" + construct.getServerInfo().getLabel());
        logger.i("TerminalType=" + construct.getServerInfo().getProxyUrl());
        logger.i("LogLevel=" + construct.getResult());

        // initialize instance
        body = new RecognizerSession(context, listener, construct, level, audioListener);

        logger.i("FSRService() finished.");
    }

    /**
     * A second call only logs, since body is already null; afterwards every guarded method throws
     * OperationException and getStatus2 reports DESTROYED.
     */
    public final synchronized void destroy2() {

        logger.i("destroy() start.");

        if (body != null) {
            body.destroy();
        }
        body = null;

        logger.i("destroy() finished.");
    }

    /**
     * Releases the session when the collector finalizes an instance that was never destroyed; it
     * logs through the shared static logger.
     */
    @Override
    protected void finalize() {
        logger.i("finalize() start.");
        destroy2();
        logger.i("finalize() finished.");
    }

    /**
     * reset()
     */
    public final synchronized void reset2() throws OperationException {

        logger.i("reset() start.");

        // A session whose engine is null counts as gone, the same test that every guarded method
        // uses.
        if (body == null || null == body.getEngine()) {
            throw new OperationException(null);
        }

        body.reset();

        logger.i("reset() finished.");
    }

    /**
     * connectSession(BackendType)
     */
    public final synchronized void connectSession2(BackendType type, ServerConfig server) throws AbortException, ParameterException, OperationException {

        logger.i("connectSession(Type" + type + ") start.");

        logger.i("[DtypeInfoEntity]");
        // A null server is only logged here; it is still passed on to setModel below.
        if (server == null) {
            logger.i("DtypeInfo=null");
        } else {
            // the query string carries the API key, so it is left out of the log
            String backend = server.getUrl();
            // Example: a URL ending in path?k=v is logged as path; the full URL, query included,
            // still goes to setModel.
            if (backend != null && backend.indexOf('?') >= 0) {
                backend = backend.substring(0, backend.indexOf('?'));
            }
            logger.i("Backend=" + backend);
            logger.i("PortNo=" + server.getPort());
            logger.i("ProxyHost=" + server.getProxyUrl());
            logger.i("ProxyPortNo=" + server.getProxyPort());
            logger.i("ConnectLimit=" + server.getTimeout());
        }

        // The logging above runs even when the session is gone, before this check throws.
        if (body == null || null == body.getEngine()) {
            logger.e("instance[FSRServiceBody] is null.");
            throw new OperationException(null);
        }
        body.setModel(type, server);

        logger.i("connectSession() finished.");
    }

    /**
     * disconnectSession(BackendType)
     */
    public final synchronized void disconnectSession2(BackendType type) throws AbortException, ParameterException, OperationException, NoResourceException {

        logger.i("disconnectSession(Type" + type + ") start.");

        if (body == null || null == body.getEngine()) {
            logger.e("instance[FSRServiceBody] is null.");
            throw new OperationException(null);
        }
        // disconnectSession2 hands the type unchanged to the session's activateBackend.
        body.activateBackend(type);

        logger.i("disconnectSession() finished.");
    }

    /**
     * startRecognition(BackendType, VoiceControlEntity, StartParamEntity)
     */
    public final synchronized void startRecognition2(BackendType type, VadSettings vadSettings, Payload startParam) throws AbortException, ParameterException, OperationException, NoResourceException {

        logger.i("startRecognition(Type" + type + ") start.");

        logger.i("[VoiceControlEntity]");
        // The log labels differ from the getter names: isVerbose is logged as AutoStart,
        // isKeepAlive as AutoStop, getThreshold as VadOffTime and getMaxLength as ListenTime,
        // which matches how FSRServiceOpen fills these fields.
        if (vadSettings == null) {
            logger.i("VoiceControl=null");
        } else {
            logger.i("AutoStart=" + vadSettings.isVerbose());
            logger.i("AutoStop=" + vadSettings.isKeepAlive());
            logger.i("VadOffTime=" + vadSettings.getThreshold());
            logger.i("VadSensibility=" + vadSettings.getMinLength());
            logger.i("LevelSensibility=" + vadSettings.getSensibility());
            logger.i("ListenTime=" + vadSettings.getMaxLength());
        }

        if (startParam == null) {
            logger.i("StartParam=null");
        } else {
            logger.i("DTypeService=" + startParam.getText());
            logger.i("DTypeIsProgress=" + startParam.isCompressed());
            logger.i("CharSet=" + startParam.getCharset());
            // Only the length of the option bytes is logged, not their contents.
            byte[] dTypeOption = startParam.getData();
            if (dTypeOption == null) {
                logger.i("dTypeOption=null");
            } else {
                logger.i("dTypeOption(size)=" + dTypeOption.length);
            }
        }

        if (body == null || null == body.getEngine()) {
            logger.e("instance[FSRServiceBody] is null.");
            throw new OperationException(null);
        }
        // vadSettings and startParam may be null; they reach the session as they are.
        body.startRecognition(type, vadSettings, startParam);

        logger.i("startRecognition() finished.");
    }

    /**
     * stopRecognition()
     */
    public final synchronized void stopRecognition2() throws AbortException, OperationException {

        logger.i("stopRecognition() start.");

        if (body == null || null == body.getEngine()) {
            logger.e("instance[FSRServiceBody] is null.");
            throw new OperationException(null);
        }
        body.stop();

        logger.i("stopRecognition() finished.");
    }

    /**
     * cancelRecognition()
     */
    public final synchronized void cancelRecognition2() throws AbortException, OperationException {

        logger.i("cancelRecognition() start.");

        if (body == null || null == body.getEngine()) {
            logger.e("instance[FSRServiceBody] is null.");
            throw new OperationException(null);
        }
        // Cancelling calls the session's endInput, while stopRecognition2 calls stop.
        body.endInput();

        logger.i("cancelRecognition() finished.");
    }

    /**
     * getSessionResult(BackendType,resultNo)
     */
    public final synchronized ResultInfoEntity getSessionResult2(BackendType type, long resultNo) throws AbortException, ParameterException, OperationException, NoDataException {

        logger.i("getSessionResult(Type" + type + ", No=" + resultNo + ") start.");

        if (body == null || null == body.getEngine()) {
            logger.e("instance[FSRServiceBody] is null.");
            throw new OperationException(null);
        }

        // The result may be null; the log then shows null and null is returned.
        ResultInfoEntity result = body.getResult(type, resultNo);

        String logResult = "null";
        if (null != result) {
            logResult = "Text=" + result.getText();
            try {
                // The data bytes are decoded as SJIS only for this log line and the returned
                // entity is not changed; an unsupported charset prints the stack trace and becomes
                // AbortException.
                logResult += " Data=" + new String(result.getData(), "SJIS");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                throw new AbortException(null);
            }
            logResult += " NumberInfo=" + result.getNumberInfo();
        }
        logger.i("getSessionResult() finished. =[" + logResult + "]");

        return result;
    }

    /**
     * getStatus()
     */
    public final synchronized State getStatus2() {

        logger.i("getStatus() start.");

        // No exception is thrown here: a missing session or engine reports DESTROYED, so callers
        // can poll the state after destroy2.
        State status = State.DESTROYED;

        if (body == null || null == body.getEngine()) {
            status = State.DESTROYED;
        } else {
            status = body.getState();
        }

        logger.i("getStatus() finished. =[" + status + "]");

        return status;
    }

    /**
     * getSessionResultStatus(BackendType)
     */
    public final synchronized RecognizeEntity getSessionResultStatus2(BackendType type) throws AbortException, ParameterException, OperationException {

        logger.i("getSessionResultStatus(Type" + type + ") start.");

        if (body == null || null == body.getEngine()) {
            logger.e("instance[FSRServiceBody] is null.");
            throw new OperationException(null);
        }

        // A null status is logged as null and returned unchanged.
        RecognizeEntity resultStatus = body.getRecognizeEntity(type);
        String logresultStatus = "null";
        if (null != resultStatus) {
            logresultStatus = "ResultState=" + resultStatus.getResultState();
            logresultStatus += " ResponseTime=" + resultStatus.getResponseTime();
            logresultStatus += " SpeechTime=" + resultStatus.getSpeechTime();
            logresultStatus += " Count=" + resultStatus.getCount();
        }

        logger.i("getSessionResultStatus() finished. =[" + logresultStatus + "]");

        return resultStatus;
    }

    /**
     * setIOSource(IOMode, IOSourceEntity)
     */
    public final synchronized void setIoSource(IOMode mode, Credentials source) throws AbortException, OperationException, ParameterException, TooManyDataException, NoDataException {

        logger.i("setIOSource(IOMode=" + mode + ") start.");

        logger.i("[IOSourceEntity]");
        if (source == null) {
            logger.i("ioSource=null");
        } else {
            logger.i("PcmFile=" + source.getToken());
            logger.i("RecFile=" + source.getSecret());
        }

        if (body == null || null == body.getEngine()) {
            logger.e("instance[FSRServiceBody] is null.");
            throw new OperationException(null);
        }

        // source may be null; it reaches setInputSource unchanged once the session guard has
        // passed.
        body.setInputSource(mode, source);

        logger.i("setIOSource() finished.");
    }

    /**
     * setTerminalInfo()
     */
    public final synchronized void setTerminalInfo2(Limits info) throws AbortException, OperationException, ParameterException {

        logger.i("setTerminalInfo() start.");

        if (null == body || null == body.getEngine()) {
            throw new OperationException(null);
        }

        // info is passed on without a null check; FSRServiceOpen fills it with the scaled volume
        // and the clamped offset before each start.
        body.setAudioParam(info);

        logger.i("setTerminalInfo() end.");
    }
}
