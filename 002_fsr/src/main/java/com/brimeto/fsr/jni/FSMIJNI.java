/*
 * Declares the Java entry points into a native library; every method is static and native, so the
 * class keeps no state and each call runs in native code. Native structs are handled only as
 * addresses carried in long values. For each struct, a new_ function allocates one and returns its
 * address. Getters and setters each read or write one member through that address, and a delete_
 * function releases it. The fsmif_ calls take a Handle address, which has to come from
 * new_TFSR_Handle first, together with the addresses of the structs they read or fill, and most
 * return an int.
 */
package com.brimeto.fsr.jni;

/**
 * The class has no fields and no static initializer, so it loads no library itself. A library
 * exporting these symbols must already be loaded in the JVM, or the first call to any method
 * throws UnsatisfiedLinkError.
 */
public class FSMIJNI {

	/**
	 * Returns the new struct's address as an opaque long. Keep it unchanged, pass it to the fsmif_
	 * calls as their Handle argument, and hand it to delete_TFSR_Handle once it is no longer used.
	 */
	public final static native long new_TFSR_Handle();

	/**
	 * The parameter is a bare long, so nothing in Java checks that it came from new_TFSR_Handle or
	 * that it has not already been passed here. A wrong or stale value reaches native code as is.
	 */
	public final static native void delete_TFSR_Handle(long cPtr);

	/**
	 * Setters in this class share one pattern: the struct address, then the Java proxy for that
	 * struct, then the new value. Passing the proxy as an argument keeps that Java object
	 * reachable until the native call returns.
	 */
	public final static native void TFSR_DataArea_size_set(long cPtr,
			DataArea jarg0_proxy, long jarg2);

	/**
	 * Getters take the same address and proxy pair and return the member as a Java primitive. A
	 * size that does not fit in a Java int still fits in the long used here.
	 */
	public final static native long TFSR_DataArea_size_get(long cPtr,
			DataArea jarg0_proxy);

	/**
	 * The data member travels as a long address, not as Java bytes. A getter therefore yields a
	 * pointer value that Java cannot read from directly.
	 */
	public final static native void TFSR_DataArea_data_set(long cPtr,
			DataArea jarg0_proxy, long jarg2);

	public final static native long TFSR_DataArea_data_get(long cPtr,
			DataArea jarg0_proxy);

	/**
	 * Every struct has this allocate and release pair. Each address from a new_ call must go to
	 * the delete_ call of the same struct type, because the long signature would also accept an
	 * address from another type.
	 */
	public final static native long new_TFSR_DataArea();

	public final static native void delete_TFSR_DataArea(long cPtr);

	/**
	 * String members are passed and returned as java.lang.String. Any conversion into the struct's
	 * native text storage happens in native code, not here.
	 */
	public final static native void TFSR_Individual_application_set(long cPtr,
			Individual jarg0_proxy, String jarg2);

	public final static native String TFSR_Individual_application_get(
			long cPtr, Individual jarg0_proxy);

	public final static native void TFSR_Individual_terminalType_set(
			long cPtr, Individual jarg0_proxy, String jarg2);

	public final static native String TFSR_Individual_terminalType_get(
			long cPtr, Individual jarg0_proxy);

	public final static native void TFSR_Individual_terminalId_set(long cPtr,
			Individual jarg0_proxy, String jarg2);

	public final static native String TFSR_Individual_terminalId_get(long cPtr,
			Individual jarg0_proxy);

	public final static native long new_TFSR_Individual();

	public final static native void delete_TFSR_Individual(long cPtr);

	/**
	 * A DtypeInfo address and proxy are the last arguments of fsmif_ConnectSession and
	 * fsmif_ConnectSessionW. Set its members through these setters before making either call.
	 */
	public final static native void TFSR_DtypeInfo_backend_set(long cPtr,
			DtypeInfo jarg0_proxy, String jarg2);

	public final static native String TFSR_DtypeInfo_backend_get(long cPtr,
			DtypeInfo jarg0_proxy);

	/**
	 * portNo is a Java int, so a value such as 8080 passes unchanged. Nothing in these
	 * declarations limits it to a port range.
	 */
	public final static native void TFSR_DtypeInfo_portNo_set(long cPtr,
			DtypeInfo jarg0_proxy, int jarg2);

	public final static native int TFSR_DtypeInfo_portNo_get(long cPtr,
			DtypeInfo jarg0_proxy);

	public final static native void TFSR_DtypeInfo_dummy_set(long cPtr,
			DtypeInfo jarg0_proxy, int jarg2);

	public final static native int TFSR_DtypeInfo_dummy_get(long cPtr,
			DtypeInfo jarg0_proxy);

	/**
	 * connectLimit is carried as a long, so values above the int range, such as 3000000000, can be
	 * passed without overflow on the Java side.
	 */
	public final static native void TFSR_DtypeInfo_connectLimit_set(long cPtr,
			DtypeInfo jarg0_proxy, long jarg2);

	public final static native long TFSR_DtypeInfo_connectLimit_get(long cPtr,
			DtypeInfo jarg0_proxy);

	public final static native long new_TFSR_DtypeInfo();

	public final static native void delete_TFSR_DtypeInfo(long cPtr);

	/**
	 * A VoiceControl is the first struct argument of fsmif_StartRecognition and
	 * fsmif_StartRecognitionW. autoStart and autoStop are plain ints here, with no boolean mapping
	 * in Java.
	 */
	public final static native void TFSR_VoiceControl_autoStart_set(long cPtr,
			VoiceControl jarg0_proxy, int jarg2);

	public final static native int TFSR_VoiceControl_autoStart_get(long cPtr,
			VoiceControl jarg0_proxy);

	public final static native void TFSR_VoiceControl_autoStop_set(long cPtr,
			VoiceControl jarg0_proxy, int jarg2);

	public final static native int TFSR_VoiceControl_autoStop_get(long cPtr,
			VoiceControl jarg0_proxy);

	public final static native void TFSR_VoiceControl_vadOffTime_set(
			long cPtr, VoiceControl jarg0_proxy, int jarg2);

	public final static native int TFSR_VoiceControl_vadOffTime_get(long cPtr,
			VoiceControl jarg0_proxy);

	/**
	 * Both sensibility members use Java char, an unsigned 16-bit type covering 0 to 65535. An int
	 * needs a cast, and (char) -1 arrives as 65535, not -1.
	 */
	public final static native void TFSR_VoiceControl_vadSensibility_set(
			long cPtr, VoiceControl jarg0_proxy, char jarg2);

	public final static native char TFSR_VoiceControl_vadSensibility_get(
			long cPtr, VoiceControl jarg0_proxy);

	public final static native void TFSR_VoiceControl_levelSensibility_set(
			long cPtr, VoiceControl jarg0_proxy, char jarg2);

	public final static native char TFSR_VoiceControl_levelSensibility_get(
			long cPtr, VoiceControl jarg0_proxy);

	/**
	 * Pairs with delete_TFSR_VoiceControl. The struct has to stay allocated for as long as a call
	 * that received its address is still running.
	 */
	public final static native long new_TFSR_VoiceControl();

	public final static native void delete_TFSR_VoiceControl(long cPtr);

