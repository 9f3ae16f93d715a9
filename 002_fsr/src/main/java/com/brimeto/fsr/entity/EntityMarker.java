/*
 * Empty package-private interface with no members.
 */
package com.brimeto.fsr.entity;

interface EntityMarker {
}
