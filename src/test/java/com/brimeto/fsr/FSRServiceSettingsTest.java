/*
 * The tests cover FSRService's construction checks, the limit on engines held at once, model data
 * sent in pieces, and the engine settings. They also cover the E, D and FSR test modes, and what
 * destroy and finalize release. setUp gives each test a service from Fixtures.service and tearDown
 * destroys it; a test that builds more services destroys them itself. newWorkers finds the
 * event-listener worker threads by scanning every live thread's stack for
 * FSRServiceEventListenerManager.run. It lets a test check that a rejected construction starts no
 * worker and that destroy ends one. The test-mode checks depend on call order, since a mode fails
 * its target a set number of times and then lets it through.
 */
package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.BackendState;
import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.EventType;
import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.FSRServiceEnum.LogLevel;
import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.FSRServiceEnum.State;
import com.brimeto.fsr.FSRServiceEnum.TestDtypeMsg;
import com.brimeto.fsr.FSRServiceEnum.TestEtypeMsg;
import com.brimeto.fsr.FSRServiceEnum.TestFsrMsg;
import com.brimeto.fsr.device.audio.JreAudioListener;
import com.brimeto.fsr.entity.ConstructEntity;
import com.brimeto.fsr.entity.DtypeInfoEntity;
import com.brimeto.fsr.entity.IOSourceEntity;
import com.brimeto.fsr.entity.ModelEntity;
import com.brimeto.fsr.entity.TerminalInfoEntity;
import com.brimeto.fsr.entity.TestDtypeEntity;
import com.brimeto.fsr.entity.TestEtypeEntity;
import com.brimeto.fsr.entity.TestFsrEntity;
import com.brimeto.fsr.entity.VoiceControlEntity;
import com.brimeto.fsr.entity.VoiceParamEntity;
import com.brimeto.fsr.exception.AbortException;
import com.brimeto.fsr.exception.NoResourceException;
import com.brimeto.fsr.exception.OperationException;
import com.brimeto.fsr.exception.ParameterException;
import com.brimeto.fsr.jni.FSMIJNI;
import com.brimeto.fsr.log.impl.SimpleLogger;
import com.sun.net.httpserver.HttpServer;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import standin.RecognitionServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

/** Construction, the model, the engine settings and test modes, and destroy. */
public class FSRServiceSettingsTest {

	private final EventRecorder events = new EventRecorder();
	private FSRService service;

	@Before
	public void setUp() throws Exception {
		service = Fixtures.service(events);
	}

	@After
	public void tearDown() {
		service.destroy();
	}

	/**
	 * Each call builds a new audio listener, so services never share one.
	 */
	private static JreAudioListener audio() {
		return new JreAudioListener(new SimpleLogger("audio"));
	}

	/**
	 * total is the size of the whole model, last marks the final piece, and piece holds this
	 * piece's bytes.
	 */
	private static ModelEntity model(long total, boolean last, byte[] piece) {
		ModelEntity model = new ModelEntity();
		model.setTotalSize(total);
		model.setLast(last);
		model.setDivideDataArea(piece);
		return model;
	}

