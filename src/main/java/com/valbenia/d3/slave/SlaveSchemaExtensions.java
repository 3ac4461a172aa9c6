/*
 * Defines the slave configuration data set's label, description and documentation link, and sets
 * its access rules. When the D3 mode is not slave, the whole data set is read-only. In slave mode,
 * the delivery-branch table and its descendants are read-only, except the broadcast trigger, which
 * is writable, and the technical version, which is hidden. The master SOAP and JMS settings get
 * their rules from MasterCommunicationLayerAccessRule.
 */
package com.valbenia.d3.slave;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationContext;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.service.AccessRule;

public final class SlaveSchemaExtensions extends SchemaExtensionsForAdvancedIntegration
{
  @Override
  public final UserMessage getDataSetDescription(final AdaptationReference schemaName)
  {
    return CoreMessages.get_D3_Slave_Description();
  }

  @Override
  public final UserMessage getDataSetLabel(final AdaptationReference schemaName)
  {
    return CoreMessages.get_D3_Slave_Label();
  }

  @Override
  public final void defineExtensions(final SchemaExtensionsContext context)
  {
    // The rules depend on the D3 mode in effect when the extensions are defined.
    if (!VM.properties.getD3Properties().getMode().isSlave())
    {
      context.setAccessRuleOnInstance(AccessRule.ALWAYS_READ_ONLY);
    }
    else
    {
      context.setAccessRuleOnNodeAndAllDescendants(SlavePaths._DeliveryBranch.getPathInSchema(), true, AccessRule.ALWAYS_READ_ONLY);
      context.setAccessRuleOnNode(SlavePaths._DeliveryBranch.getPathInSchema().add(SlavePaths._DeliveryBranch._TechnicalVersion), AccessRule.ALWAYS_HIDDEN);
      context.setAccessRuleOnNode(SlavePaths._DeliveryBranch.getPathInSchema().add(SlavePaths._DeliveryBranch._BroadcastTrigger), AccessRule.ALWAYS_READ_WRITE);

      // The SOAP settings take the HTTP-side rule and the JMS settings the JMS-side rule.
      context.setAccessRuleOnNode(SlavePaths._MasterInfo_Soap, MasterCommunicationLayerAccessRule.createHttpRule());
      context.setAccessRuleOnNode(SlavePaths._MasterInfo_Jms, MasterCommunicationLayerAccessRule.createJmsRule());
    }
  }

  @Override
  public final boolean isDependentOnReservedHome()
  {
    return true;
  }

  @Override
  public boolean isSchemaToCompileInOneShot()
  {
    return true;
  }

  @Override
  public final boolean isNotConcernedByIncrementalValidation()
  {
    // Returning false keeps this data set within incremental validation.
    return false;
  }

  @Override
  public final LinkToDocumentation getLinkToDocumentation(LinkToDocumentationContext context)
  {
    return LinksToDocumentationAdvanced.ENGINE.D3;
  }

}
