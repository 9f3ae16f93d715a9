package com.brimeto.fsr.httpCom;

import com.brimeto.fsr.log.LoggerIf;
import com.brimeto.fsr.log.impl.ConsoleLogger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs each FsrCom operation on a pooled worker thread and reports the outcome through
 * FSCIF callbacks. The public methods only check state and return RetASync. State goes 0 to 1 on
 * create, 1 to 2 to 3 on connect, 3 to 4 to 3 on send, 3 to 2 to 1 on disconnect, and any state to
 * 0 on destroy.
 */
public class HttpCommunicator implements FsrCom {
	private static final String TAG = HttpCommunicator.class.getSimpleName();

	// State (0:Destroy, 1:Disconnect, 2:Connect, 3:Connected, 4:HttpSend)
	volatile short state = 0;

	// Wait Thread Status
	boolean suppressCallback = false; // Suppress Callback is true
	/**
	 * Set by cancelMessage and cleared at each sendMessage. Read by startCall and SendTask.
	 */
	boolean canceled = false;         // Request Canceled is true

	long handle = 0;
	private ExecutorService executor = null;

	OkHttpClient client = null;
	OkHttpClient.Builder clientBuilder = null;
	Call call = null;
	// fields for Connect
	String host = null;
	int port = 0;
	int connectTimeout = 0;
	int readTimeout = 0;
	private URL url = null;
	Proxy proxy = null;
	// fields for SendMessage
	Request request = null;
	/**
	 * Survives resetFields, connect, disconnect and destroy. It is replaced by the last Set-Cookie
	 * of each response and cleared only by checkPacketMarker.
	 */
	private String cookie = null;
	private byte[] requestBody = null;
	byte[] responseBody = null;

	// Thread End ReStart Controller
	ThreadStateGuard waiter = new ThreadStateGuard(this);

	// Logger
	private LoggerIf logger = new ConsoleLogger();
	private boolean logHeadersEnabled = false;

    /**
     * Compared byte for byte against the request in checkPacketMarker.
     */
    private static final byte[] PING_TAG = {'P', 'i', 'n', 'g'};
    private static final byte[] EXEC_TAG = {'E', 'x', 'e', 'c'};
    private static final byte[] SERV_TAG = {'S', 'E', 'R', 'V'};

	/**
	 * FALSE only while call.execute() is blocking; cancelHttpCall polls it to learn that the call
	 * has returned.
	 */
	Boolean callLock = Boolean.TRUE;
	
	/* ----------------------------------------------------
		FsrCom Methods
	---------------------------------------------------- */
	/**
	 *  Create() Implementation
	 */
	@Override
	public FscifRet create(long cifHandle, boolean isDebugMode) {
		// Debug mode raises the log level from 1 to 2.
		if(!isDebugMode) {
			logger.setLogLevel(LoggerIf.LV_NORMAL);
		} else {
			logger.setLogLevel(LoggerIf.LV_DEBUG);
		}
		logInfo("Create()");
		// Create is accepted only from state 0, so a second create without destroy fails.
		if(state != 0) {
			return FscifRet.ErrorOperation;
		}
		handle = cifHandle;
		executor = Executors.newCachedThreadPool();
		if(executor == null) {
			return FscifRet.ErrorMemory;
		}
		
		client = null;
		clientBuilder = null;
		call = null;
		suppressCallback = false;
		resetFields();

		// Create is completed;
		state = 1;
		return FscifRet.RetOk;
	}

	/**
	 *  Destroy() Implementation
	 */
	@Override
	public FscifRet destroy() {

		logInfo("Destroy() start");

		if(state == 0) {
			return FscifRet.ErrorOperation;
		}
		// waiting Send thread End
		waiter.waitForThread();
		resetFields();
		executor.shutdownNow();
		handle = 0;
		executor = null;
		client = null;
		clientBuilder = null;
		call = null;

		// Destroy is completed;
		state = 0;
		logInfo("Destroy() done");

		return FscifRet.RetOk;
	}

	/**
	 *  Reset() Implementation
	 */
	@Override
	public FscifRet reset() {
		FscifRet result = FscifRet.RetASync;
		logInfo("Reset()");
		if(state == 0) {
			return FscifRet.ErrorOperation;
		}
		// waiting Send thread End
		waiter.waitForThread();

		try {
			// Reset finishes on a worker with completeReset. On rejection the state drops to 1 at
			// once.
			executor.execute(new ResetTask(this)); // Execute Reset-Thread
		} catch (RejectedExecutionException e) {
			logError("Reset() : RejectedException = " + e.getMessage());
			result = FscifRet.ErrorAbnormal;
			state = 1;
		}

		return result;
	}

