/*
 * Receives callbacks from native code through the static notify method and turns each one into a
 * Message posted to a listener manager found by id. The id must equal the hashCode the manager was
 * registered under, because the shared map is keyed that way. The event code decides how the int
 * data is read: as the address of a native structure (abort info, common data or a recognition
 * result), as a return code, or as a plain number. The chosen helper then builds a ServiceEvent or
 * AbortEvent for the message.
 */
package com.brimeto.fsr.jni;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.EventType;
import com.brimeto.fsr.FSRServiceEnum.ResultState;
import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.ServiceWorker;
import com.brimeto.fsr.entity.AbortInfoEntity;
import com.brimeto.fsr.entity.RecognizeEntity;
import com.brimeto.fsr.entity.ResultInfoEntity;
import com.brimeto.fsr.entity.event.AbortEvent;
import com.brimeto.fsr.entity.event.EventData;
import com.brimeto.fsr.entity.event.ServiceEvent;
import com.brimeto.fsr.entity.event.SessionResult;
import com.brimeto.fsr.log.LoggerIf;
import com.brimeto.fsr.log.impl.SimpleLogger;
import com.brimeto.fsr.message.Message;
import com.brimeto.fsr.message.MessageQueue;
import com.brimeto.fsr.message.MessageType;

import java.util.HashMap;
import java.util.Map;

/**
 * Forwards events received from the native module to the registered listener managers.
 */
public class FSRServiceEventListenerProxy extends MessageQueue {

	/**
	 * self is created before the map and logger declarations below, and its constructor assigns
	 * logger. The logger declaration has no initializer, so that value survives, but the map is
	 * still unassigned while the constructor runs and must not be touched there.
	 */
	private static FSRServiceEventListenerProxy self = new FSRServiceEventListenerProxy();
	/**
	 * Maps the Integer hashCode of each manager to the manager. All access synchronizes on the map
	 * itself.
	 */
	private static Map listenerManagerMap = new HashMap();
	private static LoggerIf logger;

	private FSRServiceEventListenerProxy() {
		logger = new SimpleLogger(getClass().getSimpleName());
		logger.setLogLevel(LoggerIf.LV_DEBUG);
	}

	@Override
	public void setLogLevel(int level) {
		logger.setLogLevel(level);
	}

	public static FSRServiceEventListenerProxy getInstance() {
		return self;
	}

	public void addListenerManager(MessageQueue mgr) {
		// Because the key is the hashCode, a second manager with a matching hashCode is not
		// stored, and the first registration stays.
		Integer key = mgr.hashCode();

		synchronized(listenerManagerMap) {
			if (!listenerManagerMap.containsKey(key))
				listenerManagerMap.put(key, mgr);
		}
	}

	public void removeListenerManager(MessageQueue mgr) {
		// Removes whatever manager is stored under this hashCode, which need not be the same
		// object as mgr.
		Integer key = mgr.hashCode();

		synchronized(listenerManagerMap) {
			if (listenerManagerMap.containsKey(key))
				listenerManagerMap.remove(key);
		}
	}

	public MessageQueue getListenerManager(int id) {
		MessageQueue ret = null;
		Integer key = id;
		synchronized(listenerManagerMap) {
			if (listenerManagerMap.containsKey(key))
				ret = (MessageQueue) listenerManagerMap.get(key);
		}
		return ret;
	}



