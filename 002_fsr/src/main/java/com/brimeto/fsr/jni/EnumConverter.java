/*
 * Translates values both ways between the public FSRServiceEnum types and the JNI-side codes. The
 * to-methods turn caller settings such as Ret, BackendType, CharSet and the voice-parameter types
 * into native codes. The from-methods turn native callbacks, return codes, result codes and states
 * back into public values. Every method is static and stands alone, with no shared state and no
 * required call order. Methods built on a switch throw NullPointerException on a null argument,
 * while the if-else chains compare by reference and return their starting value for null.
 */
package com.brimeto.fsr.jni;

import com.brimeto.fsr.FSRServiceEnum.BackendState;
import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.CharSet;
import com.brimeto.fsr.FSRServiceEnum.EventType;
import com.brimeto.fsr.FSRServiceEnum.NRType;
import com.brimeto.fsr.FSRServiceEnum.ResultState;
import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.FSRServiceEnum.State;
import com.brimeto.fsr.FSRServiceEnum.TestDtypeMsg;
import com.brimeto.fsr.FSRServiceEnum.TestEtypeMsg;
import com.brimeto.fsr.FSRServiceEnum.TestFsrMsg;
import com.brimeto.fsr.FSRServiceEnum.VadType;
import com.brimeto.fsr.FSRServiceEnum.VoiceLevelType;

/**
 * Maps between the public FSRServiceEnum enums and the JNI-side enums. Unmatched inputs fall back
 * to a fixed default in each method (null, RetOk, DESTROYED, NONE, DISABLE or disable). A constant
 * added on either side needs its own branch here, or it silently takes that default.
 */
public class EnumConverter {

  /**
   * Walks an if-else chain comparing by reference. Only notifyProgressResult changes its word
   * order, becoming NotifyResultProgress. notifyAbort, any unlisted code and null all leave the
   * result null, so callers get null rather than an exception. toEventType returns the same result
   * for every input.
   */
  public static EventType fromEventCode(CallbackEvent code) {
    // Starting at null is what null or unmatched input comes back as.
    EventType eventType = null;
    if (code == CallbackEvent.completeConnect) {
      eventType = EventType.CompleteConnect;
    } else if (code == CallbackEvent.completeDisconnect) {
      eventType = EventType.CompleteDisconnect;
    } else if (code == CallbackEvent.completeStart) {
      eventType = EventType.CompleteStart;
    } else if (code == CallbackEvent.completeStop) {
      eventType = EventType.CompleteStop;
    } else if (code == CallbackEvent.completeCancel) {
      eventType = EventType.CompleteCancel;
    } else if (code == CallbackEvent.completeSetModel) {
      eventType = EventType.CompleteSetModel;
    } else if (code == CallbackEvent.notifyEndRecognition) {
      eventType = EventType.NotifyEndRecognition;
    } else if (code == CallbackEvent.notifyAutoStart) {
      eventType = EventType.NotifyAutoStart;
    } else if (code == CallbackEvent.notifyAutoStopTimeout) {
      eventType = EventType.NotifyAutoStopTimeout;
    } else if (code == CallbackEvent.notifyAutoStopSilence) {
      eventType = EventType.NotifyAutoStopSilence;
    } else if (code == CallbackEvent.notifySessionResult) {
      eventType = EventType.NotifySessionResult;
    } else if (code == CallbackEvent.notifyLevel) {
      eventType = EventType.NotifyLevel;
    } else if (code == CallbackEvent.notifyProgressResult) {
      eventType = EventType.NotifyResultProgress;
    } else if (code == CallbackEvent.notifyAbort) {
      // no corresponding EventType; null is returned
    }
    return eventType;
  }

  // Return Code

