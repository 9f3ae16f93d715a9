package com.brimeto.fsr.entity.event;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.EventType;

/**
 * An engine event: its type, its backend and its data (getPayload and getData read the same data).
 */
public class ServiceEvent implements EventData {
	private EventType eventType;
	private BackendType backendType;
	private Object eventData;

	public EventType getEventType() {
		return eventType;
	}
	public void setEventType(EventType eventType) {
		this.eventType = eventType;
	}

	public BackendType getBackendType() {
		return backendType;
	}
	public void setBackendType(BackendType backendType) {
		this.backendType = backendType;
	}

	public void setEventData(Object eventData) {
		this.eventData = eventData;
	}
	public Object getPayload() {
		return eventData;
	}
	public Object getData() {
		return eventData;
	}
}
