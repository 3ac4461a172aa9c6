/*
 * Schema extension for the views data set. It registers no extensions, gives every data set the
 * same core message as its label, and answers true to each of its three compile and validation
 * flags.
 */
package com.valbenia.service.preferences;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;

public final class ViewsSchemaExtensions extends SchemaExtensionsForAdvancedIntegration
{

    public void defineExtensions(SchemaExtensionsContext aContext)
    {}

    @Override
    public UserMessage getDataSetLabel(AdaptationReference aReference)
    {
        // The reference is ignored, so every data set gets this one label.
        return CoreMessages.get_DataSet_Views_Label();
    }
    
    @Override
    public boolean isDependentOnReservedHome()
    {
      return true;
    }
    
    @Override
    public boolean isSchemaToCompileInOneShot() {
    	return true;
    }
    
    
    @Override
    public boolean isNotConcernedByIncrementalValidation()
    {
      return true;
    }
}
