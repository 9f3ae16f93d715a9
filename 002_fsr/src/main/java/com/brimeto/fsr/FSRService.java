/*
 * Wraps a native speech-recognition engine behind one synchronized facade. The static initializer
 * loads the native library first. Each constructor picks an audio listener, validates the
 * ConstructEntity, checks the licence and builds the FSRServiceBody that every later call
 * delegates to. Most public methods log their inputs, reject the call with OperationException when
 * the body or its engine handle is gone, and forward unchanged. destroy() drops the body, so
 * afterwards getStatus and getStatusReal report DESTROYED and the guarded methods fail. The
 * backend type given to connectSession is the same key passed later to disconnectSession,
 * getSessionResult, getSessionResultStatus and getStatusReal.
 */
package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.BackendState;
import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.FSRServiceEnum.LogLevel;
import com.brimeto.fsr.FSRServiceEnum.State;
import com.brimeto.fsr.device.FSRServiceAudioListener;
import com.brimeto.fsr.device.audio.AudioDevice;
import com.brimeto.fsr.device.audio.JreAudioListener;
import com.brimeto.fsr.entity.ConstructEntity;
import com.brimeto.fsr.entity.DtypeInfoEntity;
import com.brimeto.fsr.entity.IOSourceEntity;
import com.brimeto.fsr.entity.ModelEntity;
import com.brimeto.fsr.entity.ModuleInfoEntity;
import com.brimeto.fsr.entity.RecognizeEntity;
import com.brimeto.fsr.entity.ResultInfoEntity;
import com.brimeto.fsr.entity.StartParamEntity;
import com.brimeto.fsr.entity.TerminalInfoEntity;
import com.brimeto.fsr.entity.TestDtypeEntity;
import com.brimeto.fsr.entity.TestEtypeEntity;
import com.brimeto.fsr.entity.TestFsrEntity;
import com.brimeto.fsr.entity.VoiceControlEntity;
import com.brimeto.fsr.entity.VoiceParamEntity;
import com.brimeto.fsr.exception.AbortException;
import com.brimeto.fsr.exception.FormatException;
import com.brimeto.fsr.exception.MemoryException;
import com.brimeto.fsr.exception.NoDataException;
import com.brimeto.fsr.exception.NoResourceException;
import com.brimeto.fsr.exception.OperationException;
import com.brimeto.fsr.exception.ParameterException;
import com.brimeto.fsr.exception.TooManyDataException;
import com.brimeto.fsr.jni.FSRServiceBody;
import com.brimeto.fsr.jni.FsmiFacade;
import com.brimeto.fsr.log.FSRServiceLogger;
import com.brimeto.fsr.log.LoggerIf;
import com.brimeto.fsr.log.impl.ConsoleLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class FSRService
{
	static {
        // Set only when one of the two load paths succeeds. It is read only to print the failure
        // message, so class initialization itself never fails for lack of the library.
        boolean isLibraryLoaded = false;
        try {
            // loadLibrary searches java.library.path for the platform-mapped name of "FSR", such
            // as FSR.dll on Windows or libFSR.so on Linux.
            System.loadLibrary("FSR");
            isLibraryLoaded = true;
        } catch(UnsatisfiedLinkError e) {
            try {
                File tempDir = new File(System.getProperty("java.io.tmpdir"));
                File tempLibFile = null;
                try {
                    // createTempFile adds a unique part to the name, so two JVMs extracting at
                    // once write different files; deleteOnExit removes the copy at normal JVM
                    // shutdown.
                    tempLibFile = File.createTempFile("FSR", ".dll", tempDir);
                    tempLibFile.deleteOnExit();
                    OutputStream out = new FileOutputStream(tempLibFile);
                    try {
                        // If the resource is absent this returns null, the read or close below
                        // throws NullPointerException, and the catch of Exception turns that into
                        // a skipped load.
                        InputStream in = FSRService.class.getClassLoader()
                            .getResourceAsStream("lib/windows/FSR.dll");
                        try {
                            byte[] buf = new byte[1024];
                            int len;
                            // read returns -1 only at end of stream, so the loop copies 1024-byte
                            // chunks until then.
                            while ((len = in.read(buf)) >= 0) {
                                out.write(buf, 0, len);
                            }
                        } finally {
                            in.close();
                        }
                    } finally {
                        out.close();
                    }
                }
                catch (Exception e2) {
                    e.printStackTrace();
                    // Clearing the file reference skips System.load below, so a partially written
                    // copy is never loaded.
                    tempLibFile = null;
                }
                if (tempLibFile != null) {
                    // System.load takes a full file path rather than the bare library name that
                    // loadLibrary uses.
                    System.load(tempLibFile.toString());
                    isLibraryLoaded = true;
                }
            }
            catch (UnsatisfiedLinkError e2) {
            }
        }
        if (!isLibraryLoaded) {
            System.err.println("Native code library failed to load.\n");
        }
	}

	/**
	 * Null until constructorProc finishes and again after destroy; the guards in the public
	 * methods test it together with the engine handle.
	 */
	private FSRServiceBody body = null;
	private LicenceValidator licence_ = new LicenceValidator();

	/**
	 * The bounds are inclusive. For example, recognizeTime 999 or 30001 is rejected while 1000,
	 * 30000 and the special value 0 pass; speechTime has no zero exemption, so 0 is rejected.
	 */
	private static final int MIN_RECOGNIZE_TIME = 1000;
	private static final int MAX_RECOGNIZE_TIME = 30000;
	private static final int MIN_SPEECH_TIME	= 1000;
	private static final int MAX_SPEECH_TIME	= 30000;

	/**
	 * Console-backed logger tagged with the simple class name; its level comes from the
	 * ConstructEntity or defaults to debug.
	 */
	private FSRServiceLogger logger;

	//Marker変数
	private boolean mUseDefaultAudioListener;


	// 構築メソッド
	public FSRService(Object callbackInstance, FSRServiceEventListener listener, ConstructEntity construct)
		throws MemoryException, NoResourceException, ParameterException, AbortException {
		// Created before anything else so the audio-listener selection below can already log.
		logger = new FSRServiceLogger(
				new ConsoleLogger(),
				getClass().getSimpleName());

		if (construct != null) {
			// Applied early so the debug lines below obey the requested level; constructorProc
			// sets it again. A null log level in the entity makes getLogLevelForLogger throw
			// ParameterException here.
			logger.getLogger().setLogLevel(getLogLevelForLogger(construct.getLogLevel()));
		}

		FSRServiceAudioListener audioListener = null;
		boolean isExistAndroidAudioRecord = false;
		try {
			// Probing by name lets the same class run on a plain JRE, where the class is missing
			// and the lookup throws instead of the code failing to link.
			Class.forName("android.media.AudioRecord");
			isExistAndroidAudioRecord = true;

		} catch (ClassNotFoundException e) {
			isExistAndroidAudioRecord = false;
		}

		if (isExistAndroidAudioRecord) {
			logger.d("Create Android AudioListener.");
			audioListener = new AudioDevice(logger.getLogger());
		} else {
			logger.d("Create JRE AudioListener.");
			audioListener = new JreAudioListener(logger.getLogger());
		}
		mUseDefaultAudioListener = true;

		constructorProc(callbackInstance, listener, construct, audioListener);
	}


	/**
	 * Accepts a caller-supplied audio listener; a null one is rejected by constructorProc with
	 * ParameterException.
	 */
	public FSRService (Object callbackInstance, FSRServiceEventListener listener, ConstructEntity construct, FSRServiceAudioListener audio)
		throws MemoryException, NoResourceException, ParameterException, AbortException {

		mUseDefaultAudioListener = false;

		logger = new FSRServiceLogger(
				new ConsoleLogger(),
				getClass().getSimpleName());

		constructorProc(callbackInstance, listener, construct, audio);
	}

	/**
	 * 共通コンストラクタ処理
	 * @throws MemoryException
	 * @throws NoResourceException
	 * @throws ParameterException
	 * @throws AbortException
	 */
	private void constructorProc(Object callbackInstance, FSRServiceEventListener listener, ConstructEntity construct, FSRServiceAudioListener audio)
		throws MemoryException, NoResourceException, ParameterException, AbortException {

		// With no ConstructEntity the level falls back to debug, so the validation warnings below
		// are still printed before the exception.
		if (construct != null) {
			logger.getLogger().setLogLevel(getLogLevelForLogger(construct.getLogLevel()));
		} else {
			logger.getLogger().setLogLevel(LoggerIf.LV_DEBUG);
		}

		// Runs before any argument is validated, so it happens even for calls that later fail with
		// ParameterException.
		licence_.checkLicence(logger);

		logger.i("FSRService() start.");

		//パラメータチェック
		ParameterException paramEx = null;
		if (listener == null) {
			logger.w("listener is null.");
			paramEx = new ParameterException(null);
		}
		if (audio == null) {
			logger.w("audio listener is null.");
			paramEx = new ParameterException(null);
		}
		if (construct == null) {
			logger.w("construct is null.");
			paramEx = new ParameterException(null);
		} else {
			if (construct.getIndividual() == null) {
				logger.w("individual is null.");
				paramEx = new ParameterException(null);
			}
			if (construct.getCodecAssign() == null) {
				logger.w("codecAssign is null.");
				paramEx = new ParameterException(null);
			}
			long recognizeTime = construct.getRecognizeTime();
			if (recognizeTime != 0
					&& (recognizeTime < MIN_RECOGNIZE_TIME
					|| recognizeTime > MAX_RECOGNIZE_TIME)) {
				logger.w("recognizeTime range is invalid.");
				paramEx = new ParameterException(null);
			}
			long speechTime = construct.getSpeechTime();
			if (speechTime < MIN_SPEECH_TIME
					|| speechTime > MAX_SPEECH_TIME) {
				logger.w("speechTime range is invalid.");
				paramEx = new ParameterException(null);
			}
		}
		if (paramEx != null) {
			throw paramEx;
		}

		// Reached only when construct, individual and codecAssign are non-null, so none of these
		// getters can throw NullPointerException.
		logger.i("[ConstructEntity]");
		logger.i("RapidMode=" + construct.isRapidMode());
		logger.i("SpeechTime=" + construct.getSpeechTime());
		logger.i("RecognizeTime=" + construct.getRecognizeTime());
		logger.i("Codec=" + construct.getCodecAssign().getCodec());
		logger.i("RecordSize=" + construct.getCodecAssign().getRecordSize());
		logger.i("Application=" + construct.getIndividual().getApplication());
		logger.i("TerminalId=" + construct.getIndividual().getTerminalId());
		logger.i("TerminalType=" + construct.getIndividual().getTerminalType());
		logger.i("LogLevel=" + construct.getLogLevel());

		//FSRServiceBody生成
		body = new FSRServiceBody(callbackInstance, listener, construct, logger.getLogger(), audio);

		logger.i("FSRService() finished.");
		return;
	}

	/**
	 * Calling this twice is harmless: the second call sees a null body and only logs. Being
	 * synchronized, it waits for any delegated call in progress on this instance.
	 */
	public synchronized void destroy()
	{
		logger.i("destroy() start.");

		if(body != null){
			//ここから先は次回起動時まで動作しない
			body.destroy();
		}
		body = null;

		logger.i("destroy() finished.");
		return;
	}

	@Override
	protected void finalize() {
		// Runs on the garbage collector's thread when the object is collected, releasing the body
		// if the caller never called destroy; an earlier destroy makes this a no-op.
		logger.i("finalize() start.");

		destroy();
		logger.i("finalize() finished.");
		return;
	}
	/**
	 * Every guarded method treats a missing body or a null engine handle as destroyed and throws
	 * OperationException.
	 */
	public synchronized void reset()
		throws OperationException{

		logger.i("reset() start.");

		//異常状態チェック
		if(body == null || null == body.getEngineHandle()){
			throw new OperationException(null);
		}

		//セッションのリセット
		body.reset();

		logger.i("reset() finished.");
		return;
	}


	// RecognitionPort接続(バーチャルセッション作成)
	public synchronized void connectSession(BackendType type, DtypeInfoEntity dtypeInfo)
		throws AbortException, ParameterException, OperationException {

		logger.i("connectSession(Type" + type + ") start.");
		logger.i("[DtypeInfoEntity]");

		// A null entity is only logged here and is still forwarded, leaving the body to decide
		// whether it is acceptable.
		if (dtypeInfo == null) {
			logger.i("DtypeInfo=null");

		} else {
			logger.i("Backend="			+ dtypeInfo.getBackend());
			logger.i("PortNo="			+ dtypeInfo.getPortNo());
			logger.i("ProxyHost="		+ dtypeInfo.getProxyHost());
			logger.i("ProxyPortNo="		+ dtypeInfo.getProxyPortNo());
			logger.i("ConnectLimit="	+ dtypeInfo.getConnectLimit());
		}

		//異常状態チェック
		if(body == null || null == body.getEngineHandle()){
			logger.e("instance[FSRServiceBody] is null.");
			throw new OperationException(null);
		}

		//D型設定情報の保存
		body.startBackend(type, dtypeInfo);

		logger.i("connectSession() finished.");
		return;
	}

	// RecognitionPort切断(バーチャルセッション削除)
	public synchronized void disconnectSession(BackendType type)
		throws AbortException, ParameterException, OperationException, NoResourceException {

		logger.i("disconnectSession(Type" + type + ") start.");

		//異常状態チェック
		if(body == null || null == body.getEngineHandle()){
			logger.e("instance[FSRServiceBody] is null.");
			throw new OperationException(null);
		}

		//セッション停止
		body.stopBackend(type);

		logger.i("disconnectSession() finished.");
		return;
	}

	// 音声認識開始
	public synchronized void startRecognition(BackendType type, VoiceControlEntity voiceControl, StartParamEntity startParam)
		throws AbortException, ParameterException, OperationException, NoResourceException
	{
		logger.i("startRecognition(Type" + type + ") start.");
		logger.i("[VoiceControlEntity]");

		if (voiceControl == null) {
			logger.i("VoiceControl=null");
		} else {
			logger.i("AutoStart=" + voiceControl.isAutoStart());
			logger.i("AutoStop=" + voiceControl.isAutoStop());
			logger.i("VadOffTime=" + voiceControl.getVadOffTime());
			logger.i("VadSensibility=" + voiceControl.getVadSensibility());
			logger.i("LevelSensibility=" + voiceControl.getLevelSensibility());
			logger.i("ListenTime=" + voiceControl.getListenTime());
		}

		if (startParam == null) {
			logger.i("StartParam=null");

		} else {
			logger.i("DTypeService=" + startParam.getDTypeService());
			logger.i("DTypeIsProgress=" + startParam.isDTypeResultProgress());
			logger.i("CharSet=" + startParam.getCharSet());


			//D型センシティブ情報のダンプ
			byte[] optionAry = startParam.getDTypeOption();
			if (optionAry == null) {
				logger.i("dTypeOption=null");

			} else {
				logger.i("dTypeOption(size)=" + optionAry.length);
			}
		}

		//異常状態チェック
		if(body == null || null == body.getEngineHandle()){
			logger.e("instance[FSRServiceBody] is null.");
			throw new OperationException(null);
		}

		//音声認識開始
		body.startRecognition(type, voiceControl, startParam);

		logger.i("startRecognition() finished.");
		return;
	}

	// 音声認識制御終了
	public synchronized void stopRecognition()
		throws AbortException, OperationException
	{
		logger.i("stopRecognition() start.");

		//異常状態チェック
		if(body == null || null == body.getEngineHandle()){
			logger.e("instance[FSRServiceBody] is null.");
			throw new OperationException(null);
		}

		//一次認識停止
		body.stopRecognition();

		logger.i("stopRecognition() finished.");
		return;
	}

	// 音声認識制御中断
	public synchronized void cancelRecognition()
		throws AbortException, OperationException {

		logger.i("cancelRecognition() start.");

		//異常状態チェック
		if(body == null || null == body.getEngineHandle()){
			logger.e("instance[FSRServiceBody] is null.");
			throw new OperationException(null);
		}

		//音声認識中止
		body.cancelRecognition();

		logger.i("cancelRecognition() finished.");
		return;

	}

	// E型結果/D型結果取得
	public synchronized ResultInfoEntity getSessionResult(BackendType type, long charSet)
		throws AbortException, ParameterException, OperationException, NoDataException {
		logger.i("getSessionResult(Type" + type + ", No=" + charSet + ") start.");

		//異常状態チェック
		if(body == null || null == body.getEngineHandle()){
			logger.e("instance[FSRServiceBody] is null.");
			throw new OperationException(null);
		}

		//情報取得
		ResultInfoEntity info = body.getResultInfo(type, charSet);
		String result = "null";
		if (info != null) {
			result = "Text=" + info.getText();
			try {
				// The data bytes are decoded as Shift_JIS only to build the log line; an
				// unsupported charset becomes AbortException.
				String byteInfo = new String(info.getData(), "SJIS");
				result += (" Data=" + byteInfo);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw new AbortException(null);
			}

			result += (" NumberInfo=" + info.getNumberInfo());
		}

		logger.i("getSessionResult() finished. =[" + result + "]");
		return info;
	}

	// モデルセット
	public synchronized void setModelData(ModelEntity model)
		throws AbortException, ParameterException, OperationException, NoResourceException {

		// Built before the guard so the model summary is logged even when the call then fails.
		String message = "";
		if (model == null) {
			message += "model=null";

		} else {
			message += "Total=" + model.getTotalSize();
			message += " Last=" + model.isLast();
			if (model.getDivideDataArea() == null) {
				message += " Divide=null";
			} else {
				message += " Divide=" + model.getDivideDataArea().length;
			}
		}

		logger.i("setModelData(" + message + ") start.");

		//異常状態チェック
		if(body == null || null == body.getEngineHandle()){
			logger.e("instance[FSRServiceBody] is null.");
			throw new OperationException(null);
		}

		//モデル指定
		body.loadModel(model);

		logger.i("setModelData() finished.");
		return;
	}


	// ステータス取得
	public synchronized State getStatus(){

		logger.i("getStatus() start.");

		//異常状態チェック
		//ライブラリ制御状態取得
		State ret = State.DESTROYED;
		if(body == null || null == body.getEngineHandle()){
			ret = State.DESTROYED;
		}else{
			ret = body.getState();
		}

		logger.i("getStatus() finished. =[" + ret + "]");
		return ret;
	}

	// 認識状態取得
	public synchronized RecognizeEntity getSessionResultStatus(BackendType type)
		throws AbortException, ParameterException, OperationException {

		logger.i("getSessionResultStatus(Type" + type + ") start.");

		//異常状態チェック
		if(body == null || null == body.getEngineHandle()){
			logger.e("instance[FSRServiceBody] is null.");
			throw new OperationException(null);
		}

		//認識状態取得
		RecognizeEntity recog = body.getRecognizeResult(type);
		String msg = "null";
		if (recog != null) {
			msg = "ResultState=" + recog.getResultState();
			msg += " ResponseTime=" + recog.getResponseTime();
			msg += " SpeechTime=" + recog.getSpeechTime();
			msg += " Count=" + recog.getCount();
		}

		logger.i("getSessionResultStatus() finished. =[" + msg + "]");
		return recog;
	}

	// 入出力情報設定
	public synchronized void setIOSource(IOMode ioMode, IOSourceEntity ioSource)
		throws AbortException, OperationException, ParameterException, TooManyDataException, NoDataException {

		logger.i("setIOSource(IOMode=" + ioMode + ") start.");
		logger.i("[IOSourceEntity]");
		if (ioSource == null) {
			logger.i("ioSource=null");

		} else {
			logger.i("PcmFile=" + ioSource.getPcmFileName());
			logger.i("RecFile=" + ioSource.getRecFileName());
		}

		//異常状態チェック
		if(body == null || null == body.getEngineHandle()){
			logger.e("instance[FSRServiceBody] is null.");
			throw new OperationException(null);
		}

		//読み込み入力情報設定(PCMファイル)
		body.setIoSource(ioMode, ioSource);

		logger.i("setIOSource() finished.");
		return;
	}

	// 使用コーデック情報取得
	public synchronized static String[] getAvailableCodecs(){

		String[] ret = null;
		String codecs = FsmiFacade.getAvailableCodecs();
		if ((codecs != null) && (!"".equals(codecs))) {
			String[] tmpAry = codecs.split(",");
			ret = new String[tmpAry.length];
			for (int i = 0; i < ret.length; i++) {
				ret[i] = tmpAry[i].trim();
			}
		}

		String info = "";
		if (ret != null) {
			for (String codec : ret) {
				info += codec + ",";
			}
			if (info.length() != 0) {
			info.substring(0, info.length() - 1);
			}
		}

		return ret;
	}




	/**
	 * 音声認識進捗結果の取得
	 */
	public synchronized ResultInfoEntity[] getProgressResult()
		throws AbortException, OperationException, NoDataException {

		logger.i("getProgressResult() start.");

		//異常状態チェック
		if(body == null || null == body.getEngineHandle()){
			throw new OperationException(null);
		}

		ResultInfoEntity[] ret = null;

		//進捗結果取得
		ret = body.getProgressResults();

		logger.i("getProgressResult() end.");
		return ret;
	}


	/**
	 * 認識進捗情報(文字列)の取得
	 */
	public synchronized String getProgressText()
		throws OperationException, NoDataException, AbortException {

		logger.i("getProgressResult() start.");

		//異常状態チェック
		if(body == null || null == body.getEngineHandle()){
			throw new OperationException(null);
		}

		String ret;

		//進捗結果取得
		ret = body.getProgressText();

		logger.i("getProgressResult() end.");
		return ret;
	}

	/**
	 * 端末情報の設定
	 */
	public synchronized void setTerminalInfo(TerminalInfoEntity info)
		throws AbortException, OperationException, ParameterException {

		logger.i("setTerminalInfo() start.");

		//異常状態チェック
		if(body == null || null == body.getEngineHandle()){
			throw new OperationException(null);
		}

		body.setTerminalInfo(info);

		logger.i("setTerminalInfo() end.");
		return;
	}


	/**
	 * ログレベルの指定
	 */
	public synchronized void setLogLevel(LogLevel level)
	throws OperationException, ParameterException {
		logger.i("setLogLevel(" + level + ") start.");

		//事前チェック
		if(body == null || null == body.getEngineHandle()){
			logger.e("instance[FSRServiceBody] is null.");
			throw new OperationException(null);
		}

		// The same mapped level goes to the console logger and then to the native library, so both
		// stay in step.
		int logLevel = getLogLevelForLogger(level);

		//コンソールログレベルの設定
		logger.getLogger().setLogLevel(logLevel);

		//ライブラリログレベルの設定
		body.setLibraryLogLevel(logLevel);

		logger.i("setLogLevel() finished.");
	}

	/**
	 * 音声認識パラメータの設定
	 */
	public synchronized void setVoiceParameter(VoiceParamEntity info)
		throws AbortException, ParameterException, OperationException, MemoryException {
		//事前チェック
		if(body == null || null == body.getEngineHandle()){
			throw new OperationException(null);
		}

		body.setVoiceParam(info);
		return;
	}

	/**
	 * 音声モデルの設定
	 */
	public synchronized void setVoiceModel(byte[] dataAry)
		throws AbortException, ParameterException, OperationException, MemoryException {
		//事前チェック
		if(body == null || null == body.getEngineHandle()){
			throw new OperationException(null);
		}

		body.setVoiceModel(dataAry);
		return;
	}

	public synchronized void setEngineParameter(String parameter)
		throws AbortException, ParameterException, OperationException, FormatException {
		//事前チェック
		if(body == null || null == body.getEngineHandle()){
			throw new OperationException(null);
		}

		body.setParam(parameter);
		return;
	}

	/**
	 * Static and needs no instance, so module information can be read before any service is
	 * constructed.
	 */
	public static synchronized ModuleInfoEntity getInfo()
		throws ParameterException{
		//ライブラリバージョン取得
		return FSRServiceBody.getModuleInfo();
	}

	/**
	 * Maps None to LV_NONE, Normal to LV_NORMAL and every other value to LV_DEBUG; null throws
	 * ParameterException.
	 */
	private static int getLogLevelForLogger(LogLevel level)
		throws ParameterException {
		if (level == null) {
			throw new ParameterException(null);
		}

		int logLevel = LoggerIf.LV_DEBUG;
		if (level == LogLevel.None) {
			logLevel = LoggerIf.LV_NONE;
		} else if (level == LogLevel.Normal) {
			logLevel = LoggerIf.LV_NORMAL;
		}
		return logLevel;
	}


	public synchronized BackendState getStatusReal(BackendType type)
		throws AbortException{
		logger.i("getStatusReal(Type" + type + ") start.");

		//異常状態チェック
		//ライブラリ制御状態取得
		BackendState ret = BackendState.DESTROYED;
		// Mirrors getStatus for one backend: no body or engine handle means DESTROYED instead of
		// an exception.
		if(body == null || null == body.getEngineHandle()){
			ret = BackendState.DESTROYED;
		}else{
			ret = body.getBackendState(type);
		}

		logger.i("getStatusReal() finished. =[" + ret + "]");
		return ret;
	}



	/**
	 * 音声認識E型テストモードの実行
	 */
	public synchronized void setEtypeTestMode(TestEtypeEntity etypeInfo)
		throws OperationException, AbortException, ParameterException {
		logger.i("setEtypeTestModeW() start.");

		if(body == null || null == body.getEngineHandle()){
			logger.e("instance[FSRServiceBody] is null.");
			throw new OperationException(null);
		}

		body.setEtypeTestMode(etypeInfo);

		logger.i("setEtypeTestModeW() finished.");
	}



	/**
	 * 音声認識D型テストモードの実行
	 */
	public synchronized void setDtypeTestMode(TestDtypeEntity dtypeInfo)
		throws OperationException, AbortException, ParameterException {
		logger.i("setDtypeTestModeW() start.");

		if(body == null || null == body.getEngineHandle()){
			logger.e("instance[FSRServiceBody] is null.");
			throw new OperationException(null);
		}

		body.setDtypeTestMode(dtypeInfo);

		logger.i("setDtypeTestModeW() finished.");

	}

	/**
	 * 音声認識センシティブテストモードの実行
	 */
	public synchronized void setFsrTestMode(TestFsrEntity testFsrInfo)
		throws OperationException, AbortException, ParameterException {
		logger.i("setFsrTestModeW() start.");

		if(body == null || null == body.getEngineHandle()){
			logger.e("instance[FSRServiceBody] is null.");
			throw new OperationException(null);
		}

		body.setFsrTestMode(testFsrInfo);

		logger.i("setFsrTestModeW() finished.");
	}

}
