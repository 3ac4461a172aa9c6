/*
 * Wraps one delivery branch record of the master data set and reads or writes its branch, current
 * version, severity threshold and broadcast profile as string fields through the adapter. Profiles
 * come from the record's association link, and slaves are gathered from those profiles. Cluster
 * slaves come from non-federation profiles; federation slaves come from non-cluster profiles,
 * minus the cluster slaves. getValidationReport2 merges the validation reports of the record, its
 * profiles and its slaves. Equality and hashing depend only on the branch key.
 */
package com.valbenia.d3.master;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.ValidationResult;
import com.valbenia.d3.DeliveryMode;
import com.valbenia.d3.DeliveryModeImpl;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.VersionKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Profile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MdpDeliveryBranch extends MdpEntityOnOccurrence{

    /**
     * With the constructor private, this is the only way to obtain an instance, and it binds the
     * adapter to the given record for reading.
     */
    public static MdpDeliveryBranch getMdpDeliveryBranch(final Adaptation adaptation) {
		final MdpDeliveryBranch result = new MdpDeliveryBranch();
		result.mdpAdapter().initForRead(adaptation);
		return result;
    }

	private MdpDeliveryBranch() {
		super(MasterPaths._DeliveryBranch.getPathInSchema());
	}

	public String getBranchName() {
    	return mdpAdapter().getString(MasterPaths._DeliveryBranch._Branch);
    }
	
	/**
	 * An empty branch field gives a null key; otherwise the stored name is converted by
	 * HomeKey.forBranchName.
	 */
	public BranchKey getBranchKey() {
    	final String name = getBranchName();
    	if(name==null) {
    		return null;
    	} else {
    		return HomeKey.forBranchName(name);
    	}
    }
    
	public VersionKey getCurrentVersionKey() {
    	final String name = getCurrentVersionName();
    	if(name==null) {
    		return null;
    	} else {
    		return HomeKey.forVersionName(name);
    	}
    }

	public String getCurrentVersionName() {
    	return mdpAdapter().getString(MasterPaths._DeliveryBranch._CurrentVersion);
    }
   	

	/**
	 * Null when the field is empty; otherwise the stored flag string is parsed by
	 * Severity.parseFlag.
	 */
	public Severity getSeverityThreshold() {
		final String severity = mdpAdapter().getString(MasterPaths._DeliveryBranch._SeverityThreshold);
    	if(severity==null) {
    		return null;
    	} else {
        	return Severity.parseFlag(severity);
    	}
    }

    /**
     * A null key stores null, clearing the branch field instead of failing.
     */
    public void setBranchKey(final BranchKey branchKey) {
    	final String name;
    	if(branchKey==null) {
    		name = null;
    	} else {
    		name = branchKey.getName();
    	}
    	mdpAdapter().setValue(name,MasterPaths._DeliveryBranch._Branch);

    }

    public void setCurrentVersionKey(final VersionKey versionKey) {
    	final String name;
    	if(versionKey==null) {
    		name = null;
    	} else {
    		name = versionKey.getName();
    	}
    	mdpAdapter().setValue(name,MasterPaths._DeliveryBranch._CurrentVersion);
    }

    /**
     * Unlike the other setters, there is no null check, so severityThreshold must be non-null.
     */
    public void setSeverityThreshold(Severity severityThreshold) {
    	mdpAdapter().setValue(severityThreshold.toParsableString(),MasterPaths._DeliveryBranch._SeverityThreshold);
    }


    public Profile getProfileForBroadcast() {
    	final String profileString = mdpAdapter().getString(MasterPaths._DeliveryBranch._Profile);
    	if(profileString==null) {
    		return null;
    	} else {
    		return Profile.parse(profileString);
    	}
    }
     
	// EQUAL / HASH
    @Override
    public boolean equals(final Object obj) {
    	if(obj==this) {
    		return true;
    	} else if (obj==null) {
    		return false;
    	} else if(!this.getClass().equals(obj.getClass())){
    		return false;
    	} else {
    		// Two wrappers are equal when their branch keys are equal, whatever their current
    		// version or other fields hold.
    		final MdpDeliveryBranch other = (MdpDeliveryBranch) obj;
			return this.getBranchKey().equals(other.getBranchKey());
    	}
    }
    
    @Override
    public int hashCode() {
    	return getBranchKey().hashCode();
    }

    
  // ASSOCIATION Profile to Branch:
  
    public List<MdpDeliveryProfile> getDeliveryProfiles(){
		final List<MdpDeliveryProfile> result = new ArrayList<>();
		final MdpDeliveryBranch branch = this;

		// A wrapper with no bound record yields an empty list instead of failing.
		final Adaptation adaptation = branch.mdpAdapter().getAdaptation();
		if(adaptation==null) {
			return result;
		}

		// The association result is read with nextAdaptation until it returns null, and each
		// linked profile record is wrapped as it arrives.
		final RequestResult requestResult = adaptation.getSchemaNode()
				.getNode(MasterPaths._DeliveryBranch._LinkToDeliveryProfiles).getAssociationLink()
				.getAssociationResult(adaptation);

		Adaptation profileAdaptation;
		
		while ((profileAdaptation = requestResult.nextAdaptation())!=null) {
			final MdpDeliveryProfile mdpDeliveryProfile = MdpDeliveryProfile.getMdpDeliveryProfile(profileAdaptation);
			result.add(mdpDeliveryProfile);
			if(MasterRepository.stopAfterFirst) {
				break;
			}
		}
		return result;
    }


    protected Set<DeliveryMode> getDeliveryModes() {
    	// Duplicates collapse in the set, so two profiles with the same mode contribute a single
    	// entry.
    	final Set<DeliveryMode> result = new HashSet<>();
    	for(MdpDeliveryProfile deliveryProfile : getDeliveryProfiles()) {
    		final DeliveryMode deliveryMode = deliveryProfile.getDeliveryMode();
    		result.add(deliveryMode);
			if(MasterRepository.stopAfterFirst) {
				break;
			}
    	}
    	return result;
    }
    
   public Set<MdpSlave> getClusterSlaves(final boolean excludeUnavailable){
    	final Set<MdpSlave> result = new HashSet<>();
    	for(MdpDeliveryProfile deliveryProfile : getDeliveryProfiles()) {
    		// When stopAfterFirst is set, the null and federation filters are bypassed and only
    		// the first profile's slaves are added.
    		if(deliveryProfile==null && !MasterRepository.stopAfterFirst) {
    			continue;
    		}
    		// The mode is parsed with parseOrNull from the raw field, so an unparsable value
    		// yields null and the profile is skipped.
    		DeliveryModeImpl deliveryMode = DeliveryModeImpl.parseOrNull(deliveryProfile.mdpAdapter().getString(MasterPaths._DeliveryProfile._DeliveryMode));
    		if(deliveryMode==null && !MasterRepository.stopAfterFirst) {
    			continue;
    		} else if(deliveryMode.isFederation() && !MasterRepository.stopAfterFirst){
    			continue;
    		}
    		final List<MdpSlave> slaves = deliveryProfile.getSlaves(excludeUnavailable);
    		// The set collapses a slave shared by several profiles into one entry.
    		result.addAll(slaves);
			if(MasterRepository.stopAfterFirst) {
				break;
			}
    	}
    	return result;
    }

    public Set<MdpSlave> getFederationSlaves(final boolean excludeUnavailable){
    	final Set<MdpSlave> result = new HashSet<>();
    	for(MdpDeliveryProfile deliveryProfile : getDeliveryProfiles()) {
    		// Profiles are kept unless their mode is cluster or unparsable, mirroring
    		// getClusterSlaves with the roles swapped.
    		final DeliveryModeImpl deliveryMode = DeliveryModeImpl.parseOrNull(deliveryProfile.mdpAdapter().getString(MasterPaths._DeliveryProfile._DeliveryMode));
    		if(deliveryMode==null && !MasterRepository.stopAfterFirst) {
    			continue;
    		} else  if(deliveryMode.isCluster() && !MasterRepository.stopAfterFirst){
    			continue;
    		}
    		final List<MdpSlave> slaves = deliveryProfile.getSlaves(excludeUnavailable);
    		result.addAll(slaves);
			if(MasterRepository.stopAfterFirst) {
				break;
			}
    	}
    	
    	// Slaves already reached in cluster mode are not federation slaves
    	result.removeAll(getClusterSlaves(excludeUnavailable));
    	
    	// Example: slave S linked through cluster profile A and federation profile B is first
    	// collected here, then removed because getClusterSlaves returns {S}, so the result is
    	// empty.
    	return result;
    }

    /**
     * Union of cluster and federation slaves, always with excludeUnavailable set to true; the
     * profile list is rebuilt in each of the two calls.
     */
    public Set<MdpSlave> getSlaves(){
    	final Set<MdpSlave> result = new HashSet<>();
		result.addAll(getClusterSlaves(true));
		result.addAll(getFederationSlaves(true));
		return result;
    }
    
    
    // Validation: aggregates the reports of this branch, its profiles and slaves:
    
    protected ValidationResult getValidationReport2() {
    	final ValidationResult reportAccu = new ValidationResult();
    	
		// This Mdp:
    	final Adaptation myRecord = this.mdpAdapter().getAdaptation();
    	// Requires a bound record, since the report is read from it directly; the cast matches
    	// what feedWith accepts.
    	reportAccu.feedWith((AbstractValidationResult) myRecord.getValidationReport());

    	// Profiles:
		for(MdpDeliveryProfile deliveryProfile : getDeliveryProfiles()) {
			final Adaptation profileRecord = deliveryProfile.mdpAdapter().getAdaptation();
			reportAccu.feedWith((AbstractValidationResult) profileRecord.getValidationReport());
			if(MasterRepository.stopAfterFirst) {
				break;
			}
		}
		
		// All Slaves:
		for(MdpSlave slave : getSlaves()) {
			final Adaptation slaveRecord = slave.mdpAdapter().getAdaptation();
			reportAccu.feedWith((AbstractValidationResult) slaveRecord.getValidationReport());

			if(MasterRepository.stopAfterFirst) {
				break;
			}
		}
		
		return reportAccu;
    }


}
