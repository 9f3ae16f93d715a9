import com.brimeto.fsr.FSRService;
import com.brimeto.fsr.FSRServiceEventListener;
import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.EventType;
import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.device.audio.JreAudioListener;
import com.brimeto.fsr.entity.AbortInfoEntity;
import com.brimeto.fsr.entity.CodecAssignEntity;
import com.brimeto.fsr.entity.ConstructEntity;
import com.brimeto.fsr.entity.DtypeInfoEntity;
import com.brimeto.fsr.entity.IOSourceEntity;
import com.brimeto.fsr.entity.IndividualEntity;
import com.brimeto.fsr.entity.RecognizeEntity;
import com.brimeto.fsr.entity.StartParamEntity;
import com.brimeto.fsr.entity.VoiceControlEntity;
import com.brimeto.fsr.log.impl.SimpleLogger;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import standin.RecognitionServer;

/**
 * Example: recognises a big-endian 16 kHz 16-bit mono PCM file on backend D, against the
 * recognition server stand-in started on 127.0.0.1, and prints every event and result.
 */
public class RecognizeFile {

	public static void main(String[] args) throws Exception {
		// Exit code 2 means bad usage: there must be exactly one argument, naming an existing
		// regular file.
		if (args.length != 1 || !new File(args[0]).isFile()) {
			System.err.println("usage: mvn -B -q test-compile exec:exec@example -Dpcm=FILE"
					+ "   (FILE: big-endian 16 kHz 16-bit mono PCM)");
			System.exit(2);
		}
		final BlockingQueue<EventType> events = new LinkedBlockingQueue<EventType>();
		FSRServiceEventListener listener = new FSRServiceEventListener() {
			public void notifyEvent(Object sender, EventType type, BackendType backend, Object data) {
				System.out.println("event " + type + " " + backend + (data == null ? "" : " " + data));
				// Every event is queued, and await discards those that are not the one it is
				// waiting for.
				events.add(type);
			}
			public void notifyAbort(Object sender, AbortInfoEntity info) {
				System.out.println("abort " + info.getThreadName() + " " + info.getCode());
			}
		};
		HttpServer server = RecognitionServer.start(0);
		// Port 0 was requested, so the port actually bound is read back here and later passed to
		// dtype.setPortNo.
		int port = server.getAddress().getPort();

		ConstructEntity construct = new ConstructEntity();
		IndividualEntity individual = new IndividualEntity();
		individual.setApplication("example");
		individual.setTerminalId("1");
		individual.setTerminalType("jvm");
		construct.setIndividual(individual);
		CodecAssignEntity codec = new CodecAssignEntity();
		codec.setCodec("PCM");
		construct.setCodecAssign(codec);
		FSRService service = new FSRService(null, listener, construct,
				new JreAudioListener(new SimpleLogger("audio")));
		String failure = null;
		try {
			DtypeInfoEntity dtype = new DtypeInfoEntity();
			dtype.setBackend("http://127.0.0.1/recognize");
			dtype.setPortNo(port);
			service.connectSession(BackendType.D, dtype);
			await(events, EventType.CompleteConnect);

			IOSourceEntity source = new IOSourceEntity();
			source.setPcmFileName(args[0]);
			service.setIOSource(IOMode.ModePcmFile, source);
			VoiceControlEntity voice = new VoiceControlEntity();
			voice.setAutoStart(true);
			voice.setAutoStop(true);
			StartParamEntity start = new StartParamEntity();
			start.setDTypeService("example");
			service.startRecognition(BackendType.D, voice, start);
			await(events, EventType.NotifyEndRecognition);

			RecognizeEntity status = service.getSessionResultStatus(BackendType.D);
			System.out.println("status " + status.getResultState() + " count=" + status.getCount());
			// Results are numbered from 1 up to getCount inclusive; a count of 0 prints none.
			for (long i = 1; i <= status.getCount(); i++) {
				System.out.println("result " + i + ": " + service.getSessionResult(BackendType.D, i).getText());
			}
			service.disconnectSession(BackendType.D);
			await(events, EventType.CompleteDisconnect);
		} catch (IllegalStateException e) {
			failure = e.getMessage();
		} finally {
			service.destroy();
			server.stop(0);
		}
		if (failure != null) {
			System.err.println(failure);
			System.exit(1);
		}
	}

	private static void await(BlockingQueue<EventType> events, EventType wanted) throws InterruptedException {
		// A single 30-second deadline covers the whole wait, so skipped events do not extend it.
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
		EventType type;
		do {
			// The remaining time shrinks on every pass; once it reaches zero or below, poll no
			// longer waits and returns null if the queue is empty.
			type = events.poll(end - System.nanoTime(), TimeUnit.NANOSECONDS);
			if (type == null) {
				throw new IllegalStateException("no " + wanted + " within 30 s");
			}
		} while (type != wanted);
	}
}
