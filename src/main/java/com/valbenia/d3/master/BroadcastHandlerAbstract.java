package com.valbenia.d3.master;

import com.valbenia.d3.D3Broadcast;
import com.valbenia.d3.common.SynchronizationMode;
import com.valbenia.d3.communication.CommunicationKey;
import com.valbenia.d3.master.status.DeliveryStatus;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.VersionKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;

import java.util.Date;
import java.util.Set;

/**
 * This class permits to queue a request while it gets acknowledged. It also serves as a factory
 * for broadcast operations.
 */
public abstract class BroadcastHandlerAbstract extends MdpEntityOnOccurrence {

	protected BroadcastHandlerAbstract(MasterRepository aRepository, Path aDatasetPath, SynchronizationMode syncMode) {
		super(aDatasetPath);
		this.repository = aRepository;
		this.lifecycle = new BroadcastDispatcher(getMasterRepository());
		this.synchronizationMode = syncMode;
	}

	public static D3Broadcast forSynchronousBroadcast(MasterRepository aRepository, Session session, VersionKey versionKey) {
		SynchronizationMode syncMode = SynchronizationMode.SYNCHRONOUS;
		boolean fullResync = false;
		return new BroadcastHandlerForBroadcast(aRepository, session, versionKey, syncMode, fullResync, null);
	}

	public static D3Broadcast forAsynchronousBroadcast(MasterRepository aRepository, Session session, VersionKey versionKey) {
		SynchronizationMode syncMode = SynchronizationMode.ASYNCHRONOUS;
		boolean fullResync = false;
		MdpSlave onlySlave = null;
		return new BroadcastHandlerForBroadcast(aRepository, session, versionKey, syncMode, fullResync, onlySlave);
	}

	public static D3Broadcast forSynchronousFullResynchronization(MasterRepository aRepository, Session session,
	                                                              VersionKey versionKey,
	                                                              MdpSlave onlySlave) {
		SynchronizationMode syncMode = SynchronizationMode.SYNCHRONOUS;
		boolean fullResync = true;
		return new BroadcastHandlerForBroadcast(aRepository, session, versionKey, syncMode, fullResync, onlySlave);
	}

	public static D3Broadcast forAsynchronousFullResynchronization(MasterRepository aRepository, Session session,
	                                                               VersionKey versionKey,
	                                                               MdpSlave onlySlave) {
		SynchronizationMode syncMode = SynchronizationMode.ASYNCHRONOUS;
		boolean fullResync = true;
		return new BroadcastHandlerForBroadcast(aRepository, session, versionKey, syncMode, fullResync, onlySlave);
	}

	protected final void updateHistories(Set<BroadcastContext> slaveTargets) {
		boolean stopAfterFirst = MasterRepository.stopAfterFirst;
		for (BroadcastContext context : slaveTargets) {
			updateHistory(context);
			if (stopAfterFirst)
				break;
		}
	}

	protected final void updateHistory(BroadcastContext bcc) {
		repository.getMasterFactory().getHistoryFactory().updateHistoryDetailed(bcc.getHistory(), true);
	}

	protected final void persistHistory() {
		repository.getMasterFactory().getHistoryFactory().updateBroadcastHandler(this);
	}

	protected final SynchronizationMode getSynchronizationMode() {
		return synchronizationMode;
	}

	public final long getOperationTimeOut() {
		return operationTimeOut;
	}

	public final void setOperationTimeOut(long operationTimeOut) {
		if (operationTimeOut < 0) {
			throw new IllegalArgumentException(negativeTimeOutMessage);
		}
		// asynchronous operations have no time limit
		if (synchronizationMode.isAsynchronous()) {
			operationTimeOut = -1;
		}
		this.operationTimeOut = operationTimeOut;
	}

	protected final MasterRepository getMasterRepository() {
		return repository;
	}

	protected final BroadcastDispatcher getLifecycle() {
		return lifecycle;
	}

	/** @return the set of branch keys to send with the request. */
	protected abstract Set<BranchKey> getBranchKeys();

	/** @return true if this broadcast operation conflicts with the given other one. */
	protected abstract boolean conflictsWith(BroadcastHandlerAbstract otherProcess);

	/*
	 * @return true if no acknowledgement is expected from the outstanding ServerRequests
	 */
	protected abstract boolean isComplete();

	/**
	 * @return true if this operation is a BroadcastHandlerForBroadcast.
	 */
	protected abstract boolean isForBroadcast();

	/**
	 * @return true if the broadcast operation is a full re-synchronizing one
	 */
	protected abstract boolean isFullResync();

	/**
	 * Start the requests submission.
	 */
	protected abstract void start();

	/**
	 * Handle acknowledgement sent by a slave.
	 */
	protected abstract void handleAcknowledgement(int code, MdpSlave slave, CommunicationKey key, String message, String details);

	protected abstract void setStatus(DeliveryStatus status);

	protected abstract void setMessage(String message);

	/** @return true if this operation has been finished (all requests have been handled). */
	protected abstract boolean isFinished();

	/**
	 * @return a key naming the server request.
	 */
	protected abstract String getHandlerKey();

	protected abstract void setName(String name);

	protected abstract void setStartDate(Date startDate);

	protected abstract void setEndDate(Date endDate);

	protected abstract void setUser(UserReference user);

	protected abstract void setStatusMessage(String statusMessage);

	protected abstract void setError(Throwable aThrowable);

	/** The SynchronizationMode of the operation. */
	private final SynchronizationMode synchronizationMode;
	/** Time limit duration for an operation. */
	private long operationTimeOut = -1L;
	private final MasterRepository repository;
	private final BroadcastDispatcher lifecycle;
	private boolean initialized = false;

	protected final boolean isInitialized() {
		return initialized;
	}

	protected final void markInitialized() {
		this.initialized = true;
	}

	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x70;
		}
		return chars;
	}

	// Decodes an encoded string constant.
	private static String xorString(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 1;
				break;
			case 1:
				key = 10;
				break;
			case 2:
				key = 106;
				break;
			case 3:
				key = 47;
				break;
			default:
				key = 112;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private static final String negativeTimeOutMessage = xorString(xorChars(""));
}
