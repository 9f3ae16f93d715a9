/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brimeto.fsr.device.audio;

class AudioRecorder {
}
