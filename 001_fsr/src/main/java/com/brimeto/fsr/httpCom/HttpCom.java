/*
 * Adapts an asynchronous create, connect, send, cancel, reset, disconnect and destroy interface to
 * Apache HttpClient. Most public calls check and move the volatile state field, hand a task to a
 * cached thread pool and return RetASync, and the task later reports through FSCIF. ioGate counts
 * the connect and send tasks that use the client, and mainGate counts the cancel, reset and
 * disconnect tasks, which first wait for ioGate to reach zero before dropping the client.
 * clientLock guards the client and the pending POST, so abortPendingRequest can interrupt a
 * blocked send from the calling thread.
 */
package com.brimeto.fsr.httpCom;

import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * HTTPクライアント FSR通信クラス.<br>
 * FSCIFクラスの非同期仕様に準拠する<br><br>
 *
 */
public class HttpCom implements FsrCom {


	/** 内部状態(待ち受け).<br> */
	static final short STATE_IDLE = 0;

	/** 内部状態(Create済み).<br> */
	static final short STATE_CREATED = 1;

	/** 内部状態(Connect中).<br> */
	static final short STATE_CONNECTING = 2;

	/** 内部状態(接続中).<br> */
	static final short STATE_CONNECTED = 3;

	/** 内部状態(通信中).<br> */
	static final short STATE_COMM = 4;

	/** 内部状態(リセット中).<br> */
	static final short STATE_RESETTING = 5;

	/** 内部状態.<br> */
	volatile short state = STATE_IDLE;

	/** 中断フラグ.<br> */
	boolean abortRequested = false;

	/** キャンセルフラグ.<br> */
	boolean cancelled = false;

	/** FsrHandle.<br> */
	long handle = 0;

	/** サーバホスト名.<br> */
	private String host = null;

	/** サーバポート.<br> */
	private int port = 0;

	/** プロトコル.<br> */
	private String scheme = null;

	/** FSSTサーバPATH.<br> */
	String path = null;

	/** URL.<br> */
	private String url = null;

	/** Proxyホスト名.<br> */
	private String proxyHostName = null;

	/** Proxyポート.<br> */
	private int proxyPort = 0;

	/** Proxy接続設定.<br> */
	private HttpHost proxyHost = null;

	/** RoutePlanner.<br> */
	private HttpRoutePlanner routePlanner = null;

	/** HTTP-Client.<br> */
	private DefaultHttpClient httpClient = null;

	/** HTTPパラメータ.<br> */
	HttpParams params = null;

	/** target.<br> */
	private HttpHost target = null;

	/** POST.<br> */
	HttpPost postRequest = null;

	/** コネクション関連のタイムアウト.<br> */
	int timeout = 0;

	/** SAPIデータ.<br> */
	byte[] requestBody = null;

	/** SAPIレスポンス.<br> */
	byte[] responseBody = null;

	/** デバッグログフラグ.<br> */
	private boolean debugLog = false;

	/** 非同期実行タスク管理.<br> */
	private ExecutorService executor = null;

	/** httpClient保護.<br> */
	Object clientLock = new Object();

	/** メインカウンタ.<br> */
	CallCounter mainGate = new CallCounter(this);

	/** 非同期カウンタ.<br> */
	CallCounter ioGate = new CallCounter(this);



	/**
	 * Create.<br><br>
	 *
	 * @param	fscHandle			実装側でFSCに対して割り振るFSRハンドル.
	 * @param	debugFlag			Debugログ出力有無.
	 * @return	FSCIF.RetOk         成功.
	 * @return	FSCIF.ErrorOperation        Operationエラー.
	 * @return	FSCIF.ErrorMemory        Memoryエラー.
	 */
	@Override
	public final FscifRet create(long fscHandle, boolean debugFlag) {

		debugLog = debugFlag;
		log("Create()");

		// Only an idle instance is accepted; destroy returns it to idle, so create may be called
		// again afterwards.
		if (state != STATE_IDLE) { return FscifRet.ErrorOperation; }
		handle = fscHandle;
		resetFields();

		// パラメータ生成
		params = new BasicHttpParams();
		// These params are shared: ConnectTask later adds the timeouts to this same object, and
		// createHttpClient hands it to the client and connection manager.
		HttpConnectionParams.setSocketBufferSize(params, 4096);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");

		// 状態をCreate済みにする
		abortRequested = false;
		state = STATE_CREATED;

		// タスク
		executor = Executors.newCachedThreadPool();
		if (executor == null) {
			return FscifRet.ErrorMemory;
		}

		return FscifRet.RetOk;
	}



