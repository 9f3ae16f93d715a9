/*
 * Runs a single worker loop on a MessageQueue, taking posted messages one at a time and
 * dispatching them by type. NOTIFY events are logged, session results are stored per backend type,
 * and progress is pulled from the native handle. A listen timer is armed and disarmed around
 * recognition, and most events are forwarded to the listener. The timer's ListenTimerTask posts
 * LISTEN_TIMEOUT back to this same queue, which cancels recognition through the handle. A
 * pending-reset counter, shared under the object's lock with addPending, makes the loop drop every
 * message except reset or destroy requests until the count reaches zero. setEngine must supply a
 * handle before progress or timeout messages arrive, since both lock on it.
 */
package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.EventType;
import com.brimeto.fsr.FSRServiceEnum.ResultState;
import com.brimeto.fsr.FSRServiceEnum.Ret;
import com.brimeto.fsr.entity.AbortInfoEntity;
import com.brimeto.fsr.entity.RecognizeEntity;
import com.brimeto.fsr.entity.ResultInfoEntity;
import com.brimeto.fsr.entity.event.AbortEvent;
import com.brimeto.fsr.entity.event.ServiceEvent;
import com.brimeto.fsr.entity.event.SessionResult;
import com.brimeto.fsr.jni.Handle;
import com.brimeto.fsr.jni.EnumConverter;
import com.brimeto.fsr.jni.FsmiFacade;
import com.brimeto.fsr.jni.ReturnCode;
import com.brimeto.fsr.jni.RecognitionProgress;
import com.brimeto.fsr.jni.ResultInfoArray;
import com.brimeto.fsr.message.Message;
import com.brimeto.fsr.message.MessageQueue;
import com.brimeto.fsr.message.MessageType;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Receives requests from other threads.
 */
public class ServiceWorker extends MessageQueue implements Runnable {

	/** Callback */
	private FSRServiceEventListener listener;
	
	/** Source object passed to the listener */
	private Object owner;
	
	/** Listen timeout (ms) */
	private int listenTimeout;
	
	/** Listen timeout timer */
	private Timer listenTimer;
	
	/** True after a listen timeout has cancelled listening */
	private Boolean autoCancelled = false;
	
	/**
	 * Native engine handle, passed to FsmiFacade and also used as the lock around each native
	 * call.
	 */
	private Handle handle;
	
	/**
	 * Set by onBackendSet. resolveBackendType substitutes it for session events, and auto-cancel
	 * notices are reported under it.
	 */
	private BackendType backendType;
	
	/**
	 * Filled from NotifySessionResult. A cancel with no result stores a null value, so
	 * getResultInfo returns null both when nothing was stored and after such a cancel.
	 */
	private Map<BackendType,ResultInfoEntity[]> resultsByType = new HashMap<BackendType,ResultInfoEntity[]>();

	/**
	 * Overwritten on each NotifyResultProgress from the native buffer, together with
	 * progressValue.
	 */
	private ResultInfoArray resultProgress;
	
	private int progressValue;
	
	/** Number of reset/destroy requests still to be received */
	private int pendingResets = 0;
	
	private Map<BackendType,RecognizeEntity> recognizeEntities = new HashMap<BackendType,RecognizeEntity>();
	
	/**
	 * Constructor 
	 * 
	 * @param owner object passed to the listener as the source of notifications
	 * @param listener event notify to this.
	 */
	public ServiceWorker(Object owner, FSRServiceEventListener listener) {
		this.listener = listener;
		this.owner = owner;
	}
	
	/**
	 * Value is in milliseconds. Zero or a negative value means CompleteStart arms no listen timer.
	 */
	public final void setListenTime(int timeout) {
		this.listenTimeout = timeout;
	}

	@Override
	public void setLogLevel(int level) {
		super.setLogLevel(level);
	}
	
	public final void setEngine(Handle handle) {
		this.handle = handle;
	}

	public final void onBackendSet(BackendType type) {
		this.backendType = type;
	}
	
	/**
	 * Returns null when no result or cancel entity has been stored for the type.
	 */
	public final RecognizeEntity getRecognizeEntity(BackendType type) {
		return this.recognizeEntities.get(type);
	}
	
	public final ResultInfoEntity[] getResultInfo(BackendType type) {
		return this.resultsByType.get(type);
	}
	
	public final void clearEntities() { 
		this.recognizeEntities.clear();
		logger.d("RecognizeEntity was cleared.");
		this.resultsByType.clear();
		logger.d("ResultInfoEntity was cleared.");
	}
	
	/**
	 * Logging follows the removed value, so a null results entry left by a cancel is removed
	 * without a log line.
	 */
	public final void removeEntities(BackendType type) {
		if (this.recognizeEntities.remove(type) != null) {
			logger.d("RecognizeEntity"+ "(BackendType." + type + ")" + " was removed.");
		}
		if (this.resultsByType.remove(type) != null) {
			logger.d("ResultInfoEntity"+ "(BackendType." + type + ")" + " was removed.");
		}
	}
	
