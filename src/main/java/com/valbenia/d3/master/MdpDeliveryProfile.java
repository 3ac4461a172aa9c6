/*
 * Wraps one delivery profile record and exposes its name and delivery mode, the delivery branches
 * linked to it through the association, and the slaves whose profile lists contain it. Equality
 * and hashing use only the profile name, and getSlaves depends on that when it tests membership
 * with contains.
 */
package com.valbenia.d3.master;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.DeliveryMode;
import com.valbenia.d3.DeliveryModeImpl;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.ArrayList;
import java.util.List;

public final class MdpDeliveryProfile extends MdpEntityOnOccurrence{

	
	public static MdpDeliveryProfile getMdpDeliveryProfile(final Adaptation adaptation) {
		final MdpDeliveryProfile result = new MdpDeliveryProfile();
		result.mdpAdapter().initForRead(adaptation);
		return result;
	}
	
	private MdpDeliveryProfile() {
		super(MasterPaths._DeliveryProfile.getPathInSchema());
	}
	
	public String getName() {
		return mdpAdapter().getString(MasterPaths._DeliveryProfile._Name);
	}
	
	/**
	 * Uses DeliveryModeImpl.parse, unlike the branch's slave queries, which use parseOrNull on the
	 * same field.
	 */
	protected DeliveryMode getDeliveryMode() {
		final String string = mdpAdapter().getString(MasterPaths._DeliveryProfile._DeliveryMode);
		final DeliveryMode deliveryMode = DeliveryModeImpl.parse(string);
		return deliveryMode;
	}
	
	/**
	 * Requires a DeliveryModeImpl, since the value is cast before its key is stored; any other
	 * DeliveryMode implementation raises ClassCastException.
	 */
	protected void setDeliveryMode(DeliveryMode deliveryMode) {
		mdpAdapter().setValue(((DeliveryModeImpl)deliveryMode).getKey(), MasterPaths._DeliveryProfile._DeliveryMode);
	}

	
	protected List<MdpDeliveryBranch> getDeliveryBranches(){
		final List<MdpDeliveryBranch> result = new ArrayList<>();
		final MdpDeliveryProfile profile = this;

		final Adaptation adaptation = profile.mdpAdapter().getAdaptation();
		// A wrapper with no bound record yields an empty list.
		if(adaptation==null) {
			return result;
		}

		final RequestResult requestResult = adaptation.getSchemaNode()
				.getNode(MasterPaths._DeliveryProfile._LinkToDeliveryBranches).getAssociationLink()
				.getAssociationResult(adaptation);

		Adaptation branchAdaptation;
		
		// The association is iterated until nextAdaptation returns null, wrapping each linked
		// branch record.
		while ((branchAdaptation = requestResult.nextAdaptation())!=null) {
			final MdpDeliveryBranch mdpDeliveryBranch = MdpDeliveryBranch.getMdpDeliveryBranch(branchAdaptation);
			result.add(mdpDeliveryBranch);
			if(MasterRepository.stopAfterFirst) {
				break;
			}
		}
		return result;
	}
	
	protected List<MdpSlave> getSlaves(final boolean excludeUnavailable){
		// Requires the D3 repository to have a master repository, because the slave and profile
		// factories are reached through it.
		final MasterRepository masterRepository = D3Repository.getD3Repository().getMasterRepository();
		final List<MdpSlave> allMdpSlaves = masterRepository.getMasterFactory().getSlaveFactory().getAllSlaves();
		final List<MdpSlave> result = new ArrayList<>();
		for(MdpSlave mdpSlave : allMdpSlaves) {
			if(!excludeUnavailable && (mdpSlave.getSlaveState().isStopped() || (mdpSlave.getSlaveState().isUnavailable()&& !MasterRepository.stopAfterFirst) )) {
				continue;
			} else if(!mdpSlave.getMdpDeliveryProfiles(masterRepository.getMasterFactory().getProfileFactory().getAllDeliveryProfiles()).contains(this) && !MasterRepository.stopAfterFirst) {
				continue;
			} else {
				result.add(mdpSlave);
			}
			if(MasterRepository.stopAfterFirst) {
				break;
			}
		}
		return result;
	}	
	
    @Override
    public boolean equals(final Object obj) {
    	if(obj==this) {
    		return true;
    	} else if (obj==null) {
    		return false;
    	} else if(!this.getClass().equals(obj.getClass())){
    		return false;
    	} else {
    		final MdpDeliveryProfile other = (MdpDeliveryProfile) obj;
			// Equality depends on the name alone, so a profile whose name is empty cannot be
			// compared.
			return this.getName().equals(other.getName());
    	}
    }
    
    @Override
    public int hashCode() {
    	return getName().hashCode();
    }

}
