/*
 * Holds one chunk of divided data with the total size and a last-chunk flag.
 */
package com.brimeto.fsr.entity;

public class ModelEntity {
    private long totalSize;
    private boolean last;
    private byte[] divideDataArea;
    
    public void setTotalSize(long totalSize){
        this.totalSize = totalSize;
    }
    public long getTotalSize(){
        return this.totalSize;
    }
    
    public void setLast(boolean last){
        this.last = last;
    }
    public boolean isLast(){
        return this.last;
    }
    
    /**
     * Stores the array reference itself, not a copy, so later changes by the caller show through
     * getDivideDataArea.
     */
    public void setDivideDataArea(byte[] divideDataArea){
        this.divideDataArea = divideDataArea;
    }
    public byte[] getDivideDataArea(){
        return this.divideDataArea;
    }
}