  public static ReturnCode toRetCode(Ret code) {
    // Switches on the public Ret and returns the ReturnCode of the same name, e.g. ErrorTimeout
    // gives ReturnCode.ErrorTimeout. A null code throws NullPointerException at the switch.
    ReturnCode retcode;
    switch (code) {
      case RetOk:                 retcode = ReturnCode.RetOk; break;
      case RetASync:              retcode = ReturnCode.RetASync; break;
      case ErrorParameter:        retcode = ReturnCode.ErrorParameter; break;
      case ErrorOperation:        retcode = ReturnCode.ErrorOperation; break;
      case ErrorFormat:           retcode = ReturnCode.ErrorFormat; break;
      case ErrorMemory:           retcode = ReturnCode.ErrorMemory; break;
      case ErrorInvalidData:      retcode = ReturnCode.ErrorInvalidData; break;
      case ErrorTooManyData:      retcode = ReturnCode.ErrorTooManyData; break;
      case ErrorNoData:           retcode = ReturnCode.ErrorNoData; break;
      case ErrorProtocol:         retcode = ReturnCode.ErrorProtocol; break;
      case ErrorHandle:           retcode = ReturnCode.ErrorHandle; break;
      case ErrorNoResource:       retcode = ReturnCode.ErrorNoResource; break;
      case ErrorAbnormal:         retcode = ReturnCode.ErrorAbnormal; break;
      case ErrorAbort:            retcode = ReturnCode.ErrorAbort; break;
      case ErrorTimeout:          retcode = ReturnCode.ErrorTimeout; break;
      case ErrorIllegalModel:     retcode = ReturnCode.ErrorIllegalModel; break;
      case ErrorUnknown:          retcode = ReturnCode.ErrorUnknown; break;
      // Reached only by a Ret constant with no case above, which therefore becomes
      // ReturnCode.RetOk.
      default:                    retcode = ReturnCode.RetOk; break;
    }
    return retcode;
  }

  /**
   * Reverses toRetCode for the listed codes, e.g. ReturnCode.ErrorParameter gives
   * Ret.ErrorParameter. Because retcode starts at RetOk, a null or unlisted ReturnCode also yields
   * Ret.RetOk instead of throwing.
   */
  public static Ret fromRetCode(ReturnCode code) {
    Ret retcode = Ret.RetOk;
    if (code == ReturnCode.ErrorAbnormal) {
      retcode = Ret.ErrorAbnormal;
    } else if (code == ReturnCode.ErrorAbort) {
      retcode = Ret.ErrorAbort;
    } else if (code == ReturnCode.ErrorFormat) {
      retcode = Ret.ErrorFormat;
    } else if (code == ReturnCode.ErrorHandle) {
      retcode = Ret.ErrorHandle;
    } else if (code == ReturnCode.ErrorIllegalModel) {
      retcode = Ret.ErrorIllegalModel;
    } else if (code == ReturnCode.ErrorInvalidData) {
      retcode = Ret.ErrorInvalidData;
    } else if (code == ReturnCode.ErrorMemory) {
      retcode = Ret.ErrorMemory;
    } else if (code == ReturnCode.ErrorNoData) {
      retcode = Ret.ErrorNoData;
    } else if (code == ReturnCode.ErrorNoResource) {
      retcode = Ret.ErrorNoResource;
    } else if (code == ReturnCode.ErrorOperation) {
      retcode = Ret.ErrorOperation;
    } else if (code == ReturnCode.ErrorParameter) {
      retcode = Ret.ErrorParameter;
    } else if (code == ReturnCode.ErrorProtocol) {
      retcode = Ret.ErrorProtocol;
    } else if (code == ReturnCode.ErrorTimeout) {
      retcode = Ret.ErrorTimeout;
    } else if (code == ReturnCode.ErrorTooManyData) {
      retcode = Ret.ErrorTooManyData;
    } else if (code == ReturnCode.ErrorUnknown) {
      retcode = Ret.ErrorUnknown;
    } else if (code == ReturnCode.RetASync) {
      retcode = Ret.RetASync;
    } else if (code == ReturnCode.RetOk) {
      retcode = Ret.RetOk;
    }
    return retcode;
  }

  // Backend Type

  public static RecognitionType toBackendTypeCode(BackendType code) {
    // D and E map to typeD and typeE. A null argument throws at the switch. toInternalBackend
    // gives the same results.
    RecognitionType backendTypeCode;
    switch (code) {
      case D:             backendTypeCode = RecognitionType.typeD; break;
      case E:             backendTypeCode = RecognitionType.typeE; break;
      // Catches every BackendType other than D and E and turns it into typeNone.
      default:            backendTypeCode = RecognitionType.typeNone; break;
    }
    return backendTypeCode;
  }

