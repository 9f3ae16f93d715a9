package com.brimeto.fsr.entity.event;

/**
 * Data of a message that the event proxy posts to a worker: a ServiceEvent or an AbortEvent.
 */
public interface EventData {
}
