/*
 * Supplies the schema extensions for the D3 master data set: a fixed label, description and
 * documentation link, plus the access rules registered when extensions are defined. When the VM is
 * not in master mode, the whole instance is read-only. On the master, the delivery branch, profile
 * and association tables are editable only while the broadcast scheduler is idle, and the slave,
 * history and log tables are read-only. The JMS and SOAP communication fields of a slave are shown
 * read-only, or hidden while empty.
 */
package com.valbenia.d3.master;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.d3.D3Repository;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationContext;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

public final class MasterSchemaExtensions extends SchemaExtensionsForAdvancedIntegration {
	
	public MasterSchemaExtensions() {
	}

    @Override
    public final UserMessage getDataSetDescription(final AdaptationReference adaptationReference) {
    	return CoreMessages.get_D3_Master_Description();
    }
    
    @Override
    public final UserMessage getDataSetLabel(final AdaptationReference adaptationReference) {
        return CoreMessages.get_D3_Master_Label();
    }

    
	@Override
	public final boolean isDependentOnReservedHome() {
		return true;
	}

	@Override
	public boolean isSchemaToCompileInOneShot() {
		return true;
	}

	
	@Override
	public final boolean isNotConcernedByIncrementalValidation() {
		return false;
	}
	

	@Override
	public final void defineExtensions(final SchemaExtensionsContext context) {

		// Allows/Prevents edition of data sets according to the D3 mode:
		if(!VM.properties.getD3Properties().getMode().isMaster()) {
			// Data set status for a non D3 master is read only
			context.setAccessRuleOnInstance(AccessRule.ALWAYS_READ_ONLY);
			// Returning here means none of the master-side rules below are registered on a
			// non-master node.
			return;
		}	

		// Special edition rules on the Master side:
		context.setAccessRuleOnNodeAndAllDescendants(MasterPaths._DeliveryBranch.getPathInSchema(), true, new MasterAccessRule());
		context.setAccessRuleOnNodeAndAllDescendants(MasterPaths._DeliveryProfile.getPathInSchema(), true, new MasterAccessRule());
		context.setAccessRuleOnNodeAndAllDescendants(MasterPaths._BranchProfileAssociation.getPathInSchema(), true, new MasterAccessRule());
		// CurrentVersion is read-only regardless of scheduler state, whereas SeverityThreshold
		// gets the scheduler-dependent rule.
		context.setAccessRuleOnNode(MasterPaths._DeliveryBranch.getPathInSchema().add(MasterPaths._DeliveryBranch._CurrentVersion), AccessRule.ALWAYS_READ_ONLY);
		context.setAccessRuleOnNode(MasterPaths._DeliveryBranch.getPathInSchema().add(MasterPaths._DeliveryBranch._SeverityThreshold), new MasterAccessRule());

		// Data set status for Master: read-only!
		context.setAccessRuleOnNodeAndAllDescendants(MasterPaths._Slave.getPathInSchema(), true, AccessRule.ALWAYS_READ_ONLY);
		context.setAccessRuleOnNodeAndAllDescendants(MasterPaths._BroadcastHistory.getPathInSchema(), true, AccessRule.ALWAYS_READ_ONLY);
		context.setAccessRuleOnNodeAndAllDescendants(MasterPaths._SlaveRegistrationLog.getPathInSchema(), true, AccessRule.ALWAYS_READ_ONLY);
		context.setAccessRuleOnNodeAndAllDescendants(MasterPaths._History.getPathInSchema(), true, AccessRule.ALWAYS_READ_ONLY);
		// Decides per slave record: null adaptation gives read-only, anything other than a table
		// record gives hidden, and a null node gives read-only. Otherwise an empty field is hidden
		// and a filled one is read-only. For example, a slave with only a JMS value shows the JMS
		// field and hides the SOAP field.
		final AccessRule accessRuleForCommunication = new AccessRule() {
			@Override
			public AccessPermission getPermission(final Adaptation adaptationForVerification,
					final Session session,
					final SchemaNode node) {
				if(adaptationForVerification==null) {
					return AccessPermission.getReadOnly();
				} else if(!adaptationForVerification.isTableOccurrence()) {
					return AccessPermission.getHidden();
				} else if(node==null) {
					return AccessPermission.getReadOnly();
				} else if(adaptationForVerification.get(node.getPathInAdaptation())==null) {
					return AccessPermission.getHidden();
				}else {
					return AccessPermission.getReadOnly();
				}
			}
		};
		context.setAccessRuleOnNode(MasterPaths._Slave.getPathInSchema().add(MasterPaths._Slave._CommunicationLayer_Jms), accessRuleForCommunication);
		context.setAccessRuleOnNode(MasterPaths._Slave.getPathInSchema().add(MasterPaths._Slave._CommunicationLayer_Soap), accessRuleForCommunication);
	}


	@Override
    public final LinkToDocumentation getLinkToDocumentation(final LinkToDocumentationContext pContext) {
		return LinksToDocumentationAdvanced.ENGINE.D3;
    }
	
	
	/**
	 * Ignores its arguments and asks the global D3 repository for its master repository on every
	 * call. It returns hidden when there is none, read-write while the broadcast scheduler reports
	 * idle, and read-only otherwise.
	 */
	private static final class MasterAccessRule implements AccessRule {

		@Override
		public AccessPermission getPermission(final Adaptation adaptation, final Session session, final SchemaNode node) {
			final D3Repository d3Repository = D3Repository.getD3Repository();
	    	final MasterRepository masterRepository = d3Repository.getMasterRepository();
			if(masterRepository==null) {
				return AccessPermission.getHidden();
			} else if(BroadcastScheduler.getInstance().isIdle()) {
				return AccessPermission.getReadWrite();
			} else {
				return AccessPermission.getReadOnly();
			}
		}
	}


}