	/**
	 * This is a nested-struct setter: the child is given as an Individual address plus its proxy.
	 * The matching getter returns only a long address, so turning it back into an Individual
	 * object is left to the caller.
	 */
	public final static native void TFSR_CreateParam_individual_set(long cPtr,
			CreateParam jarg0_proxy, long jarg2, Individual jarg2_proxy);

	public final static native long TFSR_CreateParam_individual_get(long cPtr,
			CreateParam jarg0_proxy);

	public final static native void TFSR_CreateParam_codec_set(long cPtr,
			CreateParam jarg0_proxy, String jarg2);

	public final static native String TFSR_CreateParam_codec_get(long cPtr,
			CreateParam jarg0_proxy);

	/**
	 * recordTime, maxSpeechTime and maxRecognizeTime are longs passed with no unit conversion in
	 * Java. Whatever unit the native side expects applies to the raw number.
	 */
	public final static native void TFSR_CreateParam_recordTime_set(long cPtr,
			CreateParam jarg0_proxy, long jarg2);

	public final static native long TFSR_CreateParam_recordTime_get(long cPtr,
			CreateParam jarg0_proxy);

	public final static native void TFSR_CreateParam_maxSpeechTime_set(
			long cPtr, CreateParam jarg0_proxy, long jarg2);

	public final static native long TFSR_CreateParam_maxSpeechTime_get(
			long cPtr, CreateParam jarg0_proxy);

	public final static native void TFSR_CreateParam_maxRecognizeTime_set(
			long cPtr, CreateParam jarg0_proxy, long jarg2);

	public final static native long TFSR_CreateParam_maxRecognizeTime_get(
			long cPtr, CreateParam jarg0_proxy);

	/**
	 * isRapidMode is an int rather than a boolean, so any int value, not only 0 or 1, can be
	 * stored.
	 */
	public final static native void TFSR_CreateParam_isRapidMode_set(
			long cPtr, CreateParam jarg0_proxy, int jarg2);

	public final static native int TFSR_CreateParam_isRapidMode_get(long cPtr,
			CreateParam jarg0_proxy);

	/**
	 * A CreateParam address is the last argument of both fsmif_Create and fsmif_CreateW. Allocate
	 * and fill it before either call.
	 */
	public final static native long new_TFSR_CreateParam();

	public final static native void delete_TFSR_CreateParam(long cPtr);

	/**
	 * charSet is a plain int. Nothing in Java restricts it to a named set of values.
	 */
	public final static native void TFSR_StartParam_charSet_set(long cPtr,
			StartParam jarg0_proxy, int jarg2);

	public final static native int TFSR_StartParam_charSet_get(long cPtr,
			StartParam jarg0_proxy);

	public final static native void TFSR_StartParam_dTypeService_set(long cPtr,
			StartParam jarg0_proxy, String jarg2);

	public final static native String TFSR_StartParam_dTypeService_get(
			long cPtr, StartParam jarg0_proxy);

	/**
	 * dTypeOption is a nested DataArea, set by address plus proxy; its getter returns only the
	 * address.
	 */
	public final static native void TFSR_StartParam_dTypeOption_set(long cPtr,
			StartParam jarg0_proxy, long jarg2, DataArea jarg2_proxy);

	public final static native long TFSR_StartParam_dTypeOption_get(long cPtr,
			StartParam jarg0_proxy);

	public final static native void TFSR_StartParam_dTypeResultProgress_set(
			long cPtr, StartParam jarg0_proxy, int jarg2);

	public final static native int TFSR_StartParam_dTypeResultProgress_get(
			long cPtr, StartParam jarg0_proxy);

	/**
	 * A StartParam address follows the VoiceControl in both StartRecognition calls, so both
	 * structs must be allocated before recognition is started.
	 */
	public final static native long new_TFSR_StartParam();

	public final static native void delete_TFSR_StartParam(long cPtr);

	/**
	 * size and textData have separate native setters, and nothing in these declarations keeps the
	 * two consistent with each other.
	 */
	public final static native void TFSR_TextInfo_size_set(long cPtr,
			TextInfo jarg0_proxy, long jarg2);

	public final static native long TFSR_TextInfo_size_get(long cPtr,
			TextInfo jarg0_proxy);

	public final static native void TFSR_TextInfo_textData_set(long cPtr,
			TextInfo jarg0_proxy, String jarg2);

	public final static native String TFSR_TextInfo_textData_get(long cPtr,
			TextInfo jarg0_proxy);

	public final static native long new_TFSR_TextInfo();

	public final static native void delete_TFSR_TextInfo(long cPtr);

	/**
	 * A StateInfo address is passed to fsmif_GetStatus, fsmif_GetStatusReal and their W forms.
	 * Read fsrState, eTypeState and dTypeState through these getters after such a call.
	 */
	public final static native void TFSR_StateInfo_fsrState_set(long cPtr,
			StateInfo jarg0_proxy, int jarg2);

	public final static native int TFSR_StateInfo_fsrState_get(long cPtr,
			StateInfo jarg0_proxy);

	public final static native void TFSR_StateInfo_eTypeState_set(long cPtr,
			StateInfo jarg0_proxy, int jarg2);

	public final static native int TFSR_StateInfo_eTypeState_get(long cPtr,
			StateInfo jarg0_proxy);

	public final static native void TFSR_StateInfo_dTypeState_set(long cPtr,
			StateInfo jarg0_proxy, int jarg2);

	public final static native int TFSR_StateInfo_dTypeState_get(long cPtr,
			StateInfo jarg0_proxy);

	public final static native long new_TFSR_StateInfo();

	public final static native void delete_TFSR_StateInfo(long cPtr);

	/**
	 * A Capability address is passed to fsmif_GetCapability and fsmif_GetCapabilityW. Its size and
	 * time members are longs and its codec and version members are Strings.
	 */
	public final static native void TFSR_Capability_recordSize_set(long cPtr,
			Capability jarg0_proxy, long jarg2);

	public final static native long TFSR_Capability_recordSize_get(long cPtr,
			Capability jarg0_proxy);

	public final static native void TFSR_Capability_customSize_set(long cPtr,
			Capability jarg0_proxy, long jarg2);

	public final static native long TFSR_Capability_customSize_get(long cPtr,
			Capability jarg0_proxy);

	public final static native void TFSR_Capability_maxSpeechTime_set(
			long cPtr, Capability jarg0_proxy, long jarg2);

	public final static native long TFSR_Capability_maxSpeechTime_get(
			long cPtr, Capability jarg0_proxy);

	public final static native void TFSR_Capability_maxResultTime_set(
			long cPtr, Capability jarg0_proxy, long jarg2);

	public final static native long TFSR_Capability_maxResultTime_get(
			long cPtr, Capability jarg0_proxy);

	public final static native void TFSR_Capability_dTypeReceive_set(
			long cPtr, Capability jarg0_proxy, long jarg2);

	public final static native long TFSR_Capability_dTypeReceive_get(long cPtr,
			Capability jarg0_proxy);

	public final static native void TFSR_Capability_codec_set(long cPtr,
			Capability jarg0_proxy, String jarg2);

	public final static native String TFSR_Capability_codec_get(long cPtr,
			Capability jarg0_proxy);

	public final static native void TFSR_Capability_eTypeEngine_set(long cPtr,
			Capability jarg0_proxy, String jarg2);

	public final static native String TFSR_Capability_eTypeEngine_get(long cPtr,
			Capability jarg0_proxy);

