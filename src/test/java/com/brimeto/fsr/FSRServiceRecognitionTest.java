/*
 * Each test runs one whole recognition of a PCM file through FSRService and checks the text it
 * produces. A test connects a backend, waits for CompleteConnect, then recognizeFile writes the
 * samples, starts recognition and waits for the start, silence and end events before any result is
 * read. Backend E's text must equal Fixtures.eResult of the samples. Backend D posts to a
 * RecognitionServer on a free local port, and its text must equal Fixtures.dResult. A fresh
 * service per test shares the EventRecorder, and tearDown destroys it along with any server.
 */
package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.EventType;
import com.brimeto.fsr.FSRServiceEnum.ResultState;
import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.entity.DtypeInfoEntity;
import com.brimeto.fsr.entity.RecognizeEntity;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import standin.RecognitionServer;

import static org.junit.Assert.assertEquals;

/** Recognition of a PCM file end to end, through FSRService on the engine and server stand-ins. */
public class FSRServiceRecognitionTest {

	/**
	 * Gives each test its own directory for the PCM file, removed after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final EventRecorder events = new EventRecorder();
	private FSRService service;
	/**
	 * Stays null unless a test starts a server, so tearDown stops only one that exists.
	 */
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		service = Fixtures.service(events);
	}

	@After
	public void tearDown() {
		service.destroy();
		if (server != null) {
			// A delay of 0 makes HttpServer.stop close at once, without waiting for open
			// exchanges.
			server.stop(0);
		}
	}

	/**
	 * The events are awaited in the order a file run produces them: CompleteStart, then
	 * NotifyAutoStopSilence once 300 ms of silence follow the samples, then NotifyEndRecognition,
	 * after which results can be read.
	 */
	private void recognizeFile(BackendType type, short[] samples) throws Exception {
		Fixtures.startFile(service, type, folder.newFile("speech.pcm"), samples, Fixtures.dService());
		events.await(EventType.CompleteStart);
		events.await(EventType.NotifyAutoStopSilence);
		events.await(EventType.NotifyEndRecognition);
	}

	@Test
	public void backendERecognisesAFileAndStopsOnSilence() throws Exception {
		short[] samples = Fixtures.speech(6000);
		// Backend E takes no D-type info, so null is passed.
		service.connectSession(BackendType.E, null);
		events.await(EventType.CompleteConnect);

		recognizeFile(BackendType.E, samples);

		RecognizeEntity status = service.getSessionResultStatus(BackendType.E);
		assertEquals(ResultState.NORMAL, status.getResultState());
		// The single utterance yields exactly one result, numbered 1.
		assertEquals(1, status.getCount());
		assertEquals(Fixtures.eResult(samples), service.getSessionResult(BackendType.E, 1).getText());
	}

	@Test
	public void backendDAnswersWithTheServersBody() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from the server's address
		// when the port is set.
		server = RecognitionServer.start(0);
		short[] samples = Fixtures.speech(5000);
		DtypeInfoEntity dtype = new DtypeInfoEntity();
		dtype.setBackend("http://127.0.0.1/recognize");
		dtype.setPortNo(server.getAddress().getPort());
		service.connectSession(BackendType.D, dtype);
		// CompleteConnect carries the connect's Ret in its data field.
		assertEquals(Ret.RetOk, events.await(EventType.CompleteConnect).data);

		recognizeFile(BackendType.D, samples);

		assertEquals(Fixtures.dResult(samples), service.getSessionResult(BackendType.D, 1).getText());
		// Disconnect is checked here, before tearDown destroys the service.
		service.disconnectSession(BackendType.D);
		events.await(EventType.CompleteDisconnect);
	}
}