  /**
   * Reverses toBackendTypeCode for typeD and typeE only; typeNone, null or any other code returns
   * null. For example, a BackendType other than D or E becomes typeNone in toBackendTypeCode and
   * then null here, so that round trip does not give back the original.
   */
  public static BackendType fromBackendTypeCode(RecognitionType code) {
    BackendType backendType = null;
    if (code == RecognitionType.typeD) {
      backendType = BackendType.D;
    } else if (code == RecognitionType.typeE) {
      backendType = BackendType.E;
    }
    return backendType;
  }

  // Result Code

  public static ResultState fromResultStateCode(ResultCode code) {
    // Compares by reference, so null or an unlisted ResultCode returns null. Each listed code maps
    // to its matching ResultState, e.g. ResultNetworkTimeout gives NETWORK_TIMEOUT. toResultState
    // returns the same results.
    ResultState resultState = null;
    if (code == ResultCode.ResultError) {
      resultState = ResultState.ERROR;
    } else if (code == ResultCode.ResultExec) {
      // ResultExec folds into ERROR alongside ResultError, so a caller cannot tell the two apart
      // afterwards.
      resultState = ResultState.ERROR;
    } else if (code == ResultCode.ResultNoData) {
      resultState = ResultState.NODATA;
    } else if (code == ResultCode.ResultNormal) {
      resultState = ResultState.NORMAL;
    } else if (code == ResultCode.ResultTimeout) {
      resultState = ResultState.TIMEOUT;
    } else if (code == ResultCode.ResultNetworkTimeout) {
      resultState = ResultState.NETWORK_TIMEOUT;
    } else if (code == ResultCode.ResultInvalidServiceId) {
      resultState = ResultState.INVALID_SERVICEID;
    } else if (code == ResultCode.ResultBackendBusy) {
      resultState = ResultState.BACKEND_BUSY;
    } else if (code == ResultCode.ResultBackendError) {
      resultState = ResultState.BACKEND_ERROR;
    }
    return resultState;
  }

  // Boolean

  public static FsrBoolean toBooleanCode(boolean value) {
    // Starts from trueValue and switches only when value is false, so the mapping is total.
    // toFsrBoolean is identical.
    FsrBoolean result = FsrBoolean.trueValue;
    if (!value) {
      result = FsrBoolean.falseValue;
    }
    return result;
  }

  // State Code

  public static State fromStateCode(StateCode code) {
    // DESTROYED is the fallback for null or any StateCode not listed below. Every other branch
    // keeps the state's name, e.g. StateWait gives WAIT, apart from StateStart.
    State state = State.DESTROYED;
    if (code == StateCode.StateAbort) {
      state = State.ABORT;
    } else if (code == StateCode.StateCancel) {
      state = State.CANCEL;
    } else if (code == StateCode.StateFeature) {
      state = State.FEATURE;
    } else if (code == StateCode.StateIdle) {
      state = State.IDLE;
    } else if (code == StateCode.StateNone) {
      // This explicit match yields the same DESTROYED as the fallback, so after conversion
      // StateNone, null and an unrecognised code all look alike.
      state = State.DESTROYED;
    } else if (code == StateCode.StateReady) {
      state = State.READY;
    } else if (code == StateCode.StateResult) {
      state = State.RESULT;
    } else if (code == StateCode.StateStart) {
      // StateStart surfaces as LISTEN rather than a START state.
      state = State.LISTEN;
    } else if (code == StateCode.StateStop) {
      state = State.STOP;
    } else if (code == StateCode.StateWait) {
      state = State.WAIT;
    }
    return state;
  }

  /**
   * DESTROYED comes back only for null or a BackendStateCode not listed, because every listed
   * code, including backendNone, has its own branch.
   */
  public static BackendState fromBackendStateCode(BackendStateCode code) {
    BackendState state = BackendState.DESTROYED;
    if (code == BackendStateCode.backendNone) {
      // backendNone becomes NONE here, whereas fromStateCode turns StateNone into DESTROYED.
      state = BackendState.NONE;
    } else if (code == BackendStateCode.backendIdle) {
      state = BackendState.IDLE;
    } else if (code == BackendStateCode.backendConnect) {
      state = BackendState.CONNECT;
    } else if (code == BackendStateCode.backendReady) {
      state = BackendState.READY;
    } else if (code == BackendStateCode.backendSetModel) {
      state = BackendState.SETMODEL;
    } else if (code == BackendStateCode.backendResetModel) {
      state = BackendState.RESETMODEL;
    } else if (code == BackendStateCode.backendStart) {
      state = BackendState.START;
    } else if (code == BackendStateCode.backendFeature) {
      state = BackendState.FEATURE;
    } else if (code == BackendStateCode.backendResult) {
      state = BackendState.RESULT;
    } else if (code == BackendStateCode.backendCancel) {
      state = BackendState.CANCEL;
    } else if (code == BackendStateCode.backendDisconnect) {
      // The public side uses the shortened name DISCON for the disconnect state.
      state = BackendState.DISCON;
    } else if (code == BackendStateCode.backendAbort) {
      state = BackendState.ABORT;
    }
    return state;
  }