	/**
	 *  Connect() Implementation
	 */
	@Override
	public FscifRet connect(String host, int port, String proxyHost, int proxyPort, int connectTimeout) {
		FscifRet result = FscifRet.RetASync;
		logInfo("Connect()");

		// Check State
		if(state != 1) {
			return FscifRet.ErrorOperation;
		}

		// Reset all Fields
		resetFields();

		// Check Proxy-Host Paramater
		if(proxyHost != null && proxyPort != 0) {
			// Only the upper bound is checked here. A negative port makes InetSocketAddress throw,
			// which maps to ErrorParameter. A null host or port 0 means a direct connection.
			if(proxyPort > 65535) {
				return FscifRet.ErrorParameter;
			}
			logInfo("Connect() : Use Proxy [" + proxyHost + ":" + proxyPort + "]");
			try {
				InetSocketAddress socketAddr = new InetSocketAddress(proxyHost, proxyPort);
				proxy = new Proxy(Proxy.Type.HTTP, socketAddr);
			} catch (IllegalArgumentException e) {
				logError("Connect() : IllegalArgumentException (Proxy) = " + e.getMessage());
				return FscifRet.ErrorParameter;
			}
		} else {
			proxy = null;
		}

		// set Connect Paramater
		this.host = host;
		this.port = port;
		// 0 selects the 30000 ms default. The read timeout starts equal to it until sendMessage
		// sets its own.
		if(connectTimeout == 0) {
			this.connectTimeout = 30000;
		} else {
			this.connectTimeout = connectTimeout;
		}
		this.readTimeout = this.connectTimeout;

		// Start Thread
		state = 2;
		try {
			executor.execute(new ConnectTask(this)); // Execute Connect-Thread
		} catch (RejectedExecutionException e) {
			logError("Connect() : RejectedException = " + e.getMessage());
			result = FscifRet.ErrorAbnormal;
			state = 1;
		}

		return result;
	}

	/**
	 *  Disconnect() Implementation
	 */
	@Override
	public FscifRet disconnect() {
		FscifRet result = FscifRet.RetASync;
		logInfo("Disconnect()");

		if(state != 3) {
			return FscifRet.ErrorOperation;
		}

		// Disconnect also uses state 2, so destroy and reset wait for it and suppress its
		// callback.
		state = 2;
		try {
			executor.execute(new DisconnectTask(this)); // Execute Disconnect-Thread
		} catch (RejectedExecutionException e) {
			logError("Disconnect() : RejectedException = " + e.getMessage());
			result = FscifRet.ErrorAbnormal;
			state = 1;
		}

		return result;
	}

	public FscifRet sendMessage(byte[] sendData) { return sendMessage(sendData, 0); }

	/**
	 *  SendMessage() Implementation
	 */
	@Override
	public FscifRet sendMessage(byte[] sendData, int recvTimeout) {
		FscifRet result = FscifRet.RetASync;
		logInfo("SendMessage()");

		// Check State
		if(state != 3) {
			return FscifRet.ErrorOperation;
		}
        // Check Parameter
        if(sendData == null) {
            return FscifRet.ErrorParameter;
        }
        int sendLength = sendData.length;
        if(sendLength == 0) {
            return FscifRet.ErrorParameter;
        }
		// set DataSendRecv Paramater
		if(recvTimeout == 0) {
			// 0 selects 30000 ms.
			this.readTimeout = 30000;
		} else {
			this.readTimeout = recvTimeout;
		}
		// A client is rebuilt only when the read timeout changes. clientBuilder is non-null here
		// because state 3 is reached only after ConnectTask built it.
		if(client == null || client.readTimeoutMillis() != readTimeout) {
			// Create Read-Timeout Client
			clientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
			client = clientBuilder.build();
		}
		logInfo("fsspDataSendRecv() : Connect-Limit [" + client.connectTimeoutMillis() + "]");
		logInfo("fsspDataSendRecv() : Read-Limit [" + client.readTimeoutMillis() + "]");
		logInfo("SendMessage() : FSSP Request-Size [" + sendLength + "]");

		// Set Request-Body
		requestBody = new byte[sendLength];
		for(int i=0; i<sendLength; i++) {
		    requestBody[i] = sendData[i];
        }

		// Packet MarkCheck
		checkPacketMarker(requestBody);

		// request state initialize
		responseBody = null;
		// Cleared before state 4. cancelMessage needs state 4, so no cancel can be lost here.
		canceled = false;
		// Start Thread
		state = 4;
		try {
			executor.execute(new SendTask(this)); // Excute Send-Thread
		} catch (RejectedExecutionException e) {
			logError("SendMessage() : RejectedException = " + e.getMessage());
			result = FscifRet.ErrorAbnormal;
			state = 1;
		}

		return result;
	}

