package com.brimeto.fsr.jni;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.FSRServiceEnum.State;
import com.brimeto.fsr.FSRServiceEventListener;
import com.brimeto.fsr.ServiceWorker;
import com.brimeto.fsr.device.AudioInputProxy;
import com.brimeto.fsr.device.FSRServiceAudioListener;
import com.brimeto.fsr.entity.Credentials;
import com.brimeto.fsr.entity.Limits;
import com.brimeto.fsr.entity.Payload;
import com.brimeto.fsr.entity.RecognitionSettings;
import com.brimeto.fsr.entity.RecognizeEntity;
import com.brimeto.fsr.entity.ResultInfoEntity;
import com.brimeto.fsr.entity.ServerConfig;
import com.brimeto.fsr.entity.ServerInfo;
import com.brimeto.fsr.entity.VadSettings;
import com.brimeto.fsr.exception.AbortException;
import com.brimeto.fsr.exception.FSRServiceException;
import com.brimeto.fsr.exception.InvalidDataException;
import com.brimeto.fsr.exception.MemoryException;
import com.brimeto.fsr.exception.NoDataException;
import com.brimeto.fsr.exception.NoResourceException;
import com.brimeto.fsr.exception.OperationException;
import com.brimeto.fsr.exception.ParameterException;
import com.brimeto.fsr.exception.ProtocolException;
import com.brimeto.fsr.exception.TimeoutException;
import com.brimeto.fsr.exception.TooManyDataException;
import com.brimeto.fsr.exception.UnknownException;
import com.brimeto.fsr.exception.FormatException;
import com.brimeto.fsr.log.LoggerIf;
import com.brimeto.fsr.message.Message;
import com.brimeto.fsr.message.MessageQueue;
import com.brimeto.fsr.message.MessageType;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * FSR application interface layer object.<br/>
 * (internal class)
 */
public final class RecognizerSession extends MessageQueue {

    /**
     * result buffer.
     */
    private NativeHandleMu resultBuffer = new NativeHandleMu();
    /**
     * engine.
     */
    private Handle engine = new Handle();
    /**
     * thread running the listener manager.
     */
    private Thread worker = null;
    /**
     * instance of FSRServiceEventListenerManager.
     */
    private ServiceWorker listenerManager = null;
    /**
     * IO(Input/Output) mode.
     */
    private IOMode ioMode = IOMode.ModePcmMic;

    /**
     * input client character set type.
     */
    private Charset charset = Charset.charsetSjis;

    /**
     * whether AudioListener is added.
     */
    private boolean audioListenerAdded = false;

    /**
     * @return engine
     *
     */
    public Handle getEngine() {
        return engine;
    }

