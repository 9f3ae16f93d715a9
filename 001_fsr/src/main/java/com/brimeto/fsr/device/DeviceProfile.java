/*
 * Chooses per-device numbers for delay, volume and levelSensibility by matching Build.MODEL and an
 * SDK range against a built-in table of DeviceConfig rows, and falls back to a fixed default row
 * per range when nothing matches. Every getter goes through findConfig, which resolves the row on
 * its first call and keeps it for the life of the instance. getDelay also compares that row's
 * delay with the value stored by setDelay and returns the larger. The SDK range splits at API
 * level 14, and logging goes through a static logger whose level all instances share.
 */
package com.brimeto.fsr.device;

import android.os.Build;
import com.brimeto.fsr.log.LoggerIf;
import com.brimeto.fsr.log.impl.SimpleLogger;

/**
 * Reads five DeviceConfig fields: model and sdkRange to choose a row, and delay, volume and
 * levelSensibility for the getters. Each instance keeps its own table, delay and cached row, while
 * logger and logLevel are static, so creating many instances builds many tables but shares one
 * logger.
 */
public class DeviceProfile implements DeviceSettings {
    /** ログ出力用クラス */
    private static SimpleLogger logger = new SimpleLogger(DeviceProfile.class.getSimpleName());
    /** ログ出力レベル */
    private static int logLevel = LoggerIf.LV_NONE;
    /** SDK 判定に使用 */
    private final int sdkVersion = Build.VERSION.SDK_INT;
    /** ディレイ位置情報 */
    private long delay = 0;
    /** 端末情報のオブジェクト */
    private DeviceConfig cachedConfig = null;

    /**
     * Before this body runs, Java executes the instance field initializers in textual order.
     * sdkVersion and model are therefore already read from Build, and configs already holds a
     * newly built table. No lookup happens here, because cachedConfig stays null until the first
     * getter call.
     */
    public DeviceProfile() {
        // logger and logLevel are static. A new instance therefore applies whatever level was last
        // set through setLogLevel on any instance, or 0 if none was set.
        logger.setLogLevel(logLevel);
    }

    /**
     * ログ出力レベルを設定する。
     * @param logLevel ログ出力レベル
     */
    public final void setLogLevel(int logLevel) {
        // ログレベルの変更
        this.logLevel = logLevel;
        // Because logLevel is static, the change reaches every instance and the shared logger.
        logger.setLogLevel(this.logLevel);
    }

    /**
     * ディレイ位置を設定する。
     * @param delay ディレイ位置
     */
    public final void setDelay(long delay) {
        // 位置の変更
        this.delay = delay;
    }

    /**
     * 位置を取得する。
     * delayが端末の設定値より大きい時はdelayを返す。
     */
    public final long getDelay() {
        // The result is the larger of the setDelay value and the config's delay, so setDelay
        // can raise the result but never lower it. Example: with a config delay of 120,
        // setDelay(50) gives 120 and setDelay(300) gives 300.
        if (delay > findConfig().delay) {
            // The comparison is strict, so on a tie the next line returns the config's value,
            // which is the same number. The delay field starts at 0, so without a setDelay call
            // this branch is taken only when the config delay is negative.
            return delay;
        }
        // This second findConfig call returns the same cached object as the first, so the test and
        // the result refer to one row. For an unlisted model, the default row holds the delay as
        // it was at first lookup. Example: setDelay(80), then any getter, then setDelay(30) gives
        // 80, because 30 is not above 80.
        return findConfig().delay;
    }

    /**
     * 端末ごとの設定値を取得する。
     * @return 端末ごとの設定値
     */
    public final long getVolume() {
        // Like getDelay and getLevelSensibility, this resolves and caches the config on first use.
        // The value is fixed for this instance after that.
        return findConfig().volume;
    }

    /**
     * 端末ごとの設定値を返す。
     * @return 端末ごとの設定値
     */
    public final int getLevelSensibility() {
        // Reads the field straight from the resolved row with no bounds check or adjustment, so
        // whatever value the matched table row or default row was built with reaches the caller as
        // is.
        return findConfig().levelSensibility;
    }