	/**
	 * Destroy.<br><br>
	 *
	 * @param	無し.
	 * @return	FSCIF.RetOk         成功.
	 * @return	FSCIF.ErrorOperation        Operationエラー.
	 */
	@Override
	public final FscifRet destroy() {

		log("Destroy() start");
		// Only idle is rejected here. When connecting or communicating, abort is flagged so a
		// running send task skips its completion callback.
		switch (state) {
		case STATE_IDLE:
			// 状態違い
			return FscifRet.ErrorOperation;
		case STATE_CONNECTING:
		case STATE_COMM:
			// 必要なら中断フラグを立てる
			abortRequested = true;
			break;
		}

		// Idle is set before the waits so that calls arriving meanwhile fail their state checks.
		state = STATE_IDLE;
		// Aborting the pending POST and shutting the connection manager makes a blocked send fail
		// quickly, so the waits below can return.
		abortPendingRequest();
		// ioGate is drained first because cancel, reset and disconnect tasks themselves wait on
		// ioGate before they lower mainGate.
		ioGate.waitUntil(0);
		mainGate.waitUntil(0);

		// タスク停止
		executor.shutdownNow();

		// HttpClient解放
		releaseHttpClient();
		resetFields();
		params = null;
		// Tasks that finish during the waits set state themselves (a send task sets connected), so
		// idle is set again.
		state = STATE_IDLE;
		log("Destroy() done");

		return FscifRet.RetOk;
	}



	/**
	 * Reset.<br><br>
	 *
	 * @param	無し.
	 * @return	FSCIF.RetASync                     成功(非同期動作).
	 * @return	FSCIF.ErrorOperation        Operationエラー.
	 */
	@Override
	public final FscifRet reset() {

		log("Reset()");

		// 状態確認
		switch (state) {
		case STATE_IDLE:
		case STATE_RESETTING:
			return FscifRet.ErrorOperation;
		case STATE_CONNECTING:
		case STATE_COMM:
			// 必要なら中断フラグを立てる
			abortRequested = true;
			break;
		}

		// 状態遷移
		state = STATE_RESETTING;
		abortPendingRequest();
		// Counted before execute so ResetTask, which waits for mainGate to reach 1, counts itself.
		// The count is lowered again if the pool refuses the task.
		mainGate.increment();

		try {
			executor.execute(new ResetTask(this));

		} catch(RejectedExecutionException e) {
			mainGate.decrement();
		}

		return FscifRet.RetASync;
	}



