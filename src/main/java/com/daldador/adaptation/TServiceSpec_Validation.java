/*
 * Declares the validation service as one shared instance with its label, description and key name.
 * Its permission rule makes no checks of its own and hands the decision to the session's
 * permission implementation for the VALIDATION key on the given dataset.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.AbstractTBuiltInServiceSpecification;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

public final class TServiceSpec_Validation extends AbstractTBuiltInServiceSpecification{

  public static final TServiceSpec_Validation SINGLETON = new TServiceSpec_Validation();

  private TServiceSpec_Validation(){}

	@Override
  public final UserMessage getDescription(){
		return CompilationMessages.get_Service_Validation_Description(Severity.INFO);
	}

	@Override
  public final UserMessage getLabel(){
		return CompilationMessages.get_Service_Validation_Label(Severity.INFO);
	}

	@Override
  public final String getName(){
  	return ServiceKey.VALIDATION.format();
  }

	@Override
  public final ServicePermission getPermissionRule(){
  	return new ServicePermission(){

      public final ActionPermission getPermission(final SchemaNode where, final Adaptation home, final Session session){
      	// The node passed as where is ignored, so the result depends only on the dataset and the
      	// session. The cast requires the session to be a SessionImpl.
      	return ((SessionImpl)session).getPermissionsImpl().getInstanceActionPermissionForServiceIgnoreRule(ServiceKey.VALIDATION,home);
      }
  	};
  }

}
