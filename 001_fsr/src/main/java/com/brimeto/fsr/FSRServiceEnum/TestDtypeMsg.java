/*
 * Thirty-one message kinds: plain requests, Fssp send and response steps, Complete notices and
 * several "Before" variants. copyValues returns a cloned array of them, in declaration order.
 */
package com.brimeto.fsr.FSRServiceEnum;

public enum TestDtypeMsg {
	Disable,
	Create,
	Destroy,
	Reset,
	Connect,
	Disconnect,
	Start,
	Feature,
	GetResult,
	Cancel,
	SetModel,
	ResetModel,
	FsspSendPing,
	FsspSendStart,
	FsspSendExec,
	FsspSendResult,
	FsspSendStop,
	FsspResPing,
	FsspResStart,
	FsspResExec,
	FsspResStop,
	CompleteDisconnect,
	CompleteStart,
	CompleteSetModel,
	CompleteResetModel,
	CompleteCancel,
	FsspResResult,
	FsspSendStopBefore,
	FsspSendExecBeforeFirst,
	FsspSendExecBeforeSinceSecond,
	FsspSendExecResultBefore;

	public static TestDtypeMsg[] copyValues() {
		return values().clone();
	}
}
