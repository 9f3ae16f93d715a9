package com.brimeto.fsr.jni;

public final class BackendState2 {
  /**
   * Values are explicit and sparse, not positional, so their numbers do not depend on declaration
   * order.
   */
  public final static BackendState2 backendNone = new BackendState2("EFSR_BackendNone", 0);
  public final static BackendState2 backendIdle = new BackendState2("EFSR_BackendIdle", 16);
  public final static BackendState2 backendConnect = new BackendState2("EFSR_BackendConnect", 17);
  public final static BackendState2 backendReady = new BackendState2("EFSR_BackendReady", 32);
  public final static BackendState2 backendSetModel = new BackendState2("EFSR_BackendSetModel", 33);
  public final static BackendState2 backendResetModel = new BackendState2("EFSR_BackendResetModel", 34);
  public final static BackendState2 backendStart = new BackendState2("EFSR_BackendStart", 48);
  public final static BackendState2 backendFeature = new BackendState2("EFSR_BackendFeature", 49);
  public final static BackendState2 backendResult = new BackendState2("EFSR_BackendResult", 52);
  public final static BackendState2 backendCancel = new BackendState2("EFSR_BackendCancel", 64);
  public final static BackendState2 backendDisconnect = new BackendState2("EFSR_BackendDiscon", 65);
  public final static BackendState2 backendAbort = new BackendState2("EFSR_BackendAbort", 144);

  public final String toString() {
    return label;
  }

  /**
   * Values are sparse (0, 16, 17, 32 ...), so the index shortcut matches only backendNone; other
   * values go through the linear scan. An unmatched value such as 2 throws
   * IllegalArgumentException.
   */
  public static BackendState2 fromValue(int value) {
    // Both bounds are checked before indexing, so negative or large values reach the scan instead
    // of throwing ArrayIndexOutOfBoundsException.
    if (value < allValues.length && value >= 0 && allValues[value].value == value)
      return allValues[value];
    for (int i = 0; i < allValues.length; i++) {
      if (allValues[i].value == value)
        return allValues[i];
    }
    throw new IllegalArgumentException("No enum " + BackendState2.class + " with value " + value);
  }

  private BackendState2(String label, int value) {
    this.label = label;
    this.value = value;
    nextValue = value + 1;
  }

  private final int value;
  private final String label;

  private static BackendState2[] allValues = {backendNone, backendIdle, backendConnect, backendReady, backendSetModel, backendResetModel, backendStart, backendFeature, backendResult, backendCancel, backendDisconnect, backendAbort, };
  private static int nextValue = 0;
}
