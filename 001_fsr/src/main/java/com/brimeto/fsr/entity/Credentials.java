package com.brimeto.fsr.entity;

/**
 * No method assigns a value, so token and secret are always null.
 */
public class Credentials {

    private String token;
    private String secret;

    public final void clearToken(){
        token = null;
    }

    public final String getToken(){
        return token;
    }

    public final void clearSecret(){
        secret = null;
    }

    public final String getSecret(){
        return secret;
    }

}
