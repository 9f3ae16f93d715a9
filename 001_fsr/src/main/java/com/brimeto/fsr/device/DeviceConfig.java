package com.brimeto.fsr.device;

/**
 * The values of one DeviceProfile entry: model name and SDK range to match, then the values
 * returned by getVolume, getDelay and getLevelSensibility. The fifth and eighth constructor
 * arguments (6500 and 40 in every entry) and caller are not kept.
 */
class DeviceConfig {
    public String model;
    public SdkRange sdkRange;
    public long volume;
    public long delay;
    public int levelSensibility;

    DeviceConfig(DeviceProfile caller, String model, SdkRange sdkRange, long volume, long unusedLong, long delay, int levelSensibility, int unusedInt) {
        this.model = model;
        this.sdkRange = sdkRange;
        this.volume = volume;
        this.delay = delay;
        this.levelSensibility = levelSensibility;
    }
}
