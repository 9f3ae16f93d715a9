/*
 * Package-private interface with no methods, usable only within this entity package.
 */
package com.brimeto.fsr.entity;

interface RecognitionListener {
}
