/*
 * Two character-set constants; copyValues returns a cloned array of both.
 */
package com.brimeto.fsr.FSRServiceEnum;

public enum CharSet {
	SJIS,
	UTF8;

	public static CharSet[] copyValues() {
		return values().clone();
	}
}
