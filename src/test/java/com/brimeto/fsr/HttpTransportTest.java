/*
 * The tests drive backend D's HTTP transport through FSRService and check the codes, result states
 * and connection drops it produces. The cases are a wrong URL scheme, a port with no listener, a
 * 500 answer, a connect limit on a request never answered, and cancel or destroy while a request
 * is pending. Backend is a raw-socket server that keeps the first request unanswered and answers
 * later ones with "ok", counting down latches when that first connection is accepted and when the
 * client drops it. connect returns the Ret carried by CompleteConnect, and start begins
 * recognising 2000 speech samples and waits for CompleteStart.
 */
package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.EventType;
import com.brimeto.fsr.FSRServiceEnum.ResultState;
import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.entity.DtypeInfoEntity;
import com.brimeto.fsr.entity.RecognizeEntity;
import com.brimeto.fsr.exception.NoDataException;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The D backend's HTTP transport (httpCom, reached by the engine through FSCIF) through FSRService.
 * The round trip and disconnect on a port above 32767 are in FSRServiceRecognitionTest.
 */
public class HttpTransportTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final EventRecorder events = new EventRecorder();
	private FSRService service;
	private Backend backend;
	private HttpServer server;

	/**
	 * A backend on 127.0.0.1 that takes the first request and never answers it, noting when the
	 * client drops that connection; later requests are answered with 200 "ok".
	 */
	static final class Backend extends Thread {
		/**
		 * Port 0 picks a free port, the backlog is 50, and the socket is bound to loopback; fields
		 * are set before the constructor starts the thread.
		 */
		final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		final CountDownLatch received = new CountDownLatch(1);
		final CountDownLatch dropped = new CountDownLatch(1);

		Backend() throws IOException {
			// As a daemon, a thread stuck in accept does not keep the JVM from exiting.
			setDaemon(true);
			start();
		}

		@Override
		public void run() {
			// The first connection is read until end of stream or an error and never answered.
			try (Socket first = socket.accept()) {
				InputStream in = first.getInputStream();
				// Counted down as soon as the connection is accepted, before any byte is read.
				received.countDown();
				while (in.read() >= 0) {
				}
			} catch (IOException e) {
				// the client dropped it
			}
			// Reached whether the client closed the stream or reset it, and also if accept failed
			// because the socket was closed.
			dropped.countDown();
			// Ends once tearDown closes the server socket; the blocked accept then throws and is
			// caught.
			while (!socket.isClosed()) {
				try (Socket next = socket.accept()) {
					InputStream in = next.getInputStream();
					ByteArrayOutputStream head = new ByteArrayOutputStream();
					// Reads one byte at a time until the blank line that ends the headers;
					// ISO-8859-1 maps each byte to one character.
					while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
						int b = in.read();
						if (b < 0) {
							throw new IOException("request cut short");
						}
						head.write(b);
					}
					// Lower-casing lets the header name match in any case; the length is the text
					// after it up to the carriage return.
					String length = head.toString(StandardCharsets.ISO_8859_1).toLowerCase(Locale.ROOT)
							.split("content-length: ")[1];
					// The body is drained before the fixed answer is written.
					in.readNBytes(Integer.parseInt(length.substring(0, length.indexOf('\r'))));
					// A 200 with the 2-byte body "ok"; the socket then closes at the end of the
					// try, so each request needs a new connection.
					next.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok"
							.getBytes(StandardCharsets.ISO_8859_1));
				} catch (IOException e) {
					// closed at the end of the test
				}
			}
		}
	}

	@Before
	public void setUp() throws Exception {
		service = Fixtures.service(events);
	}

	@After
	public void tearDown() throws IOException {
		service.destroy();
		if (backend != null) {
			// Closing the server socket ends Backend's accept loop.
			backend.socket.close();
		}
		if (server != null) {
			server.stop(0);
		}
	}

	private Ret connect(String url, int port, long connectLimit) throws Exception {
		DtypeInfoEntity dtype = new DtypeInfoEntity();
		dtype.setBackend(url);
		dtype.setPortNo(port);
		dtype.setConnectLimit(connectLimit);
		service.connectSession(BackendType.D, dtype);
		// The Ret of the connect arrives in CompleteConnect's data.
		return (Ret) events.await(EventType.CompleteConnect).data;
	}

	private void start() throws Exception {
		// A new file per call lets a test start more than once.
		Fixtures.startFile(service, BackendType.D, folder.newFile(), Fixtures.speech(2000), Fixtures.dService());
		events.await(EventType.CompleteStart);
	}

	private static boolean await(CountDownLatch latch) throws InterruptedException {
		// Returns false after 10 s without a count-down; callers assert true.
		return latch.await(10, TimeUnit.SECONDS);
	}

	@Test
	public void transportErrorsComeBackAsCodes() throws Exception {
		// An ftp URL is refused, and CompleteConnect carries ErrorParameter.
		assertEquals(Ret.ErrorParameter, connect("ftp://127.0.0.1/recognize", 8080, 0));

		// HttpCom opens no socket on connect: a port where nothing listens fails at the POST
		int closed;
		// The free port is bound and closed at once, so nothing listens there afterwards.
		try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			closed = probe.getLocalPort();
		}
		assertEquals(Ret.RetOk, connect("http://127.0.0.1/recognize", closed, 0));
		start();
		events.await(EventType.NotifyEndRecognition);
		RecognizeEntity status = service.getSessionResultStatus(BackendType.D);
		// A backend that cannot be reached ends as NETWORK_TIMEOUT with no results.
		assertEquals(ResultState.NETWORK_TIMEOUT, status.getResultState());
		assertEquals(0, status.getCount());
		assertThrows(NoDataException.class, () -> service.getSessionResult(BackendType.D, 1));

		// a server error is no result
		service.disconnectSession(BackendType.D);
		events.await(EventType.CompleteDisconnect);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.getRequestBody().readAllBytes();
			// A length of -1 sends the 500 with no body.
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		assertEquals(Ret.RetOk, connect("http://127.0.0.1/recognize", server.getAddress().getPort(), 0));
		start();
		events.await(EventType.NotifyEndRecognition);
		status = service.getSessionResultStatus(BackendType.D);
		// A server error ends as BACKEND_ERROR with a count of 0.
		assertEquals(ResultState.BACKEND_ERROR, status.getResultState());
		assertEquals(0, status.getCount());
		assertThrows(NoDataException.class, () -> service.getSessionResult(BackendType.D, 1));
	}

	@Test
	public void connectLimitBoundsTheWaitForAnAnswer() throws Exception {
		backend = new Backend();
		// The request will never be answered, so only the connect limit of 500 can end the wait.
		assertEquals(Ret.RetOk, connect("http://127.0.0.1/recognize", backend.socket.getLocalPort(), 500));
		start();
		events.await(EventType.CompleteStop);
		// Timing starts at CompleteStop, when the audio has ended.
		long sent = System.nanoTime();
		events.await(EventType.NotifyEndRecognition);

		// Recognition ends well within 10 s with no answer, and the state is NETWORK_TIMEOUT.
		assertTrue(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - sent) < 10000);
		assertEquals(ResultState.NETWORK_TIMEOUT, service.getSessionResultStatus(BackendType.D).getResultState());
	}

	@Test
	public void cancelDropsTheRequestInFlightAndTheNextIsAnswered() throws Exception {
		backend = new Backend();
		assertEquals(Ret.RetOk, connect("http://127.0.0.1/recognize", backend.socket.getLocalPort(), 0));
		start();
		// The first request is now pending on Backend and will never be answered.
		assertTrue(await(backend.received));

		service.cancelRecognition();
		events.await(EventType.CompleteCancel);
		// Cancel closes the pending connection, and Backend sees the drop.
		assertTrue(await(backend.dropped));
		assertEquals(ResultState.CANCEL, service.getSessionResultStatus(BackendType.D).getResultState());

		// The second request reaches Backend's accept loop and is answered with "ok".
		start();
		events.await(EventType.NotifyEndRecognition);
		assertEquals("ok", service.getSessionResult(BackendType.D, 1).getText());
	}

	/**
	 * The test fails if it runs past 15 s, so a destroy that blocks on the pending request cannot
	 * hang the run.
	 */
	@Test(timeout = 15000)
	public void destroyDropsTheRequestInFlight() throws Exception {
		backend = new Backend();
		assertEquals(Ret.RetOk, connect("http://127.0.0.1/recognize", backend.socket.getLocalPort(), 0));
		start();
		assertTrue(await(backend.received));

		// Destroyed while the request is pending; tearDown destroys it once more, and a second
		// destroy does not throw.
		service.destroy();
		assertTrue(await(backend.dropped));
	}
}
