package com.brimeto.fsr.device;

/**
 * Enum-like constants with explicit int values. The values are taken from a counter in declaration
 * order: ModeAudio 0, ModeOutputAudio 1, ModePlayFile 2.
 */
public final class AudioMode {
    public static final AudioMode ModeAudio = new AudioMode("EAUD_ModeAudio", (byte) 0);
    public static final AudioMode ModeOutputAudio = new AudioMode("EAUD_ModeOutputAudio");
    public static final AudioMode ModePlayFile = new AudioMode("EAUD_ModePlayFile");
    private static AudioMode[] values = {ModeAudio, ModeOutputAudio, ModePlayFile};
    /**
     * This initializer runs after the constants are built and resets the counter to 0. The
     * constants must stay declared above it.
     */
    private static int nextOrdinal = 0;
    private final int value;
    private final String name;

    @Override
    public final String toString() {
        return this.name;
    }

    public static AudioMode fromValue(int intValue) {
        // Fast path when the value equals its array index; otherwise a linear scan. An unknown
        // value throws IllegalArgumentException.
        if (intValue < values.length && intValue >= 0 && values[intValue].value == intValue) {
            return values[intValue];
        } else {
            for (int index = 0; index < values.length; ++index) {
                if (values[index].value == intValue) {
                    return values[index];
                }
            }

            throw new IllegalArgumentException("No enum " + AudioMode.class + " with value " + intValue);
        }
    }

    private AudioMode(String name) {
        this.name = name;
        this.value = nextOrdinal++;
    }

    // first constant: value 0, numbering continues at 1
    private AudioMode(String name, byte unused) {
        this.name = name;
        this.value = 0;
        nextOrdinal = 1;
    }
}
