package com.brimeto.fsr.entity;

/**
 * Propiedades para iniciar el reconocimiento
 */
public class StartRecognitionEntity {

    // inicio automático de la grabación
    private boolean autoStart = true;

    // parada automática de la grabación
    private boolean autoStop = true;

    // tiempo de silencio para considerar que termina el reconocimiento
    private int vadOffTime = 300;

    // tiempo máximo de escucha
    private int listenTime = 10000;

    // Nivel de sensibilidad para el algoritmo VAD
    private int levelSensibility = 10;


    /**
     * Fields keep their declared defaults: auto start and auto stop on, vadOffTime 300, listenTime
     * 10000, levelSensibility 10.
     */
    public StartRecognitionEntity() {
    }

    /**
     * @param autoStart activa el inicio automático
     */
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * @return Autostart activado
     */
    public boolean isAutoStart() {
        return autoStart;
    }

    /**
     * @param autoStop activa la parada automática
     */
    public void setAutoStop(boolean autoStop) {
        this.autoStop = autoStop;
    }

    /**
     * @return Autostop activado
     */
    public boolean isAutoStop() {
        return autoStop;
    }

    /**
     * @param vadOffTime tiempo de silencio antes de interrumpir el análisis
     */
    public void setVadOffTime(int vadOffTime) {
        // Not checked against listenTime. Both values are stored as given.
        this.vadOffTime = vadOffTime;
    }

    /**
     * @return VAD Off time
     */
    public int getVadOffTime() {
        return vadOffTime;
    }

    /**
     * @param listenTime tiempo máximo de escucha
     */
    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }

    /**
     * @return tiempo máximo de escucha
     */
    public int getListenTime() {
        return listenTime;
    }

    /**
     * @param levelSensibility nivel de sensibilidad de la comprobación de audio
     */
    public void setLevelSensibility(int levelSensibility) {
        // Default 10 matches the value VadSettings.getSensibility returns while no sensibility is
        // set.
        this.levelSensibility = levelSensibility;
    }

    /**
     * @return level Sensibility
     */
    public int getLevelSensibility() {
        return levelSensibility;
    }

}
