/*
 * Holds one device model name with its DSR and LSR noise suppressor statuses, plus the
 * NoiseSuppressorConfig that created it.
 */
package com.brimeto.fsr.device;

class DeviceNoiseSetting {
    public String model;
    public NoiseSuppressorStatus dsrSetting;
    public NoiseSuppressorStatus lsrSetting;
    final NoiseSuppressorConfig caller;

    DeviceNoiseSetting(NoiseSuppressorConfig caller, String model, NoiseSuppressorStatus dsr, NoiseSuppressorStatus lsr) {
        this.caller = caller;
        this.model = model;
        this.dsrSetting = dsr;
        this.lsrSetting = lsr;
    }
}
