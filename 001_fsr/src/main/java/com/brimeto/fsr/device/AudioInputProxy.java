/*
 * Keeps one InputRequest record per listener in a static map keyed by an int hash code, and drives
 * an input device through it. addFSRServiceAudioListener creates the record; setInputMode,
 * setSamplingRate and setRecordTime store settings on it. openDevice builds the device and handle
 * and, by mode, a PCM output writer or an input file name; the start, stop and close calls then
 * drive the device. notifyAudioData and readPlayFile find the record by the listener's hashCode,
 * not the map key, and swap the two bytes of each sample for file data. Public calls return
 * AudioResult ints, errorNoResource when no listener record exists.
 */
package com.brimeto.fsr.device;

import com.brimeto.fsr.FSRServiceEnum.AudioRet;
import com.brimeto.fsr.log.LoggerIf;
import com.brimeto.fsr.log.impl.SimpleLogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * オーディオ装置・PCMファイル取得【クラス】.<br>
 */
public final class AudioInputProxy {
	/**
	 * Created lazily by getMyInstance and only handed to the AudioInputDevice and InputRequest
	 * constructors; every public entry point is static.
	 */
	private static AudioInputProxy myInstance;

	// AudioInputProxy.getMyInstanceのSync処理用
	static Object getMyInsSync = new Object();

	/**
	 * Shared by every static method; the constructor resets its level, so setLogLevel only sticks
	 * once the singleton exists.
	 */
	static LoggerIf logger = new SimpleLogger(AudioInputProxy.class.getSimpleName());
	// 作業用変数
	private static Map mInstanceFieldMap = new HashMap();

	// 定数
	private static final String KC_STR_PATH_SL = "/";
	/**
	 * Backslash separator, tried only when the output path contains no forward slash.
	 */
	private static final String KC_STR_PATH_EN = "\\";
	private static final String KC_STR_EMPTY = "";

	// 定数
	private static final int KN_MSECTOSEC = 1000; // ミリ秒を秒へ変換

	/**
	 * Used to round byte counts down to whole 16-bit samples: 7 bytes give 6 bytes (3 samples) to
	 * swap and 1 byte copied unchanged.
	 */
	private static final int KN_BYTEPERSAMPLE = 2; // １サンプルあたりのbyte数

	// **************************************************************************
	/**
	 * コンストラクタ.<br>
	 *
	 */
	private AudioInputProxy() {
		// Runs on first getMyInstance, so a level set earlier through setLogLevel is overwritten
		// with LV_NONE here.
		logger.setLogLevel(LoggerIf.LV_NONE);
		logger.i("created");
	}

	/**
	 * 自インスタンス取得.<br>
	 *
	 * @return 自インスタンス
	 */
	private static AudioInputProxy getMyInstance() {
		// Locking a dedicated object makes concurrent first calls create just one instance.
		synchronized (getMyInsSync) {
			if (myInstance == null) {
				myInstance = new AudioInputProxy();
			}
		}
		return myInstance;
	}

	/**
	 * ログ出力レベル設定.<br>
	 *
	 * @param level ログレベル
	 */
	public static void setLogLevel(int level) {
		// Changes the shared logger, which affects every listener's log output.
		if (logger != null) {
			logger.setLogLevel(level);
		}
	}

