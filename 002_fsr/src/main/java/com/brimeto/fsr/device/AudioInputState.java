/*
 * Three input states, NONE, READY and EXEC, with no attached behaviour.
 */
package com.brimeto.fsr.device;

enum AudioInputState {
    NONE,
    READY,
    EXEC;
}