  // CharSet Code

  public static Charset toCharSetCode(CharSet code) {
    // UTF8 and SJIS map to charsetUtf8 and charsetSjis. Any other CharSet gives null, and a null
    // argument throws at the switch. toCharset returns the same values.
    Charset charsetCode;
    switch (code) {
      case UTF8:      charsetCode = Charset.charsetUtf8; break;
      case SJIS:      charsetCode = Charset.charsetSjis; break;
      default:        charsetCode = null; break;
    }
    return charsetCode;
  }

  // Voice Param Code

  public static NoiseReductionType toNrTypeCode(NRType code) {
    // Maps NONE, LOW_POWER and DEFAULT to their NrType codes. Other constants give null, and a
    // null argument throws at the switch. A null result passed to VoiceParam.setNrType would throw
    // there, because that setter calls getCode on its argument.
    NoiseReductionType nrtypeCode;
    switch (code) {
      case NONE:        nrtypeCode = NoiseReductionType.NrTypeNone; break;
      case LOW_POWER:   nrtypeCode = NoiseReductionType.NrTypeLowPower; break;
      case DEFAULT:     nrtypeCode = NoiseReductionType.NrTypeDefault; break;
      default:          nrtypeCode = null; break;
    }
    return nrtypeCode;
  }

  /**
   * NORMAL and LIGHT map to VadTypeNormal and VadTypeLight. Other constants give null, and a null
   * argument throws. A null result would throw in VoiceParam.setVadType when getCode is called.
   */
  public static VadTypeCode toVadTypeCode(VadType code) {
    VadTypeCode vadtypeCode;
    switch (code) {
      case NORMAL:      vadtypeCode = VadTypeCode.VadTypeNormal; break;
      case LIGHT:       vadtypeCode = VadTypeCode.VadTypeLight; break;
      default:          vadtypeCode = null; break;
    }
    return vadtypeCode;
  }

  /**
   * RMS and LINEAR map to VoiceLevelRms and VoiceLevelLinear. Other constants give null, and a
   * null argument throws. A null result would throw in VoiceParam.setVoiceLevelType through
   * getCode.
   */
  public static VoiceLevelTypeCode toVoiceLevelTypeCode(VoiceLevelType code) {
    VoiceLevelTypeCode voiceLeveltypeCode;
    switch (code) {
      case RMS:         voiceLeveltypeCode = VoiceLevelTypeCode.VoiceLevelRms; break;
      case LINEAR:      voiceLeveltypeCode = VoiceLevelTypeCode.VoiceLevelLinear; break;
      default:          voiceLeveltypeCode = null; break;
    }
    return voiceLeveltypeCode;
  }

  // TEST CODE

  public static EtestEtype toTestEtypeCode(TestEtypeMsg code) {
    // Keeps the names but adds underscores where the public name runs words together: GETRESULT
    // becomes GET_RESULT, SETMODEL SET_MODEL and RESETMODEL RESET_MODEL. Unlisted constants fall
    // to EtestEtype.NONE, and a null argument throws at the switch.
    EtestEtype result;
    switch(code) {
    case RESET: result = EtestEtype.RESET; break;
    case CONNECT: result = EtestEtype.CONNECT; break;
    case DISCONNECT: result = EtestEtype.DISCONNECT; break;
    case START: result = EtestEtype.START; break;
    case FEATURE: result = EtestEtype.FEATURE; break;
    case GETRESULT: result = EtestEtype.GET_RESULT; break;
    case CANCEL: result = EtestEtype.CANCEL; break;
    case SETMODEL: result = EtestEtype.SET_MODEL; break;
    case RESETMODEL: result = EtestEtype.RESET_MODEL; break;
    default: result = EtestEtype.NONE; break;
    }
    return result;
  }

