/*
 * Fills two int arrays once, in the static initializer, mapping each listed enum constant's
 * ordinal to a case number starting at 1. Slots for constants that are not listed keep Java's
 * default of 0. Each assignment sits in its own try block, so a constant missing at run time
 * raises NoSuchFieldError, leaves only its own slot at 0, and lets the remaining slots fill. The
 * Ret table is filled first, and the IOMode table is then allocated and filled.
 */
package com.brimeto.fsr.jni;

import com.brimeto.fsr.FSRServiceEnum.Ret;

// Ordinal lookup tables used by switch statements over Ret and IOMode.
class SwitchMapHolder {
    /**
     * Indexed by IOMode ordinal but sized from copyValues() rather than values(), so an ordinal
     * at or past that length would throw ArrayIndexOutOfBoundsException.
     */
    static final int[] $SwitchMap$com$brimeto$fsr$FSRServiceEnum$IOMode;
    /**
     * Sized from Ret.values(), so every Ret ordinal has a slot; for example, ErrorAbnormal maps to
     * 1 and RetOk to 17.
     */
    static final int[] $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret = new int[Ret.values().length];

    static {
        try {
            // Case numbers follow the order of this listing, not ordinal order, so ErrorAbnormal's
            // slot holds 1 whatever its ordinal is.
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.ErrorAbnormal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.ErrorAbort.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.ErrorFormat.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.ErrorHandle.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.ErrorIllegalModel.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.ErrorInvalidData.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.ErrorMemory.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.ErrorNoData.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.ErrorNoResource.ordinal()] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.ErrorOperation.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.ErrorParameter.ordinal()] = 11;
        } catch (NoSuchFieldError e11) {
        }
        try {
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.ErrorProtocol.ordinal()] = 12;
        } catch (NoSuchFieldError e12) {
        }
        try {
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.ErrorTimeout.ordinal()] = 13;
        } catch (NoSuchFieldError e13) {
        }
        try {
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.ErrorTooManyData.ordinal()] = 14;
        } catch (NoSuchFieldError e14) {
        }
        try {
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.ErrorUnknown.ordinal()] = 15;
        } catch (NoSuchFieldError e15) {
        }
        try {
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.RetASync.ordinal()] = 16;
        } catch (NoSuchFieldError e16) {
        }
        try {
            // RetOk is the last of the seventeen mapped Ret constants, so Ret case numbers run
            // from 1 to 17.
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$Ret[Ret.RetOk.ordinal()] = 17;
        } catch (NoSuchFieldError e17) {
        }
        // The array is allocated here rather than where it is declared, so it is created only
        // after the Ret table has been filled.
        $SwitchMap$com$brimeto$fsr$FSRServiceEnum$IOMode = new int[com.brimeto.fsr.FSRServiceEnum.IOMode.copyValues().length];
        try {
            // Only two IOMode constants are mapped, ModePcmMic to 1 and ModePcmFile to 2, so any
            // other ordinal's slot stays 0.
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$IOMode[com.brimeto.fsr.FSRServiceEnum.IOMode.ModePcmMic.ordinal()] = 1;
        } catch (NoSuchFieldError e18) {
        }
        try {
            $SwitchMap$com$brimeto$fsr$FSRServiceEnum$IOMode[com.brimeto.fsr.FSRServiceEnum.IOMode.ModePcmFile.ordinal()] = 2;
        } catch (NoSuchFieldError e19) {
        }
    }
}
