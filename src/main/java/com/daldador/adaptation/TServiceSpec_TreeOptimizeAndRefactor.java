/*
 * Declares the dataset optimize-and-refactor service as one shared instance. Its permission rule
 * runs a sequence of checks, each of which hides the action. The action is hidden when the
 * optimize feature is switched off in the VM's feature activation, the dataset head has no
 * children, the head is activated, or the session lacks read-write access to the dataset. Only
 * when all checks pass does it return the permission that the session's permission implementation
 * computes for the OPTIMIZE key.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.AbstractTBuiltInServiceSpecification;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

public final class TServiceSpec_TreeOptimizeAndRefactor extends AbstractTBuiltInServiceSpecification{

  public static final TServiceSpec_TreeOptimizeAndRefactor SINGLETON = new TServiceSpec_TreeOptimizeAndRefactor();

  private TServiceSpec_TreeOptimizeAndRefactor(){}

	@Override
  public final UserMessage getDescription(){
		return CompilationMessages.get_Service_OptimizeAndRefactor_Description(Severity.INFO);
	}

	@Override
  public final UserMessage getLabel(){
		return CompilationMessages.get_Service_OptimizeAndRefactor_Label(Severity.INFO);
	}

	@Override
  public final String getName(){
  	return ServiceKey.OPTIMIZE.format();
  }

	@Override
  public final ServicePermission getPermissionRule(){
  	return new ServicePermission(){

			@Override
      public final ActionPermission getPermission(final SchemaNode where, final Adaptation home, final Session session){
        if(VM.getFeaturesActivation().getDataSet_OptimizeService().isDisabled())
          return ActionPermission.getHidden();

        final CfHead cfHead = AdaptationBridge.getHead(home);
        // The two head checks together mean the action is offered only for a head that has
        // children and is not activated.
        if(!cfHead.hasChildren()) {
          return ActionPermission.getHidden();
        }
        if(cfHead.isActivated()) {
        	return ActionPermission.getHidden();
        }
        // Read-only access hides the action here rather than disabling it.
        if (!session.getPermissions().getAdaptationAccessPermission(home).isReadWrite()) {
          return ActionPermission.getHidden();
        }
        // The session is cast to SessionImpl, so any other Session type fails here. The key passed
        // is the same one that getName formats.
        return ((SessionImpl)session).getPermissionsImpl().getInstanceActionPermissionForServiceIgnoreRule(ServiceKey.OPTIMIZE,home);
      }
  	};
  }

}
