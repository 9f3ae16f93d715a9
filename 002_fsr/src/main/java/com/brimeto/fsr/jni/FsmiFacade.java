/*
 * Exposes the engine's native functions as static Java methods that keep no instance state. Each
 * method unpacks its arguments into the raw values FSMIJNI expects and calls the matching native
 * function. For most calls, it then turns the integer result into a ReturnCode through
 * ReturnCode.fromCode. Most wrapper arguments go out twice: once as the value from getCPtr or
 * handleOf, and once as the object itself. Enum-like arguments are read through getValue or
 * getCode, so a null one throws NullPointerException before the native call. A result outside
 * ReturnCode's table makes fromCode throw IllegalArgumentException.
 */
package com.brimeto.fsr.jni;

public class FsmiFacade implements FsmiApi {
    public FsmiFacade() {
        super();
    }


    //============================ Start of functions ============================
    public static ReturnCode getModuleInfo(ModuleInfo moduleInfo) {
        // A null moduleInfo reaches native code as pointer 0, because ModuleInfo.getCPtr maps null
        // to 0.
        return ReturnCode.fromCode(FSMIJNI.fsmif_GetModuleInfo(ModuleInfo.getCPtr(moduleInfo), moduleInfo));
    }

    /**
     * Unlike the other wrapper arguments, handle goes out only as its raw pointer, without the
     * object. logLevel goes out only as its integer code, so a null logLevel throws
     * NullPointerException here.
     */
    public static ReturnCode createEngine(int objectId, Handle owner, NativeHandleMu handle, CreateParam createParam, LogLevelCode logLevel) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_CreateW(objectId, Handle.handleOf(owner), owner, NativeHandleMu.getCPtr(handle), CreateParam.handleOf(createParam), createParam, logLevel.getCode()));
    }

    /**
     * destroyEngine and resetEngine pass only the owner, which is read through Handle.handleOf on
     * each call.
     */
    public static ReturnCode destroyEngine(Handle owner) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_DestroyW(Handle.handleOf(owner), owner));
    }

    public static ReturnCode resetEngine(Handle owner) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_ResetW(Handle.handleOf(owner), owner));
    }

    /**
     * sessionType goes out as its getValue integer. The same RecognitionType also selects the
     * session in disconnectSession, startRecognition and the result getters.
     */
    public static ReturnCode connectSession(Handle owner, RecognitionType sessionType, DtypeInfo dtypeInfo) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_ConnectSessionW(Handle.handleOf(owner), owner, sessionType.getValue(), DtypeInfo.handleOf(dtypeInfo), dtypeInfo));
    }

    public static ReturnCode disconnectSession(Handle owner, RecognitionType sessionType) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_DisconnectSessionW(Handle.handleOf(owner), owner, sessionType.getValue()));
    }

    /**
     * A null voiceControl or param reaches native code as pointer 0, since their getCPtr helpers
     * map null to 0, but sessionType must be non-null.
     */
    public static ReturnCode startRecognition(Handle owner, RecognitionType sessionType, VoiceControl voiceControl, StartParam param) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_StartRecognitionW(Handle.handleOf(owner), owner, sessionType.getValue(), VoiceControl.getCPtr(voiceControl), voiceControl, StartParam.getCPtr(param), param));
    }

    /**
     * Takes only the owner, with no RecognitionType, as cancelRecognition also does.
     */
    public static ReturnCode stopRecognition(Handle owner) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_StopRecognitionW(Handle.handleOf(owner), owner));
    }

    public static ReturnCode cancelRecognition(Handle owner) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_CancelRecognitionW(Handle.handleOf(owner), owner));
    }

    /**
     * resultNo goes to native code as a raw long with no check on this side.
     */
    public static ReturnCode getSessionResult(Handle owner, RecognitionType sessionType, long resultNo, DataArea data) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_GetSessionResultW(Handle.handleOf(owner), owner, sessionType.getValue(), resultNo, DataArea.handleOf(data), data));
    }

    /**
     * Handles its arguments the same way as getSessionResult: resultNo goes out unchecked, and
     * data goes out as both handleOf(data) and the object.
     */
    public static ReturnCode getSessionAdditionalResult(Handle owner, RecognitionType sessionType, long resultNo, DataArea data) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_GetSessionAdditionalResultW(Handle.handleOf(owner), owner, sessionType.getValue(), resultNo, DataArea.handleOf(data), data));
    }

    /**
     * The byte array is handed to native code with no length check here. isLast must be
     * non-null.
     */
    public static ReturnCode setModelData(Handle owner, RecognitionType sessionType, long totalSize, FsrBoolean isLast, byte[] buffer) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_SetModelDataW(Handle.handleOf(owner), owner, sessionType.getValue(), totalSize, isLast.getValue(), buffer));
    }

    /**
     * getStatus and getStatusReal differ only in the native function they call; both pass info by
     * its getCPtr pointer, which is 0 when info is null.
     */
    public static ReturnCode getStatus(Handle owner, StateInfo info) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_GetStatusW(Handle.handleOf(owner), owner, StateInfo.getCPtr(info), info));
    }

    public static ReturnCode getStatusReal(Handle owner, StateInfo info) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_GetStatusRealW(Handle.handleOf(owner), owner, StateInfo.getCPtr(info), info));
    }

    /**
     * setRecFileName and setPcmFileName hand the file name to native code only as a DataArea,
     * passed as both handleOf(data) and the object.
     */
    public static ReturnCode setRecFileName(Handle owner, DataArea data) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_SetRecFileNameW(Handle.handleOf(owner), owner, DataArea.handleOf(data), data));
    }

    public static ReturnCode setPcmFileName(Handle owner, DataArea data) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_SetPcmFileNameW(Handle.handleOf(owner), owner, DataArea.handleOf(data), data));
    }

    /**
     * The only call here that takes no owner and returns the native String directly, with no
     * ReturnCode conversion.
     */
    public static String getAvailableCodecs() {
        return FSMIJNI.fsmif_GetAvailableCodecsW();
    }

    /**
     * Takes no owner Handle and sends only the level's integer code; a null level throws
     * NullPointerException.
     */
    public static ReturnCode setLogLevel(LogLevelCode level) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_SetLogLevelW(level.getCode()));
    }

    public static ReturnCode setProgressResult(Handle owner, RecognitionProgress progress) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_SetProgressResultW(Handle.handleOf(owner), owner, RecognitionProgress.getCPtr(progress), progress));
    }

    /**
     * index and resultId go out as raw longs, with no check on this side.
     */
    public static ReturnCode getProgressResult(Handle owner, long index, DataArea data) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_GetProgressResultW(Handle.handleOf(owner), owner, index, DataArea.handleOf(data), data));
    }

    public static ReturnCode getProgressAdditionalResult(Handle owner, long index, long resultId, DataArea data) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_GetProgressAdditionalResultW(Handle.handleOf(owner), owner, index, resultId, DataArea.handleOf(data), data));
    }

    public static ReturnCode getProgressText(Handle owner, DataArea data) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_GetProgressTextW(Handle.handleOf(owner), owner, DataArea.handleOf(data), data));
    }

    public static ReturnCode setTerminalInfo(Handle owner, TerminalInfo info) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_SetTerminalInfoW(Handle.handleOf(owner), owner, TerminalInfo.getCPtr(info), info));
    }

    /**
     * url and port go out unchanged, with no null or range check here.
     */
    public static ReturnCode setProxy(Handle owner, String url, int port) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_SetProxyW(Handle.handleOf(owner), owner, url, port));
    }

    public static ReturnCode setVoiceParameter(Handle owner, VoiceParam param) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_SetVoiceParameterW(Handle.handleOf(owner), owner, VoiceParam.getCPtr(param), param));
    }

    public static ReturnCode setVoiceModel(Handle owner, DataArea data) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_SetVoiceModelW(Handle.handleOf(owner), owner, DataArea.handleOf(data), data));
    }


    public static ReturnCode setEngineParameter(Handle owner, String parameter) {
        return ReturnCode.fromCode(FSMIJNI.fsmif_SetEngineParameterW(Handle.handleOf(owner), owner, parameter));
    }

    /**
     * The three test-mode setters return FsrBoolean through fromValue instead of a ReturnCode, so
     * they report no error code.
     */
    public static FsrBoolean setEtypeTestMode(Handle owner, EtypeTestControl etypeTestMode) {
        return FsrBoolean.fromValue(FSMIJNI.fsmif_SetEtypeTestModeW(Handle.handleOf(owner), owner, EtypeTestControl.getCPtr(etypeTestMode), etypeTestMode));
    }

    public static FsrBoolean setDtypeTestMode(Handle owner, DtypeTestControl dtypeTestMode) {
        return FsrBoolean.fromValue(FSMIJNI.fsmif_SetDtypeTestModeW(Handle.handleOf(owner), owner, DtypeTestControl.getCPtr(dtypeTestMode), dtypeTestMode));
    }

    public static FsrBoolean setFsrTestMode(Handle owner, FsrTestControl testMode) {
        return FsrBoolean.fromValue(FSMIJNI.fsmif_SetFsrTestModeW(Handle.handleOf(owner), owner, FsrTestControl.getCPtr(testMode), testMode));
    }

}

//============================ End of functions ============================


/*--------------End of FsmiFacade.java--------------*/
