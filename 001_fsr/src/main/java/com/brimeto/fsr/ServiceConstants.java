/*
 * Declares an empty package-private final class with no members, so it holds no constants or
 * state.
 */
package com.brimeto.fsr;

final class ServiceConstants {
}
