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
 * to a fixed default in each method (null, RetOk, DESTROYED, unknown or disable). A constant added
 * on either side needs its own branch here, or it silently takes that default.
 */
public class EnumConverter {

  /**
   * notifyAbort, null and any unlisted code all return null, so callers must null-check the result
   * before using it.
   */
  public static EventType fromEventCode(CallbackEvent code) {
    EventType fromCode = null;
    if (code == CallbackEvent.completeConnect) {
      fromCode = EventType.CompleteConnect;
    } else if (code == CallbackEvent.completeDisconnect) {
      fromCode = EventType.CompleteDisconnect;
    } else if (code == CallbackEvent.completeStart) {
      fromCode = EventType.CompleteStart;
    } else if (code == CallbackEvent.completeStop) {
      fromCode = EventType.CompleteStop;
    } else if (code == CallbackEvent.completeCancel) {
      fromCode = EventType.CompleteCancel;
    } else if (code == CallbackEvent.completeSetModel) {
      fromCode = EventType.CompleteSetModel;
    } else if (code == CallbackEvent.notifyEndRecognition) {
      fromCode = EventType.NotifyEndRecognition;
    } else if (code == CallbackEvent.notifyAutoStart) {
      fromCode = EventType.NotifyAutoStart;
    } else if (code == CallbackEvent.notifyAutoStopTimeout) {
      fromCode = EventType.NotifyAutoStopTimeout;
    } else if (code == CallbackEvent.notifyAutoStopSilence) {
      fromCode = EventType.NotifyAutoStopSilence;
    } else if (code == CallbackEvent.notifySessionResult) {
      fromCode = EventType.NotifySessionResult;
    } else if (code == CallbackEvent.notifyLevel) {
      fromCode = EventType.NotifyLevel;
    } else if (code == CallbackEvent.notifyProgressResult) {
      fromCode = EventType.NotifyResultProgress;
    } else if (code == CallbackEvent.notifyAbort) {
      // no corresponding EventType; null is returned
    }
    return fromCode;
  }

  // Return Code