	public final static native void TFSR_Capability_fsspVersion_set(long cPtr,
			Capability jarg0_proxy, String jarg2);

	public final static native String TFSR_Capability_fsspVersion_get(
			long cPtr, Capability jarg0_proxy);

	public final static native long new_TFSR_Capability();

	public final static native void delete_TFSR_Capability(long cPtr);

	/**
	 * The backend member of CustomInfo is a nested TextInfo, set by address plus proxy, unlike the
	 * String backend of DtypeInfo. The getter returns that nested address, not text.
	 */
	public final static native void TFSR_CustomInfo_backend_set(long cPtr,
			CustomInfo jarg0_proxy, long jarg2, TextInfo jarg2_proxy);

	public final static native long TFSR_CustomInfo_backend_get(long cPtr,
			CustomInfo jarg0_proxy);

	/**
	 * customData is a nested DataArea. Its contents are reached through the DataArea getters on
	 * the returned address.
	 */
	public final static native void TFSR_CustomInfo_customData_set(long cPtr,
			CustomInfo jarg0_proxy, long jarg2, DataArea jarg2_proxy);

	public final static native long TFSR_CustomInfo_customData_get(long cPtr,
			CustomInfo jarg0_proxy);

	public final static native long new_TFSR_CustomInfo();

	public final static native void delete_TFSR_CustomInfo(long cPtr);

	/**
	 * FrameInfo has a single int member, vad, and the same allocate and release pair as the other
	 * structs.
	 */
	public final static native void TFSR_FrameInfo_vad_set(long cPtr,
			FrameInfo jarg0_proxy, int jarg2);

	public final static native int TFSR_FrameInfo_vad_get(long cPtr,
			FrameInfo jarg0_proxy);

	public final static native long new_TFSR_FrameInfo();

	public final static native void delete_TFSR_FrameInfo(long cPtr);

	/**
	 * textLength and binaryLength are separate long members. Each is read on its own, and neither
	 * is derived from the other on the Java side.
	 */
	public final static native void TFSR_ResultInfo_textLength_set(long cPtr,
			ResultInfo jarg0_proxy, long jarg2);

	public final static native long TFSR_ResultInfo_textLength_get(long cPtr,
			ResultInfo jarg0_proxy);

	public final static native void TFSR_ResultInfo_binaryLength_set(
			long cPtr, ResultInfo jarg0_proxy, long jarg2);

	public final static native long TFSR_ResultInfo_binaryLength_get(long cPtr,
			ResultInfo jarg0_proxy);

	public final static native void TFSR_ResultInfo_numberInfo_set(long cPtr,
			ResultInfo jarg0_proxy, int jarg2);

	public final static native int TFSR_ResultInfo_numberInfo_get(long cPtr,
			ResultInfo jarg0_proxy);

	public final static native long new_TFSR_ResultInfo();

	public final static native void delete_TFSR_ResultInfo(long cPtr);

	/**
	 * These accessors carry the TFSR_Recognize prefix but take a RecognizeInfo proxy;
	 * new_TFSR_Recognize and delete_TFSR_Recognize allocate and release that struct.
	 */
	public final static native void TFSR_Recognize_resultState_set(long cPtr,
			RecognizeInfo jarg0_proxy, int jarg2);

	public final static native int TFSR_Recognize_resultState_get(long cPtr,
			RecognizeInfo jarg0_proxy);

	public final static native void TFSR_Recognize_responseTime_set(long cPtr,
			RecognizeInfo jarg0_proxy, long jarg2);

	public final static native long TFSR_Recognize_responseTime_get(long cPtr,
			RecognizeInfo jarg0_proxy);

	public final static native void TFSR_Recognize_speechTime_set(long cPtr,
			RecognizeInfo jarg0_proxy, long jarg2);

	public final static native long TFSR_Recognize_speechTime_get(long cPtr,
			RecognizeInfo jarg0_proxy);

	/**
	 * count and result are set independently, so nothing in Java ties the number stored in count
	 * to what the result address points at.
	 */
	public final static native void TFSR_Recognize_count_set(long cPtr,
			RecognizeInfo jarg0_proxy, long jarg2);

	public final static native long TFSR_Recognize_count_get(long cPtr,
			RecognizeInfo jarg0_proxy);

	/**
	 * result holds a ResultInfo, given as address plus proxy. The getter returns the address only.
	 */
	public final static native void TFSR_Recognize_result_set(long cPtr,
			RecognizeInfo jarg0_proxy, long jarg2, ResultInfo jarg2_proxy);

	public final static native long TFSR_Recognize_result_get(long cPtr,
			RecognizeInfo jarg0_proxy);

	public final static native long new_TFSR_Recognize();

	public final static native void delete_TFSR_Recognize(long cPtr);

	/**
	 * RecognitionProgress has the same count plus nested-ResultInfo shape as RecognizeInfo, and
	 * its address is passed to both SetProgressResult calls.
	 */
	public final static native void TFSR_RecognitionProgress_count_set(
			long cPtr, RecognitionProgress jarg0_proxy, long jarg2);

	public final static native long TFSR_RecognitionProgress_count_get(
			long cPtr, RecognitionProgress jarg0_proxy);

	public final static native void TFSR_RecognitionProgress_result_set(
			long cPtr, RecognitionProgress jarg0_proxy, long jarg2,
			ResultInfo jarg2_proxy);

	public final static native long TFSR_RecognitionProgress_result_get(
			long cPtr, RecognitionProgress jarg0_proxy);

	public final static native long new_TFSR_RecognitionProgress();

	public final static native void delete_TFSR_RecognitionProgress(long cPtr);

	/**
	 * A TerminalInfo address is passed to fsmif_SetTerminalInfo and its W form. volume and
	 * offsetTime are longs.
	 */
	public final static native void TFSR_TerminalInfo_volume_set(long cPtr,
			TerminalInfo jarg0_proxy, long jarg2);

	public final static native long TFSR_TerminalInfo_volume_get(long cPtr,
			TerminalInfo jarg0_proxy);

	public final static native void TFSR_TerminalInfo_offsetTime_set(
			long cPtr, TerminalInfo jarg0_proxy, long jarg2);

	public final static native long TFSR_TerminalInfo_offsetTime_get(
			long cPtr, TerminalInfo jarg0_proxy);

	public final static native long new_TFSR_TerminalInfo();

	public final static native void delete_TFSR_TerminalInfo(long cPtr);

	/**
	 * AbortInfo pairs a String threadName with an int code.
	 */
	public final static native void TFSR_AbortInfo_threadName_set(long cPtr,
			AbortInfo jarg0_proxy, String jarg2);

	public final static native String TFSR_AbortInfo_threadName_get(long cPtr,
			AbortInfo jarg0_proxy);

	public final static native void TFSR_AbortInfo_code_set(long cPtr,
			AbortInfo jarg0_proxy, int jarg2);

	public final static native int TFSR_AbortInfo_code_get(long cPtr,
			AbortInfo jarg0_proxy);

	public final static native long new_TFSR_AbortInfo();

	public final static native void delete_TFSR_AbortInfo(long cPtr);

	/**
	 * A VoiceParam address is passed to fsmif_SetVoiceParameter and its W form. Its three type
	 * members are ints.
	 */
	public final static native void TFSR_VoiceParam_nrType_set(long cPtr,
			VoiceParam jarg0_proxy, int jarg2);