	/** Worker threads started since {@code before}: live threads running FSRServiceEventListenerManager.run. */
	private static Set<Thread> newWorkers(Set<Thread> before) {
		Set<Thread> workers = new HashSet<Thread>();
		// getAllStackTraces is a snapshot of live threads; a thread counts once, on its first
		// frame in the listener manager's run.
		for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : entry.getValue()) {
				if (frame.getClassName().equals(FSRServiceEventListenerManager.class.getName())
						&& frame.getMethodName().equals("run")) {
					workers.add(entry.getKey());
					break;
				}
			}
		}
		// Threads that already existed are removed, so only workers started since the baseline
		// remain.
		workers.removeAll(before);
		return workers;
	}

	@Test
	public void constructionChecksItsParametersBeforeAnyEngineCall() throws Exception {
		// Baseline of the workers already running, taken before any construction here.
		Set<Thread> before = newWorkers(Collections.<Thread>emptySet());
		assertThrows(ParameterException.class, () -> new FSRService(null, null, Fixtures.construct(), audio()));
		assertThrows(ParameterException.class, () -> new FSRService(null, events, Fixtures.construct(), null));
		assertThrows(ParameterException.class, () -> new FSRService(null, events, null, audio()));
		// Each fault breaks one field of a valid construct; 999 and 30001 lie just outside 1000 to
		// 30000 for both the recognize and speech times.
		List<Consumer<ConstructEntity>> faults = Arrays.asList(c -> c.setIndividual(null), c -> c.setCodecAssign(null),
				c -> c.setRecognizeTime(999), c -> c.setRecognizeTime(30001), c -> c.setSpeechTime(999),
				c -> c.setSpeechTime(30001), c -> c.setLogLevel(null));
		for (Consumer<ConstructEntity> fault : faults) {
			ConstructEntity construct = Fixtures.construct();
			fault.accept(construct);
			assertThrows(ParameterException.class, () -> new FSRService(null, events, construct, audio()));
		}
		// No rejected construction left a worker thread behind.
		assertEquals("no engine, no worker", Collections.emptySet(), newWorkers(before));

		// the limits themselves are accepted, and recognizeTime 0
		for (long[] times : new long[][] {{0, 1000}, {1000, 30000}, {30000, 1000}}) {
			ConstructEntity construct = Fixtures.construct();
			construct.setRecognizeTime(times[0]);
			construct.setSpeechTime(times[1]);
			// Each accepted service is destroyed at once, releasing its engine.
			new FSRService(null, events, construct, audio()).destroy();
		}
	}

	@Test
	public void constructionFailsWhenTheEngineHasNoRoom() throws Exception {
		// Every service built before the failure is collected, so finally destroys all of them
		// even when the assertion fails.
		List<FSRService> made = new ArrayList<FSRService>();
		try {
			assertThrows(NoResourceException.class, () -> {
				// One service already exists from setUp, and 100 more exceed the 63 engines held
				// at once, so construction must throw NoResourceException before the loop ends.
				for (int i = 0; i < 100; i++) {
					made.add(Fixtures.service(events));
				}
			});
		} finally {
			for (FSRService other : made) {
				other.destroy();
			}
		}
	}

	@Test
	public void modelDataInPiecesCompletesOnTheLastPiece() throws Exception {
		// Two pieces of 3 bytes make up the total of 6; only the piece marked last completes the
		// load.
		service.setModelData(model(6, false, new byte[] {1, 2, 3}));
		service.setModelData(model(6, true, new byte[] {4, 5, 6}));
		EventRecorder.Event done = events.await(EventType.CompleteSetModel);
		assertEquals(BackendType.E, done.backend);
		assertEquals(Ret.RetOk, done.data);
		// Two pieces yield a single CompleteSetModel.
		assertEquals(1, Collections.frequency(events.types(), EventType.CompleteSetModel));

		assertThrows(ParameterException.class, () -> service.setModelData(null));
		// A total of 0 or of 2^32 is rejected, as is a null or empty piece.
		assertThrows(ParameterException.class, () -> service.setModelData(model(0, true, new byte[1])));
		assertThrows(ParameterException.class, () -> service.setModelData(model(0x100000000L, true, new byte[1])));
		assertThrows(ParameterException.class, () -> service.setModelData(model(1, true, null)));
		assertThrows(ParameterException.class, () -> service.setModelData(model(1, true, new byte[0])));
	}

	@Test
	public void settingsReachTheEngineAndCheckTheirValues() throws Exception {
		// A default TerminalInfoEntity is accepted.
		service.setTerminalInfo(new TerminalInfoEntity());
		TerminalInfoEntity volume = new TerminalInfoEntity();
		// A volume of -1 and an offset time of 2^32 are each rejected.
		volume.setVolume(-1);
		assertThrows(ParameterException.class, () -> service.setTerminalInfo(volume));
		TerminalInfoEntity offset = new TerminalInfoEntity();
		offset.setOffsetTime(0x100000000L);
		assertThrows(ParameterException.class, () -> service.setTerminalInfo(offset));

		service.setLogLevel(LogLevel.Debug);
		// mLogLevel_get reads the engine's level: Debug arrives as 2 and None as 0.
		assertEquals(2, FSMIJNI.mLogLevel_get());
		service.setLogLevel(LogLevel.None);
		assertEquals(0, FSMIJNI.mLogLevel_get());
		assertThrows(ParameterException.class, () -> service.setLogLevel(null));

		service.setVoiceParameter(new VoiceParamEntity());
		assertThrows(ParameterException.class, () -> service.setVoiceParameter(null));
		service.setVoiceModel(new byte[] {1, 2, 3});
		assertThrows(ParameterException.class, () -> service.setVoiceModel(null));
		service.setEngineParameter("key=value");
		assertThrows(ParameterException.class, () -> service.setEngineParameter(null));
		// An empty parameter string is rejected like a null one.
		assertThrows(ParameterException.class, () -> service.setEngineParameter(""));
	}

	@Test
	public void testModesFailTheirTargetForTheirCountThenLetItWork() throws Exception {
		TestEtypeEntity etype = new TestEtypeEntity();
		// Each mode's error code picks the exception thrown: ErrorParameter gives
		// ParameterException, ErrorAbort gives AbortException and ErrorOperation gives
		// OperationException.
		etype.testTarget = TestEtypeMsg.CONNECT;
		etype.error = Ret.ErrorParameter;
		etype.count = 2;
		service.setEtypeTestMode(etype);
		TestDtypeEntity dtype = new TestDtypeEntity();
		dtype.testTarget = TestDtypeMsg.Connect;
		dtype.error = Ret.ErrorAbort;
		dtype.count = 1;
		service.setDtypeTestMode(dtype);
		// the E mode fails only E's connect, twice; the D mode leaves E alone
		assertThrows(ParameterException.class, () -> service.connectSession(BackendType.E, null));
		assertThrows(ParameterException.class, () -> service.connectSession(BackendType.E, null));
		// The third E connect, after the two counted failures, succeeds.
		service.connectSession(BackendType.E, null);
		assertEquals(Ret.RetOk, events.await(EventType.CompleteConnect).data);

		HttpServer server = RecognitionServer.start(0);
		try {
			DtypeInfoEntity dtypeInfo = new DtypeInfoEntity();
			dtypeInfo.setBackend("http://127.0.0.1/recognize");
			dtypeInfo.setPortNo(server.getAddress().getPort());
			// Count 1: the first D connect throws AbortException and the second succeeds.
			assertThrows(AbortException.class, () -> service.connectSession(BackendType.D, dtypeInfo));
			service.connectSession(BackendType.D, dtypeInfo);
			assertEquals(Ret.RetOk, events.await(EventType.CompleteConnect).data);
		} finally {
			server.stop(0);
		}

		// the FSR mode fails any backend's call; an E mode turned off (NONE) fails nothing
		TestFsrEntity fsr = new TestFsrEntity();
		fsr.testTarget = TestFsrMsg.Disconnect;
		fsr.error = Ret.ErrorOperation;
		fsr.count = 1;
		service.setFsrTestMode(fsr);
		// The same entity is changed and passed again: the DISCONNECT mode is replaced at once by
		// NONE, so E adds no failure.
		etype.testTarget = TestEtypeMsg.DISCONNECT;
		etype.count = 1;
		service.setEtypeTestMode(etype);
		etype.testTarget = TestEtypeMsg.NONE;
		service.setEtypeTestMode(etype);
		// Only the FSR mode's single failure remains, so the first disconnect throws and the
		// second goes through.
		assertThrows(OperationException.class, () -> service.disconnectSession(BackendType.E));
		service.disconnectSession(BackendType.E);
		assertEquals(Ret.RetOk, events.await(EventType.CompleteDisconnect).data);

		assertThrows(ParameterException.class, () -> service.setEtypeTestMode(null));
		assertThrows(ParameterException.class, () -> service.setDtypeTestMode(null));
		assertThrows(ParameterException.class, () -> service.setFsrTestMode(null));
	}

	@Test
	public void destroyReleasesTheWorkerAndTheAudioAndLaterCallsThrow() throws Exception {
		// Baseline of workers before this test's own service is built.
		Set<Thread> before = newWorkers(Collections.<Thread>emptySet());
		EventRecorder listener = new EventRecorder();
		JreAudioListener audio = audio();
		// Weak references let the test see whether the destroyed service still holds the listener
		// and audio listener.
		WeakReference<Object> listenerRef = new WeakReference<Object>(listener);
		WeakReference<Object> audioRef = new WeakReference<Object>(audio);
		FSRService other = new FSRService(null, listener, Fixtures.construct(), audio);
		other.connectSession(BackendType.E, null);
		listener.await(EventType.CompleteConnect);
		// Dropping the test's strong references leaves the service as the only holder of both
		// objects.
		listener = null;
		audio = null;
		Set<Thread> worker = newWorkers(before);
		// Exactly one new worker belongs to the service built here.
		assertEquals(1, worker.size());

		other.destroy();
		// A second destroy does not throw.
		other.destroy();
		Thread thread = worker.iterator().next();
		// Waits up to 5 s for the worker to end.
		thread.join(5000);
		assertFalse("worker ended", thread.isAlive());
		// Up to 100 rounds of GC and a 50 ms sleep (about 5 s), stopping early once both
		// references are cleared.
		for (int i = 0; i < 100 && (listenerRef.get() != null || audioRef.get() != null); i++) {
			System.gc();
			Thread.sleep(50);
		}
		assertNull("listener released", listenerRef.get());
		assertNull("audio listener released", audioRef.get());

		assertEquals(State.DESTROYED, other.getStatus());
		assertEquals(BackendState.DESTROYED, other.getStatusReal(BackendType.E));
		// Every call in the list must throw OperationException once the service is destroyed; the
		// index in the message names the one that did not.
		List<ThrowingRunnable> calls = Arrays.asList(other::reset, () -> other.connectSession(BackendType.E, null),
				() -> other.disconnectSession(BackendType.E),
				() -> other.startRecognition(BackendType.E, new VoiceControlEntity(), null),
				other::stopRecognition, other::cancelRecognition, () -> other.getSessionResult(BackendType.E, 1),
				() -> other.getSessionResultStatus(BackendType.E), () -> other.setModelData(model(1, true, new byte[1])),
				() -> other.setIOSource(IOMode.ModePcmFile, new IOSourceEntity()), other::getProgressResult,
				other::getProgressText, () -> other.setTerminalInfo(new TerminalInfoEntity()),
				() -> other.setLogLevel(LogLevel.Normal), () -> other.setVoiceParameter(new VoiceParamEntity()),
				() -> other.setVoiceModel(new byte[1]), () -> other.setEngineParameter("key=value"),
				() -> other.setEtypeTestMode(new TestEtypeEntity()), () -> other.setDtypeTestMode(new TestDtypeEntity()),
				() -> other.setFsrTestMode(new TestFsrEntity()));
		for (int i = 0; i < calls.size(); i++) {
			assertThrows("call " + i, OperationException.class, calls.get(i));
		}
	}

	@Test
	public void finalizeReleasesTheEngine() throws Exception {
		// The engine stand-in holds at most 63 engines at a time: without the release, the last
		// services here would get none and could not connect.
		for (int i = 0; i < 64; i++) {
			// finalize is called directly, so each engine is released before the next service is
			// built; 64 builds exceed the 63 held at once.
			Fixtures.service(new EventRecorder()).finalize();
		}
		FSRService last = Fixtures.service(new EventRecorder());
		try {
			last.connectSession(BackendType.E, null);
			// After its E connect, the 65th service reports READY.
			assertEquals(State.READY, last.getStatus());
		} finally {
			last.destroy();
		}
	}
}
