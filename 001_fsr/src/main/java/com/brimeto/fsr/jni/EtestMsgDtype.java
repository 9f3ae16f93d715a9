/*
 * Defines a fixed set of named constants, each carrying the name string given at construction and
 * an int drawn from a static counter in declaration order. toString returns the name string rather
 * than the Java field name, and swigValue returns the number.
 */
package com.brimeto.fsr.jni;

public final class EtestMsgDtype {
  /**
   * DISABLE is built first and takes 0, and each later constant takes the next value, so
   * USE_RET_TOP is 1 and USE_PARAM_END, the last, is 38. Reordering or inserting a line renumbers
   * every constant below it.
   */
  public static final EtestMsgDtype DISABLE = new EtestMsgDtype("ETESTMSG_Dtype_DISABLE");

  public static final EtestMsgDtype USE_RET_TOP = new EtestMsgDtype("ETESTMSG_Dtype_USE_RET_TOP");
  public static final EtestMsgDtype CREATE = new EtestMsgDtype("ETESTMSG_Dtype_Create");
  public static final EtestMsgDtype DESTROY = new EtestMsgDtype("ETESTMSG_Dtype_Destroy");
  public static final EtestMsgDtype RESET = new EtestMsgDtype("ETESTMSG_Dtype_Reset");
  public static final EtestMsgDtype CONNECT = new EtestMsgDtype("ETESTMSG_Dtype_Connect");
  public static final EtestMsgDtype DISCONNECT = new EtestMsgDtype("ETESTMSG_Dtype_Disconnect");
  public static final EtestMsgDtype START = new EtestMsgDtype("ETESTMSG_Dtype_Start");
  public static final EtestMsgDtype FEATURE = new EtestMsgDtype("ETESTMSG_Dtype_Feature");
  public static final EtestMsgDtype GET_RESULT = new EtestMsgDtype("ETESTMSG_Dtype_GetResult");
  public static final EtestMsgDtype CANCEL = new EtestMsgDtype("ETESTMSG_Dtype_Cancel");
  public static final EtestMsgDtype SET_MODEL = new EtestMsgDtype("ETESTMSG_Dtype_SetModel");
  public static final EtestMsgDtype RESET_MODEL = new EtestMsgDtype("ETESTMSG_Dtype_ResetModel");
  public static final EtestMsgDtype FSSP_SEND_PING = new EtestMsgDtype("ETESTMSG_Dtype_FsspSendPing");
  public static final EtestMsgDtype FSSP_SEND_START = new EtestMsgDtype("ETESTMSG_Dtype_FsspSendStart");
  public static final EtestMsgDtype FSSP_SEND_EXEC = new EtestMsgDtype("ETESTMSG_Dtype_FsspSendExec");
  public static final EtestMsgDtype FSSP_SEND_RESULT = new EtestMsgDtype("ETESTMSG_Dtype_FsspSendResult");
  public static final EtestMsgDtype FSSP_SEND_STOP = new EtestMsgDtype("ETESTMSG_Dtype_FsspSendStop");
  public static final EtestMsgDtype FSSP_RES_PING = new EtestMsgDtype("ETESTMSG_Dtype_FsspResPing");
  public static final EtestMsgDtype FSSP_RES_START = new EtestMsgDtype("ETESTMSG_Dtype_FsspResStart");
  public static final EtestMsgDtype FSSP_RES_EXEC = new EtestMsgDtype("ETESTMSG_Dtype_FsspResExec");
  public static final EtestMsgDtype FSSP_RES_STOP = new EtestMsgDtype("ETESTMSG_Dtype_FsspResStop");
  /**
   * USE_PARAM_TOP takes 22, and the completion constants after it start at 23 with
   * COMPLETE_CONNECT.
   */
  public static final EtestMsgDtype USE_PARAM_TOP = new EtestMsgDtype("ETESTMSG_Dtype_USE_PARAM_TOP");
  public static final EtestMsgDtype COMPLETE_CONNECT = new EtestMsgDtype("ETESTMSG_Dtype_CompleteConnect");
  public static final EtestMsgDtype COMPLETE_DISCONNECT = new EtestMsgDtype("ETESTMSG_Dtype_CompleteDisconnect");
  public static final EtestMsgDtype COMPLETE_START = new EtestMsgDtype("ETESTMSG_Dtype_CompleteStart");
  public static final EtestMsgDtype COMPLETE_FEATURE = new EtestMsgDtype("ETESTMSG_Dtype_CompleteFeature");
  public static final EtestMsgDtype COMPLETE_FEATURE_LAST = new EtestMsgDtype("ETESTMSG_Dtype_CompleteFeatureLast");
  public static final EtestMsgDtype RESULT = new EtestMsgDtype("ETESTMSG_Dtype_Result");
  public static final EtestMsgDtype COMPLETE_CANCEL = new EtestMsgDtype("ETESTMSG_Dtype_CompleteCancel");
  public static final EtestMsgDtype COMPLETE_SET_MODEL = new EtestMsgDtype("ETESTMSG_Dtype_CompleteSetModel");
  public static final EtestMsgDtype COMPLETE_RESET_MODEL = new EtestMsgDtype("ETESTMSG_Dtype_CompleteResetModel");
  /**
   * Declared after COMPLETE_RESET_MODEL, FSSP_RES_RESULT takes 32 rather than following
   * FSSP_RES_STOP at 21.
   */
  public static final EtestMsgDtype FSSP_RES_RESULT = new EtestMsgDtype("ETESTMSG_Dtype_FsspResResult");