	public final static native int TFSR_VoiceParam_nrType_get(long cPtr,
			VoiceParam jarg0_proxy);

	public final static native void TFSR_VoiceParam_voiceLevelType_set(
			long cPtr, VoiceParam jarg0_proxy, int jarg2);

	public final static native int TFSR_VoiceParam_voiceLevelType_get(
			long cPtr, VoiceParam jarg0_proxy);

	public final static native void TFSR_VoiceParam_vadType_set(long cPtr,
			VoiceParam jarg0_proxy, int jarg2);

	public final static native int TFSR_VoiceParam_vadType_get(long cPtr,
			VoiceParam jarg0_proxy);

	public final static native long new_TFSR_VoiceParam();

	public final static native void delete_TFSR_VoiceParam(long cPtr);

	/**
	 * Every CallBack slot is a long address, not a Java object, so a Java lambda or listener
	 * cannot be stored here. The value has to be an address that native code can use. The struct's
	 * address is the second struct argument of fsmif_Create.
	 */
	public final static native void TFSR_CallBack_cbCompleteConnect_set(
			long cPtr, CallBack jarg0_proxy, long jarg2);

	public final static native long TFSR_CallBack_cbCompleteConnect_get(
			long cPtr, CallBack jarg0_proxy);

	public final static native void TFSR_CallBack_cbCompleteDisconnect_set(
			long cPtr, CallBack jarg0_proxy, long jarg2);

	public final static native long TFSR_CallBack_cbCompleteDisconnect_get(
			long cPtr, CallBack jarg0_proxy);

	public final static native void TFSR_CallBack_cbCompleteStart_set(
			long cPtr, CallBack jarg0_proxy, long jarg2);

	public final static native long TFSR_CallBack_cbCompleteStart_get(
			long cPtr, CallBack jarg0_proxy);

	public final static native void TFSR_CallBack_cbCompleteStop_set(
			long cPtr, CallBack jarg0_proxy, long jarg2);

	public final static native long TFSR_CallBack_cbCompleteStop_get(
			long cPtr, CallBack jarg0_proxy);

	public final static native void TFSR_CallBack_cbCompleteCancel_set(
			long cPtr, CallBack jarg0_proxy, long jarg2);

	public final static native long TFSR_CallBack_cbCompleteCancel_get(
			long cPtr, CallBack jarg0_proxy);

	public final static native void TFSR_CallBack_cbCompleteSetModel_set(
			long cPtr, CallBack jarg0_proxy, long jarg2);

	public final static native long TFSR_CallBack_cbCompleteSetModel_get(
			long cPtr, CallBack jarg0_proxy);

	public final static native void TFSR_CallBack_cbCompleteResetModel_set(
			long cPtr, CallBack jarg0_proxy, long jarg2);

	public final static native long TFSR_CallBack_cbCompleteResetModel_get(
			long cPtr, CallBack jarg0_proxy);

	/**
	 * Slots are set one at a time, so a CallBack built with new_TFSR_CallBack holds only the
	 * members that have been set, plus whatever new_TFSR_CallBack itself stored.
	 */
	public final static native void TFSR_CallBack_cbNotifyAutoStart_set(
			long cPtr, CallBack jarg0_proxy, long jarg2);

	public final static native long TFSR_CallBack_cbNotifyAutoStart_get(
			long cPtr, CallBack jarg0_proxy);

	public final static native void TFSR_CallBack_cbNotifyFrameInfo_set(
			long cPtr, CallBack jarg0_proxy, long jarg2);

	public final static native long TFSR_CallBack_cbNotifyFrameInfo_get(
			long cPtr, CallBack jarg0_proxy);

	public final static native void TFSR_CallBack_cbNotifyAutoStop_set(
			long cPtr, CallBack jarg0_proxy, long jarg2);

	public final static native long TFSR_CallBack_cbNotifyAutoStop_get(
			long cPtr, CallBack jarg0_proxy);

	public final static native void TFSR_CallBack_cbNotifyResult_set(
			long cPtr, CallBack jarg0_proxy, long jarg2);

	public final static native long TFSR_CallBack_cbNotifyResult_get(
			long cPtr, CallBack jarg0_proxy);

	public final static native void TFSR_CallBack_cbNotifyEnd_set(long cPtr,
			CallBack jarg0_proxy, long jarg2);

	public final static native long TFSR_CallBack_cbNotifyEnd_get(long cPtr,
			CallBack jarg0_proxy);

	public final static native void TFSR_CallBack_cbNotifyAbort_set(long cPtr,
			CallBack jarg0_proxy, long jarg2);

	public final static native long TFSR_CallBack_cbNotifyAbort_get(long cPtr,
			CallBack jarg0_proxy);

	public final static native void TFSR_CallBack_cbNotifyLevel_set(long cPtr,
			CallBack jarg0_proxy, long jarg2);

	public final static native long TFSR_CallBack_cbNotifyLevel_get(long cPtr,
			CallBack jarg0_proxy);

	public final static native void TFSR_CallBack_cbNotifyResultProgress_set(
			long cPtr, CallBack jarg0_proxy, long jarg2);

	public final static native long TFSR_CallBack_cbNotifyResultProgress_get(
			long cPtr, CallBack jarg0_proxy);

	public final static native long new_TFSR_CallBack();

	public final static native void delete_TFSR_CallBack(long cPtr);

	/**
	 * Besides fsmif_GetAvailableCodecs, this is the only fsmif_ call in this class that returns a
	 * long. It takes a Handle, a CallBack and a CreateParam, each as address plus proxy, so all
	 * three have to be allocated with their new_ functions first.
	 */
	public final static native long fsmif_Create(long jarg0, Handle jarg0_proxy,
			long jarg2, CallBack jarg2_proxy, long jarg3,
			CreateParam jarg3_proxy);

	/**
	 * Destroy and Reset take only the Handle. No checked exception is declared, so the int result
	 * is where a failure has to be read.
	 */
	public final static native int fsmif_Destroy(long jarg0, Handle jarg0_proxy);

	public final static native int fsmif_Reset(long jarg0, Handle jarg0_proxy);

	/**
	 * The int after the Handle is passed unchanged. fsmif_DisconnectSession takes an int in the
	 * same position and no DtypeInfo.
	 */
	public final static native int fsmif_ConnectSession(long jarg0,
			Handle jarg0_proxy, int jarg2, long jarg3, DtypeInfo jarg3_proxy);

	public final static native int fsmif_DisconnectSession(long jarg0,
			Handle jarg0_proxy, int jarg2);

	/**
	 * The call needs three live structs at once: the Handle, a VoiceControl and a StartParam. Each
	 * is given as address plus proxy, and the int argument goes first.
	 */
	public final static native int fsmif_StartRecognition(long jarg0,
			Handle jarg0_proxy, int jarg2, long jarg3, VoiceControl jarg3_proxy,
			long jarg4, StartParam jarg4_proxy);

	public final static native int fsmif_StopRecognition(long jarg0,
			Handle jarg0_proxy);

	public final static native int fsmif_CancelRecognition(long jarg0,
			Handle jarg0_proxy);