    /**
     * create RecognizerSession instance.
     *
     * @param fsrService FSRService
     * @param fsrServiceEventListener event listener
     * @param recogSettings recognition engine configuration
     * @param logLevel log level
     * @param listener audio listener (may be null)
     * @throws MemoryException OutOfMemoryException
     * @throws NoResourceException Resource error
     * @throws ParameterException argument error
     * @throws AbortException FSR service is not active
     */
    public RecognizerSession(
            Object fsrService,
            FSRServiceEventListener fsrServiceEventListener,
            RecognitionSettings recogSettings,
            int logLevel,
            FSRServiceAudioListener listener)
            throws MemoryException, NoResourceException, ParameterException, AbortException {

        // set log level.
        super.setLogLevel(logLevel);

        // set log level to AudioInputProxy.
        AudioInputProxy.setLogLevel(logLevel);

        // Range checks run first, so a bad length or time fails before any listener is registered
        // or thread started.
        checkUnsignedInt(recogSettings.getAudioConfig().getRecordSize());

        checkUnsignedInt(recogSettings.getSpeechTime());

        checkUnsignedInt(recogSettings.getRecognizeTime());
        // initialize
        CreateParam engineParams = new CreateParam();
        Individual configParams = new Individual();
        LogLevelCode logLevelEnum = toLogLevel(logLevel);
        logger.d("create FSRServiceEventListenerManager.");
        // Created before the audio listener is registered, because its hashCode is the
        // registration key.
        listenerManager = new ServiceWorker(fsrService, fsrServiceEventListener);
        // create configParams
        ServerInfo serverInfo = recogSettings.getServerInfo();
        configParams.setApplication(serverInfo.getUrl());
        configParams.setTerminalId(serverInfo.getLabel());
        configParams.setTerminalType(serverInfo.getProxyUrl());
        engineParams.setIndividual(configParams);
        engineParams.setCodec(recogSettings.getAudioConfig().getName());
        engineParams.setRecordTime(recogSettings.getAudioConfig().getRecordSize());
        engineParams.setMaxSpeechTime(recogSettings.getSpeechTime());
        engineParams.setRapidMode(EnumConverter.toFsrBoolean(recogSettings.isBusy()));
        engineParams.setMaxRecognizeTime(recogSettings.getRecognizeTime());
        // create AudioIO
        if (listener != null) {
            // The audio listener is keyed by listenerManager.hashCode(), so the manager must exist
            // first. Every removal below uses the same key.
            AudioInputProxy.addFSRServiceAudioListener(
                    listenerManager.hashCode(), listener);
            audioListenerAdded = true;
        }
        // native call
        ReturnCode ret = null;
        // Every native call on the engine handle in this class is made while holding the engine
        // lock. Two methods of this session therefore never enter the native layer on the same
        // handle at once.
        synchronized (engine) {
            ret = FsmiFacade.createEngine(
                    listenerManager.hashCode(), engine, resultBuffer, engineParams,
                    logLevelEnum);
        }
        // error handle
        FSRServiceException exception = null;
        // Each declared exception stops construction here. Any other converted error is dropped,
        // and construction carries on to start the worker thread.
        if ((exception = toException(EnumConverter.toRet(ret))) != null) {
            if (exception instanceof MemoryException) {
                removeAudioListener(listenerManager.hashCode());
                throw (MemoryException) exception;
            } else if (exception instanceof AbortException) {
                removeAudioListener(listenerManager.hashCode());
                throw (AbortException) exception;
            } else if (exception instanceof NoResourceException) {
                removeAudioListener(listenerManager.hashCode());
                throw (NoResourceException) exception;
            } else if (exception instanceof ParameterException) {
                removeAudioListener(listenerManager.hashCode());
                throw (ParameterException) exception;
            }
        }
        // set loglevel
        listenerManager.setLogLevel(logLevel);
        // set Handle for using at destroying
        listenerManager.setEngine(engine);
        // generate FSRServiceEventListenerManager thread
        worker = new Thread(listenerManager);
        // The worker thread is running before CREATE_REQ is posted to it.
        worker.start();
        Message message = null;
        // send CREATE_REQ for waiting CREATE_RES
        message = new Message();
        message.setType(MessageType.CREATE_REQ);
        message.setSender(this);
        listenerManager.postMessage(message);
        // CREATE_REQ names this session as sender, and the next message taken from this session's
        // queue must be CREATE_RES. Anything else removes the audio listener and fails
        // construction with NoResourceException.
        if (getMessage().getType() != MessageType.CREATE_RES) {
            logger.e("failed to generate thread[FSRServiceEventListenerManger].");
            // removeAudioListener
            removeAudioListener(listenerManager.hashCode());
            // error handle
            throw new NoResourceException(null);
        }
        // register with FSRServiceEventListenerProxy
        FSRServiceEventListenerProxy.getInstance().addListenerManager(listenerManager);
        // set loglebel to FSRServiceEventListenerProxy
        FSRServiceEventListenerProxy.getInstance().setLogLevel(logLevel);
    }

    /*
     * removeAudioListener
     */
    private void removeAudioListener(int hashCode) {
        // The flag is cleared before removing, so a second call on the same session does nothing.
        if (audioListenerAdded) {
            audioListenerAdded = false;
            AudioInputProxy.removeFSRServiceAudioListener(hashCode);
        }
    }

    /**
     * Method for destroying Recognition engine.
     */
    public void destroy() {
        // Teardown order: mark pending, free the native engine under the lock, drop stored
        // entities, then ask the worker to finish with DESTORY_REQ.
        listenerManager.addPending();
        synchronized (engine) {
            FsmiFacade.destroyEngine(engine);
        }
        listenerManager.clearEntities();
        Message message = null;
        message = new Message();
        message.setType(MessageType.DESTORY_REQ);
        message.setSender(this);
        listenerManager.postMessage(message);
        if (audioListenerAdded) {
            audioListenerAdded = false;
            AudioInputProxy.removeFSRServiceAudioListener(listenerManager.hashCode());
        }
        // Release resource
        FSRServiceEventListenerProxy.getInstance().removeListenerManager(listenerManager);
        // After this, every method that touches listenerManager throws NullPointerException,
        // including a second destroy or setLogLevel. destroy must be the last call on the session.
        listenerManager = null;
    }

