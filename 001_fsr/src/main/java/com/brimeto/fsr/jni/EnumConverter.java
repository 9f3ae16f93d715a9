package com.brimeto.fsr.jni;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.EventType;
import com.brimeto.fsr.FSRServiceEnum.ResultState;
import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.FSRServiceEnum.State;
import com.brimeto.fsr.FSRServiceEnum.TextEncoding;

/**
 * Converts native-side codes to the public FSRServiceEnum types and back. Unmatched input gets
 * each method's default value rather than an exception.
 */
public class EnumConverter {
    /**
     * Returns null for NONE, for any unlisted code and for a null argument, because every
     * comparison falls through.
     */
    public static EventType toEventType(EventCode nev) {
        EventType evt = null;
        if (nev == EventCode.COMPLETE_CONNECT) {
            evt = EventType.CompleteConnect;
        } else if (nev == EventCode.COMPLETE_DISCONNECT) {
            evt = EventType.CompleteDisconnect;
        } else if (nev == EventCode.COMPLETE_START) {
            evt = EventType.CompleteStart;
        } else if (nev == EventCode.COMPLETE_STOP) {
            evt = EventType.CompleteStop;
        } else if (nev == EventCode.COMPLETE_CANCEL) {
            evt = EventType.CompleteCancel;
        } else if (nev == EventCode.COMPLETE_SET_MODEL) {
            evt = EventType.CompleteSetModel;
        } else if (nev == EventCode.NOTIFY_END_RECOGNITION) {
            evt = EventType.NotifyEndRecognition;
        } else if (nev == EventCode.NOTIFY_AUTO_START) {
            evt = EventType.NotifyAutoStart;
        } else if (nev == EventCode.NOTIFY_AUTO_STOP_TIMEOUT) {
            evt = EventType.NotifyAutoStopTimeout;
        } else if (nev == EventCode.NOTIFY_AUTO_STOP_SILENCE) {
            evt = EventType.NotifyAutoStopSilence;
        } else if (nev == EventCode.NOTIFY_SESSION_RESULT) {
            evt = EventType.NotifySessionResult;
        } else if (nev == EventCode.NOTIFY_LEVEL) {
            evt = EventType.NotifyLevel;
        } else if (nev == EventCode.NOTIFY_RESULT_PROGRESS) {
            evt = EventType.NotifyResultProgress;
        } else if (nev == EventCode.NONE) {
        }
        return evt;
    }

    /**
     * Starts at RetOk, so a null or unlisted value also comes back as RetOk.
     */
    public static Ret toRet(NativeReturn retValue) {
        Ret aRet = Ret.RetOk;
        if (retValue == NativeReturn.ERROR_ABNORMAL) {
            aRet = Ret.ErrorAbnormal;
        } else if (retValue == NativeReturn.ERROR_ABORT) {
            aRet = Ret.ErrorAbort;
        } else if (retValue == NativeReturn.ERROR_FORMAT) {
            aRet = Ret.ErrorFormat;
        } else if (retValue == NativeReturn.ERROR_HANDLE) {
            aRet = Ret.ErrorHandle;
        } else if (retValue == NativeReturn.ERROR_ILLEGAL_MODEL) {
            aRet = Ret.ErrorIllegalModel;
        } else if (retValue == NativeReturn.ERROR_INVALID_DATA) {
            aRet = Ret.ErrorInvalidData;
        } else if (retValue == NativeReturn.ERROR_MEMORY) {
            aRet = Ret.ErrorMemory;
        } else if (retValue == NativeReturn.ERROR_NO_DATA) {
            aRet = Ret.ErrorNoData;
        } else if (retValue == NativeReturn.ERROR_NO_RESOURCE) {
            aRet = Ret.ErrorNoResource;
        } else if (retValue == NativeReturn.ERROR_OPERATION) {
            aRet = Ret.ErrorOperation;
        } else if (retValue == NativeReturn.ERROR_PARAMETER) {
            aRet = Ret.ErrorParameter;
        } else if (retValue == NativeReturn.ERROR_PROTOCOL) {
            aRet = Ret.ErrorProtocol;
        } else if (retValue == NativeReturn.ERROR_TIMEOUT) {
            aRet = Ret.ErrorTimeout;
        } else if (retValue == NativeReturn.ERROR_TOO_MANY_DATA) {
            aRet = Ret.ErrorTooManyData;
        } else if (retValue == NativeReturn.ERROR_UNKNOWN) {
            aRet = Ret.ErrorUnknown;
        } else if (retValue == NativeReturn.RET_ASYNC) {
            aRet = Ret.RetASync;
        } else if (retValue == NativeReturn.RET_OK) {
            aRet = Ret.RetOk;
        }
        return aRet;
    }

