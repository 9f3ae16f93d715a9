package com.brimeto.fsr.httpCom;

import com.brimeto.fsr.log.LoggerIf;
import com.brimeto.fsr.log.impl.SimpleLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps a registry from handle to FsrCom instance, passes calls on to the registered instance, and
 * forwards completions to FSCIFJNI with FscifRet turned into short codes.
 */
public class FSCIF {

    // Result codes passed to the native FSCIF layer
    private static final short FSCIF_RetOk = 0;
    private static final short FSCIF_RetASync = 1;
    private static final short FSCIF_ErrorParameter = 2;
    private static final short FSCIF_ErrorOperation = 3;
    private static final short FSCIF_ErrorTimeout = 4;
    private static final short FSCIF_ErrorMemory = 5;
    private static final short FSCIF_ErrorNetwork = 7;
    private static final short FSCIF_ErrorNoResource = 8;
    private static final short FSCIF_ErrorAbnormal = 9;

    /**
     * Raw map from Long handle to FsrCom. Every access locks on the map itself, and
     * checkFsdcHandle casts each key back to Long.
     */
    private static Map g_FsrComMap = new HashMap();
    /**
     * Static and shared by all instances, so the level set by the latest create() call applies to
     * every log line after it.
     */
    private static LoggerIf h_Logger = new SimpleLogger("-FSCIF- ");


    /**
     * Create for FSRCom.
     *
     * @param aHandle          Handle
     * @param aDebugLog        Debug log flag
     * @return Object FSRCom instance
     */
    private static Object create(long aHandle, boolean aDebugLog) {

        FscifRet fscifRet = FscifRet.RetOk;
        FsrCom rtnFSRCom = null;

        // Debug Out
        if (aDebugLog == false) {
            h_Logger.setLogLevel(LoggerIf.LV_NONE);
        } else {
            h_Logger.setLogLevel(LoggerIf.LV_DEBUG);
        }

        h_Logger.i("fscifCreate() start");

        // A handle that is already registered is removed first, so the new instance replaces it.
        // The old instance's destroy() is not called here.
        if (checkFsrComHandle(aHandle) != null) {
            h_Logger.i("fscifCreate() : Remove Old-Map");
            synchronized (g_FsrComMap) {
                g_FsrComMap.remove(aHandle);
            }
        }

        HttpCom tFSRCom = new HttpCom();

        // The instance is registered only when its own create() returns RetOk. For any other code
        // nothing is stored and null is returned.
        fscifRet = tFSRCom.create(aHandle, aDebugLog);
        if (fscifRet == FscifRet.RetOk) {
            // entry handle
            synchronized (g_FsrComMap) {
                rtnFSRCom = tFSRCom;
                g_FsrComMap.put(aHandle, tFSRCom);
            }
            rtnFSRCom = tFSRCom;
        } else {
            h_Logger.e("!! fscifCreate() : Error FSRCom ret=" + fscifRet);
            rtnFSRCom = null;
        }

        return rtnFSRCom;
    }


    /**
     * Destroy for FSRCom.
     *
     * @param aFSRCom Object FSRCom instance
     * @return        Result code
     */
    private static short destroy(Object aFSRCom) {

        FscifRet fscifRet = FscifRet.RetOk;
        short rtnCode = 0;

        h_Logger.i("fscifDestroy() start");

        // Reverse lookup by instance. A null instance, or one that is not registered, yields 0,
        // and the call is rejected before the cast.
        long tHandle = checkFsdcHandle(aFSRCom);
        if (tHandle == 0) {
            return FSCIF_ErrorParameter;
        }
        // The entry is removed only after destroy() returns, so completions for this handle that
        // arrive during destroy are still forwarded. The entry is removed even when destroy()
        // reports an error.
        fscifRet = ((FsrCom)aFSRCom).destroy();

        rtnCode = convertFscifRet(fscifRet);

        synchronized (g_FsrComMap) {
            g_FsrComMap.remove(tHandle);
        }

        return rtnCode;
    }


    /**
     * Reset for FSRCom.
     *
     * @param aFSRCom Object FSRCom instance
     * @return        Result code
     */
    private static short reset(Object aFSRCom) {

        FscifRet fscifRet = FscifRet.RetOk;
        short rtnCode = 0;

        h_Logger.i("fscifReset() start");

        if (checkFsdcHandle(aFSRCom) == 0) {
            return FSCIF_ErrorParameter;
        }
        fscifRet = ((FsrCom)aFSRCom).reset();

        rtnCode = convertFscifRet(fscifRet);

        return rtnCode;
    }


