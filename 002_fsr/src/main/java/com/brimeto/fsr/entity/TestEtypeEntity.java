/*
 * Holds a test target, error code and long count publicly.
 */
package com.brimeto.fsr.entity;

import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.FSRServiceEnum.TestEtypeMsg;

public class TestEtypeEntity {
	public TestEtypeMsg testTarget;
	public Ret error;
	public long count;
}
