/*
 * Wraps one native speech-recognition engine so it can be driven through checked Java calls. The
 * constructor creates the engine, registers an audio listener and starts a listener-manager
 * thread, and destroy undoes those steps. Methods in between fill small native parameter structs,
 * copy byte arrays in and out of native buffers, and make one or more FsmiFacade calls while
 * holding engineHandle. They then map the return code through toException. startRecognition
 * records the backend, character set and listen timeout. The result and progress getters use that
 * character set to decode native text. Recognition results themselves arrive through the listener
 * manager.
 */
package com.brimeto.fsr.jni;

import com.brimeto.fsr.FSRServiceEnum.BackendState;
import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.FSRServiceEnum.State;
import com.brimeto.fsr.FSRServiceEnum.TestDtypeMsg;
import com.brimeto.fsr.FSRServiceEnum.TestEtypeMsg;
import com.brimeto.fsr.FSRServiceEnum.TestFsrMsg;
import com.brimeto.fsr.FSRServiceEventListener;
import com.brimeto.fsr.FSRServiceEventListenerManager;
import com.brimeto.fsr.message.Message;
import com.brimeto.fsr.message.MessageHandler;
import com.brimeto.fsr.message.MessageType;
import com.brimeto.fsr.device.AudioInputProxy;
import com.brimeto.fsr.device.FSRServiceAudioListener;
import com.brimeto.fsr.entity.ConstructEntity;
import com.brimeto.fsr.entity.DtypeInfoEntity;
import com.brimeto.fsr.entity.FSFEInfoEntity;
import com.brimeto.fsr.entity.IOSourceEntity;
import com.brimeto.fsr.entity.IndividualEntity;
import com.brimeto.fsr.entity.ModelEntity;
import com.brimeto.fsr.entity.ModuleInfoEntity;
import com.brimeto.fsr.entity.RecognizeEntity;
import com.brimeto.fsr.entity.ResultInfoEntity;
import com.brimeto.fsr.entity.StartParamEntity;
import com.brimeto.fsr.entity.TerminalInfoEntity;
import com.brimeto.fsr.entity.TestDtypeEntity;
import com.brimeto.fsr.entity.TestEtypeEntity;
import com.brimeto.fsr.entity.TestFsrEntity;
import com.brimeto.fsr.entity.VoiceControlEntity;
import com.brimeto.fsr.entity.VoiceParamEntity;
import com.brimeto.fsr.exception.AbortException;
import com.brimeto.fsr.exception.FSRServiceException;
import com.brimeto.fsr.exception.FormatException;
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
import com.brimeto.fsr.log.FSRServiceLogger;
import com.brimeto.fsr.log.LoggerIf;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * Java side of one native recognition engine. Every FsmiFacade call on the engine is made while
 * holding the monitor of engineHandle, so native calls on one handle never overlap. Native return
 * codes go through toException, and each method throws only the exception types it declares. A
 * mapped exception of any other type is not thrown, and the method carries on.
 */
public final class FSRServiceBody extends MessageHandler{

    /**
     * Serves both as the native handle that createEngine fills and as the monitor for every
     * per-engine native call. The field is never reassigned, so all threads lock the same object.
     */
    private Handle engineHandle = new Handle();
    private FSRServiceLogger logger;
    /**
     * Starts as PCM microphone input. It is changed only by setIoSource, and only when the native
     * call maps to no exception. startRecognition reads it to decide whether native recognition is
     * started at all.
     */
    private IOMode ioMode = IOMode.ModePcmMic;
    /**
     * Its hashCode is the key that links this engine to its audio listener and to createEngine.
     * destroy sets the field to null, after which no method here can be used.
     */
    private FSRServiceEventListenerManager listenerManager;
    /**
     * Runs listenerManager; it is started in the constructor once the engine exists.
     */
    private Thread listenerThread;
    
    /**
     * Passed to createEngine together with the handle.
     */
    private NativeHandleMu messageQueue = new NativeHandleMu();
    /**
     * Chosen by startRecognition and read by getResultInfo, getProgressResults and
     * getProgressText. It names the encoding used to turn native result bytes into Strings.
     */
    private Charset charSet = Charset.charsetSjis;
    
    public Handle getEngineHandle(){
        return engineHandle;
    }

    /**
     * Order matters. Sizes are checked before anything native is touched. The audio listener is
     * registered before the engine exists. The listener thread starts only after createEngine has
     * filled engineHandle. The manager is published to the proxy only after the thread has answered
     * CREATE_REQ.
     */
    public FSRServiceBody(Object client,
            FSRServiceEventListener listener,
            ConstructEntity prop,
            LoggerIf loggerIf,
            FSRServiceAudioListener audioListener) throws MemoryException, NoResourceException, ParameterException, AbortException{
        
        this.logger = new FSRServiceLogger(loggerIf, "FSRServiceBody");

        // These range checks run before the listener manager is built or any listener is
        // registered. A value outside 0..4294967295, such as -1, therefore throws
        // ParameterException with nothing to undo.
        this.checkUnsignedInt(prop.getCodecAssign().getRecordSize());
        this.checkUnsignedInt(prop.getSpeechTime());
        this.checkUnsignedInt(prop.getRecognizeTime());
        
        CreateParam param = new CreateParam();
        
        Individual individual = new Individual();
        // Levels that toLogLevel does not recognise fall back to the normal native level.
        LogLevelCode level = this.toLogLevel(loggerIf.getLogLevel());

        this.logger.d("create FSRServiceEventListenerManager.");
        listenerManager = new FSRServiceEventListenerManager(client, listener);

        //set param
        IndividualEntity iEntity = prop.getIndividual();
        individual.setApplication(iEntity.getApplication());
        individual.setTerminalId(iEntity.getTerminalId());
        individual.setTerminalType(iEntity.getTerminalType());
        param.setIndividual(individual);
        param.setCodec(prop.getCodecAssign().getCodec());
        param.setRecordTime(prop.getCodecAssign().getRecordSize());
        param.setMaxSpeechTime(prop.getSpeechTime());
        param.setRapidMode(EnumConverter.toBooleanCode(prop.isRapidMode()));
        param.setMaxRecognizeTime(prop.getRecognizeTime());
        AudioInputProxy.setLogLevel(loggerIf.getLogLevel());
        // The key is listenerManager.hashCode(). Every failure path below and destroy remove the
        // listener with that same key, so the key must not change between registration and
        // removal.
        AudioInputProxy.addFSRServiceAudioListener(listenerManager.hashCode(), audioListener);

        ReturnCode code = null;
        synchronized(engineHandle){
            // The same hash key identifies the engine natively. The handle is filled here, and the
            // message queue and mapped log level are handed over.
            code = FsmiFacade.createEngine(listenerManager.hashCode(), engineHandle, messageQueue, param, level);
        }
        
        FSRServiceException ex = null;
        // Each declared exception stops construction. Any other error code from createEngine is
        // dropped and construction continues.
        if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
            // Each branch removes the audio listener registered above before throwing. A
            // constructor that throws leaves no object on which destroy could later be called.
            if(ex instanceof MemoryException){
                AudioInputProxy.removeFSRServiceAudioListener(listenerManager.hashCode());
                throw (MemoryException)ex;
            }else if(ex instanceof AbortException){
                AudioInputProxy.removeFSRServiceAudioListener(listenerManager.hashCode());
                throw (AbortException)ex;
            }else if(ex instanceof NoResourceException){
                AudioInputProxy.removeFSRServiceAudioListener(listenerManager.hashCode());
                throw (NoResourceException)ex;
            }else if(ex instanceof ParameterException){
                AudioInputProxy.removeFSRServiceAudioListener(listenerManager.hashCode());
                throw (ParameterException)ex;
            }
        }
        