	/**
	 * Connect.<br><br>
	 *
	 * @param	bknEndUrl			APIを利用するURL.<br>
	 * @param	port				ポート番号.<br>
	 * @param	proxyName			Proxyホスト名.<br>
	 * @param	proxyPortNo			Proxyポート番号.<br>
	 * @param	timeout				タイムアウト時間.<br>
	 * @return	FSCIF.RetASync                     成功(非同期動作).
	 * @return	FSCIF.ErrorOperation        Operationエラー.
	 * @return	FSCIF.ErrorParameter        Parameterエラー.
	 * @return	FSCIF.ErrorAbnormal         異常エラー
	 */
	@Override
	public final FscifRet connect(String bknEndUrl, int port, String proxyName, int proxyPortNo, int timeout) {

		log("Connect()");

		FscifRet ret = FscifRet.RetASync;

		// 状態確認
		if (state != STATE_CREATED) {
			return FscifRet.ErrorOperation;
		}

		// URI確認(オリジンチェックは行わない)
		int position = 0;
		int slashPos;
		url = null;
		host = "";
		scheme = "http";
		path = "";
		this.port = 80;
		// Any break out of this block leaves url null, which becomes ErrorParameter below.
		parse: {
			// The port argument must be 1 to 65535; it is applied after the scheme default is
			// known.
			if (bknEndUrl == null || bknEndUrl.length() == 0 || port <= 0 || port > 65535) {
				break parse;
			}

			if ((position = bknEndUrl.indexOf("://")) >= 0) {
				// プロトコル
				String pro = bknEndUrl.substring(0, position);
				if (pro.equalsIgnoreCase("https")) {
					scheme = "https";
					this.port = 443;

				} else if (pro.equalsIgnoreCase("http")) {
					this.port = 80;

				} else {
					break parse;
				}
				position += 3;
				slashPos = bknEndUrl.indexOf("/", position);
			} else {
				position = 0;
				slashPos = bknEndUrl.indexOf("/");
			}

			// ホスト、パス
			if (slashPos >= 0) {
				host = bknEndUrl.substring(position, slashPos);
				this.path = bknEndUrl.substring(slashPos);
			} else {
				host = bknEndUrl.substring(position);
				this.path = "/";
			}

			// ポート設定(既定ポート以外はURLに明示する)
			url = scheme + "://" + host;
			if (port == this.port) {
				url += this.path;
			} else {
				url += ":" + port + this.path;
				this.port = port;
			}

			// URLのチェック
			try {
				// The protocol is rechecked through java.net.URL, and any text it cannot parse
				// also yields ErrorParameter.
				String protocol = new URL(url).getProtocol();
				if (!("http".equals(protocol) || "https".equals(protocol))) {
					url = null;
				}
			} catch (MalformedURLException e) {
				Log.e("HttpCom", "!! Exception : Invalid URL !!");
				url = null;
			}
		}

		if (url == null) {
			return FscifRet.ErrorParameter;
		}

		// プロキシ設定
		proxyHostName = proxyName;
		proxyPort = proxyPortNo;
		// A proxy is used only with a name and a positive port. The proxy is always addressed over
		// plain http, and ProxyRoutePlanner marks the route secure when the target scheme is
		// https.
		if (proxyHostName != null && proxyPort > 0) {
			log("Proxy enable  [" + proxyHostName + ":" + proxyPort + "]");
			proxyHost = new HttpHost(proxyHostName, proxyPort, "http");
			routePlanner = new ProxyRoutePlanner(this, proxyHost, ("https".equals(scheme)) ? true : false);
		} else {
			proxyHost = null;
			routePlanner = null;
		}

		// タイムアウト設定(未設定時は30秒)
		if (timeout == 0) {
			this.timeout = 30000;
		} else {
			this.timeout = timeout;
		}

		log("Connect Backend [" + url + "]");
		log("Connect Proxy [" + proxyHostName + ":" + proxyPort + "]");

		// タスク動作を行う
		ioGate.increment();
		if (state == STATE_CREATED) {
			state = STATE_CONNECTING;
			try {
				executor.execute(new ConnectTask(this));
			} catch(RejectedExecutionException e) {
				ioGate.decrement();
				ret = FscifRet.ErrorAbnormal;
			}
		}

		return ret;
	}



	/**
	 * Disconnect.<br><br>
	 *
	 * @param	無し.
	 * @return	FSCIF.RetASync                     成功(非同期動作).
	 * @return	FSCIF.ErrorOperation        Operationエラー.
	 */
	@Override
	public final FscifRet disconnect() {

		log("Disconnect()");

		if (state != STATE_CONNECTED) {
			return FscifRet.ErrorOperation;
		}

		// 状態遷移
		state = STATE_CONNECTING;
		abortPendingRequest();
		mainGate.increment();

		// タスク動作を行う
		try {
			executor.execute(new DisconnectTask(this));

		} catch(RejectedExecutionException e) {
			mainGate.decrement();
		}

		return FscifRet.RetASync;
	}



