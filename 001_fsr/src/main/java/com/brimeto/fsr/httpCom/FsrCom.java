/*
 * Communication contract that FSCIF drives by handle, where every operation reports its outcome as
 * a FscifRet.
 */
package com.brimeto.fsr.httpCom;

public interface FsrCom {
    FscifRet create(long aHandle, boolean aDebugLog);
    FscifRet destroy();
    FscifRet reset();
    FscifRet connect(String aBackendUrl, int aPortNo, String aProxyUrl, int aProxyPortNo, int aTimeout);
    FscifRet disconnect();
    FscifRet sendMessage(byte[] aMessage);
    /**
     * Ignores aRecvTimeout and forwards to the one-argument sendMessage.
     */
    default FscifRet sendMessage(byte[] aMessage, int aRecvTimeout) { return sendMessage(aMessage); }
    FscifRet cancelMessage();
}
