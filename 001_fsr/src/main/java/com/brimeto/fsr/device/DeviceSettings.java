package com.brimeto.fsr.device;

/**
 * Per-device settings; the units of delay, volume and level sensibility are left to implementations.
 */
public interface DeviceSettings {
    void setLogLevel(int logLevel);

    void setDelay(long delay);

    long getDelay();

    long getVolume();

    int getLevelSensibility();
}
