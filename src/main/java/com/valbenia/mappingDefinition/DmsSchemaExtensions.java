/*
 * Schema extensions for the mapping definition data set: they give it its label, mark it as
 * dependent on the reserved home, compile it in one pass, exclude it from incremental and explicit
 * validation, and make the whole model subtree read-only.
 */
package com.valbenia.mappingDefinition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.service.AccessRule;

public final class DmsSchemaExtensions extends SchemaExtensionsForAdvancedIntegration
{
	public UserMessage getDataSetLabel(AdaptationReference arg0)
	{
		return CoreMessages.get_DataSet_MappingDefinition_Label();
	}	
	
	public boolean isDependentOnReservedHome()
	{
		return true;
	}

    public boolean isSchemaToCompileInOneShot()
    {
    	return true;
    }

	public boolean isNotConcernedByIncrementalValidation()
	{
		return true;
	}

    public boolean isForbiddenToValidateDataSet(Adaptation dataSet)
    {
    	return true;
    }
    
    public void defineExtensions(SchemaExtensionsContext schemaExtensionsContext)
    {
        // The flag true extends ALWAYS_READ_ONLY to every descendant of the root path, which
        // covers every nested path declared in DmsMappingDefinition_1_0.
        schemaExtensionsContext.setAccessRuleOnNodeAndAllDescendants(DmsMappingDefinition_1_0._MappingDefinition, true, AccessRule.ALWAYS_READ_ONLY);
    }
}
