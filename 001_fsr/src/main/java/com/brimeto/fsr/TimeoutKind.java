package com.brimeto.fsr;

/** 
 * The kind for timeout.
 */
public enum TimeoutKind {
	
	/** Recognize process */
	RECOGNIZE,
	
	/** Listening process */
	LISTEN
}
