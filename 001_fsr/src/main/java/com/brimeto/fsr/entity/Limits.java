package com.brimeto.fsr.entity;

public class Limits {
    private long maxSize;
    private long usedSize;

    /**
     * Defaults are maxSize 100 and usedSize 0. The setters do not keep usedSize at or below
     * maxSize.
     */
    public Limits() {
        maxSize = 100;
        usedSize = 0;
    }

    public final long getMaxSize() {
        return maxSize;
    }

    public final void setMaxSize( long maxSize ) {
        this.maxSize = maxSize;
    }

    public final long getUsedSize() {
        return usedSize;
    }

    public final void setUsedSize( long usedSize ) {
        this.usedSize = usedSize;
    }

}
