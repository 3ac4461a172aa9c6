/*
 * Shows a picker for the target tables of a replication. A read model of the current data set is
 * asked for the string schema type by its unprefixed name. That type becomes a node type from
 * which TreePathHelperForReplicationTables builds the helper. A spec titled with the target-table
 * message is keyed by the instance-tables wizard's class name and given, with the builder, to
 * AjaxWizardHelper for the HTML id. The component name comes from the XOR routines below.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntBridge;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.ui.TreePathHelperForReplicationTables;
import com.valbenia.dma.ui.wizard.UIWizardDMAForInstanceTables;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class displays the target tables picker component.
 */
public final class AjaxWizard_Replication_Tables
    extends AjaxWizardAbstractComponent
{
  /**
   * Assigned in the static block.
   */
  public static final String AjaxComponentName;

  @Override
  protected void displayWizard(UIAjaxContext ajaxContext, UIBuilder builder, String htmlId)
  {
    // The helper starts from a schema type taken from the current data set rather than from a
    // record entity. The string type is looked up by its name without prefix, and the node type is
    // built from the result.
    final TreePathHelper helper = TreePathHelperForReplicationTables.createHelper(DntBridge
        .createNodeType(DmpFactory.newModelForRead(ajaxContext.getCurrentDataSet())
            .lookupTypeFromName(SchemaTypeName.XS_STRING.getNameWithoutPrefix())));

    final TreePathHelperSpec pathSpec = new TreePathHelperSpec(htmlId, helper);
    // Titled with the target-table helper message instead of the generic field title.
    pathSpec.setTitle(DMAMessages.get_Dma_Uibean_OsdSelect_TargetTable_Helper_Title());
    pathSpec.concatValue(false);

    final List<String> wizardClassNames = new ArrayList<String>();
    wizardClassNames.add(UIWizardDMAForInstanceTables.class.getName());

    final UIInputTextWizard.WizardParametersMap params = new UIInputTextWizard.WizardParametersMap();
    final Map<String, Object> helpSpec = new HashMap<String, Object>();
    // Keyed by the same class name that was added to wizardClassNames.
    helpSpec.put(UIWizardDMAForInstanceTables.class.getName(), pathSpec);
    params.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, helpSpec);

    // Builder
    //
    params.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);

    // Display the wizard
    //
    AjaxWizardHelper.displayAjaxWizards(builder, wizardClassNames, params, htmlId);

  }

  static
  {
    AjaxComponentName = decodeString(decodeChars(""));
  }

  /**
   * Turns the input into chars and XORs a lone character with the extra key.
   */
  private static char[] decodeChars(String input)
  {
    char[] chars = input.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (((int) chars[0]) ^ 0x77);
    }
    return chars;
  }

  /**
   * Index i uses the key for i % 5; for example, index 14 gives 4, the default branch. The
   * interned result is returned.
   */
  private static String decodeString(char[] chars)
  {
    int len = chars.length;
    for (int i = 0; len > i; i++)
    {
      int k;
      switch (i % 5)
      {
        case 0:
          k = 37;
          break;
        case 1:
          k = 23;
          break;
        case 2:
          k = 65;
          break;
        case 3:
          k = 56;
          break;
        default:
          k = 119;
          break;
      }
      chars[i] = (char) (((int) chars[i]) ^ k);
    }
    return new String(chars).intern();
  }
}