	/**
	 *  CancelMessage() Implementation
	 */
	@Override
	public FscifRet cancelMessage() {
		logInfo("CancelMessage()");

		if(state != 4) {
			return FscifRet.ErrorOperation;
		}

		waiter.cancelCall();

		return FscifRet.RetASync;
	}

	/* ----------------------------------------------------
		Private Methods
	---------------------------------------------------- */
	/**
	 * Reset Fields
	 */
	final void resetFields() { // Connect-Field
		// Leaves cookie, client and clientBuilder untouched.
		host = null;
		port = 0;
		connectTimeout = 0;
		readTimeout = 0;
		url = null;
		proxy = null;
		// DataSendRecv()-Field
		request = null;
		// Request Body
		requestBody = null;
		responseBody = null;
	}

	// make Backend Url
	FscifRet makeBackendUrl(String hostName, int portNo) {
		FscifRet result = FscifRet.ErrorParameter;
		String protocol = null;
		String hostUrl = null;
		String fileUrl = null;
		String strUrl = null;
		int pos = 0;
		int start = 0;
		int type = 0;
		/* Get Protocol ( http or https ) */
		protocol = "http";
		type = 0;
		if(hostName == null) {
			return result;
		}
		if(hostName.length() == 0) {
			return result;
		}
		if(portNo <= 0 || portNo > 65535) {
			return result;
		}
		pos = hostName.indexOf("://");
		if(pos >= 0) {
			String proto = hostName.substring(0, pos);
			if(proto.equalsIgnoreCase("https")) {
				protocol = "https";
				type = 1;
			} else if(!proto.equalsIgnoreCase("http")) {
				return result;
			}
			start = pos + 3;
			pos = hostName.indexOf("/", start);
		} else {
			start = 0;
			pos = hostName.indexOf("/");
		}
		/* Get HostName, FileName */
		if(pos >= 0) {
			hostUrl = hostName.substring(start, pos);
			fileUrl = hostName.substring(pos);
		} else {
			hostUrl = hostName.substring(start);
			fileUrl = "/";
		}
		/* make BackendURL */
		strUrl = protocol + "://" + hostUrl;
		// The default port (80 for http, 443 for https) is left out of the URL.
		if(type == 0 && portNo == 80) {
			strUrl += fileUrl;
		} else if(type == 1 && portNo == 443) {
			strUrl += fileUrl;
		} else {
			strUrl += ":" + portNo + fileUrl;
		}
		logInfo("makeBackendUrl() : Connect-URL [" + strUrl + "]");
		try {
			url = new URL(strUrl);
			result = FscifRet.RetOk;
		} catch (MalformedURLException e) {
			logError("makeBackendUrl() : MalformedURLException = " + e.getMessage());
			url = null;
		}

		return result;
	}

