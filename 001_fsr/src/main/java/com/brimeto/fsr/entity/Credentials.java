package com.brimeto.fsr.entity;

/**
 * No method assigns a value, so pcmFileName and recFileName are always null.
 */
public class Credentials {

    private String pcmFileName;
    private String recFileName;

    public final void clearToken(){
        pcmFileName = null;
    }

    public final String getToken(){
        return pcmFileName;
    }

    public final void clearSecret(){
        recFileName = null;
    }

    public final String getSecret(){
        return recFileName;
    }

}
