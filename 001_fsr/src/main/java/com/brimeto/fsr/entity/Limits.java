/*
 * Mutable holder of two longs, volume (default 100) and offsetTime (default 0), exposed as max and
 * used size without range checks.
 */
package com.brimeto.fsr.entity;

public class Limits {
    private long volume;
    private long offsetTime;

    /**
     * Defaults are volume 100 and offsetTime 0.
     */
    public Limits() {
        volume = 100;
        offsetTime = 0;
    }

    /**
     * Returns volume: 100 until setMaxSize changes it.
     */
    public final long getMaxSize() {
        return volume;
    }

    public final void setMaxSize( long volume ) {
        this.volume = volume;
    }

    public final long getUsedSize() {
        return offsetTime;
    }

    public final void setUsedSize( long offsetTime ) {
        this.offsetTime = offsetTime;
    }

}
