/*
 * Holds a recognition result: result state, response time, speech time and a count.
 */
package com.brimeto.fsr.entity;

import com.brimeto.fsr.FSRServiceEnum.ResultState;

public class RecognizeEntity {
    /**
     * Until set, resultState is null and each numeric field is 0.
     */
    private ResultState resultState;
    private long responseTime;
    private long speechTime;
    private long count;
    
    public void setResultState(ResultState resultState){
        this.resultState = resultState;
    }
    public ResultState getResultState(){
        return this.resultState;
    }
    
    public void setResponseTime(long responseTime){
        this.responseTime = responseTime;
    }
    public long getResponseTime(){
        return this.responseTime;
    }
    
    public void setSpeechTime(long speechTime){
        this.speechTime = speechTime;
    }
    public long getSpeechTime(){
        return this.speechTime;
    }
    
    public void setCount(long count){
        this.count = count;
    }
    public long getCount(){
        return this.count;
    }
}
