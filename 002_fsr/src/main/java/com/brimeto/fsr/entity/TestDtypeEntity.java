/*
 * Holds a test target, error code and int count in public fields.
 */
package com.brimeto.fsr.entity;

import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.FSRServiceEnum.TestDtypeMsg;

public class TestDtypeEntity {
	public TestDtypeMsg testTarget;
	public Ret error;
	public int count;
}