	/**
	 * SendMessage.<br><br>
	 *
	 * @param	message       送信データ.
	 * @return	FSCIF.RetASync                     成功(非同期動作).
	 * @return	FSCIF.ErrorOperation        Operationエラー.
	 * @return	FSCIF.ErrorParameter        Parameterエラー.
	 */
	@Override
	public final FscifRet sendMessage(byte[] message) {

		log("SendMessage()");

		// 状態確認
		if (state != STATE_CONNECTED) {
			return FscifRet.ErrorOperation;
		} else if (message == null) {
			return FscifRet.ErrorParameter;
		}

		// パラメータチェック
		int messageLength = message.length;
		if (messageLength == 0) {
			return FscifRet.ErrorParameter;
		}

		/*******************************************
		 * Ping / Exec(SERV) 要求時はCookieをクリアする
		 *******************************************/
		final byte[] pingBa = {'P', 'i', 'n', 'g'};
		final byte[] execBa = {'E', 'x', 'e', 'c'};
		final byte[] servBa = {'S', 'E', 'R', 'V'};
		byte[] marker = new byte[4];
		boolean clearCookie = false;
		// The loop body runs once; each break is an early exit from the marker checks.
		for (; 0 == 0; ) {
			// At least 8 bytes are needed before bytes 4 to 7 can be read.
			if (message.length < (4 + pingBa.length)) {
				break;
			}
			for (int i = 0; i < execBa.length; i++) {
				marker[i] = message[4 + i];
			}
			if (Arrays.equals(marker, pingBa)) {
				clearCookie = true;
				break;
			}
			if (Arrays.equals(marker, execBa)) {
				if (message.length >= (12 + servBa.length)) {
					for (int i = 0; i < servBa.length; i++) {
						marker[i] = message[12 + i];
					}
					if (Arrays.equals(marker, servBa)) {
						clearCookie = true;
						break;
					}
				}
			}
			break;
		}
		if (clearCookie) {
			synchronized(clientLock) {
				if (httpClient != null) {
					httpClient.getCookieStore().clear();
					log("clear cookie");
				}
			}
		}
		/*******************************************
		 * Cookieクリアここまで
		 *******************************************/

		// データコピー
		log("FSSP Request-Size [" + messageLength + "]");
		// Copied so later changes to the caller's array cannot alter the body SendTask posts.
		requestBody = new byte[messageLength];
		for (int i = 0; i < messageLength; i++) {
			requestBody[i] = message[i];
		}
		// The target is built from the host, port and scheme parsed by connect().
		target = new HttpHost(host, port, scheme);

		// パラメータ設定
		cancelled = false;

		// 非同期タスク動作
		ioGate.increment();
		log("SendMessage()  task start");
		// Cleared so an abort issued before SendTask builds its request finds nothing stale to
		// abort.
		postRequest = null;

		if (state == STATE_CONNECTED) {
			state = STATE_COMM;

			try {
				executor.execute(new SendTask(this));
			} catch(RejectedExecutionException e) {
				ioGate.decrement();
			}

		} else {
			// State changed after the check at the top, so no task runs and the counter is
			// restored.
			ioGate.decrement();
		}

		return FscifRet.RetASync;
	}



	/**
	 * CancelMessage.<br><br>
	 *
	 * @param	無し.
	 * @return	FSCIF.RetASync        成功(非同期動作).
	 * @return	FSCIF.ErrorOperation        Operationエラー.
	 */
	@Override
	public final FscifRet cancelMessage() {

		log("CancelMessage()");

		// 状態チェック
		if (state != STATE_COMM) {
			return FscifRet.ErrorOperation;
		}

		// キャンセルフラグON
		cancelled = true;

		abortPendingRequest();
		mainGate.increment();
		try {
			executor.execute(new CancelTask(this));

		} catch(RejectedExecutionException e) {
			mainGate.decrement();
		}

		return FscifRet.RetASync;
	}



