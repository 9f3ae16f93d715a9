package com.brimeto.fsr.entity;

/**
 * VAD settings
 */
public class VadSettings {

    private boolean verbose = false;

    private boolean keepAlive = false;

    /**
     * Default 500. minLength and maxLength default to 0 and are not checked against each other.
     */
    private int threshold = 500;

    private int minLength = 0;

    private int maxLength = 0;

    private Integer sensibility = null; /* null while not set */


    /**
     * @param verbose verbose flag
     */
    public final void setVerbose( boolean verbose ) {
        this.verbose = verbose;
    }

    /**
     * @return verbose flag
     */
    public final boolean isVerbose() {
        return verbose;
    }

    /**
     * @param keepAlive keep alive flag
     */
    public final void setKeepAlive( boolean keepAlive ) {
        this.keepAlive = keepAlive;
    }

    /**
     * @return VAD KeepAlive
     */
    public final boolean isKeepAlive() {
        return keepAlive;
    }

    /**
     * @param threshold the threshold
     */
    public final void setThreshold( int threshold ) {
        this.threshold = threshold;
    }

    /**
     * @return the threshold
     */
    public final int getThreshold() {
        return threshold;
    }

    /**
     * @param minLenght the minimum length
     */
    public final void setMinLength( int minLenght ) {
        this.minLength = minLenght;
    }

    /**
     * @return the minimum length
     */
    public final int getMinLength() {
        return minLength;
    }

    /**
     * @param maxLength the maximum length
     */
    public final void setMaxLength( int maxLength ) {
        this.maxLength = maxLength;
    }

    /**
     * @return the maximum length
     */
    public final int getMaxLength() {
        return maxLength;
    }

    /**
     * @param sensibility the sensibility level
     */
    public final void setSensibility( int sensibility ) {
        // Autoboxes the int, so hasSensibility is true after any call. There is no way back to the
        // unset state.
        this.sensibility = sensibility;
    }

    /**
     * @return the sensibility level, 10 when not set
     */
    public final int getSensibility() {
        // Falls back to 10 while unset, the same default as
        // StartRecognitionEntity.levelSensibility.
        return (sensibility == null) ? 10 : sensibility;
    }

    /**
     * Lets callers tell an explicit 10 apart from the fallback 10.
     */
    public final boolean hasSensibility() {
        return (sensibility == null) ? false : true;
    }
}
