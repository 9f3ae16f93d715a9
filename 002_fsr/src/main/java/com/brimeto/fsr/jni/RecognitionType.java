/*
 * Four recognition-type constants with int values and labels. None of them uses a pinning
 * constructor, so the counter starts from its default 0, and typeNone, typeE, typeD and typeAll
 * get 0 to 3.
 */
package com.brimeto.fsr.jni;

public final class RecognitionType {
  public final static RecognitionType typeNone = new RecognitionType("EFSR_TypeNone");
  public final static RecognitionType typeE = new RecognitionType("EFSR_TypeE");
  public final static RecognitionType typeD = new RecognitionType("EFSR_TypeD");
  public final static RecognitionType typeAll = new RecognitionType("EFSR_TypeAll");

  public final int getValue() {
    return value;
  }

  public final String toString() {
    return label;
  }

  /**
   * fromValue(2) returns typeD through the index path, while 4 or -1 finds no match in the scan
   * and throws IllegalArgumentException.
   */
  public static RecognitionType fromValue(int value) {
    if (value < allValues.length && value >= 0 && allValues[value].value == value)
      return allValues[value];
    for (int i = 0; i < allValues.length; i++) {
      if (allValues[i].value == value)
        return allValues[i];
    }
    throw new IllegalArgumentException("No enum " + RecognitionType.class + " with value " + value);
  }

  private RecognitionType(String label) {
    this.label = label;
    value = nextValue++;
  }

  private final int value;
  private final String label;

  private static RecognitionType[] allValues = {typeNone, typeE, typeD, typeAll, };
  /**
   * Its initializer runs after the constants are built, so it does not affect their values.
   */
  private static int nextValue = 0;
}