	/**
	 * フィールドを初期化する.<br><br>
	 */
	final void resetFields() {

		// Handle, proxy settings, timeout and params are kept; destroy clears params separately.
		host = null;
		scheme = null;
		path = null;
		url = null;
		target = null;
		requestBody = null;
		responseBody = null;
	}



	/**
	 * APIを実行する.<br><br>
	 */
	final FscifRet sendAndReceive() {

		// 結果コード
		FscifRet ret = FscifRet.RetOk;

		// HttpClient生成
		if (httpClient == null) {
			// CancelTask releases the client while the send task returns the state to connected,
			// so the next send recreates the client here.
			createHttpClient();
		}

		try {
			// Blocks until a response or timeout. An abort from another thread ends it with an
			// exception, which is caught below.
			responseBody = (byte[]) httpClient.execute(target, postRequest, new ResponseReader(this));

		} catch(ClientProtocolException e) {
			log("fsspDataSendRecv : ClientProtocolException=" + e.getLocalizedMessage());
			responseBody = ("!! Error Network!!").getBytes();
			ret = FscifRet.ErrorNetwork;

		} catch(IOException e) {
			log("fsspDataSendRecv : IOException :" + e.getLocalizedMessage());
			responseBody = ("!! Error Timeout!!").getBytes();
			ret = FscifRet.ErrorTimeout;

		} catch(IllegalStateException e) {
			log("fsspDataSendRecv : IllegalStateException= " + e.getLocalizedMessage());
			ret = FscifRet.ErrorNetwork;

		} catch(IllegalArgumentException e) {
			log("fsspDataSendRecv : IllegalArgumentException= " + e.getLocalizedMessage());
			ret = FscifRet.ErrorNetwork;

		} catch(Exception e) {
			log("fsspDataSendRecv : Exception= " + e.getLocalizedMessage());
			ret = FscifRet.ErrorNetwork;
		}

		return ret;
	}



	/**
	 * HttpClient生成.<br><br>
	 */
	final void createHttpClient() {

		// スキーム
		SchemeRegistry sReg = new SchemeRegistry();
		// Only "http" gets the plain socket factory; any other scheme is registered as https with
		// the default SSL factory, on the port parsed by connect().
		if ("http".equals(scheme)) {
			sReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), port));
		} else {
			sReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), port));
		}
		if (proxyHost != null) {
			sReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), proxyPort));
		}

		// The connection manager is built outside the lock; only publishing the new client is
		// guarded.
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, sReg);
		synchronized(clientLock) {
			httpClient = new DefaultHttpClient(cm, params);
			httpClient.setParams(params);
			if (routePlanner != null) {
				httpClient.setRoutePlanner(routePlanner);
			}
		}
	}



	/**
	 * HttpClient解放.<br><br>
	 */
	final void releaseHttpClient(){

		// Only the reference is dropped here; shutting the connection manager happens in
		// abortPendingRequest.
		synchronized(clientLock) {
			if (httpClient != null) {
				httpClient = null;
			}
		}
	}



	/**
	 * ペンディングリクエストを破棄する.<br><br>
	 */
	private void abortPendingRequest() {

		// Runs on the calling thread while a send task may be blocked in execute. Errors from
		// abort and shutdown are ignored because they only mean nothing could be interrupted.
		synchronized(clientLock) {
			if (httpClient != null) {
				if (postRequest != null) {
					try {
						postRequest.abort();
					} catch(UnsupportedOperationException e) {}
				}
				try {
					httpClient.getConnectionManager().shutdown();
				} catch(Exception e) {}
			}
		}
	}



	/**
	 * ログ出力.<br><br>
	 *
	 * @param	message	出力メッセージ.
	 */
	final void log(String message) {

		// Nothing is logged unless create was given the debug flag; Log.e calls elsewhere bypass
		// this switch.
		if (debugLog) {
			Log.i("HttpCom", message);
		}
	}
}
