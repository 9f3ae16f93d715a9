/*
 * Holds three voice-processing choices: noise reduction type, voice level type and VAD type.
 */
package com.brimeto.fsr.entity;

import com.brimeto.fsr.FSRServiceEnum.NRType;
import com.brimeto.fsr.FSRServiceEnum.VadType;
import com.brimeto.fsr.FSRServiceEnum.VoiceLevelType;

public class VoiceParamEntity {

    /**
     * Defaults are NRType.DEFAULT, VoiceLevelType.RMS and VadType.NORMAL; the setters store null
     * without checking.
     */
    private NRType mNRType = NRType.DEFAULT;
    
    private VoiceLevelType mVoiceLevelType = VoiceLevelType.RMS;
    private VadType mVadType = VadType.NORMAL;
    
    public void setNRType(NRType nrType) {
        this.mNRType = nrType;
    }
    
    public NRType getNRType() {
        return this.mNRType;
    }

    public void setVadType(VadType vadType) {
    	this.mVadType = vadType;
    }

    public VadType getVadType() {
    	return this.mVadType;
    }

    public void setVoiceLevelType(VoiceLevelType voiceLevelType){
        this.mVoiceLevelType = voiceLevelType;
    }

    public VoiceLevelType getVoiceLevelType(){
        return this.mVoiceLevelType;
    }
}
