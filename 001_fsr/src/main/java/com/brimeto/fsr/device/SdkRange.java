package com.brimeto.fsr.device;

/**
 * SDK range used by DeviceProfile: GB_OR_BEFORE below API 14 (ICE_CREAM_SANDWICH), ICS_OR_AFTER
 * from API 14 on.
 */
enum SdkRange {
    GB_OR_BEFORE,
    ICS_OR_AFTER;
}
