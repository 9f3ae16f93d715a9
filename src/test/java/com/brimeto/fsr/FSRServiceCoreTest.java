/*
 * Exercises FSRServiceCore's suffixed API, from connectSession2 to destroy2, on backend E and,
 * with a local RecognitionServer, on backend D. Each core is built from RecognitionSettings and a
 * JreAudioListener. setUp builds one from settings(). Most tests call connectE and then startMic,
 * which sets the mic source and waits for CompleteStart. tearDown destroys the core and stops any
 * HTTP server a test started. Further tests check the limits on construction, the refusals after
 * destroy, out of order or with bad arguments, and that an abort names the constructor's context
 * object as its sender.
 */
package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.EventType;
import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.FSRServiceEnum.ResultState;
import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.FSRServiceEnum.State;
import com.brimeto.fsr.device.audio.JreAudioListener;
import com.brimeto.fsr.entity.AudioConfig;
import com.brimeto.fsr.entity.Credentials;
import com.brimeto.fsr.entity.Limits;
import com.brimeto.fsr.entity.Payload;
import com.brimeto.fsr.entity.RecognitionSettings;
import com.brimeto.fsr.entity.RecognizeEntity;
import com.brimeto.fsr.entity.ServerConfig;
import com.brimeto.fsr.entity.ServerInfo;
import com.brimeto.fsr.entity.VadSettings;
import com.brimeto.fsr.exception.NoDataException;
import com.brimeto.fsr.exception.NoResourceException;
import com.brimeto.fsr.exception.OperationException;
import com.brimeto.fsr.exception.ParameterException;
import com.brimeto.fsr.log.impl.SimpleLogger;
import com.sun.net.httpserver.HttpServer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import standin.RecognitionServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * FSRServiceCore (the 001 front end) through RecognizerSession and ServiceWorker, on the engine
 * and server stand-ins. On a plain JVM its only input is the JRE listener's microphone mode,
 * which delivers silence.
 */
public class FSRServiceCoreTest {

	private final EventRecorder events = new EventRecorder();
	private FSRServiceCore core;
	private HttpServer server;

	/**
	 * The smallest settings used: a server info with URL, label and proxy URL, and a PCM audio
	 * config. Each call builds new objects, so a test can change its own copy.
	 */
	private static RecognitionSettings settings() {
		RecognitionSettings settings = new RecognitionSettings();
		ServerInfo info = new ServerInfo();
		info.setUrl("test");
		info.setLabel("1");
		info.setProxyUrl("jvm");
		settings.setServerInfo(info);
		AudioConfig audio = new AudioConfig();
		audio.setName("PCM");
		settings.setAudioConfig(audio);
		return settings;
	}

	private FSRServiceCore create(RecognitionSettings settings) throws Exception {
		return new FSRServiceCore(null, events, settings, new JreAudioListener(new SimpleLogger("audio")));
	}

	@Before
	public void setUp() throws Exception {
		core = create(settings());
	}

	@After
	public void tearDown() {
		// This also runs after a test has destroyed the core; destroyedServiceRefusesEveryCall
		// shows that a second destroy2 is accepted.
		core.destroy2();
		if (server != null) {
			// A delay of 0 stops the server without waiting for open exchanges.
			server.stop(0);
		}
	}

	private void connectE() throws Exception {
		core.connectSession2(BackendType.E, null);
		assertEquals(Ret.RetOk, events.await(EventType.CompleteConnect).data);
	}

	private void startMic(VadSettings vad) throws Exception {
		// A new Credentials carries no file name; the mic mode accepts it, while the file mode
		// refuses it (see the last test).
		core.setIoSource(IOMode.ModePcmMic, new Credentials());
		core.startRecognition2(BackendType.E, vad, null);
		events.await(EventType.CompleteStart);
	}

	/**
	 * Starts from valid settings and applies a single change, so each refusal comes from that
	 * change alone.
	 */
	private void rejects(Consumer<RecognitionSettings> change) {
		RecognitionSettings settings = settings();
		change.accept(settings);
		assertThrows(ParameterException.class, () -> create(settings));
	}