	/**
	 * jarg3 has no proxy beside it, so it is a bare long and Java does not type it. The TextInfo
	 * is the struct passed with a proxy.
	 */
	public final static native int fsmif_GetSessionResult(long jarg0,
			Handle jarg0_proxy, int jarg2, long jarg3, long jarg4,
			TextInfo jarg4_proxy);

	/**
	 * The shape matches fsmif_GetSessionResult, except that the last struct is a DataArea instead
	 * of a TextInfo.
	 */
	public final static native int fsmif_GetSessionAdditionalResult(long jarg0,
			Handle jarg0_proxy, int jarg2, long jarg3, long jarg4,
			DataArea jarg4_proxy);

	/**
	 * The model data is given as a DataArea address. The W form takes a Java byte array instead.
	 */
	public final static native int fsmif_SetModelData(long jarg0,
			Handle jarg0_proxy, int jarg2, long jarg3, DataArea jarg3_proxy);

	public final static native int fsmif_ResetModelData(long jarg0,
			Handle jarg0_proxy, int jarg2);

	/**
	 * The int result comes back while the state values sit in the StateInfo whose address was
	 * passed.
	 */
	public final static native int fsmif_GetStatus(long jarg0,
			Handle jarg0_proxy, long jarg2, StateInfo jarg2_proxy);

	public final static native int fsmif_GetCapability(long jarg0,
			Handle jarg0_proxy, long jarg2, Capability jarg2_proxy);

	public final static native int fsmif_GetCustomInfo(long jarg0,
			Handle jarg0_proxy, long jarg2, CustomInfo jarg2_proxy);

	/**
	 * This call takes no Handle argument. Its result is a long here, while
	 * fsmif_GetAvailableCodecsW returns a String.
	 */
	public final static native long fsmif_GetAvailableCodecs();

	/**
	 * Both a DataArea and a RecognitionProgress are passed, each with its proxy. The W form drops
	 * the DataArea.
	 */
	public final static native int fsmif_SetProgressResult(long jarg0,
			Handle jarg0_proxy, long jarg2, DataArea jarg2_proxy, long jarg3,
			RecognitionProgress jarg3_proxy);

	public final static native int fsmif_GetProgressResult(long jarg0,
			Handle jarg0_proxy, long jarg2, long jarg3,
			TextInfo jarg3_proxy);

	public final static native int fsmif_GetProgressAdditionalResult(
			long jarg0, Handle jarg0_proxy, long jarg2, long jarg3,
			DataArea jarg3_proxy);

	public final static native int fsmif_ResetProgressData(long jarg0,
			Handle jarg0_proxy);

	/**
	 * The first argument here is a DataArea, not a Handle, unlike fsmif_GetProgressTextW, which
	 * takes a Handle.
	 */
	public final static native int fsmif_GetProgressText(long jarg0,
			DataArea jarg0_proxy, long jarg1, TextInfo jarg1_proxy);

	public final static native int fsmif_SetTerminalInfo(long jarg0,
			Handle jarg0_proxy, long jarg2, TerminalInfo jarg2_proxy);

	/**
	 * The proxy setting is a String plus an int, both passed unchanged to native code.
	 */
	public final static native int fsmif_SetProxy(long jarg0,
			Handle jarg0_proxy, String jarg2, int jarg3);

	public final static native int fsmif_SetVoiceParameter(long jarg0,
			Handle jarg0_proxy, long jarg2, VoiceParam jarg2_proxy);

	/**
	 * EtypeTestControl holds testOn, msgNo and errorNo as ints and count as a long. An address to
	 * it is passed to fsmif_SetEtypeTestMode and its W form.
	 */
	public final static native void TFSMIF_Etype_Cntl_testOn_set(long cPtr,
			EtypeTestControl jarg0_proxy, int jarg2);

	public final static native int TFSMIF_Etype_Cntl_testOn_get(long cPtr,
			EtypeTestControl jarg0_proxy);

	public final static native void TFSMIF_Etype_Cntl_msgNo_set(long cPtr,
			EtypeTestControl jarg0_proxy, int jarg2);

	public final static native int TFSMIF_Etype_Cntl_msgNo_get(long cPtr,
			EtypeTestControl jarg0_proxy);

	public final static native void TFSMIF_Etype_Cntl_errorNo_set(long cPtr,
			EtypeTestControl jarg0_proxy, int jarg2);

	public final static native int TFSMIF_Etype_Cntl_errorNo_get(long cPtr,
			EtypeTestControl jarg0_proxy);

	public final static native void TFSMIF_Etype_Cntl_count_set(long cPtr,
			EtypeTestControl jarg0_proxy, long jarg2);

	public final static native long TFSMIF_Etype_Cntl_count_get(long cPtr,
			EtypeTestControl jarg0_proxy);

	public final static native long new_TFSMIF_Etype_Cntl();

	public final static native void delete_TFSMIF_Etype_Cntl(long cPtr);

	/**
	 * DtypeTestControl and FsrTestControl below share the same three int members: testMsg, ret and
	 * param.
	 */
	public final static native void TFSMIF_TestControl_Dtype_testMsg_set(
			long cPtr, DtypeTestControl jarg0_proxy, int jarg2);

	public final static native int TFSMIF_TestControl_Dtype_testMsg_get(
			long cPtr, DtypeTestControl jarg0_proxy);

	public final static native void TFSMIF_TestControl_Dtype_ret_set(long cPtr,
			DtypeTestControl jarg0_proxy, int jarg2);

	public final static native int TFSMIF_TestControl_Dtype_ret_get(long cPtr,
			DtypeTestControl jarg0_proxy);

	public final static native void TFSMIF_TestControl_Dtype_param_set(
			long cPtr, DtypeTestControl jarg0_proxy, int jarg2);

	public final static native int TFSMIF_TestControl_Dtype_param_get(
			long cPtr, DtypeTestControl jarg0_proxy);

	public final static native long new_TFSMIF_TestControl_Dtype();

	public final static native void delete_TFSMIF_TestControl_Dtype(long cPtr);

	public final static native void TFSMIF_TestControl_FSR_testMsg_set(
			long cPtr, FsrTestControl jarg0_proxy, int jarg2);

	public final static native int TFSMIF_TestControl_FSR_testMsg_get(
			long cPtr, FsrTestControl jarg0_proxy);

	public final static native void TFSMIF_TestControl_FSR_ret_set(long cPtr,
			FsrTestControl jarg0_proxy, int jarg2);

	public final static native int TFSMIF_TestControl_FSR_ret_get(long cPtr,
			FsrTestControl jarg0_proxy);

	public final static native void TFSMIF_TestControl_FSR_param_set(
			long cPtr, FsrTestControl jarg0_proxy, int jarg2);

	public final static native int TFSMIF_TestControl_FSR_param_get(long cPtr,
			FsrTestControl jarg0_proxy);

	public final static native long new_TFSMIF_TestControl_FSR();

	public final static native void delete_TFSMIF_TestControl_FSR(long cPtr);

	/**
	 * FsfeInfo holds two Strings, version and config, and is nested inside ModuleInfo through its
	 * fsfeInfo member.
	 */
	public final static native void TFSR_FSFEInfo_version_set(long cPtr,
			FsfeInfo jarg0_proxy, String jarg2);

	public final static native String TFSR_FSFEInfo_version_get(long cPtr,
			FsfeInfo jarg0_proxy);

