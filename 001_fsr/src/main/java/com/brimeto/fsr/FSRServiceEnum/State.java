package com.brimeto.fsr.FSRServiceEnum;

/**
 * Recognition state of a service instance.
 */
public enum State {
	IDLE,
	WAIT,
	READY,
	LISTEN,
	FEATURE,
	STOP,
	RESULT,
	CANCEL,
	ABORT,
	DESTROYED;
}
