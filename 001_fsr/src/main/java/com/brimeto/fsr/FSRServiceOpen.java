/*
 * Offers a smaller recognition API on top of FSRServiceCore. The constructor turns a
 * ConstructorEntity plus fixed defaults into RecognitionSettings and a device profile, and each
 * later call checks that the core still exists, and where a type is given that it is usable,
 * before forwarding. fsrService, apiKey and deviceProfile are cleared together by destroy, after
 * which each call except getStatus and destroy throws OperationException. connectSession builds
 * the server config from the stored API key, and startRecognition derives the terminal limits and
 * VAD settings from the device profile before starting. Public methods synchronize on the
 * instance.
 */
package com.brimeto.fsr;

import android.content.Context;
import android.os.Build;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.LogLevel;
import com.brimeto.fsr.FSRServiceEnum.IOMode;
import com.brimeto.fsr.FSRServiceEnum.State;
import com.brimeto.fsr.FSRServiceEnum.CharSet;
import com.brimeto.fsr.device.DefaultAudioListener;
import com.brimeto.fsr.device.DeviceProfile;
import com.brimeto.fsr.device.DeviceSettings;
import com.brimeto.fsr.entity.AudioConfig;
import com.brimeto.fsr.entity.ConstructorEntity;
import com.brimeto.fsr.entity.Credentials;
import com.brimeto.fsr.entity.Limits;
import com.brimeto.fsr.entity.Payload;
import com.brimeto.fsr.entity.RecognizeEntity;
import com.brimeto.fsr.entity.RecognitionSettings;
import com.brimeto.fsr.entity.ResultInfoEntity;
import com.brimeto.fsr.entity.ServerConfig;
import com.brimeto.fsr.entity.ServerInfo;
import com.brimeto.fsr.entity.StartRecognitionEntity;
import com.brimeto.fsr.entity.VadSettings;
import com.brimeto.fsr.exception.AbortException;
import com.brimeto.fsr.exception.FSRServiceException;
import com.brimeto.fsr.exception.MemoryException;
import com.brimeto.fsr.exception.NoDataException;
import com.brimeto.fsr.exception.NoResourceException;
import com.brimeto.fsr.exception.OperationException;
import com.brimeto.fsr.exception.ParameterException;
import com.brimeto.fsr.log.LoggerIf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class FSRServiceOpen {

    private FSRServiceCore fsrService = null;
    private String apiKey = null;

    /**
     * Kept in step with FSRServiceCore, which rejects an application name longer than 1023
     * characters.
     */
    private int maxApplicationPackagePath = 1023;
    private String defaultCodec = "DCM-WB";
    private String defaultTerminalId = "FSRServiceOpen";
    private boolean defaultRapidMode = true;

    /**
     * Integer.getInteger yields null unless the system property fsr.open.port holds an integer;
     * when it does, a local host prefix is used and the port comes from that property, otherwise
     * the default prefix with port 443. Both prefixes end in the key parameter, so connectSession
     * appends the key directly.
     */
    private String defaultBackend = Integer.getInteger("fsr.open.port") == null ? "https://api.apigw.smt.docomo.ne.jp/speechRecognition/v1/speech?APIKEY=" : "http://127.0.0.1/speechRecognition/v1/speech?APIKEY=";
    private int defaultPortNo = Integer.getInteger("fsr.open.port", 443);
    /**
     * Passed to the core as the server timeout on each connectSession.
     */
    private long defaultConnectLimit = 35000;
    private long defaultVolume = 100;
    private long defaultOffsetTime = 0;
    private int defaultVadSensibility = 0;
    private String defaultDTypeService = "fdbe-asp-docomoss";
    private boolean defaultResultProgress = false;
    private CharSet defaultCharSet = CharSet.SJIS;

    /**
     * Built in the constructor with the record size as its delay; startRecognition reads volume,
     * delay and level sensibility from it.
     */
    private DeviceSettings deviceProfile;
    /**
     * A percentage applied to the device volume in startRecognition. 100 leaves the volume
     * unchanged.
     */
    private long apiTerminalVolume = 100;
    /**
     * Added to the device delay in startRecognition. The sum is clamped at zero.
     */
    private long apiTerminalOffsetTime = 0;

    static {
        // Same loading steps as in FSRServiceCore, reading the class path resource through
        // FSRServiceCore's class loader.
        boolean loaded = false;
        try {
            System.loadLibrary("FSR");
            loaded = true;
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            File directory = null;
            try {
                directory = new File(System.getProperty("java.io.tmpdir"));
                File file = null;
                try {
                    // A new file with a unique name, as in FSRService, so that no file planted
                    // under a fixed name is loaded.
                    file = File.createTempFile("FSR", ".dll", directory);
                    file.deleteOnExit();
                    OutputStream fos = new FileOutputStream(file);
                    try {
                        InputStream source = FSRServiceCore.class.getClassLoader().getResourceAsStream("lib/windows/FSR.dll");
                        try {
                            byte[] buffer = new byte[1024];
                            int count;
                            while ((count = source.read(buffer)) >= 0) {
                                fos.write(buffer, 0, count);
                            }
                        } finally {
                            source.close();
                        }
                    } finally {
                        fos.close();
                    }
                } catch (Exception e) {
                    unsatisfiedLinkError.printStackTrace();
                    file = null;
                }
                if (file != null) {
                    System.load(file.toString());
                    loaded = true;
                }
            } catch (UnsatisfiedLinkError ignored) {
                // ignore.
            }
        }
        if (!loaded) {
            java.lang.System.err.println("Native code library failed to load.\n");
        }
    }

    public FSRServiceOpen(Object context, FSRServiceEventListener listener, ConstructorEntity constructEntity) throws MemoryException, NoResourceException, ParameterException, AbortException {

        // Each rejected input first calls destroy, which at this point only clears fields, then
        // throws ParameterException; a null entity, a null context and a null or empty key all
        // fail before the core is created.
        if (constructEntity == null) {
            destroy();
            throw new ParameterException(null);
        }

        Context contextAndroid;
        if ((contextAndroid = constructEntity.getContext()) == null) {
            destroy();
            throw new ParameterException(null);
        }

        String apiKey;
        if ((apiKey = constructEntity.getApiKey()) == null || apiKey.equals("")) {
            destroy();
            throw new ParameterException(null);
        }
        this.apiKey = apiKey;

        // The record size goes into the codec config and, below, into the device profile's delay;
        // the codec name is always defaultCodec.
        AudioConfig audioConfig = new AudioConfig();
        audioConfig.setRecordSize(constructEntity.getRecordSize());
        audioConfig.setName(defaultCodec);

        String applicationName = contextAndroid.getPackageName();
        try {
            // The name is measured in Shift-JIS bytes; for a 1030-byte ASCII name the substring
            // starts at 7 and keeps the last 1023 characters. If the charset is unavailable the
            // name stays whole.
            int byteLength = applicationName.getBytes("Shift-JIS").length;
            if(byteLength > maxApplicationPackagePath){
                applicationName = applicationName.substring(byteLength - maxApplicationPackagePath);
            }
        } catch (UnsupportedEncodingException e) {
            // ignore.
        }
        // Package name, device model and terminal id travel in ServerInfo's url, proxy url and
        // label, which FSRServiceCore logs as Application, TerminalType and TerminalId.
        ServerInfo serverInfo = new ServerInfo();
        serverInfo.setUrl(applicationName);
        serverInfo.setProxyUrl(Build.MODEL);
        serverInfo.setLabel(defaultTerminalId);

        RecognitionSettings construct = new RecognitionSettings();
        construct.setAudioConfig(audioConfig);
        construct.setServerInfo(serverInfo);
        construct.setSpeechTime(constructEntity.getSpeechTime());
        // The log level comes from LogLevelHolder.logLevel, not from the entity; a null level
        // makes getLogLevelForLogger below throw ParameterException before the core is built.
        construct.setResult(LogLevelHolder.logLevel);
        construct.setBusy(defaultRapidMode);
        construct.setRecognizeTime(constructEntity.getRecognizeTime());

        deviceProfile = new DeviceProfile();
        deviceProfile.setDelay(audioConfig.getRecordSize());
        deviceProfile.setLogLevel(getLogLevelForLogger(construct.getResult()));

        // DefaultAudioListener supplies the audio; the core's range checks (speech time
        // 1000–30000, recognize time 0 or 1000–30000) apply to the entity values copied above.
        fsrService = new FSRServiceCore(context, listener, construct, new DefaultAudioListener());
    }

    /**
     * destroy()
     */
    public synchronized void destroy() {
        // Calling this again is a no-op. deviceProfile is cleared together with fsrService, so
        // the fsrService check in startRecognition also covers it.
        deviceProfile = null;
        if (fsrService != null) {
            fsrService.destroy2();
            fsrService = null;
        }
        if (apiKey != null) {
            apiKey = null;
        }
    }

    /**
     * reset()
     */
    public synchronized void reset() throws OperationException {
        if (fsrService == null) {
            throw new OperationException(null);
        }
        fsrService.reset2();
    }

    /**
     * connectSession(BackendType)
     */
    public synchronized void connectSession(BackendType type) throws AbortException, ParameterException, OperationException {
        if (fsrService == null) {
            throw new OperationException(null);
        }
        // The type is checked after the destroyed test, so a destroyed instance reports
        // OperationException even for a bad type.
        checkBackendType(type);

        ServerConfig serverConfig = new ServerConfig();
        String url = defaultBackend;
        // apiKey is null only after destroy, which the check above already rejects, so the key is
        // appended here.
        if (apiKey != null) {
            url += apiKey;
        }
        // Proxy host and port are left unset; only timeout, port and URL are filled.
        serverConfig.setTimeout(defaultConnectLimit);
        serverConfig.setPort(defaultPortNo);
        serverConfig.setUrl(url);

        fsrService.connectSession2(type, serverConfig);
    }

    /**
     * disconnectSession(BackendType)
     */
    public synchronized void disconnectSession(BackendType type) throws AbortException, ParameterException, OperationException, NoResourceException {
        if (fsrService == null) {
            throw new OperationException(null);
        }
        checkBackendType(type);

        fsrService.disconnectSession2(type);
    }

    /**
     * startRecognition(BackendType,StartRecognitionEntity)
     */
    public synchronized void startRecognition(BackendType type, StartRecognitionEntity startRecognitionEntity) throws AbortException, ParameterException, OperationException, NoResourceException {
        if (fsrService == null) {
            throw new OperationException(null);
        }
        checkBackendType(type);

        if (startRecognitionEntity == null) {
            throw new ParameterException(null);
        }

        // Microphone mode with a cleared token and secret is set before every start; any
        // FSRServiceException from it is swallowed, so the start still goes ahead.
        Credentials ioSource = new Credentials();
        ioSource.clearToken();
        ioSource.clearSecret();
        try {
            fsrService.setIoSource(IOMode.ModePcmMic, ioSource);
        } catch (FSRServiceException e) {
            // ignore.
        }

        // Example: device volume 8000 at 100 percent gives a volume of 8000. Delay 200 with
        // offset -500 gives -300, which is clamped to 0.
        long volume = deviceProfile.getVolume();
        long offsetTime = deviceProfile.getDelay();
        // Multiplying before dividing keeps precision: a volume of 8001 at 50 percent gives 400050
        // / 100 = 4000.
        volume = volume * apiTerminalVolume / 100;
        offsetTime += apiTerminalOffsetTime;
        offsetTime = offsetTime >= 0 ? offsetTime : 0;

        // The scaled volume travels as max size and the clamped offset as used size, and is sent
        // before startRecognition2.
        Limits terminalInfo = new Limits();
        terminalInfo.setMaxSize(volume);
        terminalInfo.setUsedSize(offsetTime);
        fsrService.setTerminalInfo2(terminalInfo);

        // Auto start and auto stop travel in the verbose and keep-alive flags, listen time in max
        // length and VAD off time in threshold; min length always gets defaultVadSensibility, 0.
        VadSettings voiceControlEntity = new VadSettings();
        voiceControlEntity.setVerbose(startRecognitionEntity.isAutoStart());
        voiceControlEntity.setKeepAlive(startRecognitionEntity.isAutoStop());
        voiceControlEntity.setMaxLength(startRecognitionEntity.getListenTime());
        voiceControlEntity.setSensibility(startRecognitionEntity.getLevelSensibility());

        voiceControlEntity.setThreshold(startRecognitionEntity.getVadOffTime());
        voiceControlEntity.setMinLength(defaultVadSensibility);

        // An explicit sensibility must be 1–100, or ParameterException is thrown. Otherwise the
        // device level sensibility is divided by 10 using integer division, so 73 becomes 7.
        int levelSensibility = deviceProfile.getLevelSensibility();
        if (voiceControlEntity.hasSensibility()) {
            levelSensibility = voiceControlEntity.getSensibility();
            if (levelSensibility <= 0 || levelSensibility > 100) {
                throw new ParameterException(null);
            }
        } else {
            levelSensibility = deviceProfile.getLevelSensibility() / 10;
        }
        // The char holds either the checked 1–100 value or the device value divided by 10.
        voiceControlEntity.setSensibility((char) levelSensibility);

        // Only the service name and the progress flag are set; charset and option data stay as a
        // new Payload has them.
        Payload startParamEntity = new Payload();
        startParamEntity.setText(defaultDTypeService);
        startParamEntity.setCompressed(defaultResultProgress);

        fsrService.startRecognition2(type, voiceControlEntity, startParamEntity);
    }

    /**
     * stopRecognition()
     */
    public synchronized void stopRecognition() throws AbortException, OperationException {

        if (fsrService == null) {
            throw new OperationException(null);
        }
        fsrService.stopRecognition2();
    }

    /**
     * cancelRecognition()
     */
    public synchronized void cancelRecognition() throws AbortException, OperationException {

        if (fsrService == null) {
            throw new OperationException(null);
        }
        fsrService.cancelRecognition2();
    }

    /**
     * getSessionResult(BackendType,resultNo)
     */
    public synchronized ResultInfoEntity getSessionResult(BackendType type, long resultNo) throws AbortException, ParameterException, OperationException, NoDataException {

        if (fsrService == null) {
            throw new OperationException(null);
        }
        // The type is rejected before the core is asked, so a null or E type never reaches
        // getSessionResult2.
        checkBackendType(type);

        return fsrService.getSessionResult2(type, resultNo);
    }

    /**
     * getStatus()
     */
    public synchronized State getStatus() {

        State status = State.DESTROYED;

        // Once destroy has run this returns DESTROYED without throwing; otherwise the core's own
        // state is returned.
        if (fsrService == null) {
            status = State.DESTROYED;
        } else {
            status = fsrService.getStatus2();
        }
        return status;
    }

    /**
     * getSessionResultStatus(BackendType)
     */
    public synchronized RecognizeEntity getSessionResultStatus(BackendType type) throws AbortException, ParameterException, OperationException {

        if (fsrService == null) {
            throw new OperationException(null);
        }
        checkBackendType(type);

        return fsrService.getSessionResultStatus2(type);
    }

    /**
     * Rejects a null or E backend type.
     */
    private void checkBackendType(BackendType type) throws ParameterException {
        if (type == null || type.equals(BackendType.E)) {
            throw new ParameterException(null);
        }
    }

    private static int getLogLevelForLogger(LogLevel logLevel) throws ParameterException {
        if (logLevel == null) {
            throw new ParameterException(null);
        }

        // Same mapping as the FSRServiceCore constructor: None and Normal map to their levels and
        // any other value to LV_DEBUG.
        int value = LoggerIf.LV_DEBUG;
        if (logLevel == LogLevel.None) {
            value = LoggerIf.LV_NONE;
        } else if (logLevel == LogLevel.Normal) {
            value = LoggerIf.LV_NORMAL;
        }
        return value;
    }
}