        // The manager gets its log level and the filled handle before its thread starts, so the
        // thread sees both from its first message.
        listenerManager.setManagerLogLevel(loggerIf.getLogLevel());
        listenerManager.setEngine(engineHandle);
        // create thread.
        this.listenerThread = new Thread(listenerManager);
        this.listenerThread.start();
        Message msg = new Message();
        msg.setType(MessageType.CREATE_REQ);
        msg.setSender(this);
        listenerManager.postMessage(msg);
        // Reads the reply addressed to this handler as the sender. Any type other than CREATE_RES
        // is treated as a thread start failure.
        msg = this.getMessage();
        if(msg.getType() != MessageType.CREATE_RES){
            this.logger.e("failed to generate thread[FSRServiceEventListenerManger].");
            // The audio listener is dropped before the NoResourceException is thrown.
            AudioInputProxy.removeFSRServiceAudioListener(listenerManager.hashCode());
            throw new NoResourceException(null);
        }
        // add FSRServiceEventListenerManager list.
        FSRServiceEventListenerProxy.getInstance().addListenerManager(listenerManager);
        FSRServiceEventListenerProxy.getInstance().setLogLevel(loggerIf.getLogLevel());
        return;
    }
    
    public final void destroy(){
        // Marks the manager busy before the engine is torn down. The return code of destroyEngine
        // is not checked.
        this.listenerManager.beginBusy();
        synchronized(engineHandle){
            FsmiFacade.destroyEngine(engineHandle);
        }
        // Cached results are cleared and DESTORY_REQ is posted to the listener thread. The
        // listener is then unhooked from the audio proxy and the event proxy, using the same hash
        // key as the constructor.
        listenerManager.clearResults();
        Message msg = new Message();
        msg.setType(MessageType.DESTORY_REQ);
        msg.setSender(this);
        listenerManager.postMessage(msg);
        AudioInputProxy.removeFSRServiceAudioListener(listenerManager.hashCode());
        FSRServiceEventListenerProxy.getInstance().removeListenerManager(listenerManager);
        // Clearing these fields makes the object unusable: later calls that reach listenerManager
        // or logger dereference null.
        this.listenerManager = null;
        this.logger = null;
        return;
    }

    public final void reset(){
        // Marks the manager busy before the native reset.
        this.listenerManager.beginBusy();

        ReturnCode code = null;
        
        synchronized (engineHandle) {
            code = FsmiFacade.resetEngine(engineHandle);
        }
        
        // The code is converted before RESET_REQ is posted, and the message is posted whatever the
        // native result was.
        Ret ret = EnumConverter.fromRetCode(code);
        Message msg = new Message();
        msg.setType(MessageType.RESET_REQ);
        msg.setSender(this);
        listenerManager.postMessage(msg);

        // The mapped exception is discarded, so reset reports no native error to its caller.
        toException(ret);
        
        // Cached results are cleared after the reset message has been queued.
        listenerManager.clearResults();
        return;
    }
    
    public final void startBackend(BackendType type, DtypeInfoEntity info) throws AbortException, ParameterException, OperationException{
        
        if(type == null){
            logger.w("type is null.");
            throw new ParameterException(null);
        }
        
        ReturnCode code = ReturnCode.RetOk;
        
        // When info is null, no proxy is set and connectSession receives a null DtypeInfo.
        RecognitionType recType = EnumConverter.toBackendTypeCode(type);
        DtypeInfo dtype = null;
        if(info != null){
            // The port must fit 0..65535 and the connection limit must fit the unsigned 32-bit
            // range.
            this.checkUnsignedShort(info.getPortNo());
            this.checkUnsignedInt(info.getConnectLimit());
            String proxyHost = info.getProxyHost();
            int proxyPort = info.getProxyPortNo();
            boolean setProxy = false;
            // A proxy is sent when either part is present. For example, host null with port 8080
            // still calls setProxy, passing the null host.
            if(proxyHost != null || proxyPort != 0){
                setProxy = true;
            }
            if(setProxy){
                synchronized (engineHandle) {
                    code = FsmiFacade.setProxy(engineHandle, proxyHost, proxyPort);
                }
            }
            dtype = new DtypeInfo();
            dtype.setBackend(info.getBackend());
            dtype.setPortNo(info.getPortNo());
            dtype.setConnectLimit(info.getConnectLimit());
        }
        

        // If setProxy failed, connectSession is skipped and the setProxy code is what gets mapped
        // below.
        if(code == ReturnCode.RetOk){
            synchronized (engineHandle) {
                code = FsmiFacade.connectSession(engineHandle, recType, dtype);
            }
        }

        FSRServiceException ex = null;
        if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
            if(ex instanceof AbortException){
                throw (AbortException)ex;
            }else if(ex instanceof ParameterException){
                throw (ParameterException)ex;
            }else if(ex instanceof OperationException){
                throw (OperationException)ex;
            }
        }
        // The backend becomes the manager's default unless a declared exception was thrown. An
        // undeclared mapped error also reaches this line.
        listenerManager.setDefaultBackend(type);
        return;
    }

    public final void stopBackend(BackendType type) throws AbortException, ParameterException, OperationException, NoResourceException{
        
        if(type == null){
            logger.w("type is null.");
            throw new ParameterException(null);
        }

        RecognitionType recType = EnumConverter.toBackendTypeCode(type);
        ReturnCode code = null;
        
        synchronized (engineHandle) {
            // The native session for this backend type is closed. Afterwards the same type is
            // still recorded as the default backend.
            code = FsmiFacade.disconnectSession(engineHandle, recType);
        }
        
        FSRServiceException ex = null;
        if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
            if(ex instanceof AbortException){
                throw (AbortException)ex;
            }else if(ex instanceof ParameterException){
                throw (ParameterException)ex;
            }else if(ex instanceof OperationException){
                throw (OperationException)ex;
            }else if(ex instanceof NoResourceException){
                throw (NoResourceException)ex;
            }
        }
        listenerManager.setDefaultBackend(type);
        return;
    }

    public final void startRecognition(BackendType type, VoiceControlEntity control, StartParamEntity param) throws AbortException, ParameterException, OperationException, NoResourceException{
        
        if(type == null){
            logger.w("type is null.");
            throw new ParameterException(null);
        }
        
        // ioMode is checked first. A D backend additionally needs a StartParamEntity with a
        // non-null D-type service.
        if(ioMode == null){
            logger.w("ioMode is null.");
            throw new OperationException(null);
        }else if (type == BackendType.D) {
            if(param == null){
                logger.w("startParam is null.");
                throw new ParameterException(null);
            }else if(param.getDTypeService() == null){
                logger.w("getDTypeService is null.");
                throw new ParameterException(null);
            }
        }
        
        ReturnCode code = ReturnCode.RetOk;
        
        // The default backend is recorded before the native start. A failed start still leaves it
        // changed, and success records it again at the end.
        listenerManager.setDefaultBackend(type);

        RecognitionType recType = EnumConverter.toBackendTypeCode(type);
        StartParam startParam = new StartParam();
        // Each call resets the decoding charset to SJIS. Only a non-null param can change it, and
        // a null charset in param is rejected.
        this.charSet = Charset.charsetSjis;
        if(param != null){
            startParam.setDTypeService(param.getDTypeService());
            startParam.setDTypeResultProgress(EnumConverter.toBooleanCode(param.isDTypeResultProgress()));
            if(param.getCharSet() == null){
                logger.w("getCharSet() is null.");
                throw new ParameterException(null);
            }else{
                this.charSet = EnumConverter.toCharSetCode(param.getCharSet());
            }
            
            // Option bytes are copied one at a time into a native ByteArray. The DataArea size is
            // the Java array length, so an empty array gives size 0.
            if(null != param.getDTypeOption()){
                DataArea data = new DataArea();
                byte[] bytes = param.getDTypeOption();
                ByteArray array = new ByteArray(bytes.length);
                for(int i = 0; i < bytes.length; i++){
                    array.setItem(i, bytes[i]);
                }
                UnsignedCharPointer buff = array.cast();
                data.setSize(bytes.length);
                data.setData(buff);
                startParam.setDTypeOption(data);
            }
        }
        
        startParam.setCharSet(this.charSet);
        
        // Only the two PCM input modes reach the native start. Any other mode leaves code at RetOk
        // and returns without starting recognition.
        switch(ioMode){
        case ModePcmMic:
        case ModePcmFile:
            if(control == null){
                logger.w("voiceControl is null.");
                throw new ParameterException(null);
            }
            int listenTime = control.getListenTime();
            // A negative listen time is rejected; zero is allowed.
            if(listenTime < 0){
                logger.w("listenTime is negative value.");
                throw new ParameterException(null);
            }
            
            // The VAD off time is range-checked only when auto stop is on, but it is copied into
            // VoiceControl in every case.
            if(control.isAutoStop()){
                this.checkUnsignedShort(control.getVadOffTime());
            }
            VoiceControl voiceControl = new VoiceControl();
            
            voiceControl.setAutoStart(EnumConverter.toBooleanCode(control.isAutoStart()));
            voiceControl.setAutoStop(EnumConverter.toBooleanCode(control.isAutoStop()));
            voiceControl.setVadOffTime(control.getVadOffTime());
            voiceControl.setVadSensibility((char)control.getVadSensibility());
            voiceControl.setLevelSensibility((char)control.getLevelSensibility());

            // The listen timeout applies only with auto start. Without it the manager's timeout is
            // set to 0.
            if(control.isAutoStart()){
                listenerManager.setListenTimeout(listenTime);
            }else{
                listenerManager.setListenTimeout(0);
            }

            // Cached results for this backend are dropped before the new recognition starts, so
            // old and new results do not mix.
            listenerManager.removeResults(type);
            synchronized (engineHandle) {
                code = FsmiFacade.startRecognition(engineHandle, recType, voiceControl, startParam);
            }
            
            break;
        default:
            break;
        }
        
        
        FSRServiceException ex = null;
        if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
            if(ex instanceof AbortException){
                throw (AbortException)ex;
            }else if(ex instanceof ParameterException){
                throw (ParameterException)ex;
            }else if(ex instanceof OperationException){
                throw (OperationException)ex;
            }else if(ex instanceof NoResourceException){
                throw (NoResourceException)ex;
            }
        }
        listenerManager.setDefaultBackend(type);
        return;
    }

    public final void stopRecognition() throws AbortException, OperationException
    {
        ReturnCode code = null;
        
        synchronized (engineHandle) {
            // Asks the engine to finish the current recognition. Only abort and operation errors
            // are rethrown.
            code = FsmiFacade.stopRecognition(engineHandle);
        }
        
        FSRServiceException ex = null;
        if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
            if(ex instanceof AbortException){
                throw (AbortException)ex;
            }else if(ex instanceof OperationException){
                throw (OperationException)ex;
            }
        }
        return;
    }

    public final void cancelRecognition() throws AbortException, OperationException
    {
        ReturnCode code = null;
        
        synchronized (engineHandle) {
            // Asks the engine to cancel the current recognition. Only abort and operation errors
            // are rethrown.
            code = FsmiFacade.cancelRecognition(engineHandle);
        }
        
        FSRServiceException ex = null;
        if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
            if(ex instanceof AbortException){
                throw (AbortException)ex;
            }else if(ex instanceof OperationException){
                throw (OperationException)ex;
            }
        }
        return;
    }
    
    public final ResultInfoEntity getResultInfo(BackendType type, long resultNo) throws AbortException, ParameterException, OperationException, NoDataException{
        
        if(type == null){
            logger.w("type is null.");
            throw new ParameterException(null);
        }
        
        // Result numbers are one-based. Zero or negative values are rejected before the cached
        // list is read.
        if(resultNo <= 0){
            logger.w("resultNo is less than or equal 0.");
            throw new ParameterException(null);
        }
        
        ResultInfoEntity[] infos = listenerManager.getResultInfos(type);
        // Bounds are checked against the manager's cached results. With 3 cached, resultNo 3 reads
        // infos[2], while resultNo 4 throws NoDataException.
        if(infos == null || resultNo > infos.length){
            this.logger.w("ResultInfoEntity["+resultNo+"] is not exist.");
            throw new NoDataException(null);
        }else{
            // The array entry is updated in place with the decoded text and binary data and then
            // returned.
            ResultInfoEntity result = infos[(int)resultNo - 1];
            RecognitionType rtype = EnumConverter.toBackendTypeCode(type);
            DataArea area = new DataArea();
            
            ReturnCode code = null;
            
            synchronized (engineHandle) {
                // The native text is fetched with the same one-based number, under the engine
                // lock.
                code = FsmiFacade.getSessionResult(engineHandle, rtype, resultNo, area);
            }
            
            if(code == ReturnCode.RetOk){
                // area.getSize() bytes are copied out of the native buffer, with the size narrowed
                // to int.
                ByteArray array = ByteArray.fromPointer(area.getData());
                byte[] bytes = new byte[(int)area.getSize()];
                for(int i = 0; i < bytes.length; i++){
                    bytes[i] = (byte)array.getItem(i);
                }
                
                String encode = "";
                try {
                    // Decoding uses the charset set by the most recent startRecognition. An
                    // unsupported charset name becomes an AbortException.
                    encode = this.toCharsetName(this.charSet);
                    result.setText(new String(bytes, encode));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    this.logger.e("encode["+encode+"] is unsupported.");
                    throw new AbortException(null);
                }
            }
            
            FSRServiceException ex = null;
            if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
                if(ex instanceof AbortException){
                    throw (AbortException)ex;
                }else if(ex instanceof ParameterException){
                    throw (ParameterException)ex;
                }else if(ex instanceof OperationException){
                    throw (OperationException)ex;
                }else if(ex instanceof NoDataException){
                    throw (NoDataException)ex;
                }
            }
            
            // The additional binary result is fetched only after the text step raised no declared
            // exception. Its own errors propagate from loadResultData.
            byte[] binary = this.loadResultData(type, resultNo);
            result.setData(binary);
            return result;
        }
    }

    /**
     * Returns null when the native call fails with a code that maps to an undeclared exception
     * type.
     */
    private byte[] loadResultData(BackendType type, long resultNo) throws AbortException, ParameterException, OperationException, NoDataException {
        byte[] data = null;
        ReturnCode code = null;
        RecognitionType rtype = EnumConverter.toBackendTypeCode(type);
        DataArea area = new DataArea();
        
        synchronized (engineHandle) {
            // The result number is passed through unchanged, so it stays one-based as in
            // getResultInfo.
            code = FsmiFacade.getSessionAdditionalResult(engineHandle, rtype, resultNo, area);
        }
        
        if(code == ReturnCode.RetOk){
            ByteArray array = ByteArray.fromPointer(area.getData());
            data = new byte[(int)area.getSize()];
            for(int i = 0; i < data.length; i++){
                data[i] = (byte)array.getItem(i);
            }
        }
        FSRServiceException ex = null;
        if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
            if(ex instanceof AbortException){
                throw (AbortException)ex;
            }else if(ex instanceof ParameterException){
                throw (ParameterException)ex;
            }else if(ex instanceof OperationException){
                throw (OperationException)ex;
            }else if(ex instanceof NoDataException){
                throw (NoDataException)ex;
            }
        }

        return data;
    }

    public final ResultInfoEntity[] getProgressResults() throws AbortException, OperationException, NoDataException{

        ReturnCode code = null;
        // The progress info array and the count both come from the listener manager. The count
        // sizes the result array, and a count of zero throws NoDataException.
        ResultInfoArray results = listenerManager.getProgressInfo();
        int progressResultCount = 0;
        ResultInfoEntity[] entityArray = new ResultInfoEntity[progressResultCount = listenerManager.getProgress()];
        
        if(progressResultCount == 0){
            logger.w("ProgressResult doesn't exist.[progressResultCount="+progressResultCount+"]");
            throw new NoDataException(null);
        }
        
        // Each entry needs two native calls, text and then binary. A declared error on any entry
        // aborts the whole method, and no partial array is returned.
        for(int i = 0; i < progressResultCount; i++){
            ResultInfo info = results.getItem(i);
            entityArray[i] = new ResultInfoEntity();
            DataArea text = new DataArea();
            DataArea data = new DataArea();
            entityArray[i].setNumberInfo(info.getNumberInfo());
            
            synchronized (engineHandle) {
                // Native progress indices are one-based, so loop index 0 asks for progress result
                // 1.
                code = FsmiFacade.getProgressResult(engineHandle, i + 1, text);
            }
            
            if(code == ReturnCode.RetOk){
                ByteArray array = ByteArray.fromPointer(text.getData());
                byte[] bytes = new byte[(int)text.getSize()];
                for(int j = 0; j < bytes.length; j++){
                    bytes[j] = (byte)array.getItem(j);
                }
                
                String encode = "";
                try {
                    encode = this.toCharsetName(this.charSet);
                    // The text is decoded with the charset from the last startRecognition, as in
                    // getResultInfo.
                    entityArray[i].setText(new String(bytes, encode));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    this.logger.e("encode["+encode+"] is unsupported.");
                    throw new AbortException(null);
                }
            }
            
            FSRServiceException ex = null;
            if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
                if(ex instanceof AbortException){
                    throw (AbortException)ex;
                }else if(ex instanceof OperationException){
                    throw (OperationException)ex;
                }else if(ex instanceof NoDataException){
                    throw (NoDataException)ex;
                }
            }
            
            
            // The entry's binary length is passed as the dataNo argument of the additional-result
            // call.
            long dataNo = info.getBinaryLength();
            
            synchronized (engineHandle) {
                code = FsmiFacade.getProgressAdditionalResult(engineHandle, i + 1, dataNo, data);
            }
            
            if(code == ReturnCode.RetOk){
                ByteArray array = ByteArray.fromPointer(data.getData());
                byte[] bytes = new byte[(int)data.getSize()];
                for(int j = 0; j < bytes.length; j++){
                    bytes[j] = (byte)array.getItem(j);
                }
                // Binary data is attached only on RetOk. On an undeclared error the entry keeps no
                // data and the loop continues.
                entityArray[i].setData(bytes);
            }
            
            ex = null;
            if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
                if(ex instanceof AbortException){
                    throw (AbortException)ex;
                }else if(ex instanceof OperationException){
                    throw (OperationException)ex;
                }else if(ex instanceof NoDataException){
                    throw (NoDataException)ex;
                }
            }
            
        }
        return entityArray;
    }

    public final String getProgressText() throws OperationException, NoDataException, AbortException{
        ReturnCode code = null;
        String text = null;
        DataArea area = new DataArea();
        
        // The manager's progress count gates the native call. Zero throws NoDataException without
        // touching the engine.
        int progressResultCount = listenerManager.getProgress();
        if(progressResultCount == 0){
            logger.w("ProgressResult doesn't exist.[progressResultCount="+progressResultCount+"]");
            throw new NoDataException(null);
        }else{
            synchronized (engineHandle) {
                code = FsmiFacade.getProgressText(engineHandle, area);
            }
            if(code == ReturnCode.RetOk){
                ByteArray array = ByteArray.fromPointer(area.getData());
                byte[] bytes = new byte[(int)area.getSize()];
                for(int i = 0; i < bytes.length; i++){
                    bytes[i] = (byte)array.getItem(i);
                }
                
                String encode = "";
                try {
                    encode = this.toCharsetName(this.charSet);
                    text = new String(bytes, encode);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    this.logger.e("encode["+encode+"] is unsupported.");
                    throw new AbortException(null);
                }
            }
            FSRServiceException ex = null;
            if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
                if(ex instanceof AbortException){
                    throw (AbortException)ex;
                }else if(ex instanceof OperationException){
                    throw (OperationException)ex;
                }else if(ex instanceof NoDataException){
                    throw (NoDataException)ex;
                }
            }
        }
        // Stays null if the native call failed with an undeclared error.
        return text;
    }

    public final void loadModel(ModelEntity model) throws AbortException, ParameterException, OperationException, NoResourceException{
        
        if(model == null){
            logger.w("model is null.");
            throw new ParameterException(null);
        }else if(model.getTotalSize() <= 0){
            logger.w("getTotalSize is illegal.");
            throw new ParameterException(null);
        }else if(model.getDivideDataArea() == null){
            logger.w("getDivideDataArea is null.");
            throw new ParameterException(null);
        }else if(model.getDivideDataArea().length == 0){
            logger.w("getDivideDataArea().length is 0.");
            throw new ParameterException(null);
        }
        
        this.checkUnsignedInt(model.getTotalSize());
        
        byte[] source = model.getDivideDataArea();
        
        ReturnCode code = null;
        
        synchronized (engineHandle) {
            // Model data is always sent for the E recognition type. The last flag tells the engine
            // whether this chunk ends the model.
            code = FsmiFacade.setModelData(engineHandle, RecognitionType.typeE,
                    model.getTotalSize(), EnumConverter.toBooleanCode(model.isLast()),
                    source);
        }
        
        FSRServiceException ex = null;
        if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
            if(ex instanceof AbortException){
                throw (AbortException)ex;
            }else if(ex instanceof ParameterException){
                throw (ParameterException)ex;
            }else if(ex instanceof OperationException){
                throw (OperationException)ex;
            }else if(ex instanceof NoResourceException){
                throw (NoResourceException)ex;
            }
        }
    }

    public final State getState(){
        ReturnCode code = null;
        State state = null;
        StateInfo info = new StateInfo();
        
        synchronized (engineHandle) {
            code = FsmiFacade.getStatus(engineHandle, info);
        }
        
        // The state is converted only on RetOk; otherwise null is returned.
        if(code == ReturnCode.RetOk){
            state = EnumConverter.fromStateCode(info.getFsrState());
        }
        
        // The mapped exception is discarded, so getState never throws for native errors.
        toException(EnumConverter.fromRetCode(code));
        
        return state;
    }
    
    public final BackendState getBackendState(BackendType type) throws AbortException{
        ReturnCode code = null;
        BackendState state = null;
        StateInfo info = new StateInfo();
        
        synchronized (engineHandle) {
            // Uses getStatusReal, which fills both backend states in one StateInfo.
            code = FsmiFacade.getStatusReal(engineHandle, info);
        }
        
        if(code == ReturnCode.RetOk){
            // D reads the D-type state. Any other value, including null, reads the E-type state.
            if(type == BackendType.D){
                state = EnumConverter.fromBackendStateCode(info.getDTypeState());
            }else{
                state = EnumConverter.fromBackendStateCode(info.getETypeState());
            }
        }
        
        FSRServiceException ex = null;
        if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
            if(ex instanceof AbortException){
                throw (AbortException)ex;
            }
        }
        
        return state;
    }
    
    public final RecognizeEntity getRecognizeResult(BackendType type) throws AbortException, ParameterException, OperationException{
        
        if(type == null){
            logger.w("type is null.");
            throw new ParameterException(null);
        }
        
        State state = null;
        
        // One getState call decides the outcome: ABORT throws AbortException, and any other
        // non-READY state, including null, throws OperationException.
        if((state = this.getState()) == State.ABORT){
            logger.w("state is invalid.");
            throw new AbortException(null);
        }else if(state != State.READY){
            logger.w("state is invalid.");
            throw new OperationException(null);
        }
        
        // The result comes from the listener manager's cache, not from a native call.
        return this.listenerManager.getRecognizeEntity(type);
    }
    
    public final void setIoSource(IOMode mode, IOSourceEntity ioSource) throws AbortException, OperationException, ParameterException, TooManyDataException, NoDataException{
        ReturnCode code = ReturnCode.RetOk;
        
        if(mode == null){
            logger.w("mode is null.");
            throw new ParameterException(null);
        }else if(ioSource == null){
            logger.w("ioSource is null.");
            throw new ParameterException(null);
        }
        
        State state = null;
        // The I/O source can only be changed while the engine reports READY.
        if((state = getState()) == State.ABORT){
            throw new AbortException(null);
        }else if(state != State.READY){
            throw new OperationException(null);
        }
        
        switch(mode){
        case ModePcmMic:
            String recFileName = ioSource.getRecFileName();
            DataArea recFileNameArea = null;
            // A null or empty record file name sends a null DataArea to setRecFileName.
            if(recFileName != null && !recFileName.isEmpty()){
                recFileNameArea = new DataArea();
                // getBytes with no argument encodes the name in the platform default charset.
                byte[] recFileNameByte = recFileName.getBytes();
                ByteArray recFileNameArray = new ByteArray(recFileNameByte.length);
                for(int i = 0; i < recFileNameByte.length; i++){
                    recFileNameArray.setItem(i, recFileNameByte[i]);
                }
                UnsignedCharPointer recFileNameBuffer = recFileNameArray.cast();
                recFileNameArea.setSize(recFileNameByte.length);
                recFileNameArea.setData(recFileNameBuffer);
            }
            
            synchronized (engineHandle) {
                code = FsmiFacade.setRecFileName(engineHandle, recFileNameArea);
            }
            break;
            
        case ModePcmFile:
            String fileName = ioSource.getPcmFileName();
            // A null PCM file name throws NoDataException directly. A name whose file is missing
            // takes the ErrorNoData path, which also ends in NoDataException.
            if(fileName == null){
                logger.w("getPcmFileName() is null.");
                throw new NoDataException(null);
            }
            
            if(!new File(fileName).exists()){
                logger.w("pcmFile["+fileName+"] is not exist.");
                code = ReturnCode.ErrorNoData;
            }else{
                DataArea fileNameArea = new DataArea();
                byte[] fileNameByte = fileName.getBytes();
                ByteArray fileNameArray = new ByteArray(fileNameByte.length);
                for(int i = 0; i < fileNameByte.length; i++){
                    fileNameArray.setItem(i, fileNameByte[i]);
                }
                UnsignedCharPointer fileNameBuffer = fileNameArray.cast();
                fileNameArea.setSize(fileNameByte.length);
                fileNameArea.setData(fileNameBuffer);
    
                synchronized (engineHandle) {
                    code = FsmiFacade.setPcmFileName(engineHandle, fileNameArea);
                }
            }
            break;
        // Any mode besides the two PCM modes is mapped to ErrorOperation and so throws
        // OperationException.
        default:
            logger.e("IOMode["+mode+"] is unexpected case.");
            code = ReturnCode.ErrorOperation;
            break;
        }
       
        FSRServiceException ex = null;
        if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
            if(ex instanceof AbortException){
                throw (AbortException)ex;
            }else if(ex instanceof ParameterException){
                throw (ParameterException)ex;
            }else if(ex instanceof OperationException){
                throw (OperationException)ex;
            }else if(ex instanceof TooManyDataException){
                throw (TooManyDataException) ex;
            }else if(ex instanceof NoDataException){
                throw (NoDataException) ex;
            }
        }else{
            // The mode is stored only when the code maps to no exception at all. An undeclared
            // mapped error leaves the old mode without throwing.
            ioMode = mode;
        }
    }
    
    public final void setTerminalInfo(TerminalInfoEntity entity) throws AbortException, OperationException, ParameterException{
        // entity is used without a null check. Volume and offset time must each fit the unsigned
        // 32-bit range.
        this.checkUnsignedInt(entity.getVolume());
        this.checkUnsignedInt(entity.getOffsetTime());
        
        ReturnCode code = null;
        TerminalInfo info = new TerminalInfo();
        
        info.setVolume(entity.getVolume());
        info.setOffsetTime(entity.getOffsetTime());
        
        synchronized (engineHandle) {
            code = FsmiFacade.setTerminalInfo(engineHandle, info);
        }
        FSRServiceException ex = null;
        if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
            if(ex instanceof AbortException){
                throw (AbortException)ex;
            }else if(ex instanceof OperationException){
                throw (OperationException)ex;
            }else if(ex instanceof ParameterException){
                throw (ParameterException)ex;
            }
        }
        return;
    }

    /**
     * Updates the manager, the shared event proxy and the native library. The native setter takes
     * no handle, so no engine lock is taken.
     */
    public final void setLibraryLogLevel(int level){
        this.listenerManager.setManagerLogLevel(level);
        FSRServiceEventListenerProxy.getInstance().setLogLevel(level);
        FsmiFacade.setLogLevel(this.toLogLevel(level));
    }

    public final void setVoiceParam(VoiceParamEntity param) throws AbortException, ParameterException, OperationException, MemoryException{
        if(param == null){
            logger.w("voiceParam is null.");
            throw new ParameterException(null);
        }
        
        ReturnCode code = null;
        VoiceParam vParam = new VoiceParam();
        
        // Each voice parameter enum is converted by its own EnumConverter method.
        vParam.setNrType(EnumConverter.toNrTypeCode(param.getNRType()));
        vParam.setVadType(EnumConverter.toVadTypeCode(param.getVadType()));
        vParam.setVoiceLevelType(EnumConverter.toVoiceLevelTypeCode(param.getVoiceLevelType()));


        synchronized (engineHandle) {
            code = FsmiFacade.setVoiceParameter(engineHandle, vParam);
        }
        
        FSRServiceException ex = null;
        if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
            if(ex instanceof AbortException){
                throw (AbortException)ex;
            }else if(ex instanceof OperationException){
                throw (OperationException)ex;
            }else if(ex instanceof ParameterException){
                throw (ParameterException)ex;
            }else if(ex instanceof MemoryException){
                throw (MemoryException)ex;
            }
        }
        
        return;
    }

    /**
     * This method and setParam hold this object's monitor and then engineHandle's. No method here
     * takes the two in the opposite order, so any new code that locks both must also take this
     * first.
     */
    public final synchronized void setVoiceModel(byte[] data) throws AbortException, ParameterException, OperationException, MemoryException{
        if(data == null){
            logger.w("voiceModel is null.");
            throw new ParameterException(null);
        }
        
        ReturnCode code = null;
        DataArea area = new DataArea();
        
        if(data != null){
            // Each byte is copied into a native ByteArray. The DataArea size equals data.length,
            // so an empty array is sent with size 0.
            ByteArray array = new ByteArray(data.length);
            for(int i = 0; i < data.length; i++){
                array.setItem(i, data[i]);
            }
            UnsignedCharPointer buff = array.cast();
            area.setSize(data.length);
            area.setData(buff);
        }
        
        synchronized (engineHandle) {
            code = FsmiFacade.setVoiceModel(engineHandle, area);
        }
        
        FSRServiceException ex = null;
        if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
            if(ex instanceof AbortException){
                throw (AbortException)ex;
            }else if(ex instanceof OperationException){
                throw (OperationException)ex;
            }else if(ex instanceof ParameterException){
                throw (ParameterException)ex;
            }else if(ex instanceof MemoryException){
                throw (MemoryException)ex;
            }
        }
        
        return;
    }

    public final synchronized void setParam(String param) throws AbortException, ParameterException, OperationException , FormatException{
        ReturnCode code = null;
        
        // Null and empty strings are rejected before the native call.
        if(param == null){
            logger.w("param length is null.");
            throw new ParameterException(null);
        }else if(param.length() == 0){
            logger.w("param length is zero.");
            throw new ParameterException(null);
        }
        
        synchronized (engineHandle) {
            // The whole parameter string is passed to the engine as one value.
            code = FsmiFacade.setEngineParameter(engineHandle, param);
        }
        
        FSRServiceException ex = null;
        if(null != (ex = toException(EnumConverter.fromRetCode(code)))){
            if(ex instanceof AbortException){
                throw (AbortException)ex;
            }else if(ex instanceof OperationException){
                throw (OperationException)ex;
            }else if(ex instanceof ParameterException){
                throw (ParameterException)ex;
            }else if(ex instanceof FormatException){
                throw (FormatException)ex;
            }
        }
        return;
    }
    
    public static ModuleInfoEntity getModuleInfo() throws ParameterException{
        ModuleInfoEntity entity = new ModuleInfoEntity();
        FSFEInfoEntity fsfe = new FSFEInfoEntity();
        ModuleInfo info = new ModuleInfo();
        
        FSRServiceException ex = null;
        // This is static, takes no handle and needs no engine lock. Only ParameterException is
        // rethrown; on other errors the fields below are still read from info.
        if(null != (ex = toException(EnumConverter.fromRetCode(FsmiFacade.getModuleInfo(info))))){
            if(ex instanceof ParameterException){
                throw (ParameterException)ex;
            }
        }
        
        entity.setVersion("FSRService 2.7.0");
        entity.setFsrVersion(info.getVersion());
        entity.setFsspVersion(info.getFsspVersion());
        entity.setLsrNames(info.getLsrNames());
        fsfe.setVersion(info.getFsfeInfo().getVersion());
        fsfe.setConfig(info.getFsfeInfo().getConfig());
        entity.setFsfeInfo(fsfe);
        
        return entity;
    }
    
    /**
     * The one code-to-exception mapping used by every method. Abnormal, abort, handle and
     * illegal-model codes all map to AbortException. A Ret value with no case here yields null,
     * which callers treat as success.
     */
    private static FSRServiceException toException(Ret ret){
        FSRServiceException ex = null;
        switch(ret){
        case ErrorAbnormal:
            ex = new AbortException(null);
            break;
        case ErrorAbort:
            ex = new AbortException(null);
            break;
        case ErrorFormat:
            ex = new FormatException(null);
            break;
        case ErrorHandle:
            ex = new AbortException(null);
            break;
        case ErrorIllegalModel:
            ex = new AbortException(null);
            break;
        case ErrorInvalidData:
            ex = new InvalidDataException(null);
            break;
        case ErrorMemory:
            ex = new MemoryException(null);
            break;
        case ErrorNoData:
            ex = new NoDataException(null);
            break;
        case ErrorNoResource:
            ex = new NoResourceException(null);
            break;
        case ErrorOperation:
            ex = new OperationException(null);
            break;
        case ErrorParameter:
            ex = new ParameterException(null);
            break;
        case ErrorProtocol:
            ex = new ProtocolException(null);
            break;
        case ErrorTimeout:
            ex = new TimeoutException(null);
            break;
        case ErrorTooManyData:
            ex = new TooManyDataException(null);
            break;
        case ErrorUnknown:
            ex = new UnknownException(null);
            break;
        }
        return ex;
    }

    private static LogLevelCode toLogLevel(int level){
        LogLevelCode logLevelCode = LogLevelCode.LogLevelNormal;
        // Levels other than the three known ones keep the normal default.
        switch(level){
        case LoggerIf.LV_NONE:
            logLevelCode = LogLevelCode.LogLevelNone;
            break;
        case LoggerIf.LV_NORMAL:
            logLevelCode = LogLevelCode.LogLevelNormal;
            break;
        case LoggerIf.LV_DEBUG:
            logLevelCode = LogLevelCode.LogLevelDebug;
            break;
        }
        return logLevelCode;
    }
    
    public final void setEtypeTestMode(TestEtypeEntity entity) throws AbortException, ParameterException {
        EtypeTestControl testControl = new EtypeTestControl();
        FsrBoolean fBoolean = null;
        
        if(entity == null){
            this.logger.w("aControl is null.");
            throw new ParameterException(null);
        }

        // Any target other than NONE enables the test with the entity's target, error and count.
        // NONE sends a disabled control with target NONE, RetOk and count 0.
        if(entity.testTarget != TestEtypeMsg.NONE){
            this.logger.w("setEtypeTestMode ON("+entity.testTarget+"/"+entity.error+"/"+entity.count+")");

            testControl.setEnabled(EnumConverter.toBooleanCode(true));
            testControl.setTarget(EnumConverter.toTestEtypeCode(entity.testTarget));
            testControl.setError(EnumConverter.toRetCode(entity.error));
            testControl.setCount(entity.count);
        }else{
            this.logger.w("setEtypeTestMode OFF");

            testControl.setEnabled(EnumConverter.toBooleanCode(false));
            testControl.setTarget(EtestEtype.NONE);
            testControl.setError(ReturnCode.RetOk);
            testControl.setCount(0L);
        }
        
        synchronized (engineHandle) {
            // A falseValue result from the native setter is reported as AbortException.
            fBoolean = FsmiFacade.setEtypeTestMode(engineHandle, testControl);
        }
        
        if(fBoolean == FsrBoolean.falseValue){
            throw new AbortException(null);
        }
    }
    
    public final void setDtypeTestMode(TestDtypeEntity entity) throws AbortException, ParameterException {
        DtypeTestControl testControl = new DtypeTestControl();
        FsrBoolean fBoolean = null;
        
        if(entity == null){
            this.logger.w("aControl is null.");
            throw new ParameterException(null);
        }

        if(entity.testTarget != TestDtypeMsg.Disable){
            this.logger.w("setDtypeTestMode ON("+entity.testTarget+"/"+entity.error+"/"+entity.count+")");

        }else{
            this.logger.w("setDtypeTestMode OFF");

        }

        // The entity's target, error and count are sent as given. Disabling works by passing the
        // Disable target through the converter.
        testControl.setTarget(EnumConverter.toTestDtypeCode(entity.testTarget));
        testControl.setError(EnumConverter.toRetCode(entity.error));
        testControl.setCount(entity.count);
        
        synchronized (engineHandle) {
            fBoolean = FsmiFacade.setDtypeTestMode(engineHandle, testControl);
        }
        
        if(fBoolean == FsrBoolean.falseValue){
            throw new AbortException(null);
        }
    }

    public final void setFsrTestMode(TestFsrEntity entity) throws AbortException, ParameterException {
        FsrTestControl testControl = new FsrTestControl();
        FsrBoolean fBoolean = null;
        
        if(entity == null){
            this.logger.w("aControl is null.");
            throw new ParameterException(null);
        }

        if(entity.testTarget != TestFsrMsg.Disable){
            this.logger.w("setFsrTestMode ON("+entity.testTarget+"/"+entity.error+"/"+entity.count+")");

        }else{
            this.logger.w("setFsrTestMode OFF");

        }

        // As with the D-type test mode, the entity's values are sent unchanged, and the Disable
        // target turns the test off.
        testControl.setTarget(EnumConverter.toTestFsrCode(entity.testTarget));
        testControl.setError(EnumConverter.toRetCode(entity.error));
        testControl.setCount(entity.count);
        
        synchronized (engineHandle) {
            fBoolean = FsmiFacade.setFsrTestMode(engineHandle, testControl);
        }
        
        if(fBoolean == FsrBoolean.falseValue){
            throw new AbortException(null);
        }
    }

    // accepts 0..65535 only
    private void checkUnsignedShort(int value) throws ParameterException{
        // For example, 0 and 65535 pass, while -1 and 65536 throw ParameterException.
        if(value < 0 || 65535 < value){
            logger.e("value is out of range.["+value+"]");
            throw new ParameterException(null);
        }
        return;
    }

    // accepts the unsigned 32-bit range only
    private void checkUnsignedInt(long value) throws ParameterException{
        // For example, 4294967295 passes, while 4294967296 and -1 throw ParameterException.
        if(value < 0 || 0xffffffffL < value){
            logger.e("value is out of range.["+value+"]");
            throw new ParameterException(null);
        }
        return;
    }

    /**
     * Charsets other than SJIS and UTF-8 give an empty name. The decoding callers then go through
     * their unsupported-encoding handling.
     */
    private static String toCharsetName(Charset charset){
        String name = "";
        if(charset == Charset.charsetSjis){
            name = "SJIS";
        }else if(charset == Charset.charsetUtf8){
            name = "UTF8";
        }
        return name;
    }
}