	/**
	 * Add pending reset.
	 */
	public final void addPending() {
		// Each call makes the loop require one more RESET_REQ or DESTORY_REQ. For example, after
		// two calls the sequence NOTIFY, RESET_REQ, RESET_REQ drops the NOTIFY, takes the count to
		// 1 and then to 0, and handles both resets.
		synchronized (this) {
			this.pendingResets++;
		}
	}
	
	/**
	 * @return True = idle
	 */
	private boolean isIdle() {
		synchronized (this) {
			return (this.pendingResets <= 0);
		}
	}
	
	@Override
	public void run() {
		logger.d("run() start.");
		// Set only by DESTORY_REQ, so the loop runs until a destroy request is processed.
		boolean term = false;
		Ret ret;
		boolean callback;

		while (!term) {
			// Reset each pass. Only a NotifyAutoStart arriving after an auto-cancel clears it.
			callback = true;

			/* wait for post */ 
			Message message = getMessage();
			if (message == null) {
				logger.d("message is null!!");
				continue;
			}
			
			MessageType type = message.getType();
			// while resets are pending, only reset/destroy requests are handled
			if (!isIdle()) { 
				if (type.equals(MessageType.RESET_REQ) || type.equals(MessageType.DESTORY_REQ)) {
					synchronized (this) {
						// The decrement is guarded so the counter never goes below zero.
						if (this.pendingResets > 0) {
							this.pendingResets--;
						}
					}
				} else {
					continue; 
				}
			}

			switch (type) {	
			case NOTIFY:
				ServiceEvent notify = (ServiceEvent)message.getPayload();

				// For session events the configured type replaces the event's own. For example, a
				// NotifyLevel event is reported under the type set by onBackendSet.
				BackendType backendType = resolveBackendType(notify.getEventType(), notify.getBackendType());
				
				StringBuilder detail = new StringBuilder();
				detail.append(notify.getEventType().toString());
				if ((backendType = resolveBackendType(notify.getEventType(), notify.getBackendType())) != null) {
					detail.append("(BackendType." + backendType.toString());
				}
				// Complete* payloads are cast to Ret and NotifyLevel payloads to Integer. Other
				// event types add nothing to the detail.
				switch(notify.getEventType()) {
				// for payload print
				case CompleteStart:
				case CompleteConnect:
				case CompleteDisconnect:
				case CompleteCancel:
				case CompleteStop:
				case CompleteSetModel:
					detail.append(", " + ((Ret) notify.getPayload()).toString());
					break;
				case NotifyLevel:
					detail.append(", level=" + ((Integer) notify.getPayload()).toString());
					break;
				}
				detail.append(")");

				logger.i("received:" + type.toString()
						+ "(Type" + backendType + ") / " + detail.toString());
				
				// The continue skips the timer handling and the listener callback, so a session
				// result is stored under the event's own backend type but never forwarded.
				if (notify.getEventType().equals(EventType.NotifySessionResult)) {
					SessionResult result = (SessionResult)notify.getPayload();
					
					BackendType reportedBackendType = notify.getBackendType();

					this.recognizeEntities.put(reportedBackendType, result.getRecognizeEntity());
					this.resultsByType.put(reportedBackendType, result.getResultInfoEntities());
					
					continue;
				}
				
				// Fills a fresh buffer from the engine. The converted return code goes to ret, and
				// the buffer's result pointer and count replace the previous progress.
				if (notify.getEventType().equals(EventType.NotifyResultProgress)) {
					RecognitionProgress buffer = new RecognitionProgress();
					ReturnCode nret;
					synchronized (this.handle) {
						nret = FsmiFacade.setProgressResult(this.handle, buffer);
					}
					ret = EnumConverter.toRet(nret);
					this.resultProgress = ResultInfoArray.fromPointer(buffer.getResult());
					this.progressValue = (int)buffer.getCount();
				}
				
				// A cancel with no stored result gets a CANCEL entity with zero counts and times,
				// so getRecognizeEntity is non-null afterwards. A result of this recognition is kept;
				// the start dropped the previous one.
				if (notify.getEventType().equals(EventType.CompleteCancel)) {
					if (this.getRecognizeEntity(backendType) == null) {
						RecognizeEntity entity = new RecognizeEntity();
						entity.setResultState(ResultState.CANCEL);
						entity.setCount(0);
						entity.setResponseTime(0);
						entity.setSpeechTime(0);

						this.recognizeEntities.put(backendType, entity);
						this.resultsByType.put(backendType, null);
					}
				}
				
				switch(notify.getEventType()) {
				// Cancels any earlier timer first, so at most one daemon timer is pending. For
				// example, with listenTimeout 5000, LISTEN_TIMEOUT is posted 5 s after start
				// unless a later event cancels it.
				case CompleteStart:
					if (this.listenTimeout > 0) {
						cancelListenTimer();
						logger.d("listenTimer start.");
						listenTimer = new Timer(true);
						listenTimer.schedule(new ListenTimerTask(this, TimeoutKind.LISTEN, backendType), this.listenTimeout);
					}
					break;
				// These events end the listening window. cancelListenTimer also clears
				// autoCancelled.
				case CompleteConnect:
				case CompleteDisconnect:
				case CompleteCancel:
				case CompleteStop:
				case NotifyAutoStopTimeout:
				case NotifyAutoStopSilence:
				case NotifySessionResult:
				case NotifyEndRecognition:
					cancelListenTimer();
					break;
				case NotifyAutoStart:
					// While autoCancelled is set, each NotifyAutoStart is dropped before reaching
					// the listener, and the flag stays set until an event calls cancelListenTimer.
					if (this.autoCancelled) {
						callback = false;
					} else {
						cancelListenTimer();
					}
					break;
				}

				if (callback) {
					this.listener.notifyEvent(this.owner, notify.getEventType(), backendType, notify.getPayload());
				}
				
				break;

			case ABORT:
				AbortEvent abort = (AbortEvent)message.getPayload();
				logger.i("received:" + type.toString() + " / " + abort.toString());
				this.listener.notifyAbort(this.owner, abort.getEntity());
				break;
				
			// Acts only while a timer exists, so a timeout posted just before its timer was
			// cancelled is ignored. cancelListenTimer clears autoCancelled before it is set again
			// below, so the order matters.
			case LISTEN_TIMEOUT:
				logger.i("received:" + type.toString());
				message.getPayload();
				if (listenTimer != null) {
					cancelListenTimer();
					ReturnCode nret;
					synchronized (this.handle) {
						nret = FsmiFacade.cancelRecognition(this.handle);
					}
					ret = EnumConverter.toRet(nret);
					// RetASync or RetOk sends a TIMEOUT entity with NotifyAutoCancel.
					// ErrorOperation sends nothing. Any other code is reported to notifyAbort as
					// ErrorAbnormal.
					if ((ret == Ret.RetASync) || (ret == Ret.RetOk)) {
						this.autoCancelled = true;
						RecognizeEntity entity = new RecognizeEntity();
						entity.setResultState(ResultState.TIMEOUT);
						entity.setCount(0);
						entity.setResponseTime(0);
						entity.setSpeechTime(0);
						this.listener.notifyEvent(owner, EventType.NotifyAutoCancel, this.backendType, entity);
					} else if (ret == Ret.ErrorOperation) {
						// no notice
					} else {
						AbortInfoEntity entity = new AbortInfoEntity();
						entity.setCode(Ret.ErrorAbnormal);
						entity.setThreadName(this.getClass().getSimpleName());
						this.listener.notifyAbort(this.owner, entity);
					}
				}
				break;
				
			// Only the timer is stopped. Stored entities remain until clearEntities or
			// removeEntities is called.
			case RESET_REQ:
				logger.i("received:" + type.toString());
				this.cancelListenTimer();
				break;
			
			case CREATE_REQ: 
				// response to the owner that you can post message to this thread
				logger.i("received:" + type.toString());
				// The reply carries this worker, so the requester gets the queue it can post to.
				MessageQueue queue = message.getSender();
				Message newMessage = new Message();
				newMessage.setType(MessageType.CREATE_RES);
				newMessage.setPayload(this);
				queue.postMessage(newMessage);
				break;
				
			case DESTORY_REQ: 
				logger.i("received:" + type.toString());
				// The loop ends after this pass. The timer is cancelled first so no scheduled
				// timeout is posted afterwards.
				term = true; 
				this.cancelListenTimer();
				break;
				
			// Message types without a case, such as RECOGNIZE_TIMEOUT from ListenTimerTask, are
			// only logged.
			default:
				logger.i("received:" + type.toString());
			}
		}

		logger.d("run() finished.");
	}
	
	/**
	 * Timer.cancel discards the scheduled task, though one already running may still post.
	 * autoCancelled is cleared even when no timer exists.
	 */
	private void cancelListenTimer() {
		if (listenTimer != null) {
			listenTimer.cancel();
			listenTimer = null;
			logger.d("listenTimer was canceled.");
		}
		autoCancelled = false;
	}

	/**
	 * Events of the current session use the configured backend type.
	 */
	private BackendType resolveBackendType(EventType type, BackendType current) {
		// Events outside the list keep their own type. For example, CompleteConnect,
		// CompleteDisconnect, CompleteSetModel and NotifySessionResult keep the type they carry.
		BackendType returnType = current;
		switch(type) {
		//for complete
		case CompleteStart:
		case CompleteCancel:
		case CompleteStop:
		// for Notify
		case NotifyAutoStopTimeout:
		case NotifyAutoStopSilence:
		case NotifyEndRecognition:
		case NotifyAutoStart:
		case NotifyLevel:
		case NotifyResultProgress:
			returnType = this.backendType;
			break;
		}
		return returnType;
	}
}
