/*
 * Two character-set constants with native int values and labels. The first constant's constructor
 * pins value 1 and sets the counter to 2, so charsetSjis is 1 and charsetUtf8 is 2.
 */
package com.brimeto.fsr.jni;

public final class Charset {
  public final static Charset charsetSjis = new Charset("EFSR_CharsetSJIS", (byte)0);
  public final static Charset charsetUtf8 = new Charset("EFSR_CharsetUTF8");

  public final int getValue() {
    return value;
  }

  public final String toString() {
    return label;
  }

  private Charset(String label) {
    this.label = label;
    value = nextValue++;
  }

  private Charset(String label, byte unique) {
    this.label = label;
    value = 1;
    nextValue = 2;
  }

  private final int value;
  private final String label;

  private static Charset[] allValues = {charsetSjis, charsetUtf8, };
  private static int nextValue = 0;
}