	// **************************************************************************
	/**
	 * @brief 機能名称：音声データ準備要求
	 *
	 *@param handle 音声ハンドル
	 *@param hashCode リスナーのハッシュコード
	 *@return リザルトコード
	 */
	// **************************************************************************
	public static int openDevice(int handle, int hashCode) {
		AudioResult ret = AudioResult.resultOk;

		logger.d("openDevice:hashCode:" + hashCode);

		InputRequest insField;
		// Looks the record up by the registration key, unlike the callbacks, which match on the
		// listener's hashCode.
		insField = getInstanceField(hashCode);

		// The do-while(false) block lets each failure break straight to the shared log and return.
		do {
			if (!checkInstanceField(insField)) {
				// 該当するものなし
				ret = AudioResult.errorNoResource;
				break;
			}

			// A new device and handle are built on every call and replace whatever the record held
			// before.
			insField.inputDevice = new AudioInputDevice(getMyInstance(), (byte) 0);
			insField.handle = new AudioHandle(handle, false);
			// The mode comes from setInputMode; a mode outside the three cases falls through to
			// open with no writer or input file.
			switch (insField.mode) {
				case E_INPUT_AUDIO:
					// オーディオ入力のみのため特に何もしない
					break;
				case E_INPUT_OUTPUTAUDIO:
					// Only this branch creates outputWriter, which notifyAudioData later writes
					// to.
					String outputFileName = AudioNative.getOutputFileName(insField.handle);
					logger.i("openDevice(): outputFileName=" + outputFileName);
					String strTxtFolder = null;
					String strTxtName = null;
					// Splits at the last '/' or, failing that, the last '\\': "rec/a/out.pcm"
					// gives folder "rec/a" and name "out.pcm", while "out.pcm" gives a null
					// folder.
					int iMaxIndex = outputFileName.lastIndexOf(KC_STR_PATH_SL);
					if (iMaxIndex < 0) {
						iMaxIndex = outputFileName.lastIndexOf(KC_STR_PATH_EN);
					}
					if (iMaxIndex >= 0) {
						strTxtFolder = outputFileName.substring(0, iMaxIndex);
						strTxtName = outputFileName.substring(iMaxIndex + 1);
					} else {
						// 見つからないのでfolder:null、name:引数とする
						strTxtFolder = null;
						strTxtName = outputFileName;
					}

					insField.outputWriter = new PcmFileWriter(strTxtFolder, strTxtName);
					break;
				case E_INPUT_PLAYFILE:
					// 入力ファイル名の設定
					String inputFileName = AudioNative.getInputFileName(insField.handle);
					insField.inputDevice.setInputFileName(inputFileName);
					break;
				default:
					break;
			}
			// The whole record is handed over so the device can read mode, rate and frame settings
			// from it.
			AudioRet devRet = insField.inputDevice.open(insField);
			// Any failure from open is reported as errorAbnormal; the other operations translate
			// through toAudioResult instead.
			if (!AudioRet.RetOk.equals(devRet)) {
				ret = AudioResult.errorAbnormal;
			}
			// The record keeps the new device even when open failed.
			updateInstanceField(hashCode, insField);
		} while (false);
		logger.i("openDevice()=" + ret);

		return ret.getValue();
	}

	// **************************************************************************
	/**
	 * @brief 音声処理停止処理を行う.
	 * @li 機能概要 ：使用したリソースの解放とクローズ処理を行う
	 *
	 *@param hashCode リスナーのハッシュコード
	 *@return リザルトコード
	 */
	// **************************************************************************
	public static int closeDevice(int hashCode) {
		AudioResult ret = AudioResult.resultOk;

		logger.d("closeDevice:hashCode(EventListener):" + hashCode);

		InputRequest insField;
		insField = getInstanceField(hashCode);

		// for(;;) with a final break acts like a do-while(false) block: every path leaves after
		// one pass.
		for (;;) {
			if (!checkInstanceField(insField)) {
				// 該当するものなし
				ret = AudioResult.errorNoResource;
				break;
			}

			ret = closeDeviceProc(insField);

			// The recording flag is cleared whatever close returned, so audioRecordStart's
			// duplicate check passes again.
			insField.enabled = false;
			updateInstanceField(hashCode, insField);

			break;
		}

		logger.i("closeDevice()=" + ret);

		return ret.getValue();
	}

	// **************************************************************************
	/**
	 * @brief 機能名称：音声データ終了処理
	 * @li 機能概要 ：使用したリソースの解放とクローズ処理を行う
	 *
	 *@param insField インスタンスフィールド
	 *@return リザルトコード
	 */
	// **************************************************************************
	private static AudioResult closeDeviceProc(InputRequest insField) {
		AudioResult ret = AudioResult.resultOk;

		// A record that was never opened closes as resultOk.
		if (insField.inputDevice != null) {
			AudioRet devRet = insField.inputDevice.close(insField);
			ret = toAudioResult(devRet);
		}

		return ret;
	}

	// **************************************************************************

