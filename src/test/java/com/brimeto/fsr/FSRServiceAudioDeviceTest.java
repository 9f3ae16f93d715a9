/*
 * Runs one microphone recognition through FSRService built with its default audio listener, with
 * ShadowAudioRecord fed one second of quiet and then speech. The test connects backend E, points
 * the mic source at a recording file, and starts with auto stop and a 300 ms VAD off time. It then
 * waits for the silence auto stop and for the end of recognition. It checks both the text result
 * and the bytes written to the rec file. tearDown destroys the service and clears the shadow
 * source, so no audio stays queued for the next test.
 */
package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.EventType;
import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.entity.IOSourceEntity;
import com.brimeto.fsr.entity.StartParamEntity;
import com.brimeto.fsr.entity.VoiceControlEntity;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** FSRService with its default listener under Robolectric: the Android AudioDevice records from the microphone. */
@RunWith(RobolectricTestRunner.class)
public class FSRServiceAudioDeviceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final EventRecorder events = new EventRecorder();
	private FSRService service;

	@After
	public void tearDown() {
		if (service != null) {
			service.destroy();
		}
		ShadowAudioRecord.clearSource();
	}

	@Test
	public void recordsTheMicrophoneIntoABigEndianRecFile() throws Exception {
		// The expected samples: the checks below need these to equal the speech part that
		// quietThenSpeech puts after its quiet.
		short[] speech = Fixtures.speech(5000);
		Fixtures.microphone(Fixtures.quietThenSpeech(1000, 5000));
		service = new FSRService(null, events, Fixtures.construct());
		service.connectSession(BackendType.E, null);
		events.await(EventType.CompleteConnect);
		File rec = new File(folder.getRoot(), "rec/mic.pcm");
		IOSourceEntity source = new IOSourceEntity();
		source.setRecFileName(rec.getPath());
		service.setIOSource(IOMode.ModePcmMic, source);
		VoiceControlEntity voice = new VoiceControlEntity();
		voice.setAutoStop(true);
		voice.setVadOffTime(300);
		service.startRecognition(BackendType.E, voice, new StartParamEntity());
		// The auto stop must be awaited before the end of recognition, since await drops the
		// events it skips.
		events.await(EventType.NotifyAutoStopSilence);
		events.await(EventType.NotifyEndRecognition);

		assertEquals(Fixtures.eResult(speech), service.getSessionResult(BackendType.E, 1).getText());
		// The rec file holds what the engine got, big-endian: the speech without the leading
		// silence, then silence until the stop.
		byte[] expected = Files.readAllBytes(Fixtures.writePcm(folder.newFile("speech.pcm"), speech).toPath());
		byte[] written = Files.readAllBytes(rec.toPath());
		// Only the prefix of the expected length is compared here; the remainder is checked on the
		// next line.
		assertArrayEquals(expected, Arrays.copyOf(written, expected.length));
		// A new byte array is all zeros, so everything after the speech must be silence, of
		// whatever length the recording ran to.
		assertArrayEquals(new byte[written.length - expected.length], Arrays.copyOfRange(written, expected.length, written.length));
	}
}
