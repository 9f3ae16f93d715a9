package com.brimeto.fsr.entity;

import android.content.Context;

/**
 * Propiedades de configuración del servicio
 */
public class ConstructorEntity {

    /**
     * Null until setContext is called. The setter stores any value, including null.
     */
    private Context context;

    /**
     * Null until set. No format check is done on the key.
     */
    private String apiKey;

    // buffer para almacenar el audio
    private long recordSize = 120;
    // tiempo de audio a enviar al reconocimiento
    private long speechTime = 10000;
    // tiempo de espera del reconocimiento
    private long recognizeTime = 0;


    /**
     * @param context the application context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * @return the application context
     */
    public Context getContext() {
        return context;
    }

    /**
     * @param key the API key
     */
    public void setApiKey(String key) {
        this.apiKey = key;
    }

    /**
     * @return the API key
     */
    public String getApiKey() {
        return apiKey;
    }

    /**
     * @param recordSize size of the audio buffer
     */
    public void setRecordSize(long recordSize) {
        // Default 120. Stored as given, with no range check, so zero or negative values are kept.
        this.recordSize = recordSize;
    }

    /**
     * @return  size of the audio buffer
     */
    public long getRecordSize() {
        return recordSize;
    }

    /**
     * @param speechTime amount of time to spend capturing the user command
     */
    public void setSpeechTime(long speechTime) {
        // Default 10000. Stored unchecked.
        this.speechTime = speechTime;
    }

    /**
     * @return amount of time to spend capturing the user command
     */
    public long getSpeechTime() {
        return speechTime;
    }

    /**
     * @param recognizeTime recognize wait time
     */
    public void setRecognizeTime(long recognizeTime) {
        // Default 0. Stored unchecked.
        this.recognizeTime = recognizeTime;
    }

    /**
     * @return the recognize wait time
     */
    public long getRecognizeTime() {
        return recognizeTime;
    }
}
