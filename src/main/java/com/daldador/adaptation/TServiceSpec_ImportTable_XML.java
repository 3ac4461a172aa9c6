/*
 * Declares the XML table-import service as one shared instance and its permission rule. The rule
 * follows the CSV import with two differences: it does not require a values dataset, and in a
 * workflow-definition home it keeps the notification message table available while hiding every
 * other table. It then checks update rights on the home, which may be the parent session's data
 * space, and finally node access, where read-only disables the action.
 */
package com.daldador.adaptation;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;
import com.valbenia.service.SessionSelection;
import com.valbenia.workflow.impl.configuration.WfsCPaths;

public final class TServiceSpec_ImportTable_XML extends TServiceSpecOnTable{

  public static final TServiceSpec_ImportTable_XML SINGLETON = new TServiceSpec_ImportTable_XML();

  private TServiceSpec_ImportTable_XML(){}

	@Override
  public final UserMessage getDescription(){
		return CompilationMessages.get_Service_ImportTable_XML_Description(Severity.INFO);
	}

	@Override
  public final UserMessage getLabel(){
		return CompilationMessages.get_Service_ImportTable_XML_Label(Severity.INFO);
	}

	@Override
  public final String getName(){
  	return ServiceKey.IMPORT_FROM_XML.format();
  }

	@Override
  public final ServicePermission getPermissionRule(){
  	return new ServicePermission(){

      public final ActionPermission getPermission(final SchemaNode where, final Adaptation home, final Session session){
        final SchemaNode nodeDef=toTableNode(where); 
        AdaptationHome h=home.getHome();
        // In a workflow-definition home, the notification message table goes on to the DMA and
        // permission checks, and any other table is hidden here. Outside such homes the table path
        // is not consulted at this step.
        if(RepositoryConstants.isWorkflowDefinitionHome(h) && nodeDef.getPathInSchema()!=WfsCPaths._NotificationMessage.getPathInSchema())
          return ActionPermission.getHidden();

        if(DmaHomeSpec.isDMAHome(h))
        	return ActionPermission.getHidden();
        
        // Everything below needs a SessionImpl, and any other Session type fails this cast.
        final SessionImpl sessionimpl=(SessionImpl)session;

        if(sessionimpl.isSubSession() && RepositoryConstants.isDataSpacesBranch(h.getKey()) && nodeDef.getPathInSchema()==RtaRepositoryAdaptationPaths._permissionsPath){
          // for the permissions table in a sub-session, check against the data space selected in the parent session
          final SessionSelection parentSelection = sessionimpl.getParentSession().getCurrentSelection();
          if(parentSelection.getFunctionalCategory().isDataSpaces()){
            // Only h changes here, so the update check uses the parent's data space while the node
            // access check still uses the dataset passed in.
            h=sessionimpl.getRepository().lookupHome(parentSelection.getHomeKey());
          }
        }

        final SessionPermissionsImpl sessionpermissionsimpl = sessionimpl.getPermissionsImpl();
        // Update rights are checked on h before node access, so missing rights on the chosen data
        // space hide the action even for a writable table.
        if (!sessionpermissionsimpl.isUpdateAllowedOnHome(h)) return ActionPermission.getHidden();
        final AccessPermission perm=sessionpermissionsimpl.getNodeAccessPermission(nodeDef,home);
        if(perm.isHidden())
          return ActionPermission.getHidden();
        // Read-only access disables rather than hides, so the user sees the import but cannot run
        // it.
        if(perm.isReadOnly())
          return ActionPermission.getDisabled();
      	return ActionPermission.getEnabled();
      }
  	};
  }

}
