/*
 * Drives FSRService on backend E through its control calls: choosing the audio source, starting,
 * stopping, cancelling, reset and the state queries. Each test gets a fresh service from
 * Fixtures.service and its own EventRecorder. Most tests call connectE first, since setIOSource is
 * refused before the engine is ready. PCM file sources are written into a TemporaryFolder from
 * generated samples. voice() builds the voice settings with a fixed 300 ms VAD off time. The
 * assertions cover completion events, the states from getStatus and getStatusReal, and the result
 * text compared with Fixtures.eResult of the same samples.
 */
package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.BackendState;
import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.EventType;
import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.FSRServiceEnum.ResultState;
import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.FSRServiceEnum.State;
import com.brimeto.fsr.device.audio.JreAudioListener;
import com.brimeto.fsr.entity.ConstructEntity;
import com.brimeto.fsr.entity.IOSourceEntity;
import com.brimeto.fsr.entity.RecognizeEntity;
import com.brimeto.fsr.entity.StartParamEntity;
import com.brimeto.fsr.entity.VoiceControlEntity;
import com.brimeto.fsr.exception.NoDataException;
import com.brimeto.fsr.exception.OperationException;
import com.brimeto.fsr.exception.ParameterException;
import com.brimeto.fsr.log.impl.SimpleLogger;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Audio sources, starting, stopping and cancelling a recognition, the states and reset, on backend E. */
public class FSRServiceControlTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final EventRecorder events = new EventRecorder();
	private FSRService service;

	@Before
	public void setUp() throws Exception {
		service = Fixtures.service(events);
	}

	@After
	public void tearDown() {
		// This also runs after a test has destroyed the service itself, as statusFollowsTheStates
		// does, so a second destroy has to pass.
		service.destroy();
	}

	private void connectE() throws Exception {
		service.connectSession(BackendType.E, null);
		// Later calls rely on the connect having completed, so the test waits for the event rather
		// than trusting connectSession's return.
		events.await(EventType.CompleteConnect);
	}

	private IOSourceEntity file(short[] samples) throws Exception {
		IOSourceEntity source = new IOSourceEntity();
		// folder.newFile() makes a new uniquely named file on each call, so every source has its
		// own PCM data.
		source.setPcmFileName(Fixtures.writePcm(folder.newFile(), samples).getPath());
		return source;
	}

	private static VoiceControlEntity voice(boolean autoStart, boolean autoStop, int listenTime) {
		VoiceControlEntity voice = new VoiceControlEntity();
		voice.setAutoStart(autoStart);
		voice.setAutoStop(autoStop);
		voice.setVadOffTime(300);
		voice.setListenTime(listenTime);
		return voice;
	}

	private void start(VoiceControlEntity voice) throws Exception {
		// A null start parameter is accepted for E;
		// startRejectsMissingParametersAndANegativeListenTime shows that D refuses it.
		service.startRecognition(BackendType.E, voice, null);
		// CompleteStart carries a Ret as its data; anything other than RetOk fails the test here.
		assertEquals(Ret.RetOk, events.await(EventType.CompleteStart).data);
	}

	@Test
	public void pcmFileSourceNeedsAReadyEngineAndAnExistingFile() throws Exception {
		short[] samples = Fixtures.speech(3000);
		IOSourceEntity source = file(samples);
		// Before the connect, even a valid file source is refused with OperationException.
		assertThrows(OperationException.class, () -> service.setIOSource(IOMode.ModePcmFile, source));
		connectE();
		service.setIOSource(IOMode.ModePcmFile, source);

		IOSourceEntity missing = new IOSourceEntity();
		missing.setPcmFileName(new File(folder.getRoot(), "missing.pcm").getPath());
		assertThrows(NoDataException.class, () -> service.setIOSource(IOMode.ModePcmFile, missing));
		// An entity with no PCM file name is refused the same way as a name that points to no
		// file.
		assertThrows(NoDataException.class, () -> service.setIOSource(IOMode.ModePcmFile, new IOSourceEntity()));
		// Null arguments are ParameterException, not NoDataException, once the engine is ready.
		assertThrows(ParameterException.class, () -> service.setIOSource(null, source));
		assertThrows(ParameterException.class, () -> service.setIOSource(IOMode.ModePcmFile, null));

		// the refused sources left the file in place
		start(voice(false, true, 0));
		events.await(EventType.NotifyEndRecognition);
		// Result indexes start at 1; FSRServiceCoreTest shows that index 0 is refused.
		assertEquals(Fixtures.eResult(samples), service.getSessionResult(BackendType.E, 1).getText());
	}

	@Test
	public void micSourceWritesTheRecordingFileWhenRecordingStops() throws Exception {
		connectE();
		File rec = new File(folder.getRoot(), "rec.pcm");
		IOSourceEntity source = new IOSourceEntity();
		source.setRecFileName(rec.getPath());
		service.setIOSource(IOMode.ModePcmMic, source);
		// With auto stop off, only the stopRecognition call below ends this recognition.
		start(voice(false, false, 0));
		// the JRE has no microphone: one buffer of zeros, then the audio ends (ErrorNoResource)
		events.await(EventType.NotifyLevel);
		// Stopping after at least one level event means the rec file holds that zero buffer, so
		// its length is above zero.
		service.stopRecognition();
		events.await(EventType.CompleteStop);
		events.await(EventType.NotifyEndRecognition);

		byte[] recorded = Files.readAllBytes(rec.toPath());
		assertTrue(recorded.length > 0);
		// A new byte array of the same length is all zeros, so the whole recording must be
		// silence.
		assertArrayEquals(new byte[recorded.length], recorded);
		assertEquals(Fixtures.eResult(new short[0]), service.getSessionResult(BackendType.E, 1).getText());
	}

	@Test
	public void startStopAndCancelSendTheirEvents() throws Exception {
		connectE();
		short[] samples = Fixtures.speech(1000);
		service.setIOSource(IOMode.ModePcmFile, file(samples));
		start(voice(false, false, 0));
		// The cancel comes right after CompleteStart, before any result has been made.
		service.cancelRecognition();
		assertEquals(Ret.RetOk, events.await(EventType.CompleteCancel).data);
		// a cancel before any result leaves a CANCEL status
		RecognizeEntity cancelled = service.getSessionResultStatus(BackendType.E);
		assertEquals(ResultState.CANCEL, cancelled.getResultState());
		assertEquals(0, cancelled.getCount());

		start(voice(true, false, 0));
		// the whole speech fits in the first buffer, so once its level arrives the engine holds all of it
		assertEquals(BackendType.E, events.await(EventType.NotifyAutoStart).backend);
		assertTrue(events.await(EventType.NotifyLevel).data instanceof Integer);
		service.stopRecognition();
		assertEquals(Ret.RetOk, events.await(EventType.CompleteStop).data);
		events.await(EventType.NotifyEndRecognition);
		// No NotifyEndRecognition sits between CompleteCancel and the second CompleteStart, so the
		// cancel ended the first recognition without a result; level events are not in this list.
		assertEquals(Arrays.asList(EventType.CompleteConnect, EventType.CompleteStart, EventType.CompleteCancel,
				EventType.CompleteStart, EventType.NotifyAutoStart, EventType.CompleteStop,
				EventType.NotifyEndRecognition), events.types());
		assertEquals(ResultState.NORMAL, service.getSessionResultStatus(BackendType.E).getResultState());
		assertEquals(Fixtures.eResult(samples), service.getSessionResult(BackendType.E, 1).getText());

		// a new start drops that result: a cancel then leaves CANCEL with no data
		service.setIOSource(IOMode.ModePcmFile, file(samples));
		start(voice(false, false, 0));
		service.cancelRecognition();
		events.await(EventType.CompleteCancel);
		assertEquals(ResultState.CANCEL, service.getSessionResultStatus(BackendType.E).getResultState());
		assertEquals(0, service.getSessionResultStatus(BackendType.E).getCount());
		// The count is 0, so even index 1 has no data.
		assertThrows(NoDataException.class, () -> service.getSessionResult(BackendType.E, 1));
	}

	@Test
	public void listenTimeWithoutSpeechAutoCancelsWithATimeout() throws Exception {
		connectE();
		// 4000 zero samples hold no speech, so with auto start on the 300 ms listen time runs out
		// before anything starts.
		service.setIOSource(IOMode.ModePcmFile, file(new short[4000]));
		start(voice(true, true, 300));
		EventRecorder.Event cancel = events.await(EventType.NotifyAutoCancel);
		assertEquals(BackendType.E, cancel.backend);
		// The auto cancel carries a RecognizeEntity with TIMEOUT and no results.
		RecognizeEntity timeout = (RecognizeEntity) cancel.data;
		assertEquals(ResultState.TIMEOUT, timeout.getResultState());
		assertEquals(0, timeout.getCount());
		events.await(EventType.CompleteCancel);
		// Once the cancel completes, the service is back in READY.
		assertEquals(State.READY, service.getStatus());
	}

	@Test
	public void autoStopsAfterTheConstructsSpeechTime() throws Exception {
		ConstructEntity construct = Fixtures.construct();
		construct.setSpeechTime(1000);
		// The setUp service is destroyed before it is replaced; tearDown then destroys the new
		// one.
		service.destroy();
		// The JRE audio listener is passed in explicitly, as this class runs on a plain JVM and
		// not under Robolectric.
		service = new FSRService(null, events, construct, new JreAudioListener(new SimpleLogger("audio")));
		connectE();
		// The speech is long enough that the construct's 1000 speech time ends it, as
		// NotifyAutoStopTimeout in the expected list shows.
		service.setIOSource(IOMode.ModePcmFile, file(Fixtures.speech(20000)));
		start(voice(false, true, 0));
		events.await(EventType.NotifyEndRecognition);
		assertEquals(Arrays.asList(EventType.CompleteConnect, EventType.CompleteStart, EventType.NotifyAutoStopTimeout,
				EventType.CompleteStop, EventType.NotifyEndRecognition), events.types());
	}

	@Test
	public void startRejectsMissingParametersAndANegativeListenTime() throws Exception {
		connectE();
		VoiceControlEntity voice = voice(false, false, 0);
		// A null backend is refused; for D, both a missing and a default StartParamEntity are
		// refused.
		assertThrows(ParameterException.class, () -> service.startRecognition(null, voice, null));
		assertThrows(ParameterException.class, () -> service.startRecognition(BackendType.D, voice, null));
		assertThrows(ParameterException.class, () -> service.startRecognition(BackendType.D, voice, new StartParamEntity()));
		StartParamEntity noCharSet = new StartParamEntity();
		// On E, a start parameter whose charset is null is refused.
		noCharSet.setCharSet(null);
		assertThrows(ParameterException.class, () -> service.startRecognition(BackendType.E, voice, noCharSet));
		assertThrows(ParameterException.class, () -> service.startRecognition(BackendType.E, null, null));
		// A negative listen time is refused when auto start is on.
		assertThrows(ParameterException.class, () -> service.startRecognition(BackendType.E, voice(true, false, -1), null));
		VoiceControlEntity vadOffTooLong = voice(false, true, 0);
		// 65536 is one above the largest unsigned 16-bit value.
		vadOffTooLong.setVadOffTime(65536);
		assertThrows(ParameterException.class, () -> service.startRecognition(BackendType.E, vadOffTooLong, null));
		// None of the refused starts moved the service out of READY.
		assertEquals(State.READY, service.getStatus());
	}

	@Test
	public void statusFollowsTheStates() throws Exception {
		assertEquals(State.IDLE, service.getStatus());
		// getStatus gives the state of the whole service and getStatusReal the state of one
		// backend; D stays IDLE while only E is connected.
		assertEquals(BackendState.IDLE, service.getStatusReal(BackendType.E));
		connectE();
		assertEquals(State.READY, service.getStatus());
		assertEquals(BackendState.READY, service.getStatusReal(BackendType.E));
		assertEquals(BackendState.IDLE, service.getStatusReal(BackendType.D));
		service.setIOSource(IOMode.ModePcmFile, file(Fixtures.speech(3000)));
		start(voice(false, false, 0));
		assertEquals(State.LISTEN, service.getStatus());
		assertEquals(BackendState.START, service.getStatusReal(BackendType.E));
		// results are read in READY only
		assertThrows(OperationException.class, () -> service.getSessionResultStatus(BackendType.E));
		service.cancelRecognition();
		events.await(EventType.CompleteCancel);
		assertEquals(State.READY, service.getStatus());
		// The first destroy; the one in tearDown is the second.
		service.destroy();
		assertEquals(State.DESTROYED, service.getStatus());
		assertEquals(BackendState.DESTROYED, service.getStatusReal(BackendType.E));
	}

	@Test
	public void resetDuringAndAfterARecognition() throws Exception {
		connectE();
		short[] samples = Fixtures.speech(3000);
		service.setIOSource(IOMode.ModePcmFile, file(samples));
		start(voice(false, false, 0));
		// The reset is checked at once, with no event awaited, so READY holds as soon as reset
		// returns.
		service.reset();
		assertEquals(State.READY, service.getStatus());
		// After the reset there is no recognition left to stop.
		assertThrows(OperationException.class, () -> service.stopRecognition());

		// events flow again after the reset
		start(voice(false, true, 0));
		events.await(EventType.NotifyEndRecognition);
		assertEquals(Fixtures.eResult(samples), service.getSessionResult(BackendType.E, 1).getText());
		service.reset();
		// After a reset the result status is null, whereas a cancel leaves a CANCEL status.
		assertNull(service.getSessionResultStatus(BackendType.E));
		assertThrows(NoDataException.class, () -> service.getSessionResult(BackendType.E, 1));
	}
}