    /**
     * Connect for FSRCom.
     *
     * @param aFSRCom       Object FSRCom instance
     * @param aBackendUrl   Server URL
     * @param aPortNo       Server Port number
     * @param aProxyUrl     Proxy URL
     * @param aProxyPortNo  Proxy Port number
     * @param aTimeout      Timeout
     * @return              Result code
     */
    public static short connect(Object aFSRCom,
                                String aBackendUrl, int aPortNo, String aProxyUrl, int aProxyPortNo,
                                int aTimeout) {

        FscifRet fscifRet = FscifRet.RetOk;
        short rtnCode = 0;

        h_Logger.i("fscifConnect() start");
        h_Logger.i("fscifConnect() aBackendUrl=" + aBackendUrl);
        h_Logger.i("fscifConnect() aPortNo=" + aPortNo);
        h_Logger.i("fscifConnect() aProxyUrl=" + aProxyUrl);
        h_Logger.i("fscifConnect() aProxyPortNo=" + aProxyPortNo);

        if (checkFsdcHandle(aFSRCom) == 0) {
            return FSCIF_ErrorParameter;
        }
        fscifRet = ((FsrCom)aFSRCom).connect(aBackendUrl, aPortNo, aProxyUrl, aProxyPortNo, aTimeout);

        rtnCode = convertFscifRet(fscifRet);

        return rtnCode;
    }


    /**
     * Disconnect for FSRCom.
     *
     * @param aFSRCom  Object FSRCom instance
     * @return         Result code
     */
    private static short disconnect(Object aFSRCom) {

        FscifRet fscifRet = FscifRet.RetOk;
        short rtnCode = 0;

        h_Logger.i("fscifDisconnect() start");

        if (checkFsdcHandle(aFSRCom) == 0) {
            return FSCIF_ErrorParameter;
        }
        fscifRet = ((FsrCom)aFSRCom).disconnect();

        rtnCode = convertFscifRet(fscifRet);

        return rtnCode;
    }


    /**
     * SendMessage for FSRCom.
     *
     * @param aFSRCom        Object FSRCom instance
     * @param aMessage       byte[] Data message
     * @param aMessageLength Data message length
     * @return               Result code
     */
    private static short sendMessage(Object aFSRCom, byte[] aMessage, int aMessageLength) {

        FscifRet fscifRet = FscifRet.RetOk;
        short rtnCode = 0;

        h_Logger.i("fscifSendMessage() start");

        if (checkFsdcHandle(aFSRCom) == 0) {
            return FSCIF_ErrorParameter;
        }

        fscifRet = ((FsrCom)aFSRCom).sendMessage(aMessage);

        rtnCode = convertFscifRet(fscifRet);

        return rtnCode;
    }


    /**
     * CancelMessage for FSRCom.
     *
     * @param aFSRCom Object FSRCom instance
     * @return        Result code
     */
    private static short cancelMessage(Object aFSRCom) {

        FscifRet fscifRet = FscifRet.RetOk;
        short rtnCode = 0;

        h_Logger.i("fscifCancelMessage() start");

        if (checkFsdcHandle(aFSRCom) == 0) {
            return FSCIF_ErrorParameter;
        }
        fscifRet = ((FsrCom)aFSRCom).cancelMessage();

        rtnCode = convertFscifRet(fscifRet);

        return rtnCode;
    }


    /**
     * CompleteReset for FSRCom.
     *
     * @param aHandle   Handle
     * @param aFscifRet Result code
     */
    public static void completeReset(long aHandle, FscifRet aFscifRet) {

        // A completion is forwarded only while its handle is registered. Completions for unknown
        // or destroyed handles are logged and dropped.
        if (checkFsrComHandle(aHandle) != null) {
            h_Logger.i("FSCIFJNI.fscifCompleteReset() start");

            FSCIFJNI.fscifCompleteReset(aHandle, convertFscifRet(aFscifRet));
            return;
        }
        h_Logger.e("!! FSCIFJNI.fscifCompleteReset() : Invalid Handle");
    }


    /**
     * CompleteConnect for FSRCom.
     *
     * @param aHandle   Handle
     * @param aFscifRet Result code
     */
    public static void completeConnect(long aHandle, FscifRet aFscifRet) {

        if (checkFsrComHandle(aHandle) != null) {
            h_Logger.i("FSCIFJNI.fscifCompleteConnect() start");

            FSCIFJNI.fscifCompleteConnect(aHandle, convertFscifRet(aFscifRet));
            return;
        }
        h_Logger.e("!! FSCIFJNI.fscifCompleteConnect() : Invalid Handle");
    }


