package com.brimeto.fsr.FSRServiceEnum;

public enum TextEncoding {
	SJIS,
	UTF8;

	/**
	 * Returns a separate array that the caller may change freely.
	 */
	public static TextEncoding[] copyValues() {
		return (TextEncoding[]) values().clone();
	}
}
