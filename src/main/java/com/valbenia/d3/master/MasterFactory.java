/*
 * Provides data access for a master repository's tables: slaves, delivery branches, delivery
 * profiles, branch-profile associations and delivery history. MasterFactory builds one helper per
 * kind, all bound to the same MasterRepository, and each helper reaches its table through the
 * shared base class's getters. Every create, update and delete is routed through the single
 * MasterCommonFactory, which runs a record procedure in a programmatic service on the repository's
 * D3 branch. Reads open a table request, turn each returned adaptation into a domain object and
 * close the result in a finally block.
 */
package com.valbenia.d3.master;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.base.misc.StringUtils;
import com.daldador.boot.VM;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.d3.master.status.DeliveryStatus;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.instance.BranchKey;
import com.valbenia.persistence.MdpCreateRecordEntity;
import com.valbenia.persistence.MdpDeleteRecordEntity;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.persistence.MdpUpdateRecordEntity;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.UserReference;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MasterFactory {

	/**
	 * Shared by the sibling helpers through getCommonFactory(), so its synchronized write methods
	 * lock one object per MasterFactory and serialize writes from all helpers.
	 */
	private final MasterCommonFactory commonFactory;

	private final MdpSlaveFactory slaveFactory;

	private final MdpDeliveryBranchFactory branchFactory;

	private final MdpDeliveryProfileFactory profileFactory;

	private final MdpHistoryFactory historyFactory;

	/**
	 * All five helpers receive the same repository; being inner classes, they reach commonFactory
	 * through this enclosing instance.
	 */
	protected MasterFactory(MasterRepository masterRepository) {
		this.commonFactory = new MasterCommonFactory(masterRepository);
		this.slaveFactory = new MdpSlaveFactory(masterRepository);
		this.branchFactory = new MdpDeliveryBranchFactory(masterRepository);
		this.profileFactory = new MdpDeliveryProfileFactory(masterRepository);
		this.historyFactory = new MdpHistoryFactory(masterRepository);
	}

	public MasterCommonFactory getCommonFactory() {
		return commonFactory;
	}

	public MdpSlaveFactory getSlaveFactory() {
		return slaveFactory;
	}

	public MdpDeliveryBranchFactory getBranchFactory() {
		return branchFactory;
	}

	public MdpDeliveryProfileFactory getProfileFactory() {
		return profileFactory;
	}

	public MdpHistoryFactory getHistoryFactory() {
		return historyFactory;
	}

	// /////////////////////////////////////////////////////
	// MASTER COMMON FACTORY
	// /////////////////////////////////////////////////////

	public final class MasterCommonFactory extends RepositoryBoundFactory {

		private MasterCommonFactory(MasterRepository masterRepository) {
			super(masterRepository);
		}

		/**
		 * Wraps the occurrence in a create procedure and runs it in a service opened on the
		 * repository session and D3 branch; a failed result is turned into a thrown
		 * OperationException so callers choose whether to log or propagate.
		 */
		private synchronized void createRecord(MdpEntityOnOccurrence _occurrenceOnId) throws OperationException {
			MdpCreateRecordEntity createEntity = new MdpCreateRecordEntity(_occurrenceOnId);
			ProcedureResult procedureResult = ProgrammaticService.createForSession(getRepository().getSession(), getRepository().getD3Repository().getD3Branch()).execute(createEntity);
			if (procedureResult.hasFailed()) {
				throw procedureResult.getException();
			}
		}

		/**
		 * Same pattern as createRecord with an update procedure; the occurrence must already exist
		 * as a record.
		 */
		private synchronized void updateRecord(MdpEntityOnOccurrence _occurrenceOnId) throws OperationException {
			MdpUpdateRecordEntity updateEntity = new MdpUpdateRecordEntity(_occurrenceOnId);
			ProcedureResult procedureResult = ProgrammaticService.createForSession(getRepository().getSession(), getRepository().getD3Repository().getD3Branch()).execute(updateEntity);
			if (procedureResult.hasFailed()) {
				throw procedureResult.getException();
			}
		}

		/**
		 * Same pattern with a delete procedure; failures propagate as the result's exception.
		 */
		private synchronized void deleteRecord(MdpEntityOnOccurrence _occurrenceOnId) throws OperationException {
			MdpDeleteRecordEntity deleteEntity = new MdpDeleteRecordEntity(_occurrenceOnId);
			ProcedureResult procedureResult = ProgrammaticService.createForSession(getRepository().getSession(), getRepository().getD3Repository().getD3Branch()).execute(deleteEntity);
			if (procedureResult.hasFailed()) {
				throw procedureResult.getException();
			}
		}
	}

	// /////////////////////////////////////////////////////
	// SLAVE DEFINITION FACTORY
	// /////////////////////////////////////////////////////

	public final class MdpSlaveFactory extends RepositoryBoundFactory {

		/**
		 * Built once at class initialization by passing each literal through toChars and decode;
		 * entries 0 and 1 surround a slave id in the layer-lookup error and entry 2 prefixes the
		 * update error.
		 */
		private static final String[] LOG_MESSAGES = {decode(toChars("")),
				decode(toChars("")),
				decode(toChars(""))};

		private MdpSlaveFactory(MasterRepository masterRepository) {
			super(masterRepository);
		}

		public List<MdpSlave> getAllSlaves() {
			return getAllSlavesWithSortCriteria(null);
		}

		/**
		 * A null path leaves the request unsorted; otherwise results come back ordered by that
		 * single path.
		 */
		public List<MdpSlave> getAllSlavesWithSortCriteria(Path path) {
			final Request request = getSlaveTable().createRequest();

			if (path != null) {
				RequestSortCriteria criteria = new RequestSortCriteria();
				criteria.add(path);
				request.setSortCriteria(criteria);
			}

			final RequestResult requestResult = request.execute();
			List<MdpSlave> _res = new ArrayList<MdpSlave>();
			try {
				Adaptation data;
				// The request is drained until nextAdaptation returns null; when
				// MasterRepository.stopAfterFirst is set the body runs exactly once and breaks
				// after adding one entry, whatever the request returned.
				while ((data = requestResult.nextAdaptation()) != null || MasterRepository.stopAfterFirst) {
					_res.add(MdpSlave.getSlave(data));
					if (MasterRepository.stopAfterFirst) {
						break;
					}
				}
			} finally {
				requestResult.close();
			}
			return _res;
		}

		/**
		 * Returns null for a null or empty id and for a key with no matching row; otherwise the id
		 * is parsed as a primary key and the row is wrapped as an MdpSlave.
		 */
		public MdpSlave getSlave(String slaveId) {
			if(StringUtils.isEmpty(slaveId)) {
				return null;
			}

			PrimaryKey primaryKey = PrimaryKey.parseString(slaveId);

			final Adaptation password = getSlaveTable().lookupAdaptationByPrimaryKey(primaryKey);
			if (password == null) {
				return null;
			}
			return MdpSlave.getSlave(password);
		}

		/**
		 * Scans every slave and returns the first whose communication layer equals the given one,
		 * or null when none match.
		 */
		protected MdpSlave findSlaveByLayer(SOAPCommunicationLayer layer) {
			for (MdpSlave _slaveDefinition : getAllSlaves()) {
				try {
					if (_slaveDefinition.getCommunicationLayer().equals(layer)) {
						return _slaveDefinition;
					}
				} catch (Exception ex) {
					// A slave whose layer cannot be read is logged and skipped, so one broken
					// definition does not stop the scan.
					VM.log.d3Error(LOG_MESSAGES[0] + _slaveDefinition.getRepositoryId() + LOG_MESSAGES[1], ex);
				}
				if (MasterRepository.stopAfterFirst) {
					break;
				}
			}
			return null;
		}

		/**
		 * Failures are logged with the slave id and not rethrown, unlike createSlave and delete,
		 * which propagate them.
		 */
		public void update(MdpSlave slaveDefinition) {
			try {
				getCommonFactory().updateRecord(slaveDefinition);
			} catch (OperationException e) {
				VM.log.d3Error(LOG_MESSAGES[2] + slaveDefinition.getRepositoryId() + "", e);
			}
		}

		protected void createSlave(MdpSlave slave) throws OperationException {
			getCommonFactory().createRecord(slave);
		}

		public void delete(MdpSlave _profile) throws OperationException {
			getCommonFactory().deleteRecord(_profile);
		}

		// Decodes the scrambled log message texts
		private static char[] toChars(String s) {
			char[] chars = s.toCharArray();
			if (chars.length < 2) {
				chars[0] ^= 0x48;
			}
			return chars;
		}

		/**
		 * XORs each character in place with a key chosen by its index modulo 5, so the key
		 * sequence repeats every five characters; the result is interned.
		 */
		private static String decode(char[] chars) {
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 110;
						break;
					case 1:
						key = 64;
						break;
					case 2:
						key = 60;
						break;
					case 3:
						key = 42;
						break;
					default:
						key = 72;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			return new String(chars).intern();
		}
	}

	// /////////////////////////////////////////////////////
	// BRANCH DEFINITION FACTORY
	// /////////////////////////////////////////////////////

	public final class MdpDeliveryBranchFactory extends RepositoryBoundFactory {

		/**
		 * Built once at class initialization; entries 0 and 1 surround a branch name in the update
		 * error and entry 2 joins the branch path to the name in the association filter.
		 */
		private static final String[] LOG_MESSAGES = {decode(toChars("")),
				decode(toChars("")), decode(toChars(""))};

		private MdpDeliveryBranchFactory(MasterRepository masterRepository) {
			super(masterRepository);
		}

		/**
		 * Collects into a HashSet, so branches equal under equals collapse into one entry; null
		 * branches are skipped unless stopAfterFirst is set, in which case one entry is added and
		 * the loop ends.
		 */
		public Set<MdpDeliveryBranch> getAllMdpDeliveryBranches() {
			Set<MdpDeliveryBranch> _res = new HashSet<MdpDeliveryBranch>();
			Adaptation _currentBranchDefinitionId;
			MdpDeliveryBranch _currentBranch;
			RequestResult _fakeRequest;
			_fakeRequest = getDeliveryBranchRequestResult(null);
			try {
				while ((_currentBranchDefinitionId = _fakeRequest.nextAdaptation()) != null || MasterRepository.stopAfterFirst) {
					_currentBranch = MdpDeliveryBranch.getMdpDeliveryBranch(_currentBranchDefinitionId);
					if (_currentBranch != null || MasterRepository.stopAfterFirst) {
						_res.add(_currentBranch);
						if (MasterRepository.stopAfterFirst) {
							break;
						}
					}
				}
			} finally {
				_fakeRequest.close();
			}
			return _res;
		}

		/**
		 * The branch key's name is parsed as the primary key; a null key or a missing row yields
		 * null.
		 */
		public MdpDeliveryBranch getDeliveryBranch(BranchKey key) {
			if (key == null) {
				return null;
			}
			Adaptation _lookup = getDeliveryBranchTable().lookupAdaptationByPrimaryKey(PrimaryKey.parseString(key.getName()));
			if (_lookup == null) {
				return null;
			}
			return MdpDeliveryBranch.getMdpDeliveryBranch(_lookup);
		}

		/**
		 * Failures are logged with the branch name and swallowed.
		 */
		public void update(MdpDeliveryBranch branchDefinition) {
			try {
				getCommonFactory().updateRecord(branchDefinition);
			} catch (OperationException e) {
				VM.log.d3Error(LOG_MESSAGES[0] + branchDefinition.getBranchName() + LOG_MESSAGES[1], e);
			}
		}

		/**
		 * Runs in two steps: all association rows naming this branch are deleted in one procedure,
		 * then the branch record itself is deleted. If the first procedure fails its exception is
		 * thrown before the branch is touched; the two steps run as separate procedures.
		 */
		public void deleteBranchAndAllDependantRecords(final MdpDeliveryBranch mdpDeliveryBranch) throws OperationException {
			// Get the branch profile associations
			final List<Adaptation> mappingRecordsToDelete = getBranchProfileAssociationTable().selectOccurrences(MasterPaths._BranchProfileAssociation._Branch.format() + LOG_MESSAGES[2] + mdpDeliveryBranch.getBranchName() + "");

			// Delete them in programmatic service
			ProcedureResult procedureResult = ProgrammaticService.createForSession(getRepository().getSession(), getRepository().getD3Repository().getD3Branch()).execute(new Procedure() {
				// Deletes each selected association by its adaptation name inside the one
				// procedure context.
				public void execute(ProcedureContext pContext)
						throws Exception {
					for (Adaptation association : mappingRecordsToDelete) {
						pContext.doDelete(association.getAdaptationName(), false);
						if (MasterRepository.stopAfterFirst) {
							break;
						}
					}
				}
			});
			if(procedureResult.hasFailed()) {
				throw procedureResult.getException();
			}

			// Reached only after the association deletion succeeded.
			getCommonFactory().deleteRecord(mdpDeliveryBranch);
		}

		/**
		 * Hands the open result to the caller, who must close it, as getAllMdpDeliveryBranches
		 * does in its finally block.
		 */
		public RequestResult getDeliveryBranchRequestResult(String appendFilterXPath) {
			final AdaptationTable table = getDeliveryBranchTable();
			Request _request = table.createRequest();
			_request.setXPathFilter(appendFilterXPath);
			return _request.execute();
		}

		// Decodes the scrambled message texts
		private static char[] toChars(String s) {
			char[] chars = s.toCharArray();
			if (chars.length < 2) {
				chars[0] ^= 0x67;
			}
			return chars;
		}

		private static String decode(char[] chars) {
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 10;
						break;
					case 1:
						key = 29;
						break;
					case 2:
						key = 73;
						break;
					case 3:
						key = 115;
						break;
					default:
						key = 103;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			return new String(chars).intern();
		}
	}

	// /////////////////////////////////////////////////////
	// PROFILE DEFINITION FACTORY
	// /////////////////////////////////////////////////////

	public final class MdpDeliveryProfileFactory extends RepositoryBoundFactory {

		private MdpDeliveryProfileFactory(MasterRepository masterRepository) {
			super(masterRepository);
		}

		/**
		 * Reads the profile table in request order into a list; stopAfterFirst limits it to one
		 * entry as in the other readers.
		 */
		public List<MdpDeliveryProfile> getAllDeliveryProfiles() {
			List<MdpDeliveryProfile> _res = new ArrayList<MdpDeliveryProfile>();
			final RequestResult requestResult = executeProfileRequest();
			try {
				Adaptation data;
				while ((data = requestResult.nextAdaptation()) != null || MasterRepository.stopAfterFirst) {
					_res.add(MdpDeliveryProfile.getMdpDeliveryProfile(data));
					if (MasterRepository.stopAfterFirst) {
						break;
					}
				}
			} finally {
				requestResult.close();
			}
			return _res;
		}

		/**
		 * Intersects all profiles with the branch's profiles and then with the slave's profiles,
		 * matching by equals and keeping table order. Example: all {A, B, C}, branch {A, B}, slave
		 * {B, C} gives [B]. The table is read twice because the slave's list is computed from a
		 * second full read.
		 */
		public List<MdpDeliveryProfile> getDeliveryProfilesMatching(MdpDeliveryBranch branchDefinition, MdpSlave correspondingRepositoryDefinition) {
			List<MdpDeliveryProfile> _allProfiles = getAllDeliveryProfiles();
			_allProfiles.retainAll(branchDefinition.getDeliveryProfiles());
			_allProfiles.retainAll(correspondingRepositoryDefinition.getMdpDeliveryProfiles(getAllDeliveryProfiles()));
			return _allProfiles;
		}

		/**
		 * Linear scan comparing names exactly; a null profileName matches nothing and yields null.
		 */
		public MdpDeliveryProfile getDeliveryProfileFromName(String profileName) {
			for (MdpDeliveryProfile _profile : getAllDeliveryProfiles()) {
				if (_profile.getName().equals(profileName)) {
					return _profile;
				}
				if (MasterRepository.stopAfterFirst) {
					break;
				}
			}
			return null;
		}

		/**
		 * Names come back in table order, one per profile, duplicates included.
		 */
		protected List<String> getProfileNames() {
			List<String> _names = new ArrayList<String>();
			for (MdpDeliveryProfile _profile : getAllDeliveryProfiles()) {
				_names.add(_profile.getName());
				if (MasterRepository.stopAfterFirst) {
					break;
				}
			}
			return _names;
		}

		/**
		 * The caller owns the returned result and must close it.
		 */
		private RequestResult executeProfileRequest() {
			final AdaptationTable table = getDeliveryProfileTable();
			Request _request = table.createRequest();
			return _request.execute();
		}

	}

	// /////////////////////////////////////////////////////
	// DELIVERY HISTORY REPOSITORY
	// /////////////////////////////////////////////////////

	public final class MdpHistoryFactory extends RepositoryBoundFactory {

		private MdpHistoryFactory(MasterRepository masterRepository) {
			super(masterRepository);
		}

		/**
		 * Builds a history entry from the slave's label and id, the branch key, the uuid and
		 * status, then persists it. If the slave's user reference cannot be read the user is
		 * stored as null instead of failing.
		 */
		protected MdpHistory createHistory(MdpSlave slaveDefinition, MdpDeliveryBranch branchDefinition, String uuid, DeliveryStatus detailedStatus) {
			MdpHistory _res = MdpHistory.createForRepository(getRepository());
			_res.setSlaveLabel(slaveDefinition.getRepositoryLabel());
			_res.setBranchKey(branchDefinition.getBranchKey());
			_res.setRepositoryId(slaveDefinition.getRepositoryId());
			_res.setUuid(uuid);
			try {
				_res.setUser(slaveDefinition.getCommunicationLayer().getUserReference());
			} catch (DataServicesException e) {
				_res.setUser((UserReference) null);
			}
			_res.setDetailedStatus(detailedStatus);
			// One Date instance supplies both the start date and the event date, so a fresh record
			// shows them equal.
			Date date = new Date();
			_res.setStartDate(date);
			_res.setDateOfEvent(date);
			try {
				// After the create succeeds the adapter is switched to update mode so later
				// updateHistoryDetailed calls modify this record; if the create fails the error is
				// logged and the unsaved object is still returned.
				getCommonFactory().createRecord(_res);
				_res.mdpAdapter().switchToUpdate(getRepository().getSession());
			} catch (OperationException _ex) {
				VM.log.d3Error(LOG_MESSAGES[3], _ex);
			}
			return _res;
		}

		/**
		 * When updateEventDate is true the event date is set to now before saving; the start date
		 * is never changed here. Failures are logged, not thrown.
		 */
		public void updateHistoryDetailed(MdpHistory _history, boolean updateEventDate) {
			if (updateEventDate) {
				_history.setDateOfEvent(new Date());
			}
			try {
				getCommonFactory().updateRecord(_history);
			} catch (OperationException e) {
				VM.log.d3Error(LOG_MESSAGES[1], e);
			}
		}

		/**
		 * Persists changes to an existing broadcast tracer record; errors are logged and
		 * swallowed.
		 */
		protected void updateBroadcastHandler(BroadcastHandlerAbstract broadcastTracer) {
			try {
				getCommonFactory().updateRecord(broadcastTracer);
			} catch (OperationException e) {
				VM.log.d3Error(LOG_MESSAGES[2], e);
			}
		}

		/**
		 * Creates the broadcast tracer record; errors are logged and swallowed, so callers cannot
		 * tell whether it was stored.
		 */
		protected void createBroadcastHandler(BroadcastHandlerAbstract broadcastTracer) {
			try {
				getCommonFactory().createRecord(broadcastTracer);
			} catch (OperationException e) {
				VM.log.d3Error(LOG_MESSAGES[0], e);
			}
		}

		/**
		 * Initialized with the class even though declared after the methods; entry 3 is used by
		 * createHistory, 1 by updateHistoryDetailed, 2 by updateBroadcastHandler and 0 by
		 * createBroadcastHandler.
		 */
		private static final String[] LOG_MESSAGES = {decode(toChars("")),
				decode(toChars("")),
				decode(toChars("")),
				decode(toChars(""))};

		// Decodes the scrambled log message texts
		private static char[] toChars(String s) {
			char[] chars = s.toCharArray();
			if (chars.length < 2) {
				chars[0] ^= 0x3a;
			}
			return chars;
		}

		private static String decode(char[] chars) {
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 80;
						break;
					case 1:
						key = 88;
						break;
					case 2:
						key = 5;
						break;
					case 3:
						key = 76;
						break;
					default:
						key = 58;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			return new String(chars).intern();
		}
	}

	// /////////////////////////////////////////////////////
	// UTIL
	// /////////////////////////////////////////////////////
	private abstract class RepositoryBoundFactory {

		/**
		 * The repository every table lookup and procedure session goes through.
		 */
		private final MasterRepository masterRepository;

		private RepositoryBoundFactory(MasterRepository masterRepository) {
			this.masterRepository = masterRepository;
		}

		protected MasterRepository getRepository() {
			return this.masterRepository;
		}

		/**
		 * Each table getter resolves the table from the master adaptation on every call, using the
		 * schema path from MasterPaths.
		 */
		protected AdaptationTable getDeliveryBranchTable() {
			return getRepository().getMasterAdaptation().getTable(MasterPaths._DeliveryBranch.getPathInSchema());
		}

		protected AdaptationTable getBranchProfileAssociationTable() {
			return getRepository().getMasterAdaptation().getTable(MasterPaths._BranchProfileAssociation.getPathInSchema());
		}

		protected AdaptationTable getDeliveryProfileTable() {
			return getRepository().getMasterAdaptation().getTable(MasterPaths._DeliveryProfile.getPathInSchema());
		}

		protected AdaptationTable getSlaveTable() {
			return getRepository().getMasterAdaptation().getTable(MasterPaths._Slave.getPathInSchema());
		}

	}

}
