/*
 * Supplies the schema hooks that buildSchema names through setSchemaExtensionsClassName: a fixed
 * dataset label, two flags that return true, and access rules that make each table's contents
 * read-only while the table node itself is read-write.
 */
package com.valbenia.models.publication;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.service.AccessRule;

public class DmvPublicationsSchemaDefinitionExtensions extends SchemaExtensionsForAdvancedIntegration
{
  @Override
  public UserMessage getDataSetLabel(AdaptationReference reference)
  { 
    return CoreMessages.get_DataSet_DataModelPublications_Label();
  }
  
  @Override
  public boolean isDependentOnReservedHome()
  { 
    return true;
  }
  
  @Override
  public boolean isSchemaToCompileInOneShot()
  { 
    return true;
  }
  
  public void defineExtensions(SchemaExtensionsContext context)
  {
    // For each table, a read-only rule on the table and all descendants comes first, then a
    // read-write rule on the table node alone. Keep this pairing when adding a table.
    context.setAccessRuleOnNodeAndAllDescendants(DmvPublicationsPaths.Publications._publicationsPath, true, AccessRule.ALWAYS_READ_ONLY);
    context.setAccessRuleOnNode(DmvPublicationsPaths.Publications._publicationsPath, AccessRule.ALWAYS_READ_WRITE);
    context.setAccessRuleOnNodeAndAllDescendants(DmvPublicationsPaths.DMAVersions._DMAversionsPath, true, AccessRule.ALWAYS_READ_ONLY);
    context.setAccessRuleOnNode(DmvPublicationsPaths.DMAVersions._DMAversionsPath, AccessRule.ALWAYS_READ_WRITE);
  }
}
