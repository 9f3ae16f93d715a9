package com.brimeto.fsr.FSRServiceEnum;

/**
 * Recognition backend.
 */
public enum BackendType {
	E,
	D;
}