    /**
     * change state to READY.
     */
    public void reset() {
        // Same pending-then-native order as destroy.
        listenerManager.addPending();
        // native call
        ReturnCode ret = null;
        synchronized (engine) {
            ret = FsmiFacade.resetEngine(engine);
        }
        Ret retEnum = EnumConverter.toRet(ret);
        Message message = null;
        message = new Message();
        message.setType(MessageType.RESET_REQ);
        message.setSender(this);
        listenerManager.postMessage(message);
        // the converted error is not thrown
        toException(retEnum);
        // Stored entities are cleared whether or not the native reset succeeded.
        listenerManager.clearEntities();
    }

    /**
     * Method for setting the model of a backend.
     *
     * @param type BackendType
     * @param serverConfig ServerConfig (may be null)
     * @throws AbortException FSR service is not active
     * @throws ParameterException argument error
     * @throws OperationException function call order error.
     */
    public void setModel(BackendType type, ServerConfig serverConfig) throws AbortException,
            ParameterException, OperationException {

        // check argument
        if (type == null) {
            logger.w("type is null.");
            throw new ParameterException(null);
        }
        // setEnv
        ReturnCode ret = ReturnCode.RetOk;
        RecognitionType id = EnumConverter.toInternalBackend(type);
        // Stays null when serverConfig is null, and is passed to connectSession as null.
        DtypeInfo modelParams = null;

        String proxyUrl = null;
        int proxyPort = 0;
        if (serverConfig != null) {

            // Port must lie in 0..65535 and timeout in 0..4294967295. A bad value throws
            // ParameterException before any native call.
            checkUnsignedShort(serverConfig.getPort());

            checkUnsignedInt(serverConfig.getTimeout());

            boolean useProxy = false;
            proxyUrl = serverConfig.getProxyUrl();
            proxyPort = serverConfig.getProxyPort();
            // The proxy is applied only when a proxy URL is given or the port is non-zero. A null
            // URL with port 0 leaves the engine's proxy as it was.
            if (proxyUrl != null || proxyPort != 0) {
                useProxy = true;
            }
            if (useProxy) {
                synchronized (engine) {
                    ret = FsmiFacade.setProxy(engine, proxyUrl, proxyPort);
                }
            }
            modelParams = new DtypeInfo();
            modelParams.setBackend(serverConfig.getUrl());
            modelParams.setPortNo(serverConfig.getPort());
            modelParams.setConnectLimit(serverConfig.getTimeout());
        }
        // ret is still OK when no proxy was set. If setProxy failed, connectSession is skipped and the
        // setProxy error is reported instead.
        if (ret == ReturnCode.RetOk) {
            synchronized (engine) {
                ret = FsmiFacade.connectSession(engine, id, modelParams);
            }
        }
        // Handle errors
        FSRServiceException exception = null;
        // Only the three declared exception types are thrown. Any other converted error, such as
        // MemoryException or TimeoutException, is dropped, and onBackendSet still runs.
        if ((exception = toException(EnumConverter.toRet(ret))) != null) {
            if (exception instanceof AbortException) {
                throw (AbortException) exception;
            } else if (exception instanceof ParameterException) {
                throw (ParameterException) exception;
            } else if (exception instanceof OperationException) {
                throw (OperationException) exception;
            }
        }
        // Reached on success and also when a converted error was dropped above.
        listenerManager.onBackendSet(type);
    }

    /**
     * Method for activate Backend.
     *
     * @param type BackendType
     * @throws AbortException FSR service is not active
     * @throws ParameterException type is null
     * @throws NoResourceException resource error
     * @throws OperationException function call order error.
     */
    public void activateBackend(BackendType type) throws AbortException,
            ParameterException, OperationException, NoResourceException {
        // check argument
        if (type == null) {
            logger.w("type is null.");
            throw new ParameterException(null);
        }
        // activate backend
        RecognitionType id = EnumConverter.toInternalBackend(type);
        ReturnCode ret = null;
        synchronized (engine) {
            ret = FsmiFacade.disconnectSession(engine, id);
        }
        // handle error
        FSRServiceException exception = null;
        if ((exception = toException(EnumConverter.toRet(ret))) != null) {
            if (exception instanceof AbortException) {
                throw (AbortException) exception;
            } else if (exception instanceof ParameterException) {
                throw (ParameterException) exception;
            } else if (exception instanceof OperationException) {
                throw (OperationException) exception;
            } else if (exception instanceof NoResourceException) {
                throw (NoResourceException) exception;
            }
        }
        listenerManager.onBackendSet(type);
    }

