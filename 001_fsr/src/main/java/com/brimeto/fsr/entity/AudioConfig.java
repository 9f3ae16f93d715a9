package com.brimeto.fsr.entity;

/**
 * Propiedades del audio que se va a grabar
 */
public class AudioConfig {

    /**
     * Null until setName is called.
     */
    private String name;

    // buffer para almacenar el audio
    private long recordSize = 120;


    /**
     * @param name the configuration name
     */
    public final void setName( final String name ) {
        this.name = name;
    }

    /**
     * @return the configuration name
     */
    public final String getName() {
        return name;
    }

    /**
     * @param recordSize size of the audio buffer
     */
    public final void setRecordSize(long recordSize) {
        // Default 120, the same as ConstructorEntity. Stored without a range check.
        this.recordSize = recordSize;
    }

    /**
     * @return  size of the audio buffer
     */
    public final long getRecordSize() {
        return recordSize;
    }

}
