/*
 * Picks the noise suppressor setting for the running device by matching Build.MODEL against a
 * fixed table of models. The lookup happens on the first getNoiseSuppressorSetting() call, and the
 * result is cached in matchedSetting for later calls. Models not in the table get Off for both
 * settings on API level 17 (JELLY_BEAN_MR1) and above, and Unknown below it. The log level is
 * static and shared by all instances through one logger.
 */
package com.brimeto.fsr.device;

import android.os.Build;
import com.brimeto.fsr.log.LoggerIf;
import com.brimeto.fsr.log.impl.SimpleLogger;

public class NoiseSuppressorConfig {
    private static SimpleLogger logger = new SimpleLogger(NoiseSuppressorConfig.class.getSimpleName());
    private static int logLevel = LoggerIf.LV_NONE;
    private static final String deviceModel = Build.MODEL;//デバイスの商品名を取得する
    private static final int sdkVersion = Build.VERSION.SDK_INT;
    private static final NoiseSuppressorStatus settingOn = NoiseSuppressorStatus.NoiseSuppressorOn;
    private static final NoiseSuppressorStatus settingOff = NoiseSuppressorStatus.NoiseSuppressorOff;
    private static final NoiseSuppressorStatus settingUnknown = NoiseSuppressorStatus.NoiseSuppressorUnknown;
    private DeviceNoiseSetting matchedSetting = null;
    private final DeviceNoiseSetting[] knownSettings = new DeviceNoiseSetting[]{new DeviceNoiseSetting(this, "N-06E", settingOn, settingOff), new DeviceNoiseSetting(this, "NEC-1313", settingOn, settingOff), new DeviceNoiseSetting(this, "ASH", settingOn, settingOff), new DeviceNoiseSetting(this, "SC-01F", settingOn, settingOff), new DeviceNoiseSetting(this, "js01ltedcm", settingOn, settingOff), new DeviceNoiseSetting(this, "JS01", settingOn, settingOff), new DeviceNoiseSetting(this, "SC-02F", settingOn, settingOff)};

    /**
     * Applies the class-wide log level to the shared logger, so a level set earlier through
     * setLogLevel stays in effect.
     */
    public NoiseSuppressorConfig() {
        logger.setLogLevel(logLevel);
    }

    public static void setLogLevel(int logLevel) {
        NoiseSuppressorConfig.logLevel = logLevel;
        logger.setLogLevel(logLevel);
    }

    public final NoiseSuppressorStatus getNoiseSuppressorSetting() {
        String resultMessage;
        if (this.matchedSetting == null) {
            resultMessage = "";
            DeviceNoiseSetting[] settings;
            int count = (settings = this.knownSettings).length;

            // The loop does not stop at a match, so if a model appeared twice the last entry would
            // win; model names are compared exactly, case included.
            for(int index = 0; index < count; ++index) {
                DeviceNoiseSetting noiseSetting;
                if ((noiseSetting = settings[index]).model.equals(deviceModel)) {
                    this.matchedSetting = noiseSetting;
                    resultMessage = "found";
                }
            }

            if (this.matchedSetting == null) {
                if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    this.matchedSetting = new DeviceNoiseSetting(this, deviceModel, settingOff, settingOff);
                } else {
                    this.matchedSetting = new DeviceNoiseSetting(this, deviceModel, settingUnknown, settingUnknown);
                }

                resultMessage = "not found";
            }

            // Logging happens only on the first call, since later calls find matchedSetting
            // already set.
            logger.d("NoiseSuppressorSetting: DSR=" + this.matchedSetting.dsrSetting + ", LSR=" + this.matchedSetting.lsrSetting + " (Model=" + deviceModel + " [" + resultMessage + "])");
        }

        // Only the DSR value is returned; LSR is used just in the log message above.
        return this.matchedSetting.dsrSetting;
    }
}