	@Test
	public void constructionRejectsBadParameters() throws Exception {
		JreAudioListener audio = new JreAudioListener(new SimpleLogger("audio"));
		// Construction needs the event listener, the audio listener and the settings; a null for
		// any of these is refused.
		assertThrows(ParameterException.class, () -> new FSRServiceCore(null, null, settings(), audio));
		assertThrows(ParameterException.class, () -> new FSRServiceCore(null, events, settings(), null));
		assertThrows(ParameterException.class, () -> new FSRServiceCore(null, events, null, audio));
		rejects(s -> s.setServerInfo(null));
		rejects(s -> s.setAudioConfig(null));
		rejects(s -> s.setResult(null));
		char[] url = new char[1024];
		Arrays.fill(url, 'a');
		// A 1024-character URL is refused, while the 1023-character one below is accepted, so 1023
		// is the longest allowed.
		rejects(s -> s.getServerInfo().setUrl(new String(url)));
		// A recognize time of 500 is refused, while 30000 is accepted below.
		rejects(s -> s.setRecognizeTime(500));
		rejects(s -> s.setSpeechTime(0));
		// passes the front end's checks; RecognizerSession's range check stops it before the engine
		rejects(s -> s.getAudioConfig().setRecordSize(-1));

		RecognitionSettings edge = settings();
		edge.getServerInfo().setUrl(new String(url, 0, 1023));
		edge.setRecognizeTime(30000);
		// This extra core is destroyed here, since tearDown destroys only core.
		create(edge).destroy2();
	}

	@Test
	public void connectAndDisconnectFollowTheBackendState() throws Exception {
		assertEquals(State.IDLE, core.getStatus2());
		connectE();
		assertEquals(State.READY, core.getStatus2());
		core.disconnectSession2(BackendType.E);
		EventRecorder.Event disconnected = events.await(EventType.CompleteDisconnect);
		assertEquals(BackendType.E, disconnected.backend);
		// Once CompleteDisconnect arrives, the service is back in IDLE.
		assertEquals(State.IDLE, core.getStatus2());

		server = RecognitionServer.start(0);
		ServerConfig config = new ServerConfig();
		// The URL carries no port; the server's bound port goes in through setPort.
		config.setUrl("http://127.0.0.1/recognize?key=secret");
		config.setPort(server.getAddress().getPort());
		core.connectSession2(BackendType.D, config);
		EventRecorder.Event connected = events.await(EventType.CompleteConnect);
		assertEquals(BackendType.D, connected.backend);
		assertEquals(Ret.RetOk, connected.data);
		assertEquals(State.READY, core.getStatus2());
		core.disconnectSession2(BackendType.D);
		assertEquals(Ret.RetOk, events.await(EventType.CompleteDisconnect).data);
		assertEquals(State.IDLE, core.getStatus2());
	}

	@Test
	public void micRecognitionStopsAndGivesItsResult() throws Exception {
		connectE();
		// Default Limits are accepted while READY.
		core.setTerminalInfo2(new Limits());
		startMic(new VadSettings());
		assertEquals(State.LISTEN, core.getStatus2());

		core.stopRecognition2();
		events.await(EventType.NotifyEndRecognition);

		RecognizeEntity status = core.getSessionResultStatus2(BackendType.E);
		assertEquals(ResultState.NORMAL, status.getResultState());
		// Even a recognition of silence stores one result.
		assertEquals(1, status.getCount());
		assertEquals(Fixtures.eResult(new short[0]), core.getSessionResult2(BackendType.E, 1).getText());
		// the session result is stored by the worker, never handed to the listener
		assertEquals(Arrays.asList(EventType.CompleteConnect, EventType.CompleteStart, EventType.CompleteStop,
				EventType.NotifyEndRecognition), events.types());
	}

