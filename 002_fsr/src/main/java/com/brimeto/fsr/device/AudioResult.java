package com.brimeto.fsr.device;

public final class AudioResult {
    /**
     * Values follow declaration order: RetOk 0, RetASync 1, through ErrorAbnormal 7. getValue
     * sends these to native code, so reordering the constants changes the codes.
     */
    public static final AudioResult RetOk = new AudioResult("EFSAIF_RetOk", (byte) 0);
    public static final AudioResult RetASync = new AudioResult("EFSAIF_RetASync");
    public static final AudioResult ErrorParameter = new AudioResult("EFSAIF_ErrorParameter");
    public static final AudioResult ErrorOperation = new AudioResult("EFSAIF_ErrorOperation");
    public static final AudioResult ErrorTimeout = new AudioResult("EFSAIF_ErrorTimeout");
    public static final AudioResult ErrorMemory = new AudioResult("EFSAIF_ErrorMemory");
    public static final AudioResult ErrorNoResource = new AudioResult("EFSAIF_ErrorNoResource");
    public static final AudioResult ErrorAbnormal = new AudioResult("EFSAIF_ErrorAbnormal");
    private static AudioResult[] values = {RetOk, RetASync, ErrorParameter, ErrorOperation,
            ErrorTimeout, ErrorMemory, ErrorNoResource, ErrorAbnormal};
    /**
     * Runs after the constants are built and resets the counter to 0. The constants must stay
     * above this line.
     */
    private static int nextOrdinal = 0;
    private final int value;
    private final String name;

    public final int getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return this.name;
    }

    private AudioResult(String name) {
        this.name = name;
        this.value = nextOrdinal++;
    }

    // first constant: value 0, numbering continues at 1
    private AudioResult(String name, byte unused) {
        this.name = name;
        this.value = 0;
        nextOrdinal = 1;
    }
}
