/*
 * Enumerates native callback event kinds as constants, each carrying an int value and a label, and
 * maps int values back to constants. The first constant takes value 0 through a dedicated
 * constructor, and each later one takes the next count. Values therefore run from 0 to 14 in
 * declaration order and match each constant's index in allValues.
 */
package com.brimeto.fsr.jni;

public final class CallbackEvent {
  public final static CallbackEvent completeConnect = new CallbackEvent("EFSR_CompleteConnect", (byte)0);
  public final static CallbackEvent completeDisconnect = new CallbackEvent("EFSR_CompleteDisconnect");
  public final static CallbackEvent completeStart = new CallbackEvent("EFSR_CompleteStart");
  public final static CallbackEvent completeStop = new CallbackEvent("EFSR_CompleteStop");
  public final static CallbackEvent completeCancel = new CallbackEvent("EFSR_CompleteCancel");
  public final static CallbackEvent completeSetModel = new CallbackEvent("EFSR_CompleteSetModel");
  public final static CallbackEvent notifyAutoStart = new CallbackEvent("EFSR_NotifyAutoStart");
  public final static CallbackEvent notifyFrameInfoVad = new CallbackEvent("EFSR_NotifyFrameInfoVAD");
  public final static CallbackEvent notifyLevel = new CallbackEvent("EFSR_NotifyLevel");
  public final static CallbackEvent notifyAutoStopTimeout = new CallbackEvent("EFSR_NotifyAutoStopTimeout");
  public final static CallbackEvent notifyAutoStopSilence = new CallbackEvent("EFSR_NotifyAutoStopSilence");
  public final static CallbackEvent notifySessionResult = new CallbackEvent("EFSR_NotifySessionResult");
  public final static CallbackEvent notifyEndRecognition = new CallbackEvent("EFSR_NotifyEndRecognition");
  public final static CallbackEvent notifyProgressResult = new CallbackEvent("EFSR_NotifyProgressResult");
  public final static CallbackEvent notifyAbort = new CallbackEvent("EFSR_NotifyAbort");

  public final String toString() {
    return label;
  }

  /**
   * Tries value as an index and checks that the stored value matches, then scans every entry, and
   * throws IllegalArgumentException if nothing matches; 5 returns completeSetModel directly, while
   * 15 or -1 throws.
   */
  public static CallbackEvent fromValue(int value) {
    if (value < allValues.length && value >= 0 && allValues[value].value == value)
      return allValues[value];
    for (int i = 0; i < allValues.length; i++) {
      if (allValues[i].value == value)
        return allValues[i];
    }
    throw new IllegalArgumentException("No enum " + CallbackEvent.class + " with value " + value);
  }

  private CallbackEvent(String label) {
    this.label = label;
    value = nextValue++;
  }

  /**
   * The byte argument only selects this overload, which pins value 0 and sets the counter to 1 for
   * the constants that follow.
   */
  private CallbackEvent(String label, byte unique) {
    this.label = label;
    value = 0;
    nextValue = 1;
  }

  private final int value;
  private final String label;

  /**
   * Order must follow the declarations so that the index equals the value on the fast path.
   */
  private static CallbackEvent[] allValues = {completeConnect, completeDisconnect, completeStart, completeStop, completeCancel, completeSetModel, notifyAutoStart, notifyFrameInfoVad, notifyLevel, notifyAutoStopTimeout, notifyAutoStopSilence, notifySessionResult, notifyEndRecognition, notifyProgressResult, notifyAbort, };
  /**
   * This initializer runs after the constants are built, so resetting to 0 leaves their values
   * untouched.
   */
  private static int nextValue = 0;
}