	/**
	 * fsspDataSendRecv() Implementation
	 */
	final FscifRet sendHttp() {
		FscifRet result = FscifRet.RetOk;
		// The copied bytes are posted with type application/x-fsr.
		MediaType mediaType = MediaType.parse("application/x-fsr");
		RequestBody reqBody = RequestBody.create(mediaType, requestBody); // 送信ボディ

		Request.Builder reqBuilder = new Request.Builder();
		reqBuilder.url(url);
		reqBuilder.addHeader("Connection", "Keep-Alive");
		reqBuilder.addHeader("Accept",  "*/*");
		reqBuilder.addHeader("Accept-Language", "ja-jp");
		if(cookie != null) {
			reqBuilder.addHeader("Cookie", cookie);
		}
	    reqBuilder.post(reqBody);
		request = reqBuilder.build();

		// check Request Error
		do { // dummy do-while start
			if(result != FscifRet.RetOk) {
				break;
			}
			// log Header2
			if(logHeadersEnabled) {
				logHeaders(request.headers(), true);
			}

			// No request is sent if destroy, reset or cancel came first.
			if (waiter.startCall() == false) {
				return FscifRet.ErrorTimeout;
			}

			// Do Http-SendRecv()
			try {
				logInfo("fsspDataSendRecv() : HTTP Send Start");
				// From here until execute returns, cancelHttpCall keeps retrying cancel.
				synchronized (callLock) {
					callLock = false;
				}
				Response response = call.execute();
				synchronized (callLock) {
					callLock = true;
				}
				logInfo("fsspDataSendRecv() : HTTP Receive Complete");
				// log header2
				if(logHeadersEnabled) {
					logHeaders(response.headers(), false);
				}
				// save Cookie
				saveCookies(response.headers());
				// Get Body-Data
				int responseCode = response.code();
				if (responseCode == 200) {
					// OkHttp gives -1 for an unknown length (a chunked body), which is read too;
					// only an empty 200 response leaves responseBody null.
					int length = (int) response.body().contentLength();
					logInfo("fsspDataSendRecv() : receive Content-Length=["+length+"]");
					if (length != 0) {
						responseBody = response.body().bytes();
					}
				} else {
					logError("fsspDataSendRecv() : response-code=[" + responseCode + "]");
					// A non-200 response is ErrorNetwork; SendTask drops this marker text.
					responseBody = "!! Error RecvData !!".getBytes();
					result = FscifRet.ErrorNetwork;
				}
				response.close();
			} catch (IOException e) {
				synchronized (callLock) {
					callLock = true;
				}
				String msg = e.getMessage();
				logInfo("fsspDataSendRecv() : IOException = " + msg);
				if (e instanceof SocketTimeoutException) {
					responseBody = "!! Error Timeout!!".getBytes();
					result = FscifRet.ErrorTimeout;
				} else {
					responseBody = "!! Error Network!!".getBytes();
					result = FscifRet.ErrorNetwork;
				}
			}

		} while (false); // dummy do-while end


		return result;
	}

	/**
	 * Check Ping or Exec
	 */
	private void checkPacketMarker(byte[] packet) {
	    // Fewer than 8 bytes cannot hold the 4-byte tag at offset 4.
	    if(packet.length < 8) {
	        return;
        }
        // トランスポート・ヘッダーの4～7byteを確認
        boolean match = false;
        byte[] tagData = new byte[4];
        for(int i=0; i<4; i++) {
            tagData[i] = packet[4+i];
        }
        // The cookie is dropped for a "Ping" packet, or for an "Exec" packet whose bytes 12 to 15
        // are "SERV". Such requests go out without a Cookie header.
        if(Arrays.equals(tagData, PING_TAG)) {
            match = true;
        } else if(Arrays.equals(tagData, EXEC_TAG)) {
            // Application-Headerの8～11byteを確認
            if(packet.length >= 16) {
                for (int i = 0; i < 4; i++) {
                    tagData[i] = packet[12 + i];
                }
                if(Arrays.equals(tagData, SERV_TAG)) {
                    match = true;
                }
            }
        }
        if(match) {
            // クッキーをクリアする
            cookie = null;
        }

    }

	/**
	 * Save Cookies
	 */
	private void saveCookies(Headers headers) {
		// With several Set-Cookie headers only the last is kept, and its whole value is later sent
		// as the Cookie header.
		int size = headers.size();
		for(int i=0; i<size; i++) {
			String name = headers.name(i);
			if(name.equalsIgnoreCase("Set-Cookie")) {
				cookie = headers.value(i);
			}
		}
	}

	/**
	 * log headers
	 */
	private void logHeaders(Headers headers, boolean isSend) {
		int size = headers.size();
		for(int i=0; i<size; i++) {
			String name = headers.name(i);
			String value = headers.value(i);
			String logStr = "";
			if(!isSend) {
				logStr = "Recv HTTP : [";
			} else {
				logStr = "Send HTTP : [";
			}
			if(name != null) {
				logStr = logStr + name + ": ";
			}
			logStr = logStr + value;
			logInfo(logStr + "]");
		}
	}

	/**
	 * Write Log (Error) Message
	 */
	private void logError(String message) {
        logger.e(TAG, message);
	}

