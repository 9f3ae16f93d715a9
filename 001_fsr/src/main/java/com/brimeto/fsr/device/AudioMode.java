/*
 * Declares three fixed modes as constants numbered 0, 1 and 2 in declaration order, each with a
 * name that toString returns, and maps an int back to its constant through fromValue.
 */
package com.brimeto.fsr.device;

public final class AudioMode {
  public final static AudioMode modeAudio = new AudioMode("EAUD_ModeAudio", (byte) 0);
  public final static AudioMode modeOutputAudio = new AudioMode("EAUD_ModeOutputAudio");
  public final static AudioMode modePlayFile = new AudioMode("EAUD_ModePlayFile");

  @Override
  public final String toString() { return name; }

  public static AudioMode fromValue(int value) {
    // Tries the slot at index value first and falls back to a scan by ordinal; fromValue(1) gives
    // modeOutputAudio and fromValue(3) throws.
    if (value < values.length && value >= 0 && values[value].ordinal == value)
      return values[value];
    for (int i = 0; i < values.length; i++)
      if (values[i].ordinal == value)
        return values[i];
    throw new IllegalArgumentException("No enum " + AudioMode.class + " with value " + value);
  }

  private AudioMode(String name) {
    this.name = name;
    ordinal = next_ordinal++;
  }

  private AudioMode(String name, byte unused) {
    this.name = name;
    ordinal = 0;
    next_ordinal = 1;
  }

  private final int ordinal;
  private final String name;

  private static AudioMode[] values = { modeAudio, modeOutputAudio, modePlayFile, };
  private static int next_ordinal = 0;
}