  /**
   * Each case returns directly, and unmapped constants give DISABLE. A null argument throws in the
   * switch.
   */
  public static EtestMsgDtype toTestDtypeCode(TestDtypeMsg code) {
    switch(code) {
    case Create: return EtestMsgDtype.CREATE;
    case Destroy: return EtestMsgDtype.DESTROY;
    case Reset: return EtestMsgDtype.RESET;
    case Connect: return EtestMsgDtype.CONNECT;
    case Disconnect: return EtestMsgDtype.DISCONNECT;
    case Start: return EtestMsgDtype.START;
    case Feature: return EtestMsgDtype.FEATURE;
    case GetResult: return EtestMsgDtype.GET_RESULT;
    case Cancel: return EtestMsgDtype.CANCEL;
    case SetModel: return EtestMsgDtype.SET_MODEL;
    case ResetModel: return EtestMsgDtype.RESET_MODEL;
    case FsspSendPing: return EtestMsgDtype.FSSP_SEND_PING;
    case FsspSendStart: return EtestMsgDtype.FSSP_SEND_START;
    case FsspSendExec: return EtestMsgDtype.FSSP_SEND_EXEC;
    case FsspSendResult: return EtestMsgDtype.FSSP_SEND_RESULT;
    case FsspSendStop: return EtestMsgDtype.FSSP_SEND_STOP;
    case FsspResPing: return EtestMsgDtype.FSSP_RES_PING;
    case FsspResStart: return EtestMsgDtype.FSSP_RES_START;
    case FsspResExec: return EtestMsgDtype.FSSP_RES_EXEC;
    case FsspResStop: return EtestMsgDtype.FSSP_RES_STOP;
    case CompleteDisconnect: return EtestMsgDtype.COMPLETE_DISCONNECT;
    case CompleteStart: return EtestMsgDtype.COMPLETE_START;
    case CompleteSetModel: return EtestMsgDtype.COMPLETE_SET_MODEL;
    case CompleteResetModel: return EtestMsgDtype.COMPLETE_RESET_MODEL;
    case CompleteCancel: return EtestMsgDtype.COMPLETE_CANCEL;
    case FsspResResult: return EtestMsgDtype.FSSP_RES_RESULT;
    case FsspSendStopBefore: return EtestMsgDtype.FSSP_SEND_STOP_BEFORE;
    // The first exec message and the later ones are separate constants on both sides, so they map
    // one to one.
    case FsspSendExecBeforeFirst: return EtestMsgDtype.FSSP_SEND_EXEC_BEFORE_FIRST;
    // SinceSecond on the public side corresponds to SUBSEQUENT on the native side.
    case FsspSendExecBeforeSinceSecond: return EtestMsgDtype.FSSP_SEND_EXEC_BEFORE_SUBSEQUENT;
    case FsspSendExecResultBefore: return EtestMsgDtype.FSSP_SEND_EXEC_RESULT_BEFORE;
    default: return EtestMsgDtype.DISABLE;
    }
  }

  public static TestMessageType toTestFsrCode(TestFsrMsg code) {
    // Each case returns at once. Unlisted constants give TestMessageType.disable, and a null
    // argument throws NullPointerException at the switch.
    switch(code) {
    case Create: return TestMessageType.create;
    case Destroy: return TestMessageType.destroy;
    case Reset: return TestMessageType.reset;
    case Connect: return TestMessageType.connect;
    case Disconnect: return TestMessageType.disconnect;
    case Start: return TestMessageType.start;
    case Stop: return TestMessageType.stop;
    case Cancel: return TestMessageType.cancel;
    case GetResult: return TestMessageType.getResult;
    case GetAdditional: return TestMessageType.getAdditional;
    case SetModel: return TestMessageType.setModel;
    case ResetModel: return TestMessageType.resetModel;
    case GetCustomInfo: return TestMessageType.getCustomInfo;
    case CompleteConnect: return TestMessageType.completeConnect;
    case CompleteDisconnect: return TestMessageType.completeDisconnect;
    // CompleteStart and CompleteStartRapid map to two different native values, completeStartFsbm
    // and completeStartFsrm, so the two are not interchangeable.
    case CompleteStart: return TestMessageType.completeStartFsbm;
    case CompleteStartRapid: return TestMessageType.completeStartFsrm;
    case CompleteCancel: return TestMessageType.completeCancel;
    case CompleteSetModel: return TestMessageType.completeSetModel;
    case CompleteResetModel: return TestMessageType.completeResetModel;
    default: return TestMessageType.disable;
    }
  }

