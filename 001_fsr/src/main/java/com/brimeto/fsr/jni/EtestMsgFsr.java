/*
 * Defines a fixed set of named constants whose toString returns the name string given at
 * construction. Each also holds a private int drawn from a static counter in declaration order,
 * and this class offers no public getter for that int.
 */
package com.brimeto.fsr.jni;

public final class EtestMsgFsr {
  /**
   * DISABLE takes 0, USE_RET_TOP 1, CREATE 2 and so on to START at 7, then STOP at 8. Adding a
   * constant anywhere shifts every later number.
   */
  public static final EtestMsgFsr DISABLE = new EtestMsgFsr("ETESTMSG_FSR_DISABLE");

  public static final EtestMsgFsr USE_RET_TOP = new EtestMsgFsr("ETESTMSG_FSR_USE_RET_TOP");
  public static final EtestMsgFsr CREATE = new EtestMsgFsr("ETESTMSG_FSR_Create");
  public static final EtestMsgFsr DESTROY = new EtestMsgFsr("ETESTMSG_FSR_Destroy");
  public static final EtestMsgFsr RESET = new EtestMsgFsr("ETESTMSG_FSR_Reset");
  public static final EtestMsgFsr CONNECT = new EtestMsgFsr("ETESTMSG_FSR_Connect");
  public static final EtestMsgFsr DISCONNECT = new EtestMsgFsr("ETESTMSG_FSR_Disconnect");
  public static final EtestMsgFsr START = new EtestMsgFsr("ETESTMSG_FSR_Start");


  public static final EtestMsgFsr STOP = new EtestMsgFsr("ETESTMSG_FSR_Stop");
  public static final EtestMsgFsr CANCEL = new EtestMsgFsr("ETESTMSG_FSR_Cancel");
  public static final EtestMsgFsr GET_RESULT = new EtestMsgFsr("ETESTMSG_FSR_GetResult");
  public static final EtestMsgFsr GET_ADDITIONAL = new EtestMsgFsr("ETESTMSG_FSR_GetAdditional");
  public static final EtestMsgFsr SET_MODEL = new EtestMsgFsr("ETESTMSG_FSR_SetModel");
  public static final EtestMsgFsr RESET_MODEL = new EtestMsgFsr("ETESTMSG_FSR_ResetModel");
  public static final EtestMsgFsr GET_CUSTOM_INFO = new EtestMsgFsr("ETESTMSG_FSR_GetCustomInfo");
  /**
   * USE_PARAM_TOP takes 15; the completion constants after it take 16 to 23, and the notifications
   * take 24 to 30.
   */
  public static final EtestMsgFsr USE_PARAM_TOP = new EtestMsgFsr("ETESTMSG_FSR_USE_PARAM_TOP");
  public static final EtestMsgFsr COMPLETE_CONNECT = new EtestMsgFsr("ETESTMSG_FSR_CompleteConnect");
  public static final EtestMsgFsr COMPLETE_DISCONNECT = new EtestMsgFsr("ETESTMSG_FSR_CompleteDisconnect");
  public static final EtestMsgFsr COMPLETE_START_FSRM = new EtestMsgFsr("ETESTMSG_FSR_CompleteStart_FSRM");
  public static final EtestMsgFsr COMPLETE_START_FSBM = new EtestMsgFsr("ETESTMSG_FSR_CompleteStart_FSBM");
  public static final EtestMsgFsr COMPLETE_STOP = new EtestMsgFsr("ETESTMSG_FSR_CompleteStop");
  public static final EtestMsgFsr COMPLETE_CANCEL = new EtestMsgFsr("ETESTMSG_FSR_CompleteCancel");
  public static final EtestMsgFsr COMPLETE_SET_MODEL = new EtestMsgFsr("ETESTMSG_FSR_CompleteSetModel");
  public static final EtestMsgFsr COMPLETE_RESET_MODEL = new EtestMsgFsr("ETESTMSG_FSR_CompleteResetModel");
  public static final EtestMsgFsr NOTIFY_AUTO_START = new EtestMsgFsr("ETESTMSG_FSR_NotifyAutoStart");
  public static final EtestMsgFsr NOTIFY_FRAME_INFO = new EtestMsgFsr("ETESTMSG_FSR_NotifyFrameInfo");
  public static final EtestMsgFsr NOTIFY_AUTO_STOP = new EtestMsgFsr("ETESTMSG_FSR_NotifyAutoStop");
  public static final EtestMsgFsr NOTIFY_SESSION_RESULT = new EtestMsgFsr("ETESTMSG_FSR_NotifySessionResult");
  public static final EtestMsgFsr NOTIFY_END_RECOGNITION = new EtestMsgFsr("ETESTMSG_FSR_NotifyEndRecognition");
  public static final EtestMsgFsr NOTIFY_ABORT = new EtestMsgFsr("ETESTMSG_FSR_NotifyAbort");
  public static final EtestMsgFsr NOTIFY_LEVEL = new EtestMsgFsr("ETESTMSG_FSR_NotifyLevel");

  /**
   * USE_RET_END takes 31, and USE_PARAM_END, the last, takes 32.
   */
  public static final EtestMsgFsr USE_RET_END = new EtestMsgFsr("ETESTMSG_FSR_USE_RET_END");

  public static final EtestMsgFsr USE_PARAM_END = new EtestMsgFsr("ETESTMSG_FSR_USE_PARAM_END");

  /**
   * Returns the string form, so COMPLETE_START_FSRM gives ETESTMSG_FSR_CompleteStart_FSRM.
   */
  @Override
  public final String toString() {
    return this.swigName;
  }

  private EtestMsgFsr(String swigName) {
    this.swigName = swigName;
    // Runs during class initialization, before the swigNext initializer further down, so numbering
    // starts from the field's default of 0.
    this.swigValue = (this.swigNext++);
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Holds the constants in declaration order, so position i matches the number the constructor
   * gave. Keep it in step when a constant is added or moved.
   */
  private static EtestMsgFsr[] swigValues = {
		  DISABLE, USE_RET_TOP, CREATE, DESTROY, RESET, CONNECT, DISCONNECT,
		  START, STOP, CANCEL, GET_RESULT, GET_ADDITIONAL, SET_MODEL, RESET_MODEL, GET_CUSTOM_INFO,
		  USE_PARAM_TOP,
		  COMPLETE_CONNECT, COMPLETE_DISCONNECT, COMPLETE_START_FSRM, COMPLETE_START_FSBM, COMPLETE_STOP, COMPLETE_CANCEL, COMPLETE_SET_MODEL, COMPLETE_RESET_MODEL,
		  NOTIFY_AUTO_START, NOTIFY_FRAME_INFO, NOTIFY_AUTO_STOP, NOTIFY_SESSION_RESULT, NOTIFY_END_RECOGNITION, NOTIFY_ABORT, NOTIFY_LEVEL,
		  USE_RET_END,
		  USE_PARAM_END};

  /**
   * Static initializers run top to bottom, so this assignment happens only after every constant
   * has drawn its number.
   */
  private static int swigNext = 0;
}
