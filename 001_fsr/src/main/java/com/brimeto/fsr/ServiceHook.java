/*
 * Declares a package-private interface with no methods, so implementing it adds no behaviour.
 */
package com.brimeto.fsr;

interface ServiceHook {
}
