package com.valbenia.dataservices.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

/**
 * <p>Schema extensions for the data lineage data model.</p>
 * 
 * <p>Dependent on the reserved home, and defines access rules on the lineage history table.</p>
 */

public final class DslExtensions extends SchemaExtensionsForAdvancedIntegration {

	/**
	 * <p>Returns the data lineage label for the data set.</p>
	 */
	
	@Override
	public UserMessage getDataSetLabel(AdaptationReference reference) {
		return CoreMessages.get_DataSet_DataLineage_Label();
	}
	
	@Override
	public boolean isDependentOnReservedHome() {
		return true; 
	}
	
	@Override
	public boolean isSchemaToCompileInOneShot() {
		return true; 
	}
	
	@Override
	public boolean isNotConcernedByIncrementalValidation() {
		return true;
	}
	
	/**
	 * <p>Makes the lineage history table read-only, and hides its WSDL and WSDL configuration fields
	 * at the data set level (read-only elsewhere).</p>
	 */
	public void defineExtensions(SchemaExtensionsContext context) {
		context.setAccessRuleOnOccurrence(DataLineage_1_0._Lineage_History.getPathInSchema(), new AccessRule(){
			@Override
			public AccessPermission getPermission(Adaptation adaptation, Session session,
					SchemaNode node) {
				return AccessPermission.getReadOnly();
			}
		});
		context.setAccessRuleOnNode(DataLineage_1_0._Lineage_History.getPathInSchema().add(DataLineage_1_0._Lineage_History._Wsdl), new AccessRule(){
			@Override
			public AccessPermission getPermission(Adaptation adaptation, Session session,
					SchemaNode node) {
		        if (adaptation.isSchemaInstance()) {
		        	return AccessPermission.getHidden();
		        }
	        	return AccessPermission.getReadOnly();
			}
		});
		context.setAccessRuleOnNode(DataLineage_1_0._Lineage_History.getPathInSchema().add(DataLineage_1_0._Lineage_History._WsdlConfiguration), new AccessRule(){
			@Override
			public AccessPermission getPermission(Adaptation adaptation, Session session,
					SchemaNode node) {
		        if (adaptation.isSchemaInstance()) {
		        	return AccessPermission.getHidden();
		        }
	        	return AccessPermission.getReadOnly();			}
		});
	}
}