    /**
     * Method for starting recognition.
     *
     * @param type BackendType
     * @param vadSettings voice control setting (listenTime must be >= 0)
     * @param startParam start parameters (required for BackendType.D)
     * @throws AbortException FSR error
     * @throws ParameterException argument error
     * @throws OperationException function call order error.
     * @throws NoResourceException resource error
     */
    public void startRecognition(
            BackendType type,
            VadSettings vadSettings,
            Payload startParam)
            throws AbortException, ParameterException, OperationException, NoResourceException {
        // check argument
        if (type == null) {
            logger.w("type is null.");
            throw new ParameterException(null);
        }
        // check ioMode:set by setInputSource
        if (ioMode == null) {
            logger.w("ioMode is null.");
            throw new OperationException(null);
        }
        // check type is D-type or non
        if (type == BackendType.D) {
            if (startParam == null) {
                logger.w("startParam is null.");
                throw new ParameterException(null);
            }
            if (startParam.getText() == null) {
                logger.w("getDTypeService is null.");
                throw new ParameterException(null);
            }
        }
        // start recognition
        ReturnCode ret = ReturnCode.RetOk;

        // The listener manager is told recognition begins before the remaining checks below run. A
        // ParameterException for a null charset, a null vadSettings, a negative max length or an
        // out-of-range threshold is therefore thrown after onBackendSet has already run.
        listenerManager.onBackendSet(type);
        // startRecognitionStatus setting
        RecognitionType id = EnumConverter.toInternalBackend(type);
        StartParam setupParams = new StartParam();
        // The charset is reset on every start and remembered for getResult. getResult decodes
        // result text with the charset of the most recent startRecognition.
        charset = Charset.charsetSjis; // default

        if (startParam != null) {
            setupParams.setDTypeService(startParam.getText());
            setupParams.setDTypeResultProgress(EnumConverter.toFsrBoolean(startParam.isCompressed()));

            // A non-null startParam must name its charset. This check runs after its service and
            // compression flag have already been copied into setupParams.
            if (startParam.getCharset() == null) {
                logger.w("getCharSet() is null.");
                throw new ParameterException(null);
            }

            charset = EnumConverter.toCharset(startParam.getCharset());

            if (null != startParam.getData()) {
                DataArea byteArrayHolder = new DataArea();
                byte[] src = startParam.getData();
                ByteArray startParamData = new ByteArray(src.length);

                for (int i = 0; i < src.length; i++) {
                    // Each signed byte is widened to short with sign extension, so byte 0xFF is
                    // stored as -1.
                    startParamData.setItem(i, src[i]);
                }
                UnsignedCharPointer startParamPointer = startParamData.cast();
                byteArrayHolder.setSize(src.length);
                byteArrayHolder.setData(startParamPointer);
                setupParams.setDTypeOption(byteArrayHolder);
            }
        }

        setupParams.setCharSet(charset);

        // Only the mic and file modes start the native engine. Any other mode leaves ret as OK, so
        // the method returns normally and onBackendSet runs without a native start.
        switch (ioMode) {
            case ModePcmMic:
            case ModePcmFile: {

                if (vadSettings == null) {
                    logger.w("voiceControl is null.");
                    throw new ParameterException(null);
                }
                int listenTime = vadSettings.getMaxLength();
                // Max length must be non-negative even when verbose is off and 0 is handed to the
                // listener manager instead.
                if (listenTime < 0) {
                    logger.w("listenTime is negative value.");
                    throw new ParameterException(null);
                }
                // The threshold is range-checked only when keepAlive is set. Without it, any int
                // value is passed on unchecked.
                if (vadSettings.isKeepAlive()) {

                    checkUnsignedShort(vadSettings.getThreshold());

                }
                VoiceControl voiceControlParams = new VoiceControl();
                voiceControlParams.setAutoStart(EnumConverter.toFsrBoolean(vadSettings.isVerbose()));
                voiceControlParams.setAutoStop(EnumConverter.toFsrBoolean(vadSettings.isKeepAlive()));
                voiceControlParams.setVadOffTime(vadSettings.getThreshold());
                // The cast to char keeps the low 16 bits as an unsigned value: -1 becomes 65535
                // and 70000 becomes 4464.
                voiceControlParams.setVadSensibility((char) vadSettings.getMinLength());
                voiceControlParams.setLevelSensibility((char) vadSettings.getSensibility());
                // listen time is only passed on when enabled
                if (vadSettings.isVerbose()) {
                    listenerManager.setListenTime(listenTime);
                } else {
                    listenerManager.setListenTime(0);
                }
                listenerManager.removeEntities(type);
                // natve call
                synchronized (engine) {
                    ret = FsmiFacade.startRecognition(
                            engine, id, voiceControlParams, setupParams);
                }
                break;
            }
            default: {
                break;
            }
        }

        FSRServiceException exception = null;

        if ((exception = toException(EnumConverter.toRet(ret))) != null) {
            if (exception instanceof AbortException) {
                throw (AbortException) exception;
            } else if (exception instanceof ParameterException) {
                throw (ParameterException) exception;
            } else if (exception instanceof OperationException) {
                throw (OperationException) exception;
            } else if (exception instanceof NoResourceException) {
                throw (NoResourceException) exception;
            }
        }
        listenerManager.onBackendSet(type);
    }

