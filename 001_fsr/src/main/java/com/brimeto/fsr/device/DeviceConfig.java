package com.brimeto.fsr.device;

/**
 * The values of one DeviceProfile entry: model name and SDK range to match, then the values
 * returned by getDuration, getPosition and getState. The fifth and eighth constructor arguments
 * (6500 and 40 in every entry) and caller are not kept.
 */
class DeviceConfig {
    public String model;
    public SdkRange sdkRange;
    public long duration;
    public long delay;
    public int state;

    DeviceConfig(DeviceProfile caller, String model, SdkRange sdkRange, long duration, long unusedLong, long delay, int state, int unusedInt) {
        this.model = model;
        this.sdkRange = sdkRange;
        this.duration = duration;
        this.delay = delay;
        this.state = state;
    }
}