    /**
     * ＳＤＫのレンジを取得する
     * @return SdkRange
     */
    private SdkRange getSdkRange() {
        // Build.VERSION_CODES.ICE_CREAM_SANDWICH is API level 14, so every level below it,
        // including 11 to 13, takes this branch. For example, SDK_INT 10 gives GB_OR_BEFORE and 19
        // gives ICS_OR_AFTER.
        if(sdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {        // Android2.3以下判定
            return SdkRange.GB_OR_BEFORE;
        }
        // sdkVersion is final and Build.VERSION.SDK_INT does not change while the process runs, so
        // the repeated calls from findConfig's loop and switch all get the same range.
        return SdkRange.ICS_OR_AFTER;
    }

    /**
     * 端末情報取得
     * @return DeviceConfig
     */
    private DeviceConfig findConfig() {
        // The lookup runs once per instance and the result is never recomputed. A later
        // setDelay cannot change which config is used or what it was built with.
        if(cachedConfig == null) {
            // Walks every row with no early exit, so when the same model and range appear more
            // than once, the last matching row wins. Example: SO-02E under ICS_OR_AFTER appears
            // with fourth arguments 200, 200, 282 and 398, and the 398 row is kept. Likewise
            // SH-01E resolves to 141 rather than 100.
            for (DeviceConfig c : configs) {
                // Both tests must pass. A model listed only under GB_OR_BEFORE, such as F-03D,
                // finds no row on an ICS_OR_AFTER device and gets the default. equals is called on
                // the row's model, which is a literal in every row, so a null Build.MODEL matches
                // nothing instead of throwing. The range test uses ==, which compares enum
                // constants by identity.
                if (c.model.equals(model) && c.sdkRange == getSdkRange()) {
                    // Assigning here instead of returning means each later match overwrites
                    // cachedConfig. The null check after the loop therefore sees a non-null value
                    // whenever at least one row matched.
                    cachedConfig = c;
                }
            }
            // デフォルト値を利用
            if (cachedConfig == null) {
                // Reached only when no row matched. The default depends on the SDK range alone, so
                // every unlisted model on the same range gets the same row values apart from the
                // delay passed in.
                switch (getSdkRange()) {
                    case ICS_OR_AFTER:
                        // Passes null for model and range and, where table rows pass 120, passes
                        // the delay field as it stands at this moment. Example: with no prior
                        // setDelay, delay is 0, so this row's delay is 0. A later setDelay(50)
                        // then makes getDelay return 50, while a negative value gives 0.
                        cachedConfig = new DeviceConfig(this, null, null, 100L, 6500L, delay, 40, 40);
                        break;
                    case GB_OR_BEFORE:
                    default:
                        // Same shape as the ICS_OR_AFTER default except that the fourth argument
                        // is 130 instead of 100; it captures the current delay field in the same
                        // way.
                        cachedConfig = new DeviceConfig(this, null, null, 130L, 6500L, delay, 40, 40);
                        break;
                }
            }
        }
        // Never null here: either a table row matched or one of the switch branches built a
        // default. A default row is held only by cachedConfig and is not added to configs, so the
        // loop never sees it.
        return cachedConfig;
    }

    /**
     * Set from Build.MODEL before configs and before the constructor body. Being final, it stays
     * fixed for the instance and is what findConfig compares against each row's model.
     */
    private final String model = Build.MODEL;

    /**
     * 端末ごとの設定値一覧
     */
    private final DeviceConfig[] configs = {
            new DeviceConfig(this, "T-01D", SdkRange.GB_OR_BEFORE, 260L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-03D", SdkRange.GB_OR_BEFORE, 144L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-01D", SdkRange.GB_OR_BEFORE, 144L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-03D", SdkRange.GB_OR_BEFORE, 100L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-05D", SdkRange.GB_OR_BEFORE, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-07D", SdkRange.GB_OR_BEFORE, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "P-02D", SdkRange.GB_OR_BEFORE, 650L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "P-04D", SdkRange.GB_OR_BEFORE, 1123L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "L-01D", SdkRange.GB_OR_BEFORE, 144L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "L-02D", SdkRange.GB_OR_BEFORE, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-02D", SdkRange.GB_OR_BEFORE, 260L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "N-01D", SdkRange.GB_OR_BEFORE, 100L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "N-04D", SdkRange.GB_OR_BEFORE, 563L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "NEC-0511", SdkRange.GB_OR_BEFORE, 563L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "NEC-0611", SdkRange.GB_OR_BEFORE, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-06D", SdkRange.GB_OR_BEFORE, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-02D", SdkRange.GB_OR_BEFORE, 795L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-01D", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-06D", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-06DNERV", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-07D", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-09D", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-10D", SdkRange.ICS_OR_AFTER, 100L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-01E", SdkRange.ICS_OR_AFTER, 100L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-02E", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-04E", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-05E", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-01D", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-05D", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-08D", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-09D", SdkRange.ICS_OR_AFTER, 100L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-10D", SdkRange.ICS_OR_AFTER, 563L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-11D", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-12D", SdkRange.ICS_OR_AFTER, 100L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-03E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-04E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-05E", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "L-01D", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "L-02D", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "L-05D", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "L-06D", SdkRange.ICS_OR_AFTER, 100L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "L-06DJOJO", SdkRange.ICS_OR_AFTER, 100L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "L-01E", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "L-02E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-02D", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-03D", SdkRange.ICS_OR_AFTER, 563L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-04D", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-05D", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-01E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "TBSncnm6254", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-02E", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "N-04D", SdkRange.ICS_OR_AFTER, 563L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "N-05D", SdkRange.ICS_OR_AFTER, 100L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "N-06D", SdkRange.ICS_OR_AFTER, 795L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "N-07D", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "N-08D", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "N-02E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "N-03E", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "T-01D", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "T-02D", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-02C", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-01D", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-03D", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-05D", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-06D", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-01E", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-02E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-03E", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "GravityQuad", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "P-02D", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "P-04D", SdkRange.ICS_OR_AFTER, 1123L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "P-05D", SdkRange.ICS_OR_AFTER, 1123L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "P-06D", SdkRange.ICS_OR_AFTER, 1123L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "P-07D", SdkRange.ICS_OR_AFTER, 795L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "P-08D", SdkRange.ICS_OR_AFTER, 795L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "P-02E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "HW-01E", SdkRange.ICS_OR_AFTER, 795L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-02E", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-04E", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "P-02E", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-02E", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "L-04E", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-03E", SdkRange.ICS_OR_AFTER, 795L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "N-04E", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "HW-03E", SdkRange.ICS_OR_AFTER, 100L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "dtab01", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "N-05E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-04E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-04E", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-06E", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-06E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-02E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-01E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-04D", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-05D", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "L-01E", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "L-05D", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "L-05E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "N-06E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "P-03E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-07E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-06D", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-05E", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-07E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "L-02E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-05D", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-09D", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-10D", SdkRange.ICS_OR_AFTER, 100L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-01E", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-01EVW", SdkRange.ICS_OR_AFTER, 100L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-08E", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-08E", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-02E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-04E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-10D", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "N-02E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "N-03E", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "T-02D", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-01F", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "L-01F", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-01F", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-02F", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-01F", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-03E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-04E", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "N-07D", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-01F", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-02F", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-03F", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-02F", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-04F", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-02F", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-03F", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-02E", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-03E", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-04E", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-04F", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-04F", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-03F", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-05F", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-05F", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-01F", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-02F", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-04F", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-05F", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-06F", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-04E", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-01F", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-02F", SdkRange.ICS_OR_AFTER, 141L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-06F", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-02E", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-02G", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-01F", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-01G", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SC-01G", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SO-02G", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-01F", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-02G", SdkRange.ICS_OR_AFTER, 200L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-02F", SdkRange.ICS_OR_AFTER, 398L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "F-03G", SdkRange.ICS_OR_AFTER, 563L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-01G", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40),
            new DeviceConfig(this, "SH-02G", SdkRange.ICS_OR_AFTER, 282L, 6500L, 120L, 40, 40)
    };
}
