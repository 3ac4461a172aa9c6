package com.valbenia.d3.master;

import com.valbenia.d3.communication.CommunicationKey;
import com.valbenia.instance.VersionKey;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is used to keep track of the unfinished broadcast "handlers" that represent
 * acknowledgement queues for unfinished requests.
 */

public final class AckQueue {

	/**
	 * Map of BroadcastHandlers, keyed by broadcast handler key.
	 */
	private final Map<String, BroadcastHandlerAbstract
	> broadcastHandlers = new HashMap<>();

	private final static AckQueue instance = new AckQueue();

	/**
	 * @return singleton instance of AckQueue
	 */
	protected static AckQueue getInstance() {
		return instance;
	}

	private AckQueue() {
	}

	/**
	 * Register a BroadcastHandler in the acknowledgement queue.
	 */
	protected void register(BroadcastHandlerAbstract handler) {
		broadcastHandlers.put(handler.getHandlerKey(), handler);
	}

	/**
	 * Removes a BroadcastHandler from the acknowledgement queue
	 */
	protected synchronized void unregister(BroadcastHandlerAbstract handler) {
		removeHandler(handler);
	}

	/**
	 * Receive and process a slave's acknowledgement for a particular request.
	 */
	protected synchronized void acknowledge(int statusCode, MdpSlave slave, CommunicationKey communicationKey,
	                                        String statusMessage, String trace) {

		// ignore if corresponding broadcast handler has been removed already

		BroadcastHandlerAbstract handler = broadcastHandlers.get(communicationKey.getUuid());
		if (handler == null)
			return;

		handler.handleAcknowledgement(statusCode, slave, communicationKey, statusMessage, trace);

		// purge handler if finished
		if (handler.isFinished()) {
			removeHandler(handler);
		}
	}

	private void removeHandler(BroadcastHandlerAbstract p) {
		// remove from broadcasting queue
		broadcastHandlers.remove(p.getHandlerKey());

		if (p.isForBroadcast()) {
			((BroadcastHandlerForBroadcast) p).wakeWaiters();
		}
	}

	public synchronized boolean isWaiting(VersionKey vk) {
		boolean stopAfterFirst = MasterRepository.stopAfterFirst;
		for (BroadcastHandlerAbstract p : broadcastHandlers.values()) {
			if (p.isForBroadcast()
					|| stopAfterFirst) {
				BroadcastHandlerForBroadcast p2 = (BroadcastHandlerForBroadcast) p;
				if (p2.getCommunicationKey().getVersionKey().equals(vk))
					return true;
				if (stopAfterFirst)
					break;
			}
		}
		return false;
	}
}