	/**
	 * Write Log (Info) Message
	 */
	final void logInfo(String message) {
        logger.i(TAG, message);
    }

/* ----------------------------------------------------
    Connect Task (Inner Class)
---------------------------------------------------- */
class ConnectTask implements Runnable {
    final HttpCommunicator owner;
    ConnectTask(final HttpCommunicator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Builds the URL and a fresh client builder. On failure the state returns to 1 and the
        // error is reported.
        FscifRet result = FscifRet.RetOk;

        // make Backend-Url
        result = owner.makeBackendUrl(owner.host, owner.port);

        // Create OkHttpClient Object
        if(result == FscifRet.RetOk) {
            // Dropping the client makes sendMessage build one from this new builder.
            owner.client = null; // reset Read-Timeout Client
            owner.clientBuilder = new OkHttpClient.Builder();
            owner.clientBuilder.connectTimeout(owner.connectTimeout, TimeUnit.MILLISECONDS);
            owner.clientBuilder.readTimeout(owner.readTimeout, TimeUnit.MILLISECONDS);
            // Redirects are not followed, so a 3xx reaches sendHttp as a non-200 response.
            owner.clientBuilder.followRedirects(false);

            // set Proxy
            if(owner.proxy != null) {
                owner.clientBuilder.proxy(owner.proxy);
            }
        }

        // Thread Quick-End, Change Send-Thread State
        boolean suppressed;
        if(result == FscifRet.RetOk) {
            // setState wakes a destroy or reset blocked in waitForThread and, in the same step,
            // consumes the suppressCallback flag that waitForThread set, so the next task reports
            // normally.
            suppressed = owner.waiter.setState((short) 3);
        } else {
            suppressed = owner.waiter.setState((short) 1);
        }

        // Callback is Suppressed
        if(suppressed) {
            return;
        }

        //// Connect is Completed, Callback CompleteConnect()
        owner.logInfo("FSCIF.CompleteConnect call (" + result + ")");
        FSCIF.completeConnect(owner.handle, result);
    }
}

/* ----------------------------------------------------
    Send Task (Inner Class)
---------------------------------------------------- */
class SendTask implements Runnable {
    final HttpCommunicator owner;
    SendTask(final HttpCommunicator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FscifRet result = FscifRet.RetOk;

        // Send HTTP-Request Data
        result = owner.sendHttp();

        // Thread Quick-End, Change Send-Thread State
        boolean suppressed = owner.waiter.setState((short) 3);
        // check canceled
        if(owner.canceled) {
            owner.logInfo("fsspDataSendRecv() : Canceled");
            result = FscifRet.ErrorTimeout;
        }

        // Callback is Suppressed
        if(suppressed) {
            return;
        }
        // Send is not Completed, Reset Response-Data(violence)
        if(result != FscifRet.RetOk) {
            owner.responseBody = null;
        }

        //// Send is Completed, Callback CompleteResponse()
        owner.logInfo("FSCIF.CompleteResponse call (" + result + ")");
        FSCIF.completeResponse(owner.handle, result, owner.responseBody);
    }
}

/* ----------------------------------------------------
    Reset Task (Inner Class)
---------------------------------------------------- */
class ResetTask implements Runnable {
    final HttpCommunicator owner;
    ResetTask(final HttpCommunicator owner) {
        this.owner = owner;
    }

    /**
     * Runs after waitForThread. It returns the communicator to state 1 and always reports RetOk.
     */
    @Override
    public void run() {
        // Reset all Field
        owner.resetFields();
        // Reset is Completed
        owner.state = 1;
        // Callback CompleteReset()
        owner.logInfo("FSCIF.CompleteReset call");
        FSCIF.completeReset(owner.handle, FscifRet.RetOk);
    }
}

/* ----------------------------------------------------
    Disconnect Task (Inner Class)
---------------------------------------------------- */
class DisconnectTask implements Runnable {
    final HttpCommunicator owner;
    DisconnectTask(final HttpCommunicator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Disconnect always reports RetOk.
        FscifRet result = FscifRet.RetOk;

        // Reset Client Object
        owner.client = null;
        owner.clientBuilder = null;
        // Reset all field
        owner.resetFields();

        // Thread Quick-End, Change Send-Thread State
        boolean suppressed = owner.waiter.setState((short) 1);

        // Callback is Suppressed
        if(suppressed) {
            return;
        }

        //// Disconnect is Completed, Callback CompleteDisconnect()
        owner.logInfo("FSCIF.CompleteDisconnect call (" + result + ")");
        FSCIF.completeDisconnect(owner.handle, result);
    }
}
}
