/*
 * Package-private interface with no methods, usable only inside this exception package.
 */
package com.brimeto.fsr.exception;

interface ExceptionMarker {
}