	/**
	 * @brief 機能名称：音声取り込み開始
	 * @li 機能概要 ：録音中でなければ音声の取り込みを開始する
	 *
	 *@param hashCode リスナーのハッシュコード
	 *@return リザルトコード
	 */
	// **************************************************************************
	public static int audioRecordStart(int hashCode) {
		AudioResult ret = AudioResult.resultOk;

		logger.d("audioRecordStart:hashCode:" + hashCode);

		InputRequest insField;
		insField = getInstanceField(hashCode);

		for (;;) {
			if (!checkInstanceField(insField)) {
				// 該当するものなし
				ret = AudioResult.errorNoResource;
				break;
			}

			// A second start while the flag is set is refused with errorOperation and leaves the
			// device untouched.
			if (true == insField.enabled) {
				logger.e("audioRecordStart : now recording");
				ret = AudioResult.errorOperation;
				break;
			}
			// The flag is set before the device starts and stays set if start fails; only
			// audioRecordStop or closeDevice clear it.
			insField.enabled = true;

			// Puts back the same mutable object, and only while the key is still registered, so a
			// record removed meanwhile is not re-added.
			updateInstanceField(hashCode, insField);

			// Relies on openDevice having stored inputDevice on this record.
			AudioRet devRet = insField.inputDevice.start(insField);
			ret = toAudioResult(devRet);

			updateInstanceField(hashCode, insField);

			break;
		}
		logger.i("audioRecordStart()=" + ret);

		return ret.getValue();
	}

	// **************************************************************************
	/**
	 * @brief 機能名称：音声取り込み停止
	 *
	 *@param hashCode リスナーのハッシュコード
	 *@return リザルトコード
	 */
	// **************************************************************************
	public static int audioRecordStop(int hashCode) {
		AudioResult ret = AudioResult.resultOk;

		logger.d("audioRecordStop:hashCode:" + hashCode);

		InputRequest insField;
		insField = getInstanceField(hashCode);

		for (;;) {
			if (!checkInstanceField(insField)) {
				// 該当するものなし
				ret = AudioResult.errorNoResource;
				break;
			}

			// Stop is sent even when the flag shows no recording; the flag is then cleared
			// regardless of the result.
			AudioRet devRet = insField.inputDevice.stop(insField);
			ret = toAudioResult(devRet);

			insField.enabled = false;

			updateInstanceField(hashCode, insField);

			break;
		}

		logger.i("audioRecordStop()=" + ret);

		return ret.getValue();
	}
	// **************************************************************************

	/**
	 * @brief 機能名称：入力モード設定.
	 *
	 * @param modeValue 入力モード
	 * @param hashCode リスナーのハッシュコード
	 * @return リザルトコード
	 */
	// **************************************************************************
	public static int setInputMode(int modeValue, int hashCode) {
		AudioResult ret = AudioResult.resultOk;
		// A value that maps to none of the three modes leaves the stored mode unchanged, yet the
		// call still returns resultOk.
		AudioMode audioMode = AudioMode.fromValue(modeValue);

		InputRequest insField;
		insField = getInstanceField(hashCode);

		do {

			if (!checkInstanceField(insField)) {
				// 該当するものなし
				ret = AudioResult.errorNoResource;
				break;
			}

			// 内部フラグの設定
			if (audioMode == AudioMode.modeAudio) {
				// オーディオ入力
				insField.mode = AudioInputMode.E_INPUT_AUDIO;
			} else if (audioMode == AudioMode.modeOutputAudio) {
				// オーディオ入力、かつ、入力音声を取得したい場合
				insField.mode = AudioInputMode.E_INPUT_OUTPUTAUDIO;
			} else if (audioMode == AudioMode.modePlayFile) {
				// ファイル入力
				insField.mode = AudioInputMode.E_INPUT_PLAYFILE;
			}

			updateInstanceField(hashCode, insField);

		} while (false);
		logger.i("setInputMode(" + modeValue + ")=" + ret);

		return ret.getValue();
	}