    /**
     * Returns null for notifyAbort, for any unlisted code and for a null argument, because every
     * comparison falls through.
     */
    public static EventType toEventType(CallbackEvent nev) {
        // Same mapping as fromEventCode, including notifyProgressResult becoming
        // NotifyResultProgress.
        EventType evt = null;
        if (nev == CallbackEvent.completeConnect) {
            evt = EventType.CompleteConnect;
        } else if (nev == CallbackEvent.completeDisconnect) {
            evt = EventType.CompleteDisconnect;
        } else if (nev == CallbackEvent.completeStart) {
            evt = EventType.CompleteStart;
        } else if (nev == CallbackEvent.completeStop) {
            evt = EventType.CompleteStop;
        } else if (nev == CallbackEvent.completeCancel) {
            evt = EventType.CompleteCancel;
        } else if (nev == CallbackEvent.completeSetModel) {
            evt = EventType.CompleteSetModel;
        } else if (nev == CallbackEvent.notifyEndRecognition) {
            evt = EventType.NotifyEndRecognition;
        } else if (nev == CallbackEvent.notifyAutoStart) {
            evt = EventType.NotifyAutoStart;
        } else if (nev == CallbackEvent.notifyAutoStopTimeout) {
            evt = EventType.NotifyAutoStopTimeout;
        } else if (nev == CallbackEvent.notifyAutoStopSilence) {
            evt = EventType.NotifyAutoStopSilence;
        } else if (nev == CallbackEvent.notifySessionResult) {
            evt = EventType.NotifySessionResult;
        } else if (nev == CallbackEvent.notifyLevel) {
            evt = EventType.NotifyLevel;
        } else if (nev == CallbackEvent.notifyProgressResult) {
            evt = EventType.NotifyResultProgress;
        } else if (nev == CallbackEvent.notifyAbort) {
        }
        return evt;
    }

    /**
     * Gives the same result as fromRetCode for every input, including RetOk for null or unlisted
     * codes.
     */
    public static Ret toRet(ReturnCode retValue) {
        Ret aRet = Ret.RetOk;
        if (retValue == ReturnCode.ErrorAbnormal) {
            aRet = Ret.ErrorAbnormal;
        } else if (retValue == ReturnCode.ErrorAbort) {
            aRet = Ret.ErrorAbort;
        } else if (retValue == ReturnCode.ErrorFormat) {
            aRet = Ret.ErrorFormat;
        } else if (retValue == ReturnCode.ErrorHandle) {
            aRet = Ret.ErrorHandle;
        } else if (retValue == ReturnCode.ErrorIllegalModel) {
            aRet = Ret.ErrorIllegalModel;
        } else if (retValue == ReturnCode.ErrorInvalidData) {
            aRet = Ret.ErrorInvalidData;
        } else if (retValue == ReturnCode.ErrorMemory) {
            aRet = Ret.ErrorMemory;
        } else if (retValue == ReturnCode.ErrorNoData) {
            aRet = Ret.ErrorNoData;
        } else if (retValue == ReturnCode.ErrorNoResource) {
            aRet = Ret.ErrorNoResource;
        } else if (retValue == ReturnCode.ErrorOperation) {
            aRet = Ret.ErrorOperation;
        } else if (retValue == ReturnCode.ErrorParameter) {
            aRet = Ret.ErrorParameter;
        } else if (retValue == ReturnCode.ErrorProtocol) {
            aRet = Ret.ErrorProtocol;
        } else if (retValue == ReturnCode.ErrorTimeout) {
            aRet = Ret.ErrorTimeout;
        } else if (retValue == ReturnCode.ErrorTooManyData) {
            aRet = Ret.ErrorTooManyData;
        } else if (retValue == ReturnCode.ErrorUnknown) {
            aRet = Ret.ErrorUnknown;
        } else if (retValue == ReturnCode.RetASync) {
            aRet = Ret.RetASync;
        } else if (retValue == ReturnCode.RetOk) {
            aRet = Ret.RetOk;
        }
        return aRet;
    }

