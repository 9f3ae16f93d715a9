/*
 * Holds start parameters: a service name, a progress-output flag, a character set that defaults to
 * SJIS, and an optional option byte array.
 */
package com.brimeto.fsr.entity;

import com.brimeto.fsr.FSRServiceEnum.CharSet;

public class StartParamEntity {
    private String dTypeService;
    private boolean dTypeResultProgress = false;
    private CharSet charSet = CharSet.SJIS;
    private byte[] dTypeOption = null;
    
    /**
     * 音声認識を開始する際に使用するサービス名を設定します。
     */
    public void setDTypeService(String dTypeService){
        this.dTypeService = dTypeService;
    }
    /**
     * 音声認識を開始する際に使用するサービス名を取得します。
     *
     * @return サービス名
     */
    public String getDTypeService(){
        return this.dTypeService;
    }
    /**
     * 音声認識を開始する際に途中経過出力の有効可否を設定します。
     *
     * @param dTypeResultProgress
     * <code>true</code> = 途中経過出力を行う
     */
    public void setDTypeResultProgress(boolean dTypeResultProgress){
        this.dTypeResultProgress = dTypeResultProgress;
    }
    /**
     * 音声認識を開始するときに設定された途中経過出力の有効可否を取得します。
     *
     * @return
     * <code>true</code> = 途中経過出力を行う
     */
    public boolean isDTypeResultProgress(){
        return this.dTypeResultProgress;
    }
    public void setCharSet(CharSet charSet){
        this.charSet = charSet;
    }
    public CharSet getCharSet(){
        return this.charSet;
    }
    
    /**
     * Null and zero-length arrays are both stored as null, so getDTypeOption returns either null
     * or a non-empty array. A non-empty array is kept by reference, not copied.
     */
    public void setDTypeOption(byte[] dTypeOption){
        if(null == dTypeOption){
            this.dTypeOption= null;
            return;
        }
        if(0 == dTypeOption.length){
            this.dTypeOption = null;
            return;
        }
        this.dTypeOption = dTypeOption;
    }
    public byte[] getDTypeOption(){
        return this.dTypeOption;
    }
}