	/**
	 * Takes a manager id, an event code and a data word. When no manager is registered under id,
	 * the event is logged and dropped.
	 */
	public static void notify(int id, int event, int data) {
		CallbackEvent ev = CallbackEvent.fromValue(event);
		logger.d("notify event=" + ev.toString() + " notify data=" + Long.toString(data));

		MessageQueue mgr = getInstance().getListenerManager(id);
		if (mgr == null) {
			return;
		}

		MessageType messageType;
		EventData messageData;
		// Abort is built here, not in changeNotifyData, which returns null for it. data is wrapped
		// as the address of a native abort structure, with the second argument false.
		if (ev == CallbackEvent.notifyAbort) {
			messageType = MessageType.ABORT;
			AbortEvent abortEvent = new AbortEvent();
			AbortInfo nativeInfo = new AbortInfo(data, false);
			AbortInfoEntity abort = new AbortInfoEntity();
			abort.setCode(changeReturnCode(nativeInfo.getCode()));
			abort.setThreadName(nativeInfo.getThreadName());
			abortEvent.setAbortInfo(abort);
			messageData = abortEvent;
		}
		else {
			messageType = MessageType.NOTIFY;
			// For an unmapped event this is null, and a NOTIFY message is still posted with null
			// data.
			messageData = changeNotifyData(ev, data);
		}

		Message message = new Message();
		message.setType(messageType);
		message.setData(messageData);
		message.setSender(self);

		mgr.postMessage(message);
	}

	/**
	 * EnumConverter maps the native event to an EventType; a null from it, or a type with no case
	 * below, yields null.
	 */
	private static ServiceEvent changeNotifyData(CallbackEvent event, int data) {
		EventType type = null;
		ServiceEvent ret = null;
		boolean unmapped = false;

		if (event == CallbackEvent.notifyAbort) {
			unmapped = true;
		} else {
			type = EnumConverter.toEventType(event);
			if (type == null) {
				unmapped = true;
			}
		}

		if (!unmapped) {
			switch(type) {
			// Connect, disconnect and set-model read a native structure at data. Start, stop and
			// cancel treat data as the return code itself. The remaining cases carry no data, a
			// result structure, or the raw int.
			case CompleteConnect:		ret = getNotifyDataByCommonData(type, data);		break;
			case CompleteDisconnect:	ret = getNotifyDataByCommonData(type, data);		break;
			case CompleteStart:			ret = getNotifyDataByReturnCode(type, data);		break;
			case CompleteStop:			ret = getNotifyDataByReturnCode(type, data);		break;
			case CompleteCancel:		ret = getNotifyDataByReturnCode(type, data);		break;
			case CompleteSetModel:		ret = getNotifyDataByCommonData(type, data);		break;
			case NotifyEndRecognition:	ret = getNotifyDataByNothing(type);					break;
			case NotifyAutoStart:		ret = getNotifyDataByNothing(type);					break;
			case NotifyAutoStopTimeout: ret = getNotifyDataByNothing(type);					break;
			case NotifyAutoStopSilence:	ret = getNotifyDataByNothing(type);					break;
			case NotifySessionResult:	ret = getNotifyDataByRecogResultData(type, data);	break;
			case NotifyLevel:			ret = getNotifyDataByVoiceLevel(type, data);		break;
			case NotifyResultProgress: 	ret = getNotifyDataByProgressResultCount(type, data);
				break;
			default:
				break;
			}
		}

		return ret;
	}

	private static Ret changeReturnCode(ReturnCode nativeRet) {
		return EnumConverter.toRet(nativeRet);
	}

	private static BackendType changeBackendType(RecognitionType nativeType) {
		return EnumConverter.toBackendType(nativeType);
	}

	private static ResultState changeResultState(ResultCode nativeState) {
		return EnumConverter.toResultState(nativeState);
	}

	private static ServiceEvent getNotifyDataByCommonData(EventType eventType, int data) {
		ServiceEvent ret = new ServiceEvent();

		// data is taken as the address of a native callback structure, wrapped with the flag
		// false, as ByteArray.fromPointer does for memory it does not own.
		CallbackCommonData nativ = new CallbackCommonData(data, false);

		Ret result = changeReturnCode(nativ.getResult());
		BackendType backendType = changeBackendType(nativ.getType());

		ret.setEventData(result);
		ret.setBackendType(backendType);
		ret.setEventType(eventType);
		logger.d("eventType=" + eventType +
				" backendType=" + backendType +
				" eventData=" + result);

		return ret;
	}

