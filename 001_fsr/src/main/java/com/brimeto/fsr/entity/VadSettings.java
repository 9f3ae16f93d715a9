package com.brimeto.fsr.entity;

/**
 * VAD settings
 */
public class VadSettings {

    private boolean autoStart = false;

    private boolean autoStop = false;

    /**
     * Default 500. vadSensibility and listenTime default to 0.
     */
    private int vadOffTime = 500;

    private int vadSensibility = 0;

    private int listenTime = 0;

    private Integer levelSensibility = null; /* null while not set */


    /**
     * @param autoStart auto start flag
     */
    public final void setVerbose( boolean autoStart ) {
        this.autoStart = autoStart;
    }

    /**
     * @return auto start flag
     */
    public final boolean isVerbose() {
        return autoStart;
    }

    /**
     * @param autoStop auto stop flag
     */
    public final void setKeepAlive( boolean autoStop ) {
        this.autoStop = autoStop;
    }

    /**
     * @return VAD auto stop flag
     */
    public final boolean isKeepAlive() {
        return autoStop;
    }

    /**
     * @param vadOffTime the VAD off time
     */
    public final void setThreshold( int vadOffTime ) {
        this.vadOffTime = vadOffTime;
    }

    /**
     * @return the VAD off time
     */
    public final int getThreshold() {
        return vadOffTime;
    }

    /**
     * @param vadSensibility the VAD sensibility
     */
    public final void setMinLength( int vadSensibility ) {
        this.vadSensibility = vadSensibility;
    }

    /**
     * @return the VAD sensibility
     */
    public final int getMinLength() {
        return vadSensibility;
    }

    /**
     * @param listenTime the listen time
     */
    public final void setMaxLength( int listenTime ) {
        this.listenTime = listenTime;
    }

    /**
     * @return the listen time
     */
    public final int getMaxLength() {
        return listenTime;
    }

    /**
     * @param levelSensibility the level sensibility
     */
    public final void setSensibility( int levelSensibility ) {
        // Autoboxes the int, so hasSensibility is true after any call. There is no way back to the
        // unset state.
        this.levelSensibility = levelSensibility;
    }

    /**
     * @return the level sensibility, 10 when not set
     */
    public final int getSensibility() {
        // Falls back to 10 while unset, the same default as
        // StartRecognitionEntity.levelSensibility.
        return (levelSensibility == null) ? 10 : levelSensibility;
    }

    /**
     * Lets callers tell an explicit 10 apart from the fallback 10.
     */
    public final boolean hasSensibility() {
        return (levelSensibility == null) ? false : true;
    }
}