  public static ReturnCode toRetCode(Ret code) {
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
      default:                    retcode = ReturnCode.RetOk; break;
    }
    return retcode;
  }

  /**
   * Null and unlisted codes return RetOk. For the seventeen listed constants, toRetCode followed
   * by this method gives back the original value.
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
    RecognitionType backendTypeCode;
    switch (code) {
      case D:             backendTypeCode = RecognitionType.typeD; break;
      case E:             backendTypeCode = RecognitionType.typeE; break;
      default:            backendTypeCode = RecognitionType.typeNone; break;
    }
    return backendTypeCode;
  }

  /**
   * typeNone and unlisted codes return null. Only D and E survive a round trip through
   * toBackendTypeCode and back.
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
    ResultState resultState = null;
    if (code == ResultCode.ResultError) {
      resultState = ResultState.ERROR;
    } else if (code == ResultCode.ResultExec) {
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
    FsrBoolean result = FsrBoolean.trueValue;
    if (!value) {
      result = FsrBoolean.falseValue;
    }
    return result;
  }

  // State Code

  public static State fromStateCode(StateCode code) {
    State stateCode = State.DESTROYED;
    if (code == StateCode.StateAbort) {
      stateCode = State.ABORT;
    } else if (code == StateCode.StateCancel) {
      stateCode = State.CANCEL;
    } else if (code == StateCode.StateFeature) {
      stateCode = State.FEATURE;
    } else if (code == StateCode.StateIdle) {
      stateCode = State.IDLE;
    } else if (code == StateCode.StateNone) {
      stateCode = State.DESTROYED;
    } else if (code == StateCode.StateReady) {
      stateCode = State.READY;
    } else if (code == StateCode.StateResult) {
      stateCode = State.RESULT;
    } else if (code == StateCode.StateStart) {
      stateCode = State.LISTEN;
    } else if (code == StateCode.StateStop) {
      stateCode = State.STOP;
    } else if (code == StateCode.StateWait) {
      stateCode = State.WAIT;
    }
    return stateCode;
  }

  /**
   * backendNone becomes NONE, while null and unlisted codes fall through to DESTROYED. This
   * differs from fromStateCode, where the None code itself gives DESTROYED.
   */
  public static BackendState fromBackendStateCode(BackendState2 code) {
    BackendState stateCode = BackendState.DESTROYED;
    if (code == BackendState2.backendNone) {
      stateCode = BackendState.NONE;
    } else if (code == BackendState2.backendIdle) {
      stateCode = BackendState.IDLE;
    } else if (code == BackendState2.backendConnect) {
      stateCode = BackendState.CONNECT;
    } else if (code == BackendState2.backendReady) {
      stateCode = BackendState.READY;
    } else if (code == BackendState2.backendSetModel) {
      stateCode = BackendState.SETMODEL;
    } else if (code == BackendState2.backendResetModel) {
      stateCode = BackendState.RESETMODEL;
    } else if (code == BackendState2.backendStart) {
      stateCode = BackendState.START;
    } else if (code == BackendState2.backendFeature) {
      stateCode = BackendState.FEATURE;
    } else if (code == BackendState2.backendResult) {
      stateCode = BackendState.RESULT;
    } else if (code == BackendState2.backendCancel) {
      stateCode = BackendState.CANCEL;
    } else if (code == BackendState2.backendDisconnect) {
      stateCode = BackendState.DISCON;
    } else if (code == BackendState2.backendAbort) {
      stateCode = BackendState.ABORT;
    }
    return stateCode;
  }

  // CharSet Code

  public static Charset toCharSetCode(CharSet code) {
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
   * Only NORMAL and LIGHT are mapped. A null result passed to VoiceParam.setVadType throws when
   * getCode() is called.
   */
  public static VadType2 toVadTypeCode(VadType code) {
    VadType2 vadtypeCode;
    switch (code) {
      case NORMAL:      vadtypeCode = VadType2.VadTypeNormal; break;
      case LIGHT:       vadtypeCode = VadType2.VadTypeLight; break;
      default:          vadtypeCode = null; break;
    }
    return vadtypeCode;
  }

  /**
   * Only RMS and LINEAR are mapped. A null result passed to VoiceParam.setVoiceLevelType throws
   * when getCode() is called.
   */
  public static VoiceLevelType2 toVoiceLevelTypeCode(VoiceLevelType code) {
    VoiceLevelType2 voiceLeveltypeCode;
    switch (code) {
      case RMS:         voiceLeveltypeCode = VoiceLevelType2.VoiceLevelRms; break;
      case LINEAR:      voiceLeveltypeCode = VoiceLevelType2.VoiceLevelLinear; break;
      default:          voiceLeveltypeCode = null; break;
    }
    return voiceLeveltypeCode;
  }

  // TEST CODE

  public static TestEtypeCode toTestEtypeCode(TestEtypeMsg code) {
    TestEtypeCode result;
    switch(code) {
    case RESET: result = TestEtypeCode.reset; break;
    case CONNECT: result = TestEtypeCode.connect; break;
    case DISCONNECT: result = TestEtypeCode.disconnect; break;
    case START: result = TestEtypeCode.start; break;
    case FEATURE: result = TestEtypeCode.feature; break;
    case GETRESULT: result = TestEtypeCode.getResult; break;
    case CANCEL: result = TestEtypeCode.cancel; break;
    case SETMODEL: result = TestEtypeCode.setModel; break;
    case RESETMODEL: result = TestEtypeCode.resetModel; break;
    default: result = TestEtypeCode.unknown; break;
    }
    return result;
  }

  /**
   * Each case returns directly, and unmapped constants give unknown. A null argument throws in the
   * switch.
   */
  public static TestDtypeCode toTestDtypeCode(TestDtypeMsg code) {
    switch(code) {
    case Create: return TestDtypeCode.create;
    case Destroy: return TestDtypeCode.destroy;
    case Reset: return TestDtypeCode.reset;
    case Connect: return TestDtypeCode.connect;
    case Disconnect: return TestDtypeCode.disconnect;
    case Start: return TestDtypeCode.start;
    case Feature: return TestDtypeCode.feature;
    case GetResult: return TestDtypeCode.start;
    case Cancel: return TestDtypeCode.cancel;
    case SetModel: return TestDtypeCode.setModel;
    case ResetModel: return TestDtypeCode.resetModel;
    case FsspSendPing: return TestDtypeCode.fsspSendPing;
    case FsspSendStart: return TestDtypeCode.fsspSendStart;
    case FsspSendExec: return TestDtypeCode.fsspSendExec;
    case FsspSendResult: return TestDtypeCode.fsspSendResult;
    case FsspSendStop: return TestDtypeCode.fsspSendStop;
    case FsspResPing: return TestDtypeCode.fsspResPing;
    case FsspResStart: return TestDtypeCode.fsspResStart;
    case FsspResExec: return TestDtypeCode.fsspResExec;
    case FsspResStop: return TestDtypeCode.fsspResStop;
    case CompleteDisconnect: return TestDtypeCode.completeDisconnect;
    case CompleteStart: return TestDtypeCode.completeStart;
    case CompleteSetModel: return TestDtypeCode.completeSetModel;
    case CompleteResetModel: return TestDtypeCode.completeResetModel;
    case CompleteCancel: return TestDtypeCode.completeCancel;
    case FsspResResult: return TestDtypeCode.fsspResResult;
    case FsspSendStopBefore: return TestDtypeCode.fsspSendStopBefore;
    case FsspSendExecBeforeFirst: return TestDtypeCode.fsspSendExecBeforeFirst;
    case FsspSendExecBeforeSinceSecond: return TestDtypeCode.fsspSendExecBeforeSinceSecond;
    case FsspSendExecResultBefore: return TestDtypeCode.fsspSendExecResultBefore;
    default: return TestDtypeCode.unknown;
    }
  }

  /**
   * CompleteStart and CompleteStartRapid map to the separate codes completeStartFsbm and
   * completeStartFsrm. Unmapped constants give disable.
   */
  public static TestMessageType toTestFsrCode(TestFsrMsg code) {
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
    case CompleteStart: return TestMessageType.completeStartFsbm;
    case CompleteStartRapid: return TestMessageType.completeStartFsrm;
    case CompleteCancel: return TestMessageType.completeCancel;
    case CompleteSetModel: return TestMessageType.completeSetModel;
    case CompleteResetModel: return TestMessageType.completeResetModel;
    default: return TestMessageType.disable;
    }
  }
}