    /**
     * Method for stopping recognition.
     *
     * @throws AbortException FSR error
     * @throws OperationException function call order error
     */
    public void stop() throws AbortException, OperationException {
        // native call
        ReturnCode ret = null;
        synchronized (engine) {
            ret = FsmiFacade.stopRecognition(engine);
        }
        // error handle
        FSRServiceException exception = null;
        if ((exception = toException(EnumConverter.toRet(ret))) != null) {
            if (exception instanceof AbortException) {
                throw (AbortException) exception;
            } else if (exception instanceof OperationException) {
                throw (OperationException) exception;
            }
        }
    }

    /**
     * Method for end input.
     *
     * @throws AbortException FSR error
     * @throws OperationException function call order error
     */
    public void endInput() throws AbortException, OperationException {
        // native call
        ReturnCode ret = null;
        synchronized (engine) {
            ret = FsmiFacade.cancelRecognition(engine);
        }
        // error handle
        FSRServiceException exception = null;
        if ((exception = toException(EnumConverter.toRet(ret))) != null) {
            if (exception instanceof AbortException) {
                throw (AbortException) exception;
            } else if (exception instanceof OperationException) {
                throw (OperationException) exception;
            }
        }
    }

    /**
     * Method for getting recognition result.
     *
     * @param type BackendType
     * @param resultNo number of the recognition result, starting at 1
     * @return the result entity with its text and data
     * @throws AbortException FSR error
     * @throws ParameterException argument error
     * @throws OperationException function call order error
     * @throws NoDataException no candidate
     */
    public ResultInfoEntity getResult(BackendType type, long resultNo)
            throws AbortException, ParameterException, OperationException, NoDataException {
        // check argument
        if (type == null) {
            logger.w("type is null.");
            throw new ParameterException(null);
        }
        if (resultNo <= 0) {
            logger.w("resultNo is less than or equal 0.");
            throw new ParameterException(null);
        }
        // get ResultInfo
        ResultInfoEntity[] candidates = listenerManager.getResultInfo(type);
        // A null candidate list, or fewer candidates than resultNo, gives NoDataException. For
        // example, 2 candidates and resultNo 3.
        if (candidates == null || candidates.length < resultNo) {
            logger.w("ResultInfoEntity[" + resultNo + "] is not exist.");
            throw new NoDataException(null);
        }
        // resultNo is 1-based, so resultNo 1 reads candidates[0]. The int cast cannot overflow
        // because resultNo is at most candidates.length at this point.
        ResultInfoEntity result = candidates[(int) resultNo - 1];
        // get text
        RecognitionType id = EnumConverter.toInternalBackend(type);
        DataArea byteArrayHolder = new DataArea();
        // native call
        ReturnCode ret = null;
        synchronized (engine) {
            ret = FsmiFacade.getSessionResult(engine, id, resultNo, byteArrayHolder);
        }
        String encode = "";
        // Text is decoded only when the native call succeeded. On failure the candidate's text is
        // left unchanged and the error is mapped below.
        if (ret == ReturnCode.RetOk) {
            ByteArray resultArray = ByteArray.fromPointer(byteArrayHolder.getData());
            byte[] resultBytes = new byte[(int) byteArrayHolder.getSize()];

            for (int i = 0; i < resultBytes.length; i++) {
                // Casting back to byte keeps the low eight bits of each item, so a stored -1
                // becomes byte 0xFF again.
                resultBytes[i] = (byte) resultArray.getItem(i);
            }
            try {
                // decode with the input client charset
                if (charset == Charset.charsetSjis) {
                    encode = "SJIS";
                } else if (charset == Charset.charsetUtf8) {
                    encode = "UTF8";
                }
                // The decoded text is written into the candidate taken from the listener manager,
                // and that same object is returned.
                result.setText(new String(resultBytes, encode));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                logger.e("encode[" + encode + "] is unsupported.");
                throw new AbortException(null);
            }
        }
        // error handle
        FSRServiceException exception = null;
        if ((exception = toException(EnumConverter.toRet(ret))) != null) {
            if (exception instanceof AbortException) {
                throw (AbortException) exception;
            } else if (exception instanceof ParameterException) {
                throw (ParameterException) exception;
            } else if (exception instanceof OperationException) {
                throw (OperationException) exception;
            } else if (exception instanceof NoDataException) {
                throw (NoDataException) exception;
            }
        }

        // Audio data is read only after text retrieval threw nothing. A failure in readResultData
        // propagates after the candidate already holds its new text.
        result.setData(readResultData(type, resultNo));
        return result;
    }

