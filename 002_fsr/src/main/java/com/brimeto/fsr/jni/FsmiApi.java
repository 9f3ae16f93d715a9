package com.brimeto.fsr.jni;

/**
 * Marker type of FsmiFacade. Its methods are all static, so it declares no members.
 */
public interface FsmiApi {
}
