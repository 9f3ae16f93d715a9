/*
 * Callback contract handed to FSRService's constructors, carrying events tagged with event and
 * backend types, plus abort details.
 */
package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.EventType;
import com.brimeto.fsr.entity.AbortInfoEntity;

public abstract interface FSRServiceEventListener
{
  public abstract void notifyEvent(Object sender, EventType type, BackendType backendType, Object data);
  
  public abstract void notifyAbort(Object sender, AbortInfoEntity info);
}
