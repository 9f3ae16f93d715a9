/*
 * Mutable bean for one recognition result. setData stores the caller's array reference and getData
 * returns that same array, so later writes to it show through.
 */
package com.brimeto.fsr.entity;

/**
 * One recognition result: its text, its binary data and its number.
 */
public class ResultInfoEntity {
    private String text;
    private byte[] data;
    private int numberInfo;

    public String getText(){
        return this.text;
    }
    public void setText(String text){
        this.text = text;
    }

    public byte[] getData(){
        return this.data;
    }
    public void setData(byte[] data){
        this.data = data;
    }

    public int getNumberInfo(){
        return this.numberInfo;
    }
    public void setNumberInfo(int numberInfo){
        this.numberInfo = numberInfo;
    }
}
