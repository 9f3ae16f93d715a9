/*
 * Empty class with no fields or methods, so instances hold no state.
 */
package com.brimeto.fsr.entity;

public class ResultHolder {
}
