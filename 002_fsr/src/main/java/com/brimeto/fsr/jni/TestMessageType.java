/*
 * Thirty-three message-type constants, each with a label and an ordinal that a counter assigns in
 * declaration order, from disable at 0 to useParamEnd at 32. There is no lookup from an int back
 * to a constant, so callers read the number through getOrdinal and the label through toString.
 * Because ordinals come from position alone, inserting, removing or reordering a constant shifts
 * the number of every constant after it.
 */
package com.brimeto.fsr.jni;

public final class TestMessageType {
  /**
   * disable is 0 because the counter still holds the default value of the static int field while
   * the constants are built.
   */
  public final static TestMessageType disable = new TestMessageType("ETESTMSG_FSR_DISABLE");
  /**
   * useRetTop gets 1, and the thirteen constants after it, up to getCustomInfo, take 2 to 14.
   */
  public final static TestMessageType useRetTop = new TestMessageType("ETESTMSG_FSR_USE_RET_TOP");
  public final static TestMessageType create = new TestMessageType("ETESTMSG_FSR_Create");
  public final static TestMessageType destroy = new TestMessageType("ETESTMSG_FSR_Destroy");
  public final static TestMessageType reset = new TestMessageType("ETESTMSG_FSR_Reset");
  public final static TestMessageType connect = new TestMessageType("ETESTMSG_FSR_Connect");
  public final static TestMessageType disconnect = new TestMessageType("ETESTMSG_FSR_Disconnect");
  public final static TestMessageType start = new TestMessageType("ETESTMSG_FSR_Start");
  public final static TestMessageType stop = new TestMessageType("ETESTMSG_FSR_Stop");
  public final static TestMessageType cancel = new TestMessageType("ETESTMSG_FSR_Cancel");
  public final static TestMessageType getResult = new TestMessageType("ETESTMSG_FSR_GetResult");
  public final static TestMessageType getAdditional = new TestMessageType("ETESTMSG_FSR_GetAdditional");
  public final static TestMessageType setModel = new TestMessageType("ETESTMSG_FSR_SetModel");
  public final static TestMessageType resetModel = new TestMessageType("ETESTMSG_FSR_ResetModel");
  public final static TestMessageType getCustomInfo = new TestMessageType("ETESTMSG_FSR_GetCustomInfo");
  /**
   * useParamTop gets 15, and the constants after it, up to notifyLevel, take 16 to 30.
   */
  public final static TestMessageType useParamTop = new TestMessageType("ETESTMSG_FSR_USE_PARAM_TOP");
  public final static TestMessageType completeConnect = new TestMessageType("ETESTMSG_FSR_CompleteConnect");
  public final static TestMessageType completeDisconnect = new TestMessageType("ETESTMSG_FSR_CompleteDisconnect");
  public final static TestMessageType completeStartFsrm = new TestMessageType("ETESTMSG_FSR_CompleteStart_FSRM");
  public final static TestMessageType completeStartFsbm = new TestMessageType("ETESTMSG_FSR_CompleteStart_FSBM");
  public final static TestMessageType completeStop = new TestMessageType("ETESTMSG_FSR_CompleteStop");
  public final static TestMessageType completeCancel = new TestMessageType("ETESTMSG_FSR_CompleteCancel");
  public final static TestMessageType completeSetModel = new TestMessageType("ETESTMSG_FSR_CompleteSetModel");
  public final static TestMessageType completeResetModel = new TestMessageType("ETESTMSG_FSR_CompleteResetModel");
  public final static TestMessageType notifyAutoStart = new TestMessageType("ETESTMSG_FSR_NotifyAutoStart");
  public final static TestMessageType notifyFrameInfo = new TestMessageType("ETESTMSG_FSR_NotifyFrameInfo");
  public final static TestMessageType notifyAutoStop = new TestMessageType("ETESTMSG_FSR_NotifyAutoStop");
  public final static TestMessageType notifySessionResult = new TestMessageType("ETESTMSG_FSR_NotifySessionResult");
  public final static TestMessageType notifyEndRecognition = new TestMessageType("ETESTMSG_FSR_NotifyEndRecognition");
  public final static TestMessageType notifyAbort = new TestMessageType("ETESTMSG_FSR_NotifyAbort");
  public final static TestMessageType notifyLevel = new TestMessageType("ETESTMSG_FSR_NotifyLevel");
  /**
   * useRetEnd and useParamEnd come last, at 31 and 32.
   */
  public final static TestMessageType useRetEnd = new TestMessageType("ETESTMSG_FSR_USE_RET_END");
  public final static TestMessageType useParamEnd = new TestMessageType("ETESTMSG_FSR_USE_PARAM_END");

  /**
   * ordinal is set at construction and never changes afterwards.
   */
  public final int getOrdinal() {
    return ordinal;
  }

  public final String toString() {
    return label;
  }

  /**
   * Each call takes the current counter and then advances it, so the textual order of the static
   * fields, which is the order they are initialized in, decides the numbers.
   */
  private TestMessageType(String label) {
    this.label = label;
    ordinal = nextOrdinal++;
  }

  private final int ordinal;
  private final String label;

  /**
   * Lists the constants in declaration order, so each one's index equals its ordinal.
   */
  private static TestMessageType[] allValues = {disable, useRetTop, create, destroy, reset, connect, disconnect, start, stop, cancel, getResult, getAdditional, setModel, resetModel, getCustomInfo, useParamTop, completeConnect, completeDisconnect, completeStartFsrm, completeStartFsbm, completeStop, completeCancel, completeSetModel, completeResetModel, notifyAutoStart, notifyFrameInfo, notifyAutoStop, notifySessionResult, notifyEndRecognition, notifyAbort, notifyLevel, useRetEnd, useParamEnd, };
  /**
   * Its initializer runs only after every constant above is built, so resetting to 0 leaves their
   * ordinals as assigned; placing this declaration before the constants would give the same
   * numbering.
   */
  private static int nextOrdinal = 0;
}
