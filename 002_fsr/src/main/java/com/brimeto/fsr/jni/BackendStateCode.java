/*
 * Maps the engine's backend state codes to named constants. Each constant holds a label, which
 * toString returns, and an int value. fromValue turns a raw int back into its constant. The values
 * are sparse, not 0 to 11: for example, idle is 16, ready is 32 and abort is 144.
 */
package com.brimeto.fsr.jni;

public final class BackendStateCode {
  public final static BackendStateCode backendNone = new BackendStateCode("EFSR_BackendNone", 0);
  public final static BackendStateCode backendIdle = new BackendStateCode("EFSR_BackendIdle", 16);
  public final static BackendStateCode backendConnect = new BackendStateCode("EFSR_BackendConnect", 17);
  public final static BackendStateCode backendReady = new BackendStateCode("EFSR_BackendReady", 32);
  public final static BackendStateCode backendSetModel = new BackendStateCode("EFSR_BackendSetModel", 33);
  public final static BackendStateCode backendResetModel = new BackendStateCode("EFSR_BackendResetModel", 34);
  public final static BackendStateCode backendStart = new BackendStateCode("EFSR_BackendStart", 48);
  public final static BackendStateCode backendFeature = new BackendStateCode("EFSR_BackendFeature", 49);
  public final static BackendStateCode backendResult = new BackendStateCode("EFSR_BackendResult", 52);
  public final static BackendStateCode backendCancel = new BackendStateCode("EFSR_BackendCancel", 64);
  public final static BackendStateCode backendDisconnect = new BackendStateCode("EFSR_BackendDiscon", 65);
  public final static BackendStateCode backendAbort = new BackendStateCode("EFSR_BackendAbort", 144);

  public final String toString() {
    return label;
  }

  public static BackendStateCode fromValue(int value) {
    // The fast path tries the value as an index. It only hits backendNone (index 0, value 0),
    // because every other value is larger than its index. For example, fromValue(5) looks at
    // allValues[5], whose value is 34, misses, and falls through to the scan.
    if (value < allValues.length && value >= 0 && allValues[value].value == value)
      return allValues[value];
    for (int i = 0; i < allValues.length; i++) {
      if (allValues[i].value == value)
        return allValues[i];
    }
    // Any value that is not listed, such as 5 or 18, throws here instead of returning null.
    throw new IllegalArgumentException("No enum " + BackendStateCode.class + " with value " + value);
  }

  private BackendStateCode(String label, int value) {
    this.label = label;
    this.value = value;
    nextValue = value + 1;
  }

  private final int value;
  private final String label;

  /**
   * Declared after the constants, so static initialisation fills the array with the built objects
   * rather than with nulls.
   */
  private static BackendStateCode[] allValues = {backendNone, backendIdle, backendConnect, backendReady, backendSetModel, backendResetModel, backendStart, backendFeature, backendResult, backendCancel, backendDisconnect, backendAbort, };
  private static int nextValue = 0;
}
