package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.AudioRet;
import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.EventType;
import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.device.AudioInputProxy;
import com.brimeto.fsr.device.AudioOutput;
import com.brimeto.fsr.device.FSRServiceAudioListener;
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

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Audio input through FSRService on the engine stand-in: microphone with a recording copy, and the PCM file. */
public class AudioInputTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final EventRecorder events = new EventRecorder();
	private FSRService service;

	/** A microphone: one buffer of speech (little-endian, as a device gives it), then silence until stopped. */
	static final class Mic extends FSRServiceAudioListener {
		private final byte[] speech;
		private volatile boolean running;
		private Thread thread;
		private int frameBytes;

		Mic(short[] samples) {
			speech = Fixtures.utterance(samples);
		}

		@Override
		public AudioRet openDevice(int frameMs, int smpRate, IOMode mode) {
			frameBytes = smpRate * frameMs / 1000 * 2;
			return AudioRet.RetOk;
		}

		@Override
		public AudioRet closeDevice() {
			return AudioRet.RetOk;
		}

		@Override
		public AudioRet startRecord() {
			running = true;
			thread = new Thread(() -> {
				notifyAudioData(speech, AudioRet.RetOk);
				while (running) {
					notifyAudioData(new byte[frameBytes], AudioRet.RetOk);
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						return;
					}
				}
			});
			thread.start();
			return AudioRet.RetOk;
		}

		@Override
		public AudioRet stopRecord() {
			running = false;
			try {
				thread.join();
			} catch (InterruptedException e) {
				return AudioRet.ErrorAbnormal;
			}
			return AudioRet.RetOk;
		}
	}

	@After
	public void tearDown() {
		if (service != null) {
			service.destroy();
		}
	}

	private void recognize(IOMode mode, IOSourceEntity source) throws Exception {
		service.setIOSource(mode, source);
		VoiceControlEntity voice = new VoiceControlEntity();
		voice.setAutoStop(true);
		voice.setVadOffTime(300);
		service.startRecognition(BackendType.E, voice, new StartParamEntity());
		events.await(EventType.CompleteStart);
		events.await(EventType.NotifyEndRecognition);
	}

	private void recordTo(String recFile, short[] samples) throws Exception {
		IOSourceEntity source = new IOSourceEntity();
		source.setRecFileName(recFile);
		recognize(IOMode.ModePcmMic, source);
		assertEquals(Fixtures.eResult(samples), service.getSessionResult(BackendType.E, 1).getText());
		// the copy is big-endian, as a PCM input file is: the speech, then the silence up to the stop
		byte[] recorded = Files.readAllBytes(new File(recFile).toPath());
		byte[] expected = Files.readAllBytes(Fixtures.writePcm(folder.newFile(), samples).toPath());
		assertTrue(recorded.length > expected.length);
		assertArrayEquals(expected, Arrays.copyOf(recorded, expected.length));
		for (int i = expected.length; i < recorded.length; i++) {
			assertEquals(0, recorded[i]);
		}
	}

	@Test
	public void micInputIsRecognisedAndCopiedToTheRecordingFile() throws Exception {
		short[] samples = Fixtures.speech(3000);
		service = new FSRService(null, events, Fixtures.construct(), new Mic(samples));
		service.connectSession(BackendType.E, null);
		events.await(EventType.CompleteConnect);

		// the recording folder's last level is made
		recordTo(new File(folder.getRoot(), "rec/mic.pcm").getPath(), samples);

		// a bare file name has no folder: the copy goes to the working directory
		File bare = new File("rec-" + System.nanoTime() + ".pcm");
		try {
			recordTo(bare.getName(), samples);
		} finally {
			Files.deleteIfExists(bare.toPath());
		}
	}

	@Test
	public void audioOutputWithoutAFolderWritesToTheWorkingDirectory() throws Exception {
		File bare = new File("out-" + System.nanoTime() + ".pcm");
		try {
			for (String parent : new String[] {null, ""}) {
				AudioOutput output = new AudioOutput(parent, bare.getName());
				assertTrue(output.open());
				output.write(new byte[] {1, 2, 3}, 3);
				output.close();
				assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(bare.toPath()));
			}
		} finally {
			Files.deleteIfExists(bare.toPath());
		}
	}

	@Test
	public void audioWithoutDataOrFromARemovedListenerIsDropped() throws Exception {
		Mic mic = new Mic(Fixtures.speech(10));
		service = new FSRService(null, events, Fixtures.construct(), mic);
		// a device error that comes with no data
		mic.notifyAudioData(null, AudioRet.ErrorAbnormal);
		service.destroy();
		service = null;
		// a device thread still delivering after its listener was removed
		mic.notifyAudioData(new byte[4], AudioRet.RetOk);
	}

	@Test
	public void fileAudioReachesItsListenerPastAnEntryWithoutOne() throws Exception {
		// An entry with no listener, as FSRServiceBody registers when given none; key 0 is the
		// first that the proxy's lookup by listener visits.
		AudioInputProxy.addFSRServiceAudioListener(0, null);
		try {
			service = Fixtures.service(events);
			service.connectSession(BackendType.E, null);
			events.await(EventType.CompleteConnect);
			short[] samples = Fixtures.speech(4000);
			IOSourceEntity source = new IOSourceEntity();
			source.setPcmFileName(Fixtures.writePcm(folder.newFile("speech.pcm"), samples).getPath());

			recognize(IOMode.ModePcmFile, source);

			assertEquals(Fixtures.eResult(samples), service.getSessionResult(BackendType.E, 1).getText());
		} finally {
			AudioInputProxy.removeFSRServiceAudioListener(0);
		}
	}
}
