/*
 * Collects service callbacks so tests can block until a given event arrives and check the whole
 * order afterwards. Each notifyEvent goes both into a blocking queue, which await consumes, and
 * into a synchronized list that keeps every event for types() and for failure messages. An abort
 * is held apart: notifyAbort stores its info and sender and then opens a one-shot latch. Since
 * await throws away the events it skips, waits must follow the order the events come in; waiting
 * for B and then for an earlier A times out.
 */
package com.brimeto.fsr;

import com.brimeto.fsr.FSRServiceEnum.BackendType;
import com.brimeto.fsr.FSRServiceEnum.EventType;
import com.brimeto.fsr.entity.AbortInfoEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;

/** Records the events a service sends, for tests to wait on. */
public class EventRecorder implements FSRServiceEventListener {

	/** One event as the listener received it. */
	public static final class Event {
		public final EventType type;
		public final BackendType backend;
		public final Object data;

		Event(EventType type, BackendType backend, Object data) {
			this.type = type;
			this.backend = backend;
			this.data = data;
		}

		@Override
		public String toString() {
			return type + "/" + backend + (data == null ? "" : "/" + data);
		}
	}

	/**
	 * Consumed by await; events skipped there leave this queue but stay in seen.
	 */
	private final BlockingQueue<Event> pending = new LinkedBlockingQueue<Event>();
	/**
	 * Iterating this list must hold its lock, as types() does, because adds can come from another
	 * thread.
	 */
	public final List<Event> seen = Collections.synchronizedList(new ArrayList<Event>());
	public volatile AbortInfoEntity abort;
	public volatile Object abortSender;
	/**
	 * Count of one: the first abort opens it; later aborts only overwrite abort and abortSender.
	 */
	public final CountDownLatch aborted = new CountDownLatch(1);

	@Override
	public void notifyEvent(Object sender, EventType type, BackendType backendType, Object data) {
		Event event = new Event(type, backendType, data);
		seen.add(event);
		pending.add(event);
	}

	@Override
	public void notifyAbort(Object sender, AbortInfoEntity info) {
		abort = info;
		abortSender = sender;
		aborted.countDown();
	}

	/** Waits for the next event of this type, skipping others; fails after 20 s. */
	public Event await(EventType type) throws InterruptedException {
		// The deadline is fixed once, so skipped events never extend it; each poll waits only for
		// the time left.
		long end = System.currentTimeMillis() + 20000;
		for (long left; (left = end - System.currentTimeMillis()) > 0;) {
			Event event = pending.poll(left, TimeUnit.MILLISECONDS);
			if (event != null && event.type == type) {
				return event;
			}
		}
		// fail throws, so the return below only satisfies the compiler.
		fail("no " + type + " within 20 s; seen " + seen);
		return null;
	}

	/** The types received so far, in order, without NotifyLevel. */
	public List<EventType> types() {
		List<EventType> types = new ArrayList<EventType>();
		synchronized (seen) {
			for (Event event : seen) {
				// Level events are left out, so the expected lists in tests name only the other
				// events.
				if (event.type != EventType.NotifyLevel) {
					types.add(event.type);
				}
			}
		}
		return types;
	}
}