	public final static native void TFSR_FSFEInfo_config_set(long cPtr,
			FsfeInfo jarg0_proxy, String jarg2);

	public final static native String TFSR_FSFEInfo_config_get(long cPtr,
			FsfeInfo jarg0_proxy);

	public final static native long new_TFSR_FSFEInfo();

	public final static native void delete_TFSR_FSFEInfo(long cPtr);

	public final static native void TFSR_ModuleInfo_version_set(long cPtr,
			ModuleInfo jarg0_proxy, String jarg2);

	public final static native String TFSR_ModuleInfo_version_get(long cPtr,
			ModuleInfo jarg0_proxy);

	public final static native void TFSR_ModuleInfo_fsspVersion_set(
			long cPtr, ModuleInfo jarg0_proxy, String jarg2);

	public final static native String TFSR_ModuleInfo_fsspVersion_get(
			long cPtr, ModuleInfo jarg0_proxy);

	public final static native void TFSR_ModuleInfo_lsrNames_set(long cPtr,
			ModuleInfo jarg0_proxy, String jarg2);

	public final static native String TFSR_ModuleInfo_lsrNames_get(long cPtr,
			ModuleInfo jarg0_proxy);

	/**
	 * fsfeInfo is set by FsfeInfo address plus proxy, and its getter returns the nested address.
	 */
	public final static native void TFSR_ModuleInfo_fsfeInfo_set(long cPtr,
			ModuleInfo jarg0_proxy, long jarg2, FsfeInfo jarg2_proxy);

	public final static native long TFSR_ModuleInfo_fsfeInfo_get(long cPtr,
			ModuleInfo jarg0_proxy);

	public final static native long new_TFSR_ModuleInfo();

	public final static native void delete_TFSR_ModuleInfo(long cPtr);

	/**
	 * The set call returns an int, but fsmif_GetEtypeTestMode below returns void. For the get
	 * call, the passed EtypeTestControl is the only place a result can appear.
	 */
	public final static native int fsmif_SetEtypeTestMode(long jarg0,
			Handle jarg0_proxy, long jarg2, EtypeTestControl jarg2_proxy);

	public final static native void fsmif_GetEtypeTestMode(long jarg0,
			Handle jarg0_proxy, long jarg2, EtypeTestControl jarg2_proxy);

	public final static native int fsmif_SetTestControl_Dtype(long jarg0,
			Handle jarg0_proxy, long jarg2, DtypeTestControl jarg2_proxy);

	/**
	 * The two reset calls take only the Handle, with no test-control struct.
	 */
	public final static native int fsmif_ResetTestControl_Dtype(long jarg0,
			Handle jarg0_proxy);

	public final static native int fsmif_SetTestControl_FSR(long jarg0,
			Handle jarg0_proxy, long jarg2, FsrTestControl jarg2_proxy);

	public final static native int fsmif_ResetTestControl_FSR(long jarg0,
			Handle jarg0_proxy);

	/**
	 * Returns a String directly instead of filling a struct.
	 */
	public final static native String fsmif_GetFsspSessionId(long jarg0,
			Handle jarg0_proxy);

	public final static native int fsmif_GetFsspResponseCode(long jarg0,
			Handle jarg0_proxy);

	/**
	 * The signature is identical to fsmif_GetStatus, so the two can be swapped without any change
	 * to the arguments.
	 */
	public final static native int fsmif_GetStatusReal(long jarg0,
			Handle jarg0_proxy, long jarg2, StateInfo jarg2_proxy);

	/**
	 * Takes a ModuleInfo and no Handle, so this call does not depend on any Handle having been
	 * allocated.
	 */
	public final static native int fsmif_GetModuleInfo(long jarg0,
			ModuleInfo jarg0_proxy);

	/**
	 * CallbackCommonData holds two ints, aType and aRet.
	 */
	public final static native void TFSMIF_CallbackCommonData_aType_set(
			long cPtr, CallbackCommonData jarg0_proxy, int jarg2);

	public final static native int TFSMIF_CallbackCommonData_aType_get(
			long cPtr, CallbackCommonData jarg0_proxy);

	public final static native void TFSMIF_CallbackCommonData_aRet_set(
			long cPtr, CallbackCommonData jarg0_proxy, int jarg2);

	public final static native int TFSMIF_CallbackCommonData_aRet_get(
			long cPtr, CallbackCommonData jarg0_proxy);

	public final static native long new_TFSMIF_CallbackCommonData();

	public final static native void delete_TFSMIF_CallbackCommonData(long cPtr);

	/**
	 * CallbackRecogResultData pairs an int aType with a nested RecognizeInfo, whose getter returns
	 * only its address.
	 */
	public final static native void TFSMIF_CallbackRecogResultData_aType_set(
			long cPtr, CallbackRecogResultData jarg0_proxy, int jarg2);

	public final static native int TFSMIF_CallbackRecogResultData_aType_get(
			long cPtr, CallbackRecogResultData jarg0_proxy);

	public final static native void TFSMIF_CallbackRecogResultData_aResultInfo_set(
			long cPtr, CallbackRecogResultData jarg0_proxy, long jarg2,
			RecognizeInfo jarg2_proxy);

	public final static native long TFSMIF_CallbackRecogResultData_aResultInfo_get(
			long cPtr, CallbackRecogResultData jarg0_proxy);

	public final static native long new_TFSMIF_CallbackRecogResultData();

	public final static native void delete_TFSMIF_CallbackRecogResultData(
			long cPtr);

	/**
	 * SessionResultStatus holds a long count and an int resultState. Its address is passed to
	 * fsmif_GetSessionResultStatusW.
	 */
	public final static native void TFSMIF_SessionResultStatus_count_set(
			long cPtr, SessionResultStatus jarg0_proxy, long jarg2);

	public final static native long TFSMIF_SessionResultStatus_count_get(
			long cPtr, SessionResultStatus jarg0_proxy);

	public final static native void TFSMIF_SessionResultStatus_resultState_set(
			long cPtr, SessionResultStatus jarg0_proxy, int jarg2);

	public final static native int TFSMIF_SessionResultStatus_resultState_get(
			long cPtr, SessionResultStatus jarg0_proxy);

	public final static native long new_TFSMIF_SessionResultStatus();

	public final static native void delete_TFSMIF_SessionResultStatus(long cPtr);

	/**
	 * Unlike fsmif_Create, this form starts with an int, returns an int, and passes jarg2 as a
	 * bare long with no CallBack proxy. A CreateParam is still required.
	 */
	public final static native int fsmif_CreateW(int jarg0, long jarg1,
			Handle jarg1_proxy, long jarg2, long jarg3,
			CreateParam jarg3_proxy, int jarg4);

	public final static native int fsmif_DestroyW(long jarg0,
			Handle jarg0_proxy);

	public final static native int fsmif_ResetW(long jarg0, Handle jarg0_proxy);

	public final static native int fsmif_ConnectSessionW(long jarg0,
			Handle jarg0_proxy, int jarg2, long jarg3, DtypeInfo jarg3_proxy);

	public final static native int fsmif_DisconnectSessionW(long jarg0,
			Handle jarg0_proxy, int jarg2);

	public final static native int fsmif_StartRecognitionW(long jarg0,
			Handle jarg0_proxy, int jarg2, long jarg3, VoiceControl jarg3_proxy,
			long jarg4, StartParam jarg4_proxy);