	@Test
	public void cancelLeavesACancelledResultWithoutData() throws Exception {
		connectE();
		startMic(new VadSettings());
		core.stopRecognition2();
		events.await(EventType.NotifyEndRecognition);
		// The first recognition ends NORMAL; the start below replaces it.
		assertEquals(ResultState.NORMAL, core.getSessionResultStatus2(BackendType.E).getResultState());
		// the next start drops that result
		startMic(new VadSettings());

		core.cancelRecognition2();
		EventRecorder.Event cancelled = events.await(EventType.CompleteCancel);
		assertEquals(BackendType.E, cancelled.backend);
		assertEquals(State.READY, core.getStatus2());
		RecognizeEntity status = core.getSessionResultStatus2(BackendType.E);
		assertEquals(ResultState.CANCEL, status.getResultState());
		assertEquals(0, status.getCount());
		// With a count of 0, index 1 has no data.
		assertThrows(NoDataException.class, () -> core.getSessionResult2(BackendType.E, 1));
	}

	@Test
	public void listenTimeCancelsWhenNoSpeechStarts() throws Exception {
		connectE();
		VadSettings vad = new VadSettings();
		vad.setVerbose(true);
		vad.setMaxLength(300);
		startMic(vad);

		// With these VAD settings and no speech in the input, a NotifyAutoCancel with TIMEOUT
		// comes as its data, followed by CompleteCancel.
		EventRecorder.Event timeout = events.await(EventType.NotifyAutoCancel);
		assertEquals(BackendType.E, timeout.backend);
		assertEquals(ResultState.TIMEOUT, ((RecognizeEntity) timeout.data).getResultState());
		events.await(EventType.CompleteCancel);
		assertEquals(State.READY, core.getStatus2());
	}

	@Test
	public void resetStopsListeningAndClearsResults() throws Exception {
		connectE();
		startMic(new VadSettings());
		core.stopRecognition2();
		events.await(EventType.NotifyEndRecognition);
		startMic(new VadSettings());

		// The reset comes while listening; the state is READY right after it returns.
		core.reset2();
		assertEquals(State.READY, core.getStatus2());
		// A reset leaves no result status at all, unlike a cancel.
		assertNull(core.getSessionResultStatus2(BackendType.E));

		startMic(new VadSettings());
		core.stopRecognition2();
		events.await(EventType.NotifyEndRecognition);
		// After the reset, the next recognition stores exactly one result again.
		assertEquals(1, core.getSessionResultStatus2(BackendType.E).getCount());
	}

	@Test
	public void destroyedServiceRefusesEveryCall() throws Exception {
		connectE();
		core.destroy2();
		// A second destroy2 is accepted without an exception.
		core.destroy2();

		assertEquals(State.DESTROYED, core.getStatus2());
		// After destroy, every call is refused with OperationException, including the result
		// reads.
		assertThrows(OperationException.class, () -> core.reset2());
		assertThrows(OperationException.class, () -> core.connectSession2(BackendType.E, null));
		assertThrows(OperationException.class, () -> core.disconnectSession2(BackendType.E));
		assertThrows(OperationException.class, () -> core.setIoSource(IOMode.ModePcmMic, new Credentials()));
		assertThrows(OperationException.class, () -> core.setTerminalInfo2(new Limits()));
		assertThrows(OperationException.class, () -> core.startRecognition2(BackendType.E, new VadSettings(), null));
		assertThrows(OperationException.class, () -> core.stopRecognition2());
		assertThrows(OperationException.class, () -> core.cancelRecognition2());
		assertThrows(OperationException.class, () -> core.getSessionResult2(BackendType.E, 1));
		assertThrows(OperationException.class, () -> core.getSessionResultStatus2(BackendType.E));
	}