	// **************************************************************************
	/**
	 * @brief 機能名称：取得間隔設定.
	 *
	 *  @param time 取得間隔(ミリ秒)
	 *  @param hashCode リスナーのハッシュコード
	 *  @return リザルトコード
	 */
	// **************************************************************************
	public static int setRecordTime(int time, int hashCode) {
		AudioResult ret = AudioResult.resultOk;

		// ここでは保持のみ
		InputRequest insField;
		insField = getInstanceField(hashCode);

		for (;;) {
			if (!checkInstanceField(insField)) {
				// 該当するものなし
				ret = AudioResult.errorNoResource;
				break;
			}

			// Only stored here; nothing is passed to the device by this call.
			insField.frameMs = time;

			updateInstanceField(hashCode, insField);

			break;
		}

		logger.i("setRecordTime(" + time + "msec)=" + ret);

		return ret.getValue();

	}
	// **************************************************************************

	/**
	 * @brief 機能名称：サンプリングレート設定.
	 * @li 機能概要 ：音声取得のサンプリングレート設定する。
	 *
	 * @param rate サンプリングレート
	 * @param hashCode リスナーのハッシュコード
	 * @return リザルトコード
	 */
	// **************************************************************************
	public static int setSamplingRate(int rate, int hashCode) {
		AudioResult ret = AudioResult.resultOk;

		// ここでは保持のみ
		InputRequest insField;
		insField = getInstanceField(hashCode);

		for (;;) {
			if (!checkInstanceField(insField)) {
				// 該当するものなし
				ret = AudioResult.errorNoResource;
				break;
			}

			// Only stored on the record, like setRecordTime; the device is not touched.
			insField.sampleRate = rate;

			updateInstanceField(hashCode, insField);
			break;
		}

		logger.i("setSamplingRate(" + rate + "Hz)=" + ret);

		return ret.getValue();
	}
	// **************************************************************************

