/*
 * Decides feature availability from a single flag, VM.isCloud(). Every feature getter delegates to
 * getCloudActivation, which returns the disabled activation on cloud and the enabled one
 * elsewhere. The two AccessRule constants apply the same test for each node and ignore the
 * dataset, session and node they receive. On cloud they return hidden or read-only, and read-write
 * otherwise.
 */
package com.daldador.boot;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

/**
 * Features activation policy: features are disabled on cloud and enabled otherwise.
 */
public final class FeaturesActivation {
	/**
	 * Hides the node completely on cloud, whereas READ_ONLY_ON_CLOUD below still shows it.
	 */
	public final static AccessRule HIDDEN_ON_CLOUD=new AccessRule(){

		@Override
		public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode node) {
			if (VM.isCloud()) {
				return AccessPermission.getHidden();
			}
			return AccessPermission.getReadWrite();
		}
		
	};
	
	public final static AccessRule READ_ONLY_ON_CLOUD=new AccessRule(){

		@Override
		public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode node) {
			if (VM.isCloud()) {
				return AccessPermission.getReadOnly();
			}
			return AccessPermission.getReadWrite();
		}
		
	};
	

    protected FeaturesActivation() {
    }
    
    /**
     * The flag is checked again on every call; no result is cached.
     */
    private FeatureActivation getCloudActivation(){
    	if (VM.isCloud()) {
			return FeatureActivation.getDisabled();
		}
		return FeatureActivation.getEnabled();
	}

    public final FeatureActivation getDefaultDirectoryActivation() {
        return getCloudActivation();
    }

    public final FeatureActivation getHistoryActivation() {
        return getCloudActivation();
    }

    public final FeatureActivation getReplicationModeActivation() {
        return getCloudActivation();
    }
    
    public final FeatureActivation getRelationalModeActivation() {
        return getCloudActivation();
    }

    public final FeatureActivation getDataSet_CreateRootFromURI() {
        return getCloudActivation();
    }

    public final FeatureActivation getDataSet_CreateRootFromModule() {
        return getCloudActivation();
    }

    public final FeatureActivation getDataSet_OptimizeService() {
        return getCloudActivation();
    }

}