    /**
     * read result audio data.
     *
     * @param type BackendType
     * @param resultNo number of the recognition result, starting at 1
     * @return audio appropriate to the argument
     * @throws NoDataException case audio is not found
     * @throws OperationException case illegal state
     * @throws ParameterException case illegalargument
     * @throws AbortException case fatal error
     */
    private byte[] readResultData(BackendType type, long resultNo)
            throws AbortException, ParameterException, OperationException, NoDataException {
        // get result data
        RecognitionType id = EnumConverter.toInternalBackend(type);
        DataArea byteArrayHolder = new DataArea();
        ReturnCode ret = null;
        byte[] resultBytes = null;
        // native call
        synchronized (engine) {
            ret = FsmiFacade.getSessionAdditionalResult(engine, id, resultNo, byteArrayHolder);
        }
        // resultBytes stays null on native failure. It is returned as null only when the converted
        // error is not one of the four thrown types.
        if (ret == ReturnCode.RetOk) {
            ByteArray resultArray = ByteArray.fromPointer(byteArrayHolder.getData());
            resultBytes = new byte[(int) byteArrayHolder.getSize()];
            for (int i = 0; i < resultBytes.length; i++) {
                resultBytes[i] = (byte) resultArray.getItem(i);
            }
        }
        // error handle
        FSRServiceException exception = null;
        if ((exception = toException(EnumConverter.toRet(ret))) != null) {
            if (exception instanceof AbortException) {
                throw (AbortException) exception;
            } else if (exception instanceof ParameterException) {
                throw (ParameterException) exception;
            } else if (exception instanceof OperationException) {
                throw (OperationException) exception;
            } else if (exception instanceof NoDataException) {
                throw (NoDataException) exception;
            }
        }
        return resultBytes;
    }

    /**
     * get state of Engine.
     *
     * @return State of the engine, null if it could not be read
     */
    public State getState() {
        // variable declaration
        State state = null;
        StateInfo stateHolder = new StateInfo();
        // variable initialization
        ReturnCode ret = null;
        // native call
        synchronized (engine) {
            ret = FsmiFacade.getStatus(engine, stateHolder);
        }
        // state stays null when the native read fails, so callers get null rather than an
        // exception.
        if (ret == ReturnCode.RetOk) {
            state = EnumConverter.toState(stateHolder.getFsrState());
        }
        // the converted error is not thrown
        toException(EnumConverter.toRet(ret));
        return state;
    }

    /**
     * Method for getting recognition result.
     *
     * @param type BackendType
     * @return RecognizeEntity
     */
    public RecognizeEntity getRecognizeEntity(BackendType type)
            throws AbortException, ParameterException, OperationException {
        // check argument
        if (type == null) {
            logger.w("type is null.");
            throw new ParameterException(null);
        }
        // check State
        State state = getState();
        // A null state from a failed read is not READY, so it ends in OperationException.
        if (state == State.ABORT) {
            logger.w("state is invalid.");
            throw new AbortException(null);
        } else if (state != State.READY) {
            logger.w("state is invalid.");
            throw new OperationException(null);
        }
        // get RecognizeEntity from FSRServiceEventListenerManger
        return listenerManager.getRecognizeEntity(type);
    }

