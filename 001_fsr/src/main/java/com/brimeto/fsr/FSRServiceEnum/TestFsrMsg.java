/*
 * Twenty-five notification event kinds, from Disable to Level, several with a matching Complete
 * kind such as Connect and CompleteConnect. copyValues returns a cloned array in declaration
 * order.
 */
package com.brimeto.fsr.FSRServiceEnum;

/**
 * リクエスト結果通知イベント種別.<br>
 */
public enum TestFsrMsg {
	/**
		 * 初期状態<br>
		 */
	Disable,
	Create,

	Destroy,
	Reset,

	Connect,
	Disconnect,

	Start,
	Stop,
	Cancel,
	GetResult,
	GetAdditional,
	SetModel,
	ResetModel,
	GetCustomInfo,
	CompleteConnect,
	CompleteDisconnect,
	CompleteStart,
	CompleteStartRapid,
	Feature,
	Result,
	CompleteCancel,

	EndRecognize,
	CompleteSetModel,
	CompleteResetModel,
	Level;
	;

	/**
	 * リクエスト結果通知イベント種別のインスタンスコピー.<br>
	 *
	 * @return リクエスト結果通知イベント種別一覧
	 */
	public static TestFsrMsg[] copyValues() {
		return values().clone();
	}
}
