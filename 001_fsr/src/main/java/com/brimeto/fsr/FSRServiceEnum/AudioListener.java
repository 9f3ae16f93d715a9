/*
 * An empty package-private interface that declares no methods at all.
 */
package com.brimeto.fsr.FSRServiceEnum;

interface AudioListener
{
}