	@Test
	public void callsOutOfOrderOrWithBadArgumentsAreRefused() throws Exception {
		// nothing connected: the state checks and the engine refuse
		VadSettings vad = new VadSettings();
		assertThrows(OperationException.class, () -> core.setIoSource(IOMode.ModePcmMic, new Credentials()));
		assertThrows(OperationException.class, () -> core.startRecognition2(BackendType.E, vad, null));
		assertThrows(OperationException.class, () -> core.stopRecognition2());
		assertThrows(OperationException.class, () -> core.cancelRecognition2());
		assertThrows(OperationException.class, () -> core.getSessionResultStatus2(BackendType.E));

		// Argument checks on connect apply while IDLE, giving ParameterException rather than the
		// state refusal above.
		assertThrows(ParameterException.class, () -> core.connectSession2(null, null));
		ServerConfig config = new ServerConfig();
		config.setUrl("http://127.0.0.1/recognize");
		// 65536 is one above the largest TCP port.
		config.setPort(65536);
		assertThrows(ParameterException.class, () -> core.connectSession2(BackendType.D, config));
		config.setPort(80);
		config.setTimeout(-1);
		assertThrows(ParameterException.class, () -> core.connectSession2(BackendType.D, config));

		connectE();
		// With E connected, the refusals below come from the arguments and not from the state.
		assertThrows(ParameterException.class, () -> core.setIoSource(null, new Credentials()));
		assertThrows(ParameterException.class, () -> core.setIoSource(IOMode.ModePcmMic, null));
		Limits limits = new Limits();
		limits.setMaxSize(-1);
		assertThrows(ParameterException.class, () -> core.setTerminalInfo2(limits));
		assertThrows(ParameterException.class, () -> core.startRecognition2(null, vad, null));
		assertThrows(ParameterException.class, () -> core.startRecognition2(BackendType.D, vad, null));
		assertThrows(ParameterException.class, () -> core.startRecognition2(BackendType.D, vad, new Payload()));
		assertThrows(ParameterException.class, () -> core.startRecognition2(BackendType.E, null, null));
		VadSettings negative = new VadSettings();
		negative.setMaxLength(-1);
		assertThrows(ParameterException.class, () -> core.startRecognition2(BackendType.E, negative, null));
		VadSettings threshold = new VadSettings();
		threshold.setKeepAlive(true);
		threshold.setThreshold(65536);
		assertThrows(ParameterException.class, () -> core.startRecognition2(BackendType.E, threshold, null));
		// Result indexes start at 1, so 0 is refused.
		assertThrows(ParameterException.class, () -> core.getSessionResult2(BackendType.E, 0));
	}

	@Test
	public void constructionFailsWhenTheEngineHasNoRoom() throws Exception {
		// Every core made is collected, so the finally block destroys them even when the assertion
		// fails.
		List<FSRServiceCore> made = new ArrayList<FSRServiceCore>();
		try {
			assertThrows(NoResourceException.class, () -> {
				// The engine must run out of room within these 100 builds, on top of the core from
				// setUp, or assertThrows fails.
				for (int i = 0; i < 100; i++) {
					made.add(create(settings()));
				}
			});
		} finally {
			for (FSRServiceCore other : made) {
				other.destroy2();
			}
		}
	}

	@Test
	public void aTransportAbortNamesTheContext() throws Exception {
		// The setUp core is destroyed before it is replaced by one that carries a context object.
		core.destroy2();
		Object context = new Object();
		core = new FSRServiceCore(context, events, settings(), new JreAudioListener(new SimpleLogger("audio")));
		server = RecognitionServer.start(0);
		ServerConfig config = new ServerConfig();
		config.setUrl("http://127.0.0.1/recognize");
		config.setPort(server.getAddress().getPort());
		core.connectSession2(BackendType.D, config);
		assertEquals(Ret.RetOk, events.await(EventType.CompleteConnect).data);

		Fixtures.transportAborts();
		// The abort comes through notifyAbort and not as an event, so the latch is awaited under
		// its own 20 s limit.
		assertTrue(events.aborted.await(20, TimeUnit.SECONDS));
		// assertSame requires the exact object given to the constructor, not an equal one.
		assertSame(context, events.abortSender);
	}

	@Test
	public void aPcmFileWithoutANameIsNoData() throws Exception {
		connectE();
		// Credentials has no setter: without a file name the file mode is refused at once
		assertThrows(NoDataException.class, () -> core.setIoSource(IOMode.ModePcmFile, new Credentials()));
	}
}
