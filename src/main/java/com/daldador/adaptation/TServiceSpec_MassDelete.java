/*
 * Declares the table mass-delete service as one shared instance with its label, description and
 * key name. Its permission rule hides the action for a hidden table and disables it for a
 * read-only one. It hides the action again when the session's delete permission for the table is
 * not enabled.
 */
package com.daldador.adaptation;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

public final class TServiceSpec_MassDelete extends TServiceSpecOnTable{

  public static final TServiceSpec_MassDelete SINGLETON = new TServiceSpec_MassDelete();

  private TServiceSpec_MassDelete(){}

	@Override
  public final UserMessage getDescription(){
		return CompilationMessages.get_Service_MassDelete_Description(Severity.INFO);
	}

	@Override
  public final UserMessage getLabel(){
		return CompilationMessages.get_Service_MassDelete_Label(Severity.INFO);
	}

	@Override
  public final String getName(){
  	return ServiceKey.MASSDELETE.format();
  }

	/**
	 * Overrides the inherited flag with a constant false for this service.
	 */
	@Override
  public final boolean isDisabledIfPermissionNotDefined() {
		return false;
	}

	@Override
  public final ServicePermission getPermissionRule(){
  	return new ServicePermission(){

      public final ActionPermission getPermission(final SchemaNode where, final Adaptation home, final Session session){
        final SchemaNode nodeDef=toTableNode(where);
        final AccessPermission perm=session.getPermissions().getNodeAccessPermission(nodeDef,home);
        if(perm.isHidden())
          return ActionPermission.getHidden();
        if(perm.isReadOnly())
          return ActionPermission.getDisabled();
        // Delete permission is asked with a null record and the table found from the node's
        // adaptation path. If that permission is not enabled the action is hidden, even though
        // read-only access above only disabled it.
        if(!session.getPermissions().getOccurrenceActionPermissionToDelete(null,home.getTable(nodeDef.getPathInAdaptation())).isEnabled())
          return ActionPermission.getHidden();
      	return ActionPermission.getEnabled();
      }
  	};
  }

}