    /**
     * A null argument throws NullPointerException at the switch. Any constant other than E or D
     * leaves RecognitionType.typeNone.
     */
    public static RecognitionType toInternalBackend(BackendType in) {
        RecognitionType aType = RecognitionType.typeNone;
        // Same results as toBackendTypeCode, which reaches typeNone through a default label
        // instead of through this initial value.
        switch (in) {
            case E:
                aType = RecognitionType.typeE;
                break;
            case D:
                aType = RecognitionType.typeD;
                break;
        }
        return aType;
    }

    /**
     * Reverse of toInternalBackend, except that typeNone, null or any other value gives null instead
     * of a BackendType.
     */
    public static BackendType toBackendType(RecognitionType out) {
        // Returns exactly what fromBackendTypeCode returns for each input.
        BackendType aType = null;
        if (out == RecognitionType.typeD) {
            aType = BackendType.D;
        } else if (out == RecognitionType.typeE) {
            aType = BackendType.E;
        }
        return aType;
    }

    /**
     * ResultError and ResultExec both become ResultState.ERROR, so the original code cannot be
     * recovered. A null or unlisted code gives null.
     */
    public static ResultState toResultState(ResultCode resultCode) {
        // Returns exactly what fromResultStateCode returns for each input.
        ResultState resultStatus = null;
        if (resultCode == ResultCode.ResultError) {
            resultStatus = ResultState.ERROR;
        } else if (resultCode == ResultCode.ResultExec) {
            resultStatus = ResultState.ERROR;
        } else if (resultCode == ResultCode.ResultNoData) {
            resultStatus = ResultState.NODATA;
        } else if (resultCode == ResultCode.ResultNormal) {
            resultStatus = ResultState.NORMAL;
        } else if (resultCode == ResultCode.ResultTimeout) {
            resultStatus = ResultState.TIMEOUT;
        } else if (resultCode == ResultCode.ResultNetworkTimeout) {
            resultStatus = ResultState.NETWORK_TIMEOUT;
        } else if (resultCode == ResultCode.ResultInvalidServiceId) {
            resultStatus = ResultState.INVALID_SERVICEID;
        } else if (resultCode == ResultCode.ResultBackendBusy) {
            resultStatus = ResultState.BACKEND_BUSY;
        } else if (resultCode == ResultCode.ResultBackendError) {
            resultStatus = ResultState.BACKEND_ERROR;
        }
        return resultStatus;
    }

    /**
     * true gives trueValue and false gives falseValue.
     */
    public static FsrBoolean toFsrBoolean(boolean value) {
        FsrBoolean result = FsrBoolean.trueValue;
        if (!value) {
            result = FsrBoolean.falseValue;
        }
        return result;
    }

    /**
     * Same mapping as fromStateCode: StateStart gives LISTEN, and StateNone, null or an unlisted
     * code gives DESTROYED.
     */
    public static State toState(StateCode stateCode) {
        State state = State.DESTROYED;
        if (stateCode == StateCode.StateAbort) {
            state = State.ABORT;
        } else if (stateCode == StateCode.StateCancel) {
            state = State.CANCEL;
        } else if (stateCode == StateCode.StateFeature) {
            state = State.FEATURE;
        } else if (stateCode == StateCode.StateIdle) {
            state = State.IDLE;
        } else if (stateCode == StateCode.StateNone) {
            state = State.DESTROYED;
        } else if (stateCode == StateCode.StateReady) {
            state = State.READY;
        } else if (stateCode == StateCode.StateResult) {
            state = State.RESULT;
        } else if (stateCode == StateCode.StateStart) {
            state = State.LISTEN;
        } else if (stateCode == StateCode.StateStop) {
            state = State.STOP;
        } else if (stateCode == StateCode.StateWait) {
            state = State.WAIT;
        }
        return state;
    }

    /**
     * Starts at null and has no default label, so only UTF8 and SJIS produce a value. As in
     * toCharSetCode, a null argument throws at the switch.
     */
    public static Charset toCharset(CharSet aEncoding) {
        Charset aCharset = null;
        switch (aEncoding) {
            case UTF8:
                aCharset = Charset.charsetUtf8;
                break;
            case SJIS:
                aCharset = Charset.charsetSjis;
                break;
        }
        return aCharset;
    }
}