	private static ServiceEvent getNotifyDataByReturnCode(EventType eventType, int data) {
		ServiceEvent ret = new ServiceEvent();

		// Here data is the code value itself, not an address.
		ReturnCode nativ = ReturnCode.fromCode(data) ;
		Ret result = changeReturnCode(nativ);
		ret.setEventData(result);
		ret.setEventType(eventType);
		logger.d("eventType=" + eventType +
				" eventData=" + result);

		return ret;
	}

	private static ServiceEvent getNotifyDataByNothing(EventType eventType) {
		ServiceEvent ret = new ServiceEvent();
		ret.setEventData(null);
		ret.setEventType(eventType);
		logger.d("eventType=" + eventType +
				" eventData=" + null);
		return ret;
	}

	private static ServiceEvent getNotifyDataByRecogResultData(EventType eventType, int data) {
		ServiceEvent ret = new ServiceEvent();

		SessionResult info = new SessionResult();

		// If getResultInfo returns null, the event carries an empty SessionResult and the log
		// shows only the event and backend types.
		CallbackRecogResultData nativ = new CallbackRecogResultData(data, false);
		RecognizeInfo resultInfo = nativ.getResultInfo();
		String logStr = "";
		if (resultInfo != null) {
			long count = resultInfo.getCount();
			long responseTime = resultInfo.getResponseTime();
			long speechTime = resultInfo.getSpeechTime();
			ResultState resultState = changeResultState(resultInfo.getResultState());
			// set result info
			RecognizeEntity recog = new RecognizeEntity();
			recog.setCount(count);
			recog.setResponseTime(responseTime);
			recog.setSpeechTime(speechTime);
			recog.setResultState(resultState);
			info.setRecognizeEntity(recog);
			// log
			logStr += " resultState=" + resultState;
			logStr += " responseTime=" + responseTime;
			logStr += " speechTime=" + speechTime;
			logStr += " count=" + count;
			logStr += " numberInfo=[";
			String numberInfos = "";
			// With count 0, no entity array is set and the log shows numberInfo=[]. With count 3,
			// it reads items 0 to 2 from the array at getResult() and logs them joined by slashes,
			// as a/b/c.
			if (count > 0) {
				ResultInfoArray nativeInfo = new ResultInfoArray(
						(ResultInfo.getCPtr(resultInfo.getResult())));
				ResultInfoEntity[] entity = new ResultInfoEntity[(int) count];
				for (int i = 0; i < entity.length; i++) {
					ResultInfo item = nativeInfo.getItem(i);
					entity[i] = new ResultInfoEntity();
					entity[i].setNumberInfo(item.getNumberInfo());

					if (i != 0) {
						numberInfos += "/";
					}
					numberInfos += item.getNumberInfo();
				}
				info.setResultInfoEntities(entity);
			}
			logStr += numberInfos;
			logStr += "]";
		}

		BackendType backendType = changeBackendType(nativ.getType());

		ret.setEventData(info);
		ret.setBackendType(backendType);
		ret.setEventType(eventType);
		logger.d("eventType=" + eventType +
				" backendType=" + backendType +
				logStr);

		return ret;
	}

	private static ServiceEvent getNotifyDataByVoiceLevel(EventType eventType, int data) {
		ServiceEvent ret = new ServiceEvent();
		// The level is the raw int, boxed as the event data, and no backend type is set.
		ret.setEventData(data);
		ret.setEventType(eventType);
		logger.d("eventType=" + eventType +
				" eventData=" + data);
		return ret;
	}

	private static ServiceEvent getNotifyDataByProgressResultCount(EventType eventType, int data) {
		ServiceEvent ret = new ServiceEvent();

		// Built the same way as the level event: the count arrives directly in data.
		ret.setEventData(data);
		ret.setEventType(eventType);

		logger.d("eventType=" + eventType +
				" eventData=" + data);

		return ret;
	}
}
