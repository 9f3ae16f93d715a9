package com.brimeto.fsr.jni;

/**
 * Placeholder for the compiler-generated enum switch tables.
 */
/* package-private */ class EnumSwitchMaps2 {
}
