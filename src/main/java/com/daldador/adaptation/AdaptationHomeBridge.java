package com.daldador.adaptation;

import com.daldador.adaptation.HomeStatus;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.cce.history.HistoryTables;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.Profile;

import java.util.Date;
import java.util.List;

/**
 * Bridge giving access to internals of {@link AdaptationHome AdaptationHomes}.
 */
public class AdaptationHomeBridge{
	public static UserMessage getLoadingStrategyLabel(CfHome home) {
		return home.getLoadingStrategy().getLabel();
	}

	/**
	 * Gets the {@link Profile} of the session that locked the specified {@link AdaptationHome Home}.
	 * @param adaptationHome The Home to be lock-owner-probed.
	 * @return The profile. If the specified home was not locked, returns null.
	 */
	public static Profile getLockOwner(AdaptationHome adaptationHome) {
		RtaStatusBean rta = RtaStatusHelper.getStatusBean(adaptationHome);
		if (rta.isLocked()) {
			Profile statusProfile = rta.getLock().getStatusProfile();
			return statusProfile;
		} else {
			return null;
		}
	}
	
    private static String decodedText = decodeToString(decodeToChars(""));   
	public static boolean isParentBranchLockedForSafeMerge(AdaptationHome home){
	    	RtaStatusBean statusBean = RtaStatusHelper.getStatusBean(home);
	    	boolean isLocked = statusBean.isLocked();
	    	if (isLocked){
	    		String lockId = statusBean.getLock().getLockId();
	    		if (decodedText.equals(lockId)){
	    			return true;
	    		}
	    	}
	    	return false;
	}
	
	/**
	 * Returns the underlying CfHome of the specified home.
	 */
	public static CfHome basicGetHome(AdaptationHome adaptationHome){
		return adaptationHome.getCfHome();
	}
	public static boolean isHomeRelationalMode(AdaptationHome adaptationHome){
		return adaptationHome.getCfHome().isHomeRelationalMode();
	}
	/**
	 * Returns the cache of the underlying CfHome.
	 */
	public static CfCache basicGetCache(AdaptationHome adaptationHome){
		return adaptationHome.getCfHome().getCache();
	}	
	

	/**
	 * returns the raw home underlying the adaptation home.
	 */
	public static HomeRecordKey getRawHome(AdaptationHome adaptationHome){
		return adaptationHome.getCfHome().getHomeRecord();
	}
	
	/***
	 * Checks whether one of the version children has an open branch child.
	 */
	public static boolean hasOpenBranchChild(AdaptationHome home){
		List<AdaptationHome> versionChildren = home.getVersionChildren();
		for (int i = 0; i < versionChildren.size(); i++) {
			AdaptationHome versionChild = versionChildren.get(i);
			List<AdaptationHome> branchChildren = versionChild.getBranchChildren();
			for (int j = 0; j < branchChildren.size(); j++) {
				AdaptationHome branchChild = branchChildren.get(j);
				if (branchChild.isBranch() && branchChild.isOpenBranch()){
					return true;
				}
			}
		}
		return false;
	}
	public static boolean isInSameRepository(AdaptationHome home1, AdaptationHome home2){
		return home1.getRepository() == home2.getRepository();
	}
	public static AdaptationStore getCfRepository(AdaptationHome home){
		return home.getCfHome().getCfRepository();
	}
	public static AdaptationStore getCfRepository(CfHome home){
		return home.getCfRepository();
	}
	public static String getRepositoryUniqueId(AdaptationHome home) {
		return home.getCfHome().getCfRepository().getDeclaration().getRepositoryId().formatToHexString(); 
	}
	
	/**
	 * Returns the status of the home with the specified key at the specified date.
	 */
	public static HomeStatus getHomeStatus(HomeKey homeKey, Date homeRequestTime, Repository repository){
		AdaptationHome home = repository.lookupHome(homeKey);
		if (home != null && home.getCreationDate().compareTo(homeRequestTime) <= 0){
			if (home.isOpen()){
				return HomeStatus.OPEN;
			} else {
				return HomeStatus.CLOSED;
			}
		}
		return HomeStatus.NOT_EXISTING;
	}
	public static boolean hasClosedParentBranch(AdaptationHome home) {
		AdaptationHome parent = home.getParentBranch();
		if (parent == null) {
			return false;
		} else {
			return !parent.isOpenBranch();
		}
	}
	/***
	 * Checks whether the specified home has externalized tables.
	 */
	/** Whether a dataset of the home is the source of a replication unit. */
	public static boolean hasReplicationUnit(AdaptationHome aHome) {
		for (CfInstance instance : aHome.getCfHome().getAllInstances()) {
			if (!instance.getSchema().getReplicationHolder().getReplicationUnitsForDataSet(instance).isEmpty())
				return true;
		}
		return false;
	}