    /**
     * Sets the audio input source. Allowed only in READY state.
     *
     * @param mode PCM input mode.{@code IOMode}
     * @param ioSource input source
     * @throws AbortException FSR service is not active
     * @throws OperationException function call order error
     * @throws ParameterException illegal parameter
     * @throws TooManyDataException too many input data error
     * @throws NoDataException no input data error.
     */
    public void setInputSource(IOMode mode, Credentials ioSource)
            throws AbortException, OperationException, ParameterException,
            TooManyDataException, NoDataException {

        // variable initialization
        ReturnCode ret = ReturnCode.RetOk;
        // check argument
        if (mode == null) {
            logger.w("mode is null.");
            throw new ParameterException(null);
        }
        if (ioSource == null) {
            logger.w("ioSource is null.");
            throw new ParameterException(null);
        }
        // check State
        State state = getState();
        if (state == State.ABORT) {
            throw new AbortException(null);
        } else if (state != State.READY) {
            throw new OperationException(null);
        }
        // setAudio
        switch (mode) {
            case ModePcmMic: {
                String recFileName = ioSource.getSecret();
                DataArea recFileNameHolder = null;
                // A record-file name is passed to setRecFileName only when it is non-null and
                // non-empty; otherwise the holder stays null.
                if (recFileName != null && !recFileName.isEmpty()) {
                    recFileNameHolder = new DataArea();
                    // String.getBytes() without arguments encodes with the platform default
                    // charset.
                    byte[] src = recFileName.getBytes();
                    ByteArray recFileNameData = new ByteArray(src.length);
                    for (int i = 0; i < src.length; i++) {
                        recFileNameData.setItem(i, src[i]);
                    }
                    UnsignedCharPointer recFileNamePointer = recFileNameData.cast();
                    recFileNameHolder.setSize(src.length);
                    recFileNameHolder.setData(recFileNamePointer);
                }
                // native call
                synchronized (engine) {
                    ret = FsmiFacade.setRecFileName(engine, recFileNameHolder);
                }
                break;
            }
            case ModePcmFile: {
                // get pcm file name from the input source
                String pcmFileName = ioSource.getToken();
                // A null file name fails at once with NoDataException. A missing file instead goes
                // through the error mapping below as ErrorNoData.
                if (pcmFileName == null) {
                    logger.w("getPcmFileName() is null.");
                    throw new NoDataException(null);
                }
                // check pcm file
                File pcmFile = new File(pcmFileName);
                if (!pcmFile.exists()) {
                    logger.w("pcmFile[" + pcmFileName + "] is not exist.");
                    // The break leaves the switch without any native call.
                    ret = ReturnCode.ErrorNoData;
                    break;
                } else {
                    // native call
                    DataArea pcmFileNameHolder = new DataArea();
                    // The file name bytes also use the platform default charset.
                    byte[] src = pcmFileName.getBytes();
                    ByteArray pcmFileNameData = new ByteArray(src.length);
                    for (int i = 0; i < src.length; i++) {
                        pcmFileNameData.setItem(i, src[i]);
                    }
                    UnsignedCharPointer fileNamePointer = pcmFileNameData.cast();
                    pcmFileNameHolder.setSize(src.length);
                    pcmFileNameHolder.setData(fileNamePointer);
                    synchronized (engine) {
                        ret = FsmiFacade.setPcmFileName(engine, pcmFileNameHolder);
                    }
                }
                break;
            }
            default: {
                logger.e("IOMode[" + mode + "] is unexpected case.");
                // force an error return
                ret = ReturnCode.ErrorOperation;
                break;
            }
        }
        // handle error
        FSRServiceException exception = null;
        // Only the declared exception types are thrown. Other converted errors are dropped, yet
        // ioMode still keeps its old value because an exception was produced.
        if ((exception = toException(EnumConverter.toRet(ret))) != null) {
            if (exception instanceof AbortException) {
                throw (AbortException) exception;
            } else if (exception instanceof ParameterException) {
                throw (ParameterException) exception;
            } else if (exception instanceof OperationException) {
                throw (OperationException) exception;
            } else if (exception instanceof TooManyDataException) {
                throw (TooManyDataException) exception;
            } else if (exception instanceof NoDataException) {
                throw (NoDataException) exception;
            }
        } else {
            // ioMode changes only when the converted result produced no exception, so a failed
            // call keeps the previous mode.
            this.ioMode = mode;
        }
    }