    /**
     * CompleteDisconnect for FSRCom.
     *
     * @param aHandle   Handle
     * @param aFscifRet Result code
     */
    public static void completeDisconnect(long aHandle, FscifRet aFscifRet) {

        if (checkFsrComHandle(aHandle) != null) {
            h_Logger.i("FSCIFJNI.fscifCompleteDisconnect() start");

            FSCIFJNI.fscifCompleteDisconnect(aHandle, convertFscifRet(aFscifRet));
            return;
        }
        h_Logger.e("!! FSCIFJNI.fscifCompleteDisconnect() : Invalid Handle");
    }


    /**
     * CompleteResponse for FSRCom.
     *
     * @param aHandle   Handle
     * @param aFscifRet Result code
     * @param aBody     Response data
     */
    public static void completeResponse(long aHandle, FscifRet aFscifRet,  byte[] aBody) {

        if (checkFsrComHandle(aHandle) != null) {
            h_Logger.i("FSCIFJNI.fscifCompleteResponse() start");

            FSCIFJNI.fscifCompleteResponse(aHandle, convertFscifRet(aFscifRet), aBody);
            return;
        }
        h_Logger.e("!! FSCIFJNI.fscifCompleteResponse() : Invalid Handle");
    }


    /**
     * NotifyAbort for FSRCom.
     *
     * @param aHandle   Handle
     * @param aFscifRet Result code
     */
    public static void notifyAbort(long aHandle, FscifRet aFscifRet) {

        if (checkFsrComHandle(aHandle) != null) {
            h_Logger.i("FSCIFJNI.fscifNotifyAbort() start");

            FSCIFJNI.fscifNotifyAbort(aHandle, convertFscifRet(aFscifRet));
            return;
        }
        h_Logger.e("!! FSCIFJNI.fscifNotifyAbort() : Invalid Handle");
    }


    /**
     * checkFsrComHandle for FSRCom.
     *
     * @param aHandle  Handle
     * @return         Object FSRCom
     */
    private static FsrCom checkFsrComHandle(long aHandle) {

        FsrCom fsrCom = null;

        // Handle 0 means no handle and is never looked up.
        if (aHandle == 0) {
            return null;
        }
        synchronized (g_FsrComMap) {
            fsrCom = (FsrCom)g_FsrComMap.get(aHandle);
        }
        return fsrCom;
    }


    /**
     * checkFsdcHandle for FSRCom.
     *
     * @param aFSRCom Object FSRCom instance
     * @return        Handle
     */
    private static long checkFsdcHandle(Object aFSRCom) {

        long tHandle = 0;
        FsrCom tFSRCom = null;

        // Returns 0 both for null and for an instance that is not registered.
        if (aFSRCom == null) {
            return 0;
        }
        synchronized (g_FsrComMap) {
            // Linear scan of every entry under the lock. It matches by identity (==), not by
            // equals().
            Iterator tIte = g_FsrComMap.keySet().iterator();
            while ( tIte.hasNext() ) {
                long tKey = (Long)tIte.next();
                tFSRCom = (FsrCom)g_FsrComMap.get(tKey);
                if (tFSRCom == aFSRCom) {
                    tHandle = tKey;
                    break;
                }
            }
        }

        return tHandle;
    }


    /**
     * convertFscifRet for FSRCom.
     *
     * @param aFscifRet Practical use Result code
     * @return          FSCIF Result code
     */
    private static short convertFscifRet(FscifRet aFscifRet) {

        // Compares enum constants by identity, not by ordinal, so reordering FscifRet does not
        // change the codes. ErrorAbnormal, and any unmatched value including null, becomes
        // FSCIF_ErrorAbnormal.
        short rtnCode = 0;

        if (aFscifRet == FscifRet.RetOk) {
            rtnCode = FSCIF_RetOk;
        } else if (aFscifRet == FscifRet.RetASync) {
            rtnCode = FSCIF_RetASync;
        } else if (aFscifRet == FscifRet.ErrorParameter) {
            rtnCode = FSCIF_ErrorParameter;
        } else if (aFscifRet == FscifRet.ErrorOperation) {
            rtnCode = FSCIF_ErrorOperation;
        } else if (aFscifRet == FscifRet.ErrorTimeout) {
            rtnCode = FSCIF_ErrorTimeout;
        } else if (aFscifRet == FscifRet.ErrorMemory) {
            rtnCode = FSCIF_ErrorMemory;
        } else if (aFscifRet == FscifRet.ErrorNetwork) {
            rtnCode = FSCIF_ErrorNetwork;
        } else if (aFscifRet == FscifRet.ErrorNoResource) {
            rtnCode = FSCIF_ErrorNoResource;
        } else {
            rtnCode = FSCIF_ErrorAbnormal;
        }

        return rtnCode;
    }

}
