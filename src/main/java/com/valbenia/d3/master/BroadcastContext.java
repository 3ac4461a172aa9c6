/*
 * Describes one destination of a broadcast: the target slave, its history record, the data key,
 * the delivery mode and the broadcast type, together with the mutable result of sending to it.
 * setOutcome and setFailure switch the context between success and failure. Identity depends on
 * the history alone, so a Set of contexts keeps one entry per history. BroadcastType is a small
 * registry of named types that parse resolves by key.
 */
package com.valbenia.d3.master;

import com.valbenia.d3.DeliveryMode;
import com.valbenia.d3.communication.CommunicationKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Description of a destination for a broadcast operation.
 *
 */
public final class BroadcastContext {

	/**
	 * Destination slave.
	 */
	private final MdpSlave slave;
	/**
	 * Slave history for this broadcast.
	 */
	private final MdpHistory history;
	/**
	 * Data reference.
	 */
	private final CommunicationKey communicationKey;
	/**
	 * Delivery Mode.
	 */
	private final DeliveryMode deliveryMode;
	/**
	 * Broadcast Type.
	 */
	private final BroadcastType broadcastType;

	/**
	 * Represents the outcome of a broadcast operation.
	 */
	private CommunicationHolder outcome = null;

	/**
	 * If an exception occured during the broadcast operation.
	 */
	private MasterRepositoryException failure;

	/**
	 * Defines if the operation succeded.
	 */
	private boolean succeeded = false;

	protected BroadcastContext(MdpSlave aSlave, MdpHistory aSlaveHistory, CommunicationKey key, DeliveryMode mode, BroadcastType type) {
		this.slave = aSlave;
		this.history = aSlaveHistory;
		this.communicationKey = key;
		this.deliveryMode = mode;
		this.broadcastType = type;
	}

	/**
	 * Records the failure and clears succeeded, but leaves any earlier outcome in place.
	 */
	protected void setFailure(String aMessage, Exception aException) {
		failure = new MasterRepositoryException(aMessage, aException);
		succeeded = false;
	}

	/**
	 * Marks success and drops any earlier failure, so whichever of setOutcome or setFailure ran
	 * last decides isSucceeded.
	 */
	protected void setOutcome(CommunicationHolder anOutcome) {
		outcome = anOutcome;
		failure = null;
		succeeded = true;
	}

	protected CommunicationHolder getOutcome() {
		return outcome;
	}

	protected MasterRepositoryException getFailure() {
		return failure;
	}

	protected boolean isSucceeded() {
		return succeeded;
	}

	protected MdpSlave getSlave() {
		return slave;
	}

	protected MdpHistory getHistory() {
		return history;
	}

	public CommunicationKey getD3Key() {
		return communicationKey;
	}

	public DeliveryMode getDeliveryMode() {
		return deliveryMode;
	}

	public BroadcastType getBroadcastType() {
		return broadcastType;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;

		if (obj == this)
			return true;

		if (!(obj instanceof BroadcastContext))
			return false;

		// A context without a history is equal to no other context, although the same instance
		// still matched the identity check above.
		if (history == null)
			return false;

		BroadcastContext targetDestination = (BroadcastContext) obj;
		return history.equals(targetDestination.getHistory());
	}

	@Override
	public int hashCode() {
		// Hashes on the history only, matching equals, which ignores the slave, key, mode and
		// type.
		return history.hashCode();
	}

	public static class BroadcastType {

		private final String key;
		/**
		 * Declared before BROADCAST and INITIALIZATION so that it already exists when their
		 * constructors register them, because static fields are initialized in textual order.
		 */
		private static final Map<String, BroadcastType
		> registry = new HashMap<>();

		private static final String[] strings = { xorString(xorChars("")),
				xorString(xorChars("")) };

		private BroadcastType(String key) {
			this.key = key;
			// A later type with the same key would replace the earlier entry in the registry.
			registry.put(this.key, this);
		}

		public String getKey() {
			return key;
		}

		public static BroadcastType parse(String aKey) {
			// A null key maps to null, and an unregistered key throws IllegalArgumentException
			// with the key placed between strings[1] and strings[0].
			if (aKey == null)
				return null;
			BroadcastType result = registry.get(aKey);
			if (result != null)
				return result;
			throw new IllegalArgumentException(strings[1] + aKey + strings[0]);
		}

		private static char[] xorChars(String s) {
			char[] chars = s.toCharArray();
			if (chars.length < 2) {
				chars[0] ^= 0x50;
			}
			return chars;
		}

		// Decodes an encoded string constant.
		private static String xorString(char[] chars) {
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 2;
					break;
				case 1:
					key = 52;
					break;
				case 2:
					key = 94;
					break;
				case 3:
					key = 52;
					break;
				default:
					key = 80;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			return new String(chars).intern();
		}

		public static final BroadcastType BROADCAST = new BroadcastType(
				xorString(xorChars("")));

		public static final BroadcastType INITIALIZATION = new BroadcastType(
				xorString(xorChars("")));
	}
}