    /**
     * A null argument throws NullPointerException at the switch. Any constant other than E or D
     * leaves BackendId.NONE.
     */
    public static BackendId toInternalBackend(BackendType in) {
        BackendId aType = BackendId.NONE;
        switch (in) {
            case E:
                aType = BackendId.E;
                break;
            case D:
                aType = BackendId.D;
                break;
        }
        return aType;
    }

    /**
     * Reverse of toInternalBackend, except that NONE, null or any other value gives null instead
     * of a BackendType.
     */
    public static BackendType toBackendType(BackendId out) {
        BackendType aType = null;
        if (out == BackendId.D) {
            aType = BackendType.D;
        } else if (out == BackendId.E) {
            aType = BackendType.E;
        }
        return aType;
    }

    /**
     * ERROR_INTERNAL and ERROR both become ResultState.ERROR, so the original code cannot be
     * recovered. A null or unlisted code gives null.
     */
    public static ResultState toResultState(ResultCode resultCode) {
        ResultState resultStatus = null;
        if (resultCode == ResultCode.ERROR_INTERNAL) {
            resultStatus = ResultState.ERROR;
        } else if (resultCode == ResultCode.ERROR) {
            resultStatus = ResultState.ERROR;
        } else if (resultCode == ResultCode.NODATA) {
            resultStatus = ResultState.NODATA;
        } else if (resultCode == ResultCode.NORMAL) {
            resultStatus = ResultState.NORMAL;
        } else if (resultCode == ResultCode.TIMEOUT) {
            resultStatus = ResultState.TIMEOUT;
        } else if (resultCode == ResultCode.NETWORK_TIMEOUT) {
            resultStatus = ResultState.NETWORK_TIMEOUT;
        } else if (resultCode == ResultCode.INVALID_SERVICEID) {
            resultStatus = ResultState.INVALID_SERVICEID;
        } else if (resultCode == ResultCode.BACKEND_BUSY) {
            resultStatus = ResultState.BACKEND_BUSY;
        } else if (resultCode == ResultCode.BACKEND_ERROR) {
            resultStatus = ResultState.BACKEND_ERROR;
        }
        return resultStatus;
    }

    /**
     * true gives ENABLED and false gives DISABLED.
     */
    public static AmFlag toAmFlag(boolean isDetectEnabled) {
        AmFlag aDetectMode = AmFlag.ENABLED;
        if (!isDetectEnabled) {
            aDetectMode = AmFlag.DISABLED;
        }
        return aDetectMode;
    }

    /**
     * Starts at DESTROYED, so a null or unlisted code cannot be told apart from a real DESTROYED.
     */
    public static State toState(StateCode stateCode) {
        State state = State.DESTROYED;
        if (stateCode == StateCode.ABORT) {
            state = State.ABORT;
        } else if (stateCode == StateCode.CANCEL) {
            state = State.CANCEL;
        } else if (stateCode == StateCode.FEATURE) {
            state = State.FEATURE;
        } else if (stateCode == StateCode.IDLE) {
            state = State.IDLE;
        } else if (stateCode == StateCode.DESTROYED) {
            state = State.DESTROYED;
        } else if (stateCode == StateCode.READY) {
            state = State.READY;
        } else if (stateCode == StateCode.RESULT) {
            state = State.RESULT;
        } else if (stateCode == StateCode.LISTEN) {
            state = State.LISTEN;
        } else if (stateCode == StateCode.STOP) {
            state = State.STOP;
        } else if (stateCode == StateCode.WAIT) {
            state = State.WAIT;
        }
        return state;
    }

    /**
     * A null argument throws NullPointerException at the switch. Any encoding other than UTF8 or
     * SJIS yields null.
     */
    public static CharSetType toCharset(TextEncoding aEncoding) {
        CharSetType aCharset = null;
        switch (aEncoding) {
            case UTF8:
                aCharset = CharSetType.UTF8;
                break;
            case SJIS:
                aCharset = CharSetType.SJIS;
                break;
        }
        return aCharset;
    }
}
