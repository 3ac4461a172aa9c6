/*
 * Wraps one record of the master's history table through mdpAdapter, reading and writing fields by
 * their MasterPaths._History paths. getHistory wraps an existing record for reading, while
 * createForRepository prepares a new record in the repository's master adaptation under its
 * session. Getters return stored strings or parsed values, and the protected setters fill a record
 * before it is written. Equality and hashing both use the record's _Id value, so two wrappers of
 * the same record compare equal.
 */
package com.valbenia.d3.master;

import com.daldador.adaptation.Adaptation;
import com.valbenia.d3.master.status.DeliveryStatus;
import com.valbenia.instance.BranchKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.service.UserReference;

import java.util.Date;

/**
 * This class represents an entry into the D3 history table.
 */
public final class MdpHistory extends MdpEntityOnOccurrence
{
	/**
	 * Branch value written by setUnknownBranch when no branch key is available; decoded once at
	 * class load.
	 */
	private static final String unknownBranch = decodeXorChars(toXorChars(""));
	private static final String defaultValue = decodeXorChars(toXorChars(""));

	public static MdpHistory getHistory(final Adaptation adaptationInMaster) {
		final MdpHistory mdpHistory = new MdpHistory();
		mdpHistory.mdpAdapter().initForRead(adaptationInMaster);
		return mdpHistory;
	}

	protected static MdpHistory createForRepository(final MasterRepository repository) {
		final MdpHistory mdpHistory = new MdpHistory();
		// The new record belongs to the repository's master adaptation and is created under the
		// repository's session.
		mdpHistory.mdpAdapter().initForCreate(repository.getMasterAdaptation(), true, repository.getSession());
		return mdpHistory;
	}

	private MdpHistory() {
		// Every instance is bound to the history table's path in the schema, whichever factory
		// created it.
		super(MasterPaths._History.getPathInSchema());
	}

	public String getProfile() {
		return mdpAdapter().getString(MasterPaths._History._Profile);
	}

	public DeliveryStatus getDetailedStatus() {
		// The status is stored as its key string by setDetailedStatus and parsed back here.
		return DeliveryStatus.parse(mdpAdapter().getString(MasterPaths._History._Status));
	}

	public String getMessage() {
		return mdpAdapter().getString(MasterPaths._History._Message);
	}

	public String getSlaveLabel() {
		// The slave label is stored in the _SlaveId field, which setSlaveLabel writes.
		return mdpAdapter().getString(MasterPaths._History._SlaveId);
	}

	public String getBranch() {
		return mdpAdapter().getString(MasterPaths._History._Branch);
	}

	public DeliveredArchive getDeliveredArchive() {
		// The stored value is cast back to DeliveredArchive, the type setDeliveredArchive writes.
		return (DeliveredArchive) mdpAdapter().get(MasterPaths._History._DeliveredArchive);
	}

	protected void setSlaveLabel(final String slaveId) {
		mdpAdapter().setValue(slaveId, MasterPaths._History._SlaveId);
	}

	public void setUnknownBranch() {
		mdpAdapter().setValue(MdpHistory.unknownBranch, MasterPaths._History._Branch);
	}

	public void setBranchKey(final BranchKey branchKey) {
		// The branch is stored by name only; a null branchKey throws before anything is written.
		mdpAdapter().setValue(branchKey.getName(), MasterPaths._History._Branch);
	}

	protected void setDeliveredArchive(final DeliveredArchive deliveredArchive) {
		mdpAdapter().setValue(deliveredArchive, MasterPaths._History._DeliveredArchive);
	}

	/**
	 * A null user clears the profile field instead of leaving a previous value; otherwise the
	 * formatted user reference is stored.
	 */
	protected void setUser(final UserReference userReference) {
		if (userReference == null) {
			setProfile(null);
			return;
		}
		setProfile(userReference.format());
	}

	private void setProfile(final String profile) {
		mdpAdapter().setValue(profile, MasterPaths._History._Profile);
	}

	protected void setDetailedStatus(final DeliveryStatus deliveryStatus) {
		// The status is stored as its key, which getDetailedStatus parses back; a null status
		// throws.
		mdpAdapter().setValue(deliveryStatus.getKey(), MasterPaths._History._Status);
	}

	protected void setUuid(final String uuid) {
		mdpAdapter().setValue(uuid, MasterPaths._History._Uuid);
	}

	protected void setStartDate(final Date startDate) {
		mdpAdapter().setValue(startDate, MasterPaths._History._StartDate);
	}

	protected void setDateOfEvent(final Date dateOfEvent) {
		mdpAdapter().setValue(dateOfEvent, MasterPaths._History._DateOfEvent);
	}

	protected void setRepositoryId(final String repositoryId) {
		mdpAdapter().setValue(repositoryId, MasterPaths._History._RepositoryId);
	}

	protected void setReplayIndex(final int replayIndex) {
		final Path path = MasterPaths._History._ReplayIndex;
		// The field takes an object value, so the index is boxed.
		mdpAdapter().setValue(new Integer(replayIndex), path);
	}

	protected void setMessage(final String message) {
		mdpAdapter().setValue(message, MasterPaths._History._Message);
	}

	protected void setStackTrace(final String stackTrace) {
		mdpAdapter().setValue(stackTrace, MasterPaths._History._StackTrace);
	}

	@Override
	public boolean equals(final Object obj) {
		// Also returns false for null, because instanceof is false for null.
		if (!(obj instanceof MdpHistory)) {
			return false;
		}
		// Records are equal when their _Id values match, regardless of their other fields.
		return mdpAdapter().get_int(MasterPaths._History._Id) == ((MdpHistory) obj).mdpAdapter().get_int(MasterPaths._History._Id);
	}

	@Override
	public int hashCode() {
		// Uses the same _Id value as equals, so equal records hash the same.
		return mdpAdapter().get_int(MasterPaths._History._Id);
	}

	/**
	 * Same scheme as ExportArchive but with different keys: arrays shorter than two chars first
	 * have their first char XORed with 0x64.
	 */
	private static char[] toXorChars(final String s) {
		final char[] cr = s.toCharArray();
		// Single-character strings get an extra XOR step
		if (cr.length < 2) {
			cr[0] = (char) (0x64 ^ cr[0]);
		}
		return cr;
	}

	/**
	 * XORs each char with a key chosen by position modulo 5; for example, position 3 uses 0x50.
	 * The result is interned.
	 */
	private static String decodeXorChars(final char[] lr) {
		// XOR each character with a five-value rotating key
		for (int ln = 0; ln < lr.length; ++ln) {
			final char delta;
			switch (ln % 5) {
				case 0:
					delta = 0x4C;
					break;
				case 1:
					delta = 0x24;
					break;
				case 2:
					delta = 0x02;
					break;
				case 3:
					delta = 0x50;
					break;
				case 4:
				default:
					delta = 0x64;
			}
			lr[ln] = (char) (lr[ln] ^ delta);
		}
		return new String(lr).intern();
	}
}