	public final static native int fsmif_StopRecognitionW(long jarg0,
			Handle jarg0_proxy);

	public final static native int fsmif_CancelRecognitionW(long jarg0,
			Handle jarg0_proxy);

	/**
	 * The W form takes a DataArea where fsmif_GetSessionResult takes a TextInfo, so callers
	 * switching between them must allocate a different struct.
	 */
	public final static native int fsmif_GetSessionResultW(long jarg0,
			Handle jarg0_proxy, int jarg2, long jarg3, long jarg4,
			DataArea jarg4_proxy);

	public final static native int fsmif_GetSessionAdditionalResultW(
			long jarg0, Handle jarg0_proxy, int jarg2, long jarg3, long jarg4,
			DataArea jarg4_proxy);

	/**
	 * The model comes as a Java byte array with an int before it, not as a DataArea. The array
	 * object crosses the boundary directly.
	 */
	public final static native int fsmif_SetModelDataW(long jarg0,
			Handle jarg0_proxy, int jarg2, long jarg3, int jarg4,
			byte[] jarg4_proxy);

	public final static native int fsmif_GetStatusW(long jarg0,
			Handle jarg0_proxy, long jarg2, StateInfo jarg2_proxy);

	public final static native int fsmif_GetStatusRealW(long jarg0,
			Handle jarg0_proxy, long jarg2, StateInfo jarg2_proxy);

	public final static native int fsmif_GetCapabilityW(long jarg0,
			Handle jarg0_proxy, long jarg2, Capability jarg2_proxy);

	public final static native int fsmif_GetCustomInfoW(long jarg0,
			Handle jarg0_proxy, long jarg2, CustomInfo jarg2_proxy);

	public final static native int fsmif_GetSessionResultStatusW(long jarg0,
			Handle jarg0_proxy, int jarg2, long jarg3,
			SessionResultStatus jarg3_proxy);

	/**
	 * File names for both of these calls are given as DataArea addresses, not Strings.
	 */
	public final static native int fsmif_SetRecFileNameW(long jarg0,
			Handle jarg0_proxy, long jarg2, DataArea jarg2_proxy);

	public final static native int fsmif_SetPcmFileNameW(long jarg0,
			Handle jarg0_proxy, long jarg2, DataArea jarg2_proxy);

	/**
	 * Returns a Java String, so no struct or address handling is needed, unlike the long from
	 * fsmif_GetAvailableCodecs.
	 */
	public final static native String fsmif_GetAvailableCodecsW();

	/**
	 * Takes only an int and no Handle, so the setting it passes is not scoped to a Handle.
	 */
	public final static native int fsmif_SetLogLevelW(int jarg0);

	/**
	 * Takes the RecognitionProgress without the DataArea that fsmif_SetProgressResult also
	 * receives.
	 */
	public final static native int fsmif_SetProgressResultW(long jarg0,
			Handle jarg0_proxy, long jarg2,
			RecognitionProgress jarg2_proxy);

	public final static native int fsmif_GetProgressResultW(long jarg0,
			Handle jarg0_proxy, long jarg2, long jarg3,
			DataArea jarg3_proxy);

	/**
	 * Has one more bare long argument than fsmif_GetProgressAdditionalResult before the DataArea.
	 */
	public final static native int fsmif_GetProgressAdditionalResultW(
			long jarg0, Handle jarg0_proxy, long jarg2, long jarg3, long jarg4,
			DataArea jarg4_proxy);

	public final static native int fsmif_ResetProgressDataW(long jarg0,
			Handle jarg0_proxy);

	/**
	 * Takes the Handle first, where fsmif_GetProgressText takes a DataArea in that position.
	 */
	public final static native int fsmif_GetProgressTextW(long jarg0,
			Handle jarg0_proxy, long jarg2, DataArea jarg2_proxy);

	public final static native int fsmif_SetTerminalInfoW(long jarg0,
			Handle jarg0_proxy, long jarg2, TerminalInfo jarg2_proxy);

	public final static native int fsmif_SetProxyW(long jarg0,
			Handle jarg0_proxy, String jarg2, int jarg3);

	public final static native int fsmif_SetVoiceParameterW(long jarg0,
			Handle jarg0_proxy, long jarg2, VoiceParam jarg2_proxy);

	public final static native int fsmif_SetVoiceModelW(long jarg0,
			Handle jarg0_proxy, long jarg2, DataArea jarg2_proxy);

	/**
	 * The engine parameter is a single String with no struct.
	 */
	public final static native int fsmif_SetEngineParameterW(long jarg0,
			Handle jarg0_proxy, String jarg2);

	/**
	 * next holds the address of another SessionResultInfo, so records of this type can be linked
	 * one to the next. The getter returns only that address.
	 */
	public final static native void TFSMIF_SessionResultInfo_next_set(
			long cPtr, SessionResultInfo jarg0_proxy, long jarg2,
			SessionResultInfo jarg2_proxy);

	public final static native long TFSMIF_SessionResultInfo_next_get(
			long cPtr, SessionResultInfo jarg0_proxy);

	public final static native void TFSMIF_SessionResultInfo_aType_set(
			long cPtr, SessionResultInfo jarg0_proxy, int jarg2);

	public final static native int TFSMIF_SessionResultInfo_aType_get(
			long cPtr, SessionResultInfo jarg0_proxy);

	/**
	 * resultStatus is a nested SessionResultStatus, and binLength is a separate long.
	 */
	public final static native void TFSMIF_SessionResultInfo_resultStatus_set(
			long cPtr, SessionResultInfo jarg0_proxy, long jarg2,
			SessionResultStatus jarg2_proxy);

	public final static native long TFSMIF_SessionResultInfo_resultStatus_get(
			long cPtr, SessionResultInfo jarg0_proxy);

	public final static native void TFSMIF_SessionResultInfo_binLength_set(
			long cPtr, SessionResultInfo jarg0_proxy, long jarg2);

	public final static native long TFSMIF_SessionResultInfo_binLength_get(
			long cPtr, SessionResultInfo jarg0_proxy);

	public final static native long new_TFSMIF_SessionResultInfo();

	public final static native void delete_TFSMIF_SessionResultInfo(long cPtr);

	/**
	 * commonInfo and cbFunc are bare longs with no proxy type. Java gives these values no type
	 * beyond long.
	 */
	public final static native void TFSMIF_AppHandle_commonInfo_set(long cPtr,
			AppHandle jarg0_proxy, long jarg2);

	public final static native long TFSMIF_AppHandle_commonInfo_get(long cPtr,
			AppHandle jarg0_proxy);

	public final static native void TFSMIF_AppHandle_aAppHandle_set(long cPtr,
			AppHandle jarg0_proxy, int jarg2);

	public final static native int TFSMIF_AppHandle_aAppHandle_get(long cPtr,
			AppHandle jarg0_proxy);

	public final static native void TFSMIF_AppHandle_cbFunc_set(long cPtr,
			AppHandle jarg0_proxy, long jarg2);

	public final static native long TFSMIF_AppHandle_cbFunc_get(long cPtr,
			AppHandle jarg0_proxy);

	/**
	 * sessionResultInfo is a nested SessionResultInfo. From its address, the chain can be followed
	 * through the next getter above.
	 */
	public final static native void TFSMIF_AppHandle_sessionResultInfo_set(
			long cPtr, AppHandle jarg0_proxy, long jarg2,
			SessionResultInfo jarg2_proxy);

