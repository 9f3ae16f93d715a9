/*
 * Defines a fixed set of named constants, each pairing the name string given at construction with
 * a sequential int; toString returns that string and swigValue returns the int.
 */
package com.brimeto.fsr.jni;

public final class EtestEtype {
  /**
   * Numbers follow declaration order: NONE gets 0, RESET 1, and so on up to MAX at 10. Inserting a
   * constant shifts every one after it.
   */
  public static final EtestEtype NONE = new EtestEtype("ETEST_Etype_None", (byte) 0);
  public static final EtestEtype RESET = new EtestEtype("ETEST_Etype_Reset");
  public static final EtestEtype CONNECT = new EtestEtype("ETEST_Etype_Connect");
  public static final EtestEtype DISCONNECT = new EtestEtype("ETEST_Etype_Disconnect");
  public static final EtestEtype START = new EtestEtype("ETEST_Etype_Start");
  public static final EtestEtype FEATURE = new EtestEtype("ETEST_Etype_Feature");
  public static final EtestEtype GET_RESULT = new EtestEtype("ETEST_Etype_GetResult");
  public static final EtestEtype CANCEL = new EtestEtype("ETEST_Etype_Cancel");
  public static final EtestEtype SET_MODEL = new EtestEtype("ETEST_Etype_SetModel");
  public static final EtestEtype RESET_MODEL = new EtestEtype("ETEST_Etype_ResetModel");
  public static final EtestEtype MAX = new EtestEtype("ETEST_Etype_Max");

  @Override
  public final String toString() {
    return this.swigName;
  }

  public final int swigValue() {
    return this.swigValue;
  }

  private EtestEtype(String swigName) {
    this.swigName = swigName;
    this.swigValue = (this.swigNext++);
  }

  /**
   * Yields the same number the one-argument constructor would: it takes the current counter, then
   * moves the counter one past it.
   */
  private EtestEtype(String swigName, byte swigUnusedVar) {
    this.swigName = swigName;
    this.swigValue = this.swigNext;
    this.swigNext = (this.swigValue + 1);
  }

  private final int swigValue;
  private final String swigName;
  private static EtestEtype[] swigValues = { NONE, RESET, CONNECT, DISCONNECT, START, FEATURE, GET_RESULT, CANCEL, SET_MODEL, RESET_MODEL, MAX };

  private static int swigNext = 0;
}
