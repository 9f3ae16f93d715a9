package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.device.audio.JreAudioListener;
import com.brimeto.fsr.entity.CodecAssignEntity;
import com.brimeto.fsr.entity.ConstructEntity;
import com.brimeto.fsr.entity.IOSourceEntity;
import com.brimeto.fsr.entity.IndividualEntity;
import com.brimeto.fsr.entity.StartParamEntity;
import com.brimeto.fsr.entity.VoiceControlEntity;
import com.brimeto.fsr.httpCom.FSCIF;
import com.brimeto.fsr.httpCom.FscifRet;
import com.brimeto.fsr.log.impl.SimpleLogger;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.zip.CRC32;
import org.robolectric.shadows.ShadowAudioRecord;

/** Test fixtures: a valid construct, a service on the JRE audio listener, PCM files and recognitions of them, the results the stand-ins give for them, and the microphone under Robolectric. */
public final class Fixtures {

	private Fixtures() {
	}

	public static ConstructEntity construct() {
		ConstructEntity construct = new ConstructEntity();
		IndividualEntity individual = new IndividualEntity();
		individual.setApplication("test");
		individual.setTerminalId("1");
		individual.setTerminalType("jvm");
		construct.setIndividual(individual);
		CodecAssignEntity codec = new CodecAssignEntity();
		codec.setCodec("PCM");
		construct.setCodecAssign(codec);
		return construct;
	}

	/** An FSRService as a plain-JVM caller makes it: 4-argument constructor, JRE audio listener. */
	public static FSRService service(EventRecorder listener) throws Exception {
		return new FSRService(null, listener, construct(), new JreAudioListener(new SimpleLogger("audio")));
	}

	/** Start parameters that name a D-type service. */
	public static StartParamEntity dService() {
		StartParamEntity start = new StartParamEntity();
		start.setDTypeService("test");
		return start;
	}

	/** Sets a PCM file of the samples as the source and starts recognising it; the engine stops after 300 ms of silence. */
	public static void startFile(FSRService service, BackendType type, File file, short[] samples, StartParamEntity start) throws Exception {
		IOSourceEntity source = new IOSourceEntity();
		source.setPcmFileName(writePcm(file, samples).getPath());
		service.setIOSource(IOMode.ModePcmFile, source);
		VoiceControlEntity voice = new VoiceControlEntity();
		voice.setAutoStop(true);
		voice.setVadOffTime(300);
		service.startRecognition(type, voice, start);
	}

	/** Speech: n non-zero samples of a varying tone. */
	public static short[] speech(int n) {
		short[] samples = new short[n];
		for (int i = 0; i < n; i++) {
			samples[i] = (short) ((i % 2 == 0 ? 1 : -1) * (300 + (i * 37) % 4000));
		}
		return samples;
	}

	/** Writes the samples as a big-endian 16-bit PCM file. */
	public static File writePcm(File file, short[] samples) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			for (short s : samples) {
				out.write(s >> 8);
				out.write(s);
			}
		}
		return file;
	}

	/** The utterance as the engine receives it: little-endian, without trailing zero samples. */
	public static byte[] utterance(short[] samples) {
		int end = samples.length;
		while (end > 0 && samples[end - 1] == 0) {
			end--;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < end; i++) {
			out.write(samples[i]);
			out.write(samples[i] >> 8);
		}
		return out.toByteArray();
	}

	/** The E result the engine stand-in computes from the samples. */
	public static String eResult(short[] samples) {
		long nonZero = 0;
		long sum = 0;
		for (short s : samples) {
			nonZero += s != 0 ? 1 : 0;
			sum += s;
		}
		return "E samples=" + nonZero + " sum=" + sum;
	}

	/** The D result: the server stand-in's answer to the utterance. */
	public static String dResult(short[] samples) {
		byte[] body = utterance(samples);
		CRC32 crc = new CRC32();
		crc.update(body);
		return String.format("D bytes=%d crc32=%08x", body.length, crc.getValue());
	}

	/** The microphone: the samples as the device delivers them (little-endian), then silence in real time. */
	public static void microphone(short[] samples) {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			int pos;

			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				for (int i = 0; i < size; i++, pos++) {
					int s = pos / 2 < samples.length ? samples[pos / 2] : 0;
					data[offset + i] = (byte) (pos % 2 == 0 ? s : s >> 8);
				}
				if (pos / 2 > samples.length) {
					try {
						Thread.sleep(size / 32);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
				return size;
			}
		});
	}

	/** The HTTP transport reports an abort, as FSCIF passes it on, for each connected D backend. */
	public static void transportAborts() throws Exception {
		Field map = FSCIF.class.getDeclaredField("g_FsrComMap");
		map.setAccessible(true);
		for (Object handle : ((Map<?, ?>) map.get(null)).keySet().toArray()) {
			FSCIF.notifyAbort((Long) handle, FscifRet.ErrorNetwork);
		}
	}

	/** n zero samples, then speech. */
	public static short[] quietThenSpeech(int zeros, int n) {
		short[] samples = new short[zeros + n];
		System.arraycopy(Fixtures.speech(n), 0, samples, zeros, n);
		return samples;
	}
}