	public final static native long TFSMIF_AppHandle_sessionResultInfo_get(
			long cPtr, AppHandle jarg0_proxy);

	public final static native void TFSMIF_AppHandle_isListenComplete_set(
			long cPtr, AppHandle jarg0_proxy, int jarg2);

	public final static native int TFSMIF_AppHandle_isListenComplete_get(
			long cPtr, AppHandle jarg0_proxy);

	public final static native void TFSMIF_AppHandle_isAutoStart_set(long cPtr,
			AppHandle jarg0_proxy, int jarg2);

	public final static native int TFSMIF_AppHandle_isAutoStart_get(long cPtr,
			AppHandle jarg0_proxy);

	/**
	 * modelAllocSize and modelData have separate setters, so nothing on the Java side keeps the
	 * stored size matched to the DataArea.
	 */
	public final static native void TFSMIF_AppHandle_modelAllocSize_set(
			long cPtr, AppHandle jarg0_proxy, long jarg2);

	public final static native long TFSMIF_AppHandle_modelAllocSize_get(
			long cPtr, AppHandle jarg0_proxy);

	public final static native void TFSMIF_AppHandle_modelData_set(long cPtr,
			AppHandle jarg0_proxy, long jarg2, DataArea jarg2_proxy);

	public final static native long TFSMIF_AppHandle_modelData_get(long cPtr,
			AppHandle jarg0_proxy);

	/**
	 * waitCallback, isListenComplete and isAutoStart are ints rather than booleans.
	 */
	public final static native void TFSMIF_AppHandle_waitCallback_set(
			long cPtr, AppHandle jarg0_proxy, int jarg2);

	public final static native int TFSMIF_AppHandle_waitCallback_get(long cPtr,
			AppHandle jarg0_proxy);

	public final static native long new_TFSMIF_AppHandle();

	public final static native void delete_TFSMIF_AppHandle(long cPtr);

	/**
	 * The wrapper struct holds a Handle, an AppHandle and four DataArea members, each set by
	 * address plus proxy. Every getter returns a nested address.
	 */
	public final static native void TFSMIF_WrapperInstance_aFsrHandle_set(
			long cPtr, FsmIfWrapper jarg0_proxy, long jarg2, Handle jarg2_proxy);

	public final static native long TFSMIF_WrapperInstance_aFsrHandle_get(
			long cPtr, FsmIfWrapper jarg0_proxy);

	public final static native void TFSMIF_WrapperInstance_appHandle_set(
			long cPtr, FsmIfWrapper jarg0_proxy, long jarg2,
			AppHandle jarg2_proxy);

	public final static native long TFSMIF_WrapperInstance_appHandle_get(
			long cPtr, FsmIfWrapper jarg0_proxy);

	public final static native void TFSMIF_WrapperInstance_customData_set(
			long cPtr, FsmIfWrapper jarg0_proxy, long jarg2,
			DataArea jarg2_proxy);

	public final static native long TFSMIF_WrapperInstance_customData_get(
			long cPtr, FsmIfWrapper jarg0_proxy);

	public final static native void TFSMIF_WrapperInstance_textData_set(
			long cPtr, FsmIfWrapper jarg0_proxy, long jarg2,
			DataArea jarg2_proxy);

	public final static native long TFSMIF_WrapperInstance_textData_get(
			long cPtr, FsmIfWrapper jarg0_proxy);

	public final static native void TFSMIF_WrapperInstance_binaryData_set(
			long cPtr, FsmIfWrapper jarg0_proxy, long jarg2,
			DataArea jarg2_proxy);

	public final static native long TFSMIF_WrapperInstance_binaryData_get(
			long cPtr, FsmIfWrapper jarg0_proxy);

	public final static native void TFSMIF_WrapperInstance_progressData_set(
			long cPtr, FsmIfWrapper jarg0_proxy, long jarg2,
			DataArea jarg2_proxy);

	public final static native long TFSMIF_WrapperInstance_progressData_get(
			long cPtr, FsmIfWrapper jarg0_proxy);

	public final static native long new_TFSMIF_WrapperInstance();

	public final static native void delete_TFSMIF_WrapperInstance(long cPtr);

	/**
	 * These W test-mode calls each take the Handle and one test-control struct, and each returns
	 * an int.
	 */
	public final static native int fsmif_SetEtypeTestModeW(long jarg0,
			Handle jarg0_proxy, long jarg2, EtypeTestControl jarg2_proxy);

	public final static native int fsmif_SetDtypeTestModeW(long jarg0,
			Handle jarg0_proxy, long jarg2, DtypeTestControl jarg2_proxy);

	public final static native int fsmif_SetFsrTestModeW(long jarg0,
			Handle jarg0_proxy, long jarg2, FsrTestControl jarg2_proxy);

	/**
	 * A getter and setter with no address or Handle, so a change through mLogLevel_set is not
	 * scoped to any Handle.
	 */
	public final static native void mLogLevel_set(int jarg0);

	public final static native int mLogLevel_get();

	/**
	 * Allocates a native array of jarg0 elements, to be released with delete_ByteArray. Java does
	 * not check indexes, so the valid range is 0 to jarg0 - 1; for new_ByteArray(16), that is 0 to
	 * 15.
	 */
	public final static native long new_ByteArray(int jarg0);

	public final static native void delete_ByteArray(long jarg0);

	/**
	 * Element values travel as Java short. A value read here is 16-bit on the Java side whatever
	 * the native element width.
	 */
	public final static native short ByteArray_getitem(long jarg0,
			ByteArray jarg0_proxy, int jarg1);

	public final static native void ByteArray_setitem(long jarg0,
			ByteArray jarg0_proxy, int jarg1, short jarg2);

	/**
	 * cast and frompointer convert between an array address and a plain element address. Both
	 * results are bare longs, so which delete_ call applies, if any, depends on where the memory
	 * was first allocated.
	 */
	public final static native long ByteArray_cast(long jarg0,
			ByteArray jarg0_proxy);

	public final static native long ByteArray_frompointer(long jarg0);

	/**
	 * ResultInfoArray has the same allocate, index, cast and frompointer shape as ByteArray, but
	 * its elements are ResultInfo structs.
	 */
	public final static native long new_ResultInfoArray(int jarg0);

	public final static native void delete_ResultInfoArray(long jarg0);

	/**
	 * getitem returns the element's address as a long, not a ResultInfo object.
	 */
	public final static native long ResultInfoArray_getitem(long jarg0,
			ResultInfoArray jarg0_proxy, int jarg1);

	/**
	 * setitem takes the element as a ResultInfo address plus its proxy, so the ResultInfo must be
	 * live during the call.
	 */
	public final static native void ResultInfoArray_setitem(long jarg0,
			ResultInfoArray jarg0_proxy, int jarg1, long jarg2,
			ResultInfo jarg2_proxy);

	public final static native long ResultInfoArray_cast(long jarg0,
			ResultInfoArray jarg0_proxy);

	/**
	 * Unlike ByteArray_frompointer, this takes a ResultInfo proxy alongside the address.
	 */
	public final static native long ResultInfoArray_frompointer(long jarg0,
			ResultInfo jarg0_proxy);
}