  /**
   * USE_RET_END takes 33, and the four FSSP send constants below it take 34 to 37.
   */
  public static final EtestMsgDtype USE_RET_END = new EtestMsgDtype("ETESTMSG_Dtype_USE_RET_END");

  public static final EtestMsgDtype FSSP_SEND_STOP_BEFORE = new EtestMsgDtype("ETESTMSG_Dtype_FsspSendStop_Before");

  public static final EtestMsgDtype FSSP_SEND_EXEC_BEFORE_FIRST = new EtestMsgDtype("ETESTMSG_Dtype_FsspSendExec_Before_First");
  /**
   * The Java name and the string differ here: toString gives
   * ETESTMSG_Dtype_FsspSendExec_Before_SinceSecond.
   */
  public static final EtestMsgDtype FSSP_SEND_EXEC_BEFORE_SUBSEQUENT = new EtestMsgDtype("ETESTMSG_Dtype_FsspSendExec_Before_SinceSecond");
  public static final EtestMsgDtype FSSP_SEND_EXEC_RESULT_BEFORE = new EtestMsgDtype("ETESTMSG_Dtype_FsspSendExecResult_Before");

  public static final EtestMsgDtype USE_PARAM_END = new EtestMsgDtype("ETESTMSG_Dtype_USE_PARAM_END");

  @Override
  public final String toString() {
    return this.swigName;
  }

  public final int swigValue() {
    return this.swigValue;
  }

  private EtestMsgDtype(String swigName) {
    this.swigName = swigName;
    // Reads and bumps the shared static counter. This runs while the class initializes, before the
    // swigNext initializer further down, so counting starts from the field's default of 0.
    this.swigValue = (this.swigNext++);
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Lists the constants in the order they are declared, so index i holds the constant whose
   * swigValue is i. Keep it in step when a constant is added or moved.
   */
  private static EtestMsgDtype[] swigValues = { DISABLE, USE_RET_TOP, CREATE, DESTROY, RESET, CONNECT, DISCONNECT, START, FEATURE, GET_RESULT, CANCEL, SET_MODEL, RESET_MODEL, FSSP_SEND_PING, FSSP_SEND_START, FSSP_SEND_EXEC, FSSP_SEND_RESULT, FSSP_SEND_STOP, FSSP_RES_PING, FSSP_RES_START, FSSP_RES_EXEC, FSSP_RES_STOP, USE_PARAM_TOP, COMPLETE_CONNECT, COMPLETE_DISCONNECT, COMPLETE_START, COMPLETE_FEATURE, COMPLETE_FEATURE_LAST, RESULT, COMPLETE_CANCEL, COMPLETE_SET_MODEL, COMPLETE_RESET_MODEL, FSSP_RES_RESULT, USE_RET_END, FSSP_SEND_STOP_BEFORE, FSSP_SEND_EXEC_BEFORE_FIRST, FSSP_SEND_EXEC_BEFORE_SUBSEQUENT, FSSP_SEND_EXEC_RESULT_BEFORE, USE_PARAM_END };

  /**
   * Java runs static initializers in textual order, so this assignment happens only after every
   * constant above has taken its number.
   */
  private static int swigNext = 0;
}
