/*
 * Values arrive as the type argument of FSRServiceEventListener.notifyEvent; the example waits for
 * CompleteConnect, NotifyEndRecognition, then CompleteDisconnect.
 */
package com.brimeto.fsr.FSRServiceEnum;

/**
 * Event sent to an FSRServiceEventListener.
 */
public enum EventType {
	CompleteConnect,
	CompleteDisconnect,
	CompleteStart,
	CompleteStop,
	CompleteCancel,
	CompleteSetModel,
	NotifyAutoStart,
	NotifyLevel,
	NotifyAutoStopTimeout,
	NotifyAutoStopSilence,
	NotifySessionResult,
	NotifyEndRecognition,
	NotifyResultProgress,
	NotifyAutoCancel;
}