    /**
     * Sets the audio input limits.
     * @param limits Limits
     */
    public void setAudioParam(Limits limits) throws AbortException, OperationException,
            ParameterException {

        // Both sizes must lie in 0..4294967295 before anything reaches the native layer.
        checkUnsignedInt(limits.getMaxSize());
        checkUnsignedInt(limits.getUsedSize());

        // set Limits
        TerminalInfo obj = new TerminalInfo();
        obj.setVolume(limits.getMaxSize());
        obj.setOffsetTime(limits.getUsedSize());
        // native call
        ReturnCode ret = null;
        synchronized (engine) {
            ret = FsmiFacade.setTerminalInfo(engine, obj);
        }
        // error handle
        FSRServiceException exception = null;
        if ((exception = toException(EnumConverter.toRet(ret))) != null) {
            if (exception instanceof AbortException) {
                throw (AbortException) exception;
            } else if (exception instanceof OperationException) {
                throw (OperationException) exception;
            } else if (exception instanceof ParameterException) {
                throw (ParameterException) exception;
            }
        }
    }

    @Override
    public void setLogLevel(int logLevel) {
        // The log level goes to the listener manager, the proxy and the native layer.
        listenerManager.setLogLevel(logLevel);
        FSRServiceEventListenerProxy.getInstance().setLogLevel(logLevel);
        FsmiFacade.setLogLevel(toLogLevel(logLevel));
    }

    // utility

    /**
     * Converts a Ret into the matching public exception.
     *
     * @param ret Ret
     * @return FSRServiceException, or null if ret is no error
     */
    private static FSRServiceException toException(Ret ret) {
        // Returns null for any Ret not listed, including success, so callers treat null as no
        // error.
        FSRServiceException exception = null;
        // convert return type
        switch (ret) {
            // Abort, abnormal, handle and illegal-model errors all surface as AbortException.
            case ErrorAbort: {
                exception = new AbortException(null);
                break;
            }
            case ErrorAbnormal: {
                exception = new AbortException(null);
                break;
            }
            case ErrorHandle: {
                exception = new AbortException(null);
                break;
            }
            case ErrorIllegalModel: {
                exception = new AbortException(null);
                break;
            }
            // ErrorFormat is the one case mapped to FormatException.
            case ErrorFormat: {
                exception = new FormatException(null);
                break;
            }
            case ErrorMemory: {
                exception = new MemoryException(null);
                break;
            }
            case ErrorNoResource: {
                exception = new NoResourceException(null);
                break;
            }
            case ErrorParameter: {
                exception = new ParameterException(null);
                break;
            }
            case ErrorOperation: {
                exception = new OperationException(null);
                break;
            }
            case ErrorNoData: {
                exception = new NoDataException(null);
                break;
            }
            case ErrorUnknown: {
                exception = new UnknownException(null);
                break;
            }
            case ErrorInvalidData: {
                exception = new InvalidDataException(null);
                break;
            }
            case ErrorTooManyData: {
                exception = new TooManyDataException(null);
                break;
            }
            case ErrorTimeout: {
                exception = new TimeoutException(null);
                break;
            }
            case ErrorProtocol: {
                exception = new ProtocolException(null);
                break;
            }
            // In the case of none of these, exception is null.
            default: {
                break;
            }
        }
        return exception;
    }

    /**
     * log level conversion
     *
     * @param logLevel log level
     * @return log level(internal)
     */
    private static LogLevelCode toLogLevel(int logLevel) {
        // Maps 0 to LogLevelNone, 1 to LogLevelNormal and 2 to LogLevelDebug. Any other value, such
        // as 3 or -1, falls back to LogLevelNormal.
        LogLevelCode logLevelEnum = LogLevelCode.LogLevelNormal; // default
        switch (logLevel) {
            case LoggerIf.LV_NONE:
                logLevelEnum = LogLevelCode.LogLevelNone;
                break;
            case LoggerIf.LV_NORMAL:
                logLevelEnum = LogLevelCode.LogLevelNormal;
                break;
            case LoggerIf.LV_DEBUG:
                logLevelEnum = LogLevelCode.LogLevelDebug;
                break;
            default:
                break;
        }
        return logLevelEnum;
    }

    private void checkUnsignedShort(int value) throws ParameterException {
        // Accepts 0 to 65535 inclusive; 65536 or -1 throws ParameterException.
        if (0 <= value && 65535 >= value) {

        } else {
            logger.e("value is out of range.[" + value + "]");
            throw new ParameterException(null);
        }
    }

    private void checkUnsignedInt(long value) throws ParameterException {
        // Accepts the unsigned 32-bit range 0 to 4294967295 inclusive; 4294967296 or -1 throws
        // ParameterException.
        if (0 <= value && 4294967295l >= value) {

        } else {
            logger.e("value is out of range.[" + value + "]");
            throw new ParameterException(null);
        }
    }
}
