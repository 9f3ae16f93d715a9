/*
 * A two-valued native boolean, with falseValue at 0 and trueValue at 1, converted to an int
 * through getValue and back through fromValue.
 */
package com.brimeto.fsr.jni;

public final class FsrBoolean {
  public final static FsrBoolean falseValue = new FsrBoolean("EFSR_False", (byte)0);
  public final static FsrBoolean trueValue = new FsrBoolean("EFSR_True");

  public final int getValue() {
    return value;
  }

  public final String toString() {
    return label;
  }

  /**
   * Returns the constant whose value equals the argument, first by direct index and then by scan;
   * any other number, such as 2, throws IllegalArgumentException.
   */
  public static FsrBoolean fromValue(int value) {
    if (value < allValues.length && value >= 0 && allValues[value].value == value)
      return allValues[value];
    for (int i = 0; i < allValues.length; i++) {
      if (allValues[i].value == value)
        return allValues[i];
    }
    throw new IllegalArgumentException("No enum " + FsrBoolean.class + " with value " + value);
  }

  private FsrBoolean(String label) {
    this.label = label;
    value = nextValue++;
  }

  /**
   * The byte argument only selects this overload, which fixes value 0.
   */
  private FsrBoolean(String label, byte unique) {
    this.label = label;
    value = 0;
    nextValue = 1;
  }

  private final int value;
  private final String label;

  private static FsrBoolean[] allValues = {falseValue, trueValue, };
  private static int nextValue = 0;
}