	/**
	 * Enum変換
	 * 
	 * @param ret エラーコード
	 * @return エラーコード
	 */
	private static AudioResult toAudioResult(AudioRet ret) {
		// This is the fallback for anything unmatched; every AudioRet constant has its own case.
		AudioResult result = AudioResult.errorAbnormal;

		// ret must not be null: switching on a null enum throws NullPointerException, so a null
		// err in notifyAudioData fails here.
		switch (ret) {
			case RetOk:
				result = AudioResult.resultOk;
				break;
			case ErrorParameter:
				result = AudioResult.errorParameter;// パラメータエラー
				break;
			case ErrorOperation:
				result = AudioResult.errorOperation;// 無効なオペレーション要求エラー
				break;
			case ErrorTimeout:
				result = AudioResult.errorTimeout;// オペレーションタイムアウト
				break;
			case ErrorMemory:
				result = AudioResult.errorMemory;// メモリ不足
				break;
			case ErrorNoResource:
				result = AudioResult.errorNoResource;// リソース不足
				break;
			case ErrorAbnormal:
				result = AudioResult.errorAbnormal;// 異常
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * @brief インスタンスフィールド有効確認.
	 * @li 機能概要 ：インスタンスフィールド有効確認
	 *
	 *@param insField インスタンスフィールド
	 *@return 有効ならtrue
	 */
	// **************************************************************************
	private static boolean checkInstanceField(InputRequest insField) {
		// A record counts as present only if it exists and still holds a listener.
		boolean ret = false;

		do {
			if (insField == null) {
				break;
			}
			if (insField.listener == null) {
				break;
			}
			ret = true;
		} while (false);

		return ret;
	}

	/**
	 * リスナーの登録
	 *
	 * @param hashCode リスナーのハッシュコード
	 * @param listener 登録するリスナー
	 */
	public static void addFSRServiceAudioListener(int hashCode, FSRServiceAudioListener listener) {
		logger.d("addFSRServiceAudioListener:hashCode:" + hashCode);

		InputRequest insField;
		// Each call builds a fresh record holding only the listener; mode, rate, frame time and
		// device are filled in by later calls.
		insField = new InputRequest(getMyInstance(), (byte) 0);
		insField.listener = listener;

		// A second registration under an existing key is ignored, so the first record and listener
		// stay in place.
		addInstanceField(hashCode, insField);
	}

	/**
	 * リスナーの削除
	 *
	 * @param hashCode リスナーのハッシュコード
	 * @return removedのリスナ
	 */
	public static FSRServiceAudioListener removeFSRServiceAudioListener(int hashCode) {
		logger.d("removeFSRServiceAudioListener:hashCode:" + hashCode);

		// Gives null when the key was never registered; removal does not close the record's
		// device.
		InputRequest removedInsField = removeInstanceField(hashCode);

		FSRServiceAudioListener removedListener;
		if (removedInsField != null) {
			removedListener = removedInsField.listener;
		} else {
			removedListener = null;
		}
		return removedListener;
	}

	/**
	 * インスタンスフィールド取得
	 *
	 * @param hashCode 登録時のハッシュコード
	 * @return インスタンスフィールド（無ければnull）
	 */
	private static InputRequest getInstanceField(int hashCode) {
		InputRequest insData = null;

		// The int key is autoboxed to Integer, matching how addInstanceField stored it.
		synchronized (mInstanceFieldMap) {
			insData = (InputRequest) mInstanceFieldMap.get(hashCode);
		}

		return insData;
	}

	// AudioListener にてインスタンス情報を取得
	/**
	 * 
	 * @param hashCode リスナーのハッシュコード
	 * @return インスタンスフィールド（無ければnull）
	 */
	private static InputRequest getInstanceFieldByAudioListener(int hashCode) {
		InputRequest insData = null;

		synchronized (mInstanceFieldMap) {
			// Linear scan that returns the first entry whose listener hashCode equals the
			// argument, so the cost grows with the number of registered listeners.
			Set keySet = mInstanceFieldMap.keySet();
			Iterator iter = keySet.iterator();
			while (iter.hasNext()) {
				Integer key = (Integer) iter.next();
				InputRequest entry = (InputRequest) mInstanceFieldMap.get(key);
				// Entries without a listener are skipped, so they can never match.
				if (!checkInstanceField(entry)) {
					continue;
				}
				if (hashCode == entry.listener.hashCode()) {
					insData = entry;
					break;
				}
			}
		}
		return insData;
	}

	/**
	 * 未登録の場合のみインスタンスフィールドを追加
	 *
	 * @param hashCode 登録時のハッシュコード
	 * @param insField インスタンスフィールド
	 */
	private static void addInstanceField(int hashCode, InputRequest insField) {
		synchronized (mInstanceFieldMap) {
			// Put-if-absent under the map lock keeps the check and the insert atomic.
			if (!mInstanceFieldMap.containsKey(hashCode)) {
				mInstanceFieldMap.put(hashCode, insField);
			}
		}
	}

	/**
	 * @brief インスタンスフィールド削除.
	 * @li 機能概要 ：インスタンスフィールド削除
	 *
	 *@param hashCode listenerのハッシュコード
	 *@return 削除されたインスタンス
	 */
	// **************************************************************************
	private static InputRequest removeInstanceField(int hashCode) {
		InputRequest insData = null;

		synchronized (mInstanceFieldMap) {
			insData = (InputRequest) mInstanceFieldMap.remove(hashCode);
		}

		return insData;
	}

	/**
	 * 登録済みの場合のみインスタンスフィールドを更新
	 *
	 * @param hashCode 登録時のハッシュコード
	 * @param insField インスタンスフィールド
	 */
	private static void updateInstanceField(int hashCode, InputRequest insField) {
		synchronized (mInstanceFieldMap) {
			// Update-if-present: it never inserts, so unregistered keys stay unregistered.
			if (mInstanceFieldMap.containsKey(hashCode)) {
				mInstanceFieldMap.put(hashCode, insField);
			}
		}
	}

	/**
	 * リスナーのハッシュコードが一致するインスタンスフィールドを更新
	 *
	 * @param hashCode リスナーのハッシュコード
	 * @param insField インスタンスフィールド
	 */
	private static void updateInstanceFieldByAudioListener(int hashCode, InputRequest insField) {
		synchronized (mInstanceFieldMap) {
			// The put replaces the value of an existing key, so the map's structure is unchanged
			// during iteration, and the break leaves the loop right after.
			Set keySet = mInstanceFieldMap.keySet();
			Iterator iter = keySet.iterator();
			while (iter.hasNext()) {
				Integer key = (Integer) iter.next();
				InputRequest entry = (InputRequest) mInstanceFieldMap.get(key);
				if (entry == null) {
					continue;
				}
				if (entry.listener == null) {
					continue;
				}
				if (hashCode == entry.listener.hashCode()) {
					mInstanceFieldMap.put(key, insField);
					break;
				}
			}
		}
	}

	/**
	 * 音声データ通知
	 *
	 * @param data 音声データ
	 * @param err 音声読み込み結果
	 * @param hashCode リスナーのハッシュコード
	 */
	public static void notifyAudioData(byte[] data, AudioRet err, int hashCode) {
		// The hashCode here is the listener's own, matched by scanning, not the registration key.
		InputRequest insField = getInstanceFieldByAudioListener(hashCode);
		if (insField == null) {
			logger.e("notifyAudioData unknown insField");
			return;
		}

		// ネイティブへ通知
		AudioNative.notifyWaveIn(insField.handle, data, (data == null) ? 0 : data.length, toAudioResult(err));

		// 出力音声データ（ファイル）
		if (insField.mode == AudioInputMode.E_INPUT_OUTPUTAUDIO) {
			// 音声入力＆音声データ取得ができるようにする
			if ((data != null) && (0 < data.length)) {

				// The native call above received the bytes as captured; only the file copy is
				// byte-swapped.
				byte[] swapData = new byte[data.length];
				int i = 0;
				// A 5-byte buffer gives nSize 4: bytes [a,b,c,d,e] become [b,a,d,c,e].
				int nSize = (data.length / KN_BYTEPERSAMPLE) * KN_BYTEPERSAMPLE;
				// ファイル出力用にデータ転換
				// 上位と下位バイトを入れ替えてる
				for (i = 0; i < nSize; i += KN_BYTEPERSAMPLE) {

					byte b1 = data[i + 1];
					byte b2 = data[i + 0];

					swapData[i + 0] = b1;
					swapData[i + 1] = b2;
				}
				// サンプル単位に満たない残りのデータはそのままコピー
				for (i = nSize; i < data.length; i++) {
					// A trailing odd byte cannot be swapped, so it is copied unchanged.
					swapData[i] = data[i];
				}
				// ファイルへ書き込み
				insField.outputWriter.write(swapData, data.length);
			}

		}
	}

	// ファイル入力時の音声データ取得
	/**
	 * ファイル再生時の音声データ取得
	 *
	 * @param data 格納先バッファ
	 * @param offset 格納先オフセット
	 * @param size 読み込みサイズ
	 * @param hashCode リスナーのハッシュコード
	 * @return 読み込んだサイズ（失敗時は-1）
	 */
	public static int readPlayFile(byte[] data, int offset, int size, int hashCode) {

		// Returns -1 without reading when no listener matches.
		InputRequest insField = getInstanceFieldByAudioListener(hashCode);
		if (insField == null) {
			logger.e("readPlayFile unknown insField");
			return -1;
		}

		int result = -1;
		// The temporary buffer lets the swap write into the caller's array at offset without
		// reading into it directly.
		byte[] buf = new byte[size];
		try {
			// read may return fewer bytes than requested, or -1 at end of stream, which leaves
			// result at -1.
			int readRet = insField.inputDevice.inputStream.read(buf, 0, size);
			if (0 <= readRet) {
				int i = 0;
				int nSize = (readRet / KN_BYTEPERSAMPLE) * KN_BYTEPERSAMPLE;
				// 読み込んだデータの上位と下位バイトを入れ替えてる
				for (i = 0; i < nSize; i += KN_BYTEPERSAMPLE) {

					byte b1 = buf[i + 1];
					byte b2 = buf[i + 0];

					// The caller's array needs room for offset plus the bytes read, or an
					// ArrayIndexOutOfBoundsException is thrown.
					data[offset + i + 0] = b1;
					data[offset + i + 1] = b2;
				}
				// サンプル単位に満たない残りのデータはそのままコピー
				for (i = nSize; i < readRet; i++) {
					data[offset + i] = buf[i];
				}
				// The count includes any unswapped trailing byte.
				result = readRet;
			}
			logger.i("readPlayFile: read=" + result);
		} catch (IOException e) {
			// An I/O failure is only logged; the caller sees -1, the same as end of stream.
			logger.e("readPlayFile exception:" + e);
		}
		return result;
	}
}
