package com.brimeto.fsr.entity;

/**
 * Propiedades del audio que se va a grabar
 */
public class AudioConfig {

    /**
     * Null until setName is called.
     */
    private String codec;

    // buffer para almacenar el audio
    private long recordSize = 120;


    /**
     * @param codec the codec name
     */
    public final void setName( final String codec ) {
        this.codec = codec;
    }

    /**
     * @return the codec name
     */
    public final String getName() {
        return codec;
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
