/*
 * The tests cover FSRService's module info and codec list, and the connect and disconnect events
 * with the Ret each one carries. They also cover connect's parameter checks, backend D's proxy
 * settings, a transport abort that names the caller object, results decoded by the start's
 * CharSet, and progress results. Most D tests point the backend at a local HttpServer and drive a
 * PCM-file recognition through startD. That server is either RecognitionServer or answering(),
 * which replies with whatever bytes the answer field holds. A result or event is read only after
 * its event has been awaited on the EventRecorder that the service got at construction.
 */
package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.BackendState;
import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.CharSet;
import com.brimeto.fsr.FSRServiceEnum.EventType;
import com.brimeto.fsr.FSRServiceEnum.ResultState;
import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.device.audio.JreAudioListener;
import com.brimeto.fsr.entity.DtypeInfoEntity;
import com.brimeto.fsr.entity.ModuleInfoEntity;
import com.brimeto.fsr.entity.RecognizeEntity;
import com.brimeto.fsr.entity.ResultInfoEntity;
import com.brimeto.fsr.entity.StartParamEntity;
import com.brimeto.fsr.exception.NoDataException;
import com.brimeto.fsr.exception.ParameterException;
import com.brimeto.fsr.log.impl.SimpleLogger;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import standin.RecognitionServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Module information, connecting backends E and D (directly and through a proxy), and the results and progress of backend D. */
public class FSRServiceSessionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final EventRecorder events = new EventRecorder();
	private FSRService service;
	private HttpServer server;
	/**
	 * Set by the test thread and read by the server's handler thread, so it is volatile; it must
	 * be set before the first request arrives, since the handler reads answer.length.
	 */
	private volatile byte[] answer;

	@Before
	public void setUp() throws Exception {
		service = Fixtures.service(events);
	}

	@After
	public void tearDown() {
		service.destroy();
		if (server != null) {
			server.stop(0);
		}
	}

	/** A server on 127.0.0.1 that answers every request with the bytes in answer; returns its port. */
	private int answering() throws IOException {
		// Binding to port 0 picks a free port; a backlog of 0 leaves the queue length to the
		// system.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The request body is drained before the response is sent.
			exchange.getRequestBody().readAllBytes();
			// The length sent is the answer's byte count, so the client reads exactly those bytes
			// as the body.
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		return server.getAddress().getPort();
	}

	/**
	 * A null proxy host with proxy port 0 is how these tests ask for no proxy.
	 */
	private static DtypeInfoEntity dtype(String backend, int port, String proxyHost, int proxyPort) {
		DtypeInfoEntity dtype = new DtypeInfoEntity();
		dtype.setBackend(backend);
		dtype.setPortNo(port);
		dtype.setProxyHost(proxyHost);
		dtype.setProxyPortNo(proxyPort);
		return dtype;
	}

	private void connectD(DtypeInfoEntity dtype) throws Exception {
		service.connectSession(BackendType.D, dtype);
		// Fails the test unless the connect's CompleteConnect carries RetOk.
		assertEquals(Ret.RetOk, events.await(EventType.CompleteConnect).data);
	}

	/** Starts recognising the samples on D from a PCM file; the engine stops after 300 ms of silence. */
	private void startD(short[] samples, CharSet charSet, boolean progress) throws Exception {
		// dService names the D service; charset and progress are set on top of it.
		// folder.newFile() makes a new unique file on each call, so startD can run repeatedly in
		// one test.
		StartParamEntity start = Fixtures.dService();
		start.setCharSet(charSet);
		start.setDTypeResultProgress(progress);
		Fixtures.startFile(service, BackendType.D, folder.newFile(), samples, start);
	}

	@Test
	public void infoAndCodecsComeFromTheEngine() throws Exception {
		ModuleInfoEntity info = FSRService.getInfo();
		// The versions and codec list are read from the engine, not from FSRService.
		assertEquals("FSRService 2.7.0", info.getVersion());
		assertEquals("FSR stand-in 1.0 (recognises no speech)", info.getFsrVersion());
		assertEquals("stand-in 1.0", info.getFsfeInfo().getVersion());
		assertEquals("none", info.getFsfeInfo().getConfig());
		// the engine's list is "PCM, ADPCM"
		assertArrayEquals(new String[] {"PCM", "ADPCM"}, FSRService.getAvailableCodecs());
	}

	@Test
	public void connectAndDisconnectCarryTheirRetToTheListener() throws Exception {
		service.connectSession(BackendType.E, null);
		EventRecorder.Event connect = events.await(EventType.CompleteConnect);
		assertEquals(BackendType.E, connect.backend);
		assertEquals(Ret.RetOk, connect.data);
		service.disconnectSession(BackendType.E);
		EventRecorder.Event disconnect = events.await(EventType.CompleteDisconnect);
		assertEquals(BackendType.E, disconnect.backend);
		assertEquals(Ret.RetOk, disconnect.data);

		// port 0 passes the range check; the HTTP transport refuses it, and CompleteConnect says so
		service.connectSession(BackendType.D, dtype("http://127.0.0.1/recognize", 0, null, 0));
		connect = events.await(EventType.CompleteConnect);
		assertEquals(BackendType.D, connect.backend);
		assertEquals(Ret.ErrorParameter, connect.data);
		// The refused connect leaves D in IDLE.
		assertEquals(BackendState.IDLE, service.getStatusReal(BackendType.D));
	}

	@Test
	public void backendDConnectsWithAProxyAndUsesItOnlyWhenHostAndPortAreSet() throws Exception {
		server = RecognitionServer.start(0);
		// The same port is given as both the backend port and the proxy port.
		int port = server.getAddress().getPort();
		// host and port: setProxy reaches the engine, and only then does the connect. (A request
		// would take HttpCom's proxy route, which logs through android.util.Log: Android only.)
		connectD(dtype("http://127.0.0.1/recognize", port, "127.0.0.1", port));
		// A successful connect moves D to READY.
		assertEquals(BackendState.READY, service.getStatusReal(BackendType.D));
		service.disconnectSession(BackendType.D);
		assertEquals(Ret.RetOk, events.await(EventType.CompleteDisconnect).data);

		// a proxy host without a port sets no proxy route: the request goes to the backend itself
		connectD(dtype("http://127.0.0.1/recognize", port, "127.0.0.1", 0));
		short[] samples = Fixtures.speech(2000);
		// dResult text is plain ASCII (digits and hex), so SJIS decodes it unchanged.
		startD(samples, CharSet.SJIS, false);
		events.await(EventType.NotifyEndRecognition);
		assertEquals(Fixtures.dResult(samples), service.getSessionResult(BackendType.D, 1).getText());
	}

	@Test
	public void aTransportAbortNamesTheCaller() throws Exception {
		// The setUp service is replaced with one built with a distinct caller object as its first
		// argument, so the abort's sender can be checked by identity.
		service.destroy();
		Object caller = new Object();
		service = new FSRService(caller, events, Fixtures.construct(), new JreAudioListener(new SimpleLogger("audio")));
		connectD(dtype("http://127.0.0.1/recognize", answering(), null, 0));

		// Raises an ErrorNetwork abort for every handle in FSCIF's connection map, including the
		// one just connected.
		Fixtures.transportAborts();
		// The abort reaches the listener on another thread, so the test waits for it for up to 20
		// s.
		assertTrue(events.aborted.await(20, TimeUnit.SECONDS));
		assertSame(caller, events.abortSender);
	}

	@Test
	public void connectRejectsABadPortOrConnectLimit() throws Exception {
		// -1 and 65536 lie just outside 0 to 65535; port 0 passes this check.
		for (int port : new int[] {-1, 65536}) {
			DtypeInfoEntity dtype = dtype("http://127.0.0.1/recognize", port, null, 0);
			assertThrows("port " + port, ParameterException.class, () -> service.connectSession(BackendType.D, dtype));
		}
		// -1 and 2^32 lie just outside the range of an unsigned 32-bit value.
		for (long limit : new long[] {-1, 0x100000000L}) {
			DtypeInfoEntity dtype = dtype("http://127.0.0.1/recognize", 80, null, 0);
			dtype.setConnectLimit(limit);
			assertThrows("limit " + limit, ParameterException.class, () -> service.connectSession(BackendType.D, dtype));
		}
		assertThrows(ParameterException.class, () -> service.connectSession(null, null));
		// None of the rejected calls changes D's state.
		assertEquals(BackendState.IDLE, service.getStatusReal(BackendType.D));
	}

	@Test
	public void resultsAreDecodedWithTheStartsCharSet() throws Exception {
		connectD(dtype("http://127.0.0.1/recognize", answering(), null, 0));
		// Non-ASCII characters make UTF-8 and SJIS encode the text differently, so a wrong decode
		// would show as a different string.
		String text = "認識結果 ok";
		for (CharSet charSet : CharSet.values()) {
			// UTF8 gets UTF-8 bytes; every other CharSet value gets Shift_JIS bytes from the
			// server.
			answer = text.getBytes(charSet == CharSet.UTF8 ? StandardCharsets.UTF_8 : Charset.forName("SJIS"));
			startD(Fixtures.speech(2000), charSet, false);
			events.await(EventType.NotifyEndRecognition);

			RecognizeEntity status = service.getSessionResultStatus(BackendType.D);
			assertEquals(ResultState.NORMAL, status.getResultState());
			assertEquals(1, status.getCount());
			// Results are numbered from 1, and each one's getNumberInfo equals its index.
			for (long n = 1; n <= status.getCount(); n++) {
				ResultInfoEntity result = service.getSessionResult(BackendType.D, n);
				assertEquals(charSet + " result " + n, text, result.getText());
				assertEquals(n, result.getNumberInfo());
			}
			// The index one past the count has no data, while index 0 is a parameter error, so
			// valid indices run from 1 to the count.
			assertThrows(NoDataException.class, () -> service.getSessionResult(BackendType.D, status.getCount() + 1));
		}
		assertThrows(ParameterException.class, () -> service.getSessionResult(BackendType.D, 0));
	}

	@Test
	public void progressOfBackendDIsReadWithItsEvent() throws Exception {
		connectD(dtype("http://127.0.0.1/recognize", answering(), null, 0));
		// Before any recognition with progress, both progress reads throw NoDataException.
		assertThrows(NoDataException.class, () -> service.getProgressResult());
		assertThrows(NoDataException.class, () -> service.getProgressText());

		String text = "途中結果 1";
		answer = text.getBytes(StandardCharsets.UTF_8);
		startD(Fixtures.speech(2000), CharSet.UTF8, true);
		EventRecorder.Event progress = events.await(EventType.NotifyResultProgress);
		assertEquals(BackendType.D, progress.backend);
		// The event's data is 1, matching the single progress item read below.
		assertEquals(1, progress.data);
		events.await(EventType.NotifyEndRecognition);

		// Progress items are still readable after NotifyEndRecognition.
		ResultInfoEntity[] items = service.getProgressResult();
		assertEquals(1, items.length);
		assertEquals(text, items[0].getText());
		assertEquals(1, items[0].getNumberInfo());
		assertEquals(text, service.getProgressText());
	}
}
