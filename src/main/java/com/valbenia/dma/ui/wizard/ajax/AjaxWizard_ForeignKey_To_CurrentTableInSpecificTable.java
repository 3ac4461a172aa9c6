/*
 * Shows one tree-path wizard page for picking a foreign key to the current table within a specific
 * table. That table is reached by following a request-supplied path from the current or parent
 * entity. displayWizard resolves the related entity and passes it, with the current entity, to
 * TreePathHelperForFKToCurrentTableInSpecificTable. It then sets the foreign-key title on a spec
 * bound to the Ajax target and registers the spec under the page's class name for
 * AjaxWizardHelper. The path parameter name and the component name come from decode at class load.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.ui.TreePathHelperForFKToCurrentTableInSpecificTable;
import com.valbenia.dma.ui.wizard.UIWizardDMAForFKToCurrentTableInSpecificTable;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AjaxWizard_ForeignKey_To_CurrentTableInSpecificTable extends AjaxWizardAbstractComponent
{
  public static final String AjaxComponentName;
  /**
   * Its static initializer is listed before the static block, so it is decoded first; both values
   * are fixed before the class can be used.
   */
  private static final String pathParamName = decode(toChars(""));

  static
  {
    AjaxComponentName = decode(toChars(""));
  }
	
	@Override
	protected void displayWizard(UIAjaxContext context, UIBuilder builder, String ajaxTargetId) 
  {
    // The value comes from an optional request parameter, so Path.parse may see a missing value;
    // how it handles that is left to Path.
    final Path path = Path.parse(builder.getOptionalRequestParameterValue(pathParamName));
    
    final DntEntity currentEntity = getCurrentOrParentEntity(context);
    DntEntity relEntity = null;
    // The lookup needs a starting entity; without one, relEntity remains null and the helper is
    // built from two nulls.
    if(currentEntity!=null)
      relEntity = currentEntity.getEntity(path);
    
    final TreePathHelper helper = TreePathHelperForFKToCurrentTableInSpecificTable.createHelper(currentEntity, relEntity);
    // The spec binds the helper to ajaxTargetId; the title and concatValue(false) calls that
    // follow set up this same instance before it is stored.
    final TreePathHelperSpec spec = new TreePathHelperSpec( ajaxTargetId, helper );

    // Tool Tip
    spec.setTitle(DMAMessages.get_Dma_Uibean_TreePathHelper_ForeignKey_Title());
    
    // mode
    spec.concatValue(false);

    List<String> wizardName = new ArrayList<String>();
	  wizardName.add(UIWizardDMAForFKToCurrentTableInSpecificTable.class.getName()); // displays a single wizard page

	  // Wizard parameters
		UIInputTextWizard.WizardParametersMap wizardParameters = new UIInputTextWizard.WizardParametersMap();
		Map<String, TreePathHelperSpec> helperSpecs = new HashMap<String, TreePathHelperSpec>();
	  // The map key repeats the class name listed in wizardName, so the page and its helper spec
	  // share one identifier.
	  helperSpecs.put(UIWizardDMAForFKToCurrentTableInSpecificTable.class.getName(), spec);
	  wizardParameters.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, helperSpecs);
	  wizardParameters.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
	  // displays TreePathHelper
	  AjaxWizardHelper.displayAjaxWizards(builder, wizardName, wizardParameters, ajaxTargetId);
 	}

  // single-character strings carry an extra XOR with the last key
  private static char[] toChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    // 0x1a is 26, matching decode's fifth key, so a single character c comes out as c ^ 26 ^ 18,
    // that is c ^ 8.
    if (chars.length < 2)
      chars[0] ^= 0x1a;
    return chars;
  }

  // XORs each character with a key cycling over five values
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      // The key depends on the position modulo five: index 6 gives 6 % 5 = 1 and key 77, and index
      // 9 gives 4 and key 26; each character is changed in place.
      switch (i % 5)
      {
        case 0:
          key = 18;
          break;
        case 1:
          key = 77;
          break;
        case 2:
          key = 87;
          break;
        case 3:
          key = 65;
          break;
        default:
          key = 26;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning means equal decoded strings resolve to one shared pooled instance.
    return new String(chars).intern();
  }
}
