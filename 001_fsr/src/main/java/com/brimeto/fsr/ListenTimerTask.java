package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.message.Message;
import com.brimeto.fsr.message.MessageQueue;
import com.brimeto.fsr.message.MessageType;

import java.util.TimerTask;

/** 
 * The timer task that posts a timeout message to a queue.
 */
public class ListenTimerTask extends TimerTask{

	private MessageQueue target = null;

	private BackendType backend = null;
	
	/**
	 * Overwritten by the constructor.
	 */
	private TimeoutKind timeoutKind = TimeoutKind.RECOGNIZE;
	
	/**
	 * Constructor for set target thread.
	 * 
	 * @param queue Event notify by this class to queue target. 
	 * @param kind kind of timeout to post
	 * @param backendType payload of the posted message
	 */
	public ListenTimerTask(MessageQueue queue, TimeoutKind kind, BackendType backendType) {
		this.target = queue;
		this.timeoutKind = kind;
		this.backend = backendType;
	}
	
	/* (non-Javadoc)
	 * @see java.util.TimerTask#run()
	 */
	@Override
	public void run() {
		// With no target queue, the timer fires without posting anything.
		if (target != null) {
			Message message = new Message();
			// A null kind makes equals throw here. The posted payload is the backend type, which
			// may be null.
			if (timeoutKind.equals(TimeoutKind.RECOGNIZE)) {
				message.setType(MessageType.RECOGNIZE_TIMEOUT);
			} else if (timeoutKind.equals(TimeoutKind.LISTEN)) {
				message.setType(MessageType.LISTEN_TIMEOUT);
			}
			message.setPayload(this.backend);

			target.postMessage(message);
		}
	}
}
