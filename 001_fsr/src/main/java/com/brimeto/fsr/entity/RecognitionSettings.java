package com.brimeto.fsr.entity;

import com.brimeto.fsr.FSRServiceEnum.LogLevel;

/**
 * Propiedades que definen la configuración del reconocimiento
 */
public class RecognitionSettings {

    // propiedades del servidor
    private ServerInfo serverInfo;

    // configuracion de audio
    private AudioConfig audioConfig;

    // tiempo de audio a enviar al reconocimiento
    private long speechTime = 10000;

    // tiempo de espera del reconocimiento
    private long recognizeTime = 0;

    /**
     * Starts false. setBusy stores any value without checking the current state.
     */
    private boolean rapidMode = false;

    /**
     * Typed as FSRServiceEnum.LogLevel and starts at None. setResult stores whatever is passed,
     * including null.
     */
    private LogLevel logLevel = LogLevel.None;


    /**
     * serverInfo and audioConfig stay null until set. speechTime defaults to 10000 and
     * recognizeTime to 0, as in ConstructorEntity.
     */
    public RecognitionSettings(){
    }

    /**
     * @param serverInfo the structure with the server information
     */
    public final void setServerInfo( final ServerInfo serverInfo ) {
        // Keeps the passed reference, so later changes to that ServerInfo are seen through
        // getServerInfo.
        this.serverInfo = serverInfo;
    }

    /**
     * @return the structure with the server information
     */
    public final ServerInfo getServerInfo() {
        return serverInfo;
    }

    /**
     * @param audioConfig recognition audio config.
     */
    public final void setAudioConfig( AudioConfig audioConfig ) {
        // Keeps the passed reference, so later changes to that AudioConfig are seen through
        // getAudioConfig.
        this.audioConfig = audioConfig;
    }

    /**
     * @return recognition audio config.
     */
    public final AudioConfig getAudioConfig() {
        return audioConfig;
    }

    /**
     * @param speechTime amount of time to spend catching the user voice
     */
    public final void setSpeechTime(long speechTime) {
        this.speechTime = speechTime;
    }

    /**
     * @return amount of time to spend capturing the user command
     */
    public final long getSpeechTime() {
        return speechTime;
    }

    /**
     * @param recognizeTime recognition wait time
     */
    public final void setRecognizeTime(long recognizeTime) {
        this.recognizeTime = recognizeTime;
    }

    /**
     * @return recognize wait time
     */
    public final long getRecognizeTime() {
        return recognizeTime;
    }

    /**
     * @param rapidMode the rapid mode flag
     */
    public final void setBusy( boolean rapidMode ) {
        this.rapidMode = rapidMode;
    }

    /**
     * @return the rapid mode flag
     */
    public final boolean isBusy() {
        return rapidMode;
    }

    /**
     * @param logLevel the log level
     */
    public final void setResult( LogLevel logLevel ) {
        this.logLevel = logLevel;
    }

    /**
     * @return the log level
     */
    public final LogLevel getResult() {
        return logLevel;
    }

}
