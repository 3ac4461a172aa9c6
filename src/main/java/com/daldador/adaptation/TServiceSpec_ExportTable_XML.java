/*
 * Declares the XML table-export service as one shared instance with its label, description,
 * service key name and permission rule. Unlike the CSV export, the rule does not check the
 * dataset's content type. It also checks node access first, so a hidden table stays hidden even
 * when its home is closed.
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
import com.valbenia.workflow.impl.configuration.WfsCPaths;

public final class TServiceSpec_ExportTable_XML extends TServiceSpecOnTable{

  public static final TServiceSpec_ExportTable_XML SINGLETON = new TServiceSpec_ExportTable_XML();

  private TServiceSpec_ExportTable_XML(){}

	@Override
  public final UserMessage getDescription(){
		return CompilationMessages.get_Service_ExportTable_Description(Severity.INFO);
	}

	@Override
  public final UserMessage getLabel(){
		return CompilationMessages.get_Service_ExportTable_XML_Label(Severity.INFO);
	}

	
	@Override
  public final String getName(){
  	return ServiceKey.EXPORT_TO_XML.format();
  }

	@Override
  public final ServicePermission getPermissionRule(){
  	return new ServicePermission(){

      public final ActionPermission getPermission(final SchemaNode where, final Adaptation home, final Session session){
        final SchemaNode nodeDef=toTableNode(where);
        // Read-only access is not tested here, so a user who can only read the table may still
        // export it.
        final AccessPermission perm=session.getPermissions().getNodeAccessPermission(nodeDef,home);
        if(perm.isHidden())
          return ActionPermission.getHidden();
        // A closed home returns disabled before the DMA and workflow checks run, so a closed DMA
        // home shows a disabled action rather than a hidden one.
        if(!home.getHome().isOpen())
          return ActionPermission.getDisabled();
        final AdaptationHome h=home.getHome();
        if(DmaHomeSpec.isDMAHome(h))
        	return ActionPermission.getHidden();
  			// In a workflow-definition home only the notification message table stays exportable.
  			// The paths are compared with != (reference identity), so both sides must yield the
  			// same path object for the table to pass.
  			if(RepositoryConstants.isWorkflowDefinitionHome(h)&&nodeDef.getPathInSchema()!=WfsCPaths._NotificationMessage.getPathInSchema())
  				return ActionPermission.getHidden();
      	return ActionPermission.getEnabled();
      }
  	};
  }

}