	public static boolean hasExternalizedTables(AdaptationHome aHome) {
		return aHome.getCfHome().hasExternalizedTables(); 
	}
	
	public static boolean hasHistory(AdaptationHome aHome) {
		int idHistoryHome = HistoryTables.getHistoryHomeIdForHome(aHome);
		return idHistoryHome != -1;
	}
	
	public static RtaPurgeHistoryBean getHistoryStatusBean(AdaptationHome aHome) {
		int idHistoryHome = HistoryTables.getHistoryHomeIdForHome(aHome);
		if (idHistoryHome == -1) {
			return null;
		}
		boolean isMarked = aHome.isMarkedForHistoryPurge();
		if (!isMarked) {
			return null;
		}
		// gets the history purge bean
		return RtaStatusHelper.getStatusBean(aHome).getHistoryPurge();
	}
	
    public static int getNbHvRecordsAfterMarkingForHistoryPurge(AdaptationHome aHome) {
    	// gets the id of the history home
		int idHistoryHome = HistoryTables.getHistoryHomeIdForHome(aHome);
		if (idHistoryHome == -1) {
			return 0;
		}
		boolean isMarked = aHome.isMarkedForHistoryPurge();
		if (!isMarked) {
			return 0;
		}
		// gets the history purge bean
		RtaPurgeHistoryBean hb = RtaStatusHelper.getStatusBean(aHome).getHistoryPurge();
		long lastExecTime = hb.getTimestamp().getTime();
		int count = HistoryTables.getNbHvRecordsAfterMarkForHvPurge(idHistoryHome, lastExecTime, aHome.getRepository());
		return count;
    }
    
    /**
     * Counts the history records after marking for history purge, for a deleted home record.
     * Uses the home key, the delete date and the history purge bean of the record.
     */
    public static int getNbHvRecordsAfterMarkingForHistoryPurgeForDeletedHome(Adaptation deletedHomeRecord){
    	AdaptationHome home = deletedHomeRecord.getHome(); 
    	Repository repo = home.getRepository();
    	RtaHomeAdapter homeTimestampResolver = home.getCfHome().getHomeHistoryPolicy();
		HomeKey homeKey = HomeKey.parse(deletedHomeRecord.getString(RtaRepositoryAdaptationPaths._deletedHomes_homeKeyPath));
		Date deleteDate = deletedHomeRecord.getDate(RtaRepositoryAdaptationPaths._deletedHomes_timestampPath);
		RtaPurgeHistoryBean lastExec = (RtaPurgeHistoryBean)deletedHomeRecord.get(RtaRepositoryAdaptationPaths._deletedHomes_HistoryPurgePath);
		
    	long lastHomeHistoryStamp = homeTimestampResolver.getPreviousDeletionTime(homeKey, deleteDate);
		int idHistoryHome = HistoryTables.getHistoryHomeIdForHomeKey(homeKey, deleteDate.getTime(), lastHomeHistoryStamp, repo);
		if (idHistoryHome == -1) {
			return -1;
		}
		// not purged yet?
		if (! RtaFilterOnStatus.acceptStatusForHistoryPurge(lastExec)) {
			return 0;
		}
		long lastExecTime = lastExec.getTimestamp().getTime();
		int count = HistoryTables.getNbHvRecordsAfterMarkForHvPurge(idHistoryHome, lastExecTime, repo);
		return count;
    }
    
    public static LabelDescription getLabelDescription(AdaptationHome home){
    	return home.getCfHome().getHomeHistoryPolicy().getHomeDocumentation(home);
	}
	
    // decoding of the string constants
	private static char[] decodeToChars(String s1){ char[] carray = s1.toCharArray(); if (carray.length < 2){carray[0] = (char)(carray[0] ^ 0x6b); } return carray; } 	private static String decodeToString(char[] carray){ StringBuffer sb = new StringBuffer(); 		char[] keys = new char[]{(char)0x73, (char)0x3a, (char)0x58, (char)0x79, (char)0x6b}; 		int keyslength = keys.length; for (int i = 0; i < carray.length; i++){ 		int keyIndex = (i % keyslength); 		sb.append((char)(carray[i] ^ keys[keyIndex])); 		} return new String(sb).intern(); }
}
