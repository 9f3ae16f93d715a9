package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.LogLevel;

/** 
 * Holder class of LogLevel constant 
 */
public class StateHolder{

	/** holds LogLevel constant state */
	static LogLevel state = LogLevel.None;
}
