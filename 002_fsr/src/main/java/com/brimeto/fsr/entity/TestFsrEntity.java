/*
 * Holds a test target, error code and int count.
 */
package com.brimeto.fsr.entity;

import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.FSRServiceEnum.TestFsrMsg;

public class TestFsrEntity {
	public TestFsrMsg testTarget;
	public Ret error;
	public int count;
}
