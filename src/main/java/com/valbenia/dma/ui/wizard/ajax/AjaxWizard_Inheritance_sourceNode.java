/*
 * Shows a single tree-path wizard page for choosing an inheritance source node. The tree is built
 * from the entity of the record currently shown in the context. The helper is wrapped in a spec
 * bound to the Ajax target, the spec is set with concatValue(false), and it is handed to
 * AjaxWizardHelper under the page's class name. The component name is decoded from a literal when
 * the class loads.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.ui.TreePathHelperForINASourceNode;
import com.valbenia.dma.ui.wizard.UIWizardDMAForINASourceNode;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AjaxWizard_Inheritance_sourceNode extends AjaxWizardAbstractComponent
{
  /**
   * Evaluated once in the static initializer through toChars and then decode; toChars acts first
   * on the same array.
   */
  public static final String AjaxComponentName = decode(toChars(""));
	
	@Override
	protected void displayWizard(UIAjaxContext context, UIBuilder builder, String ajaxTargetId) 
  {	
    // DntHelper maps the context's current record to its entity, and that entity is the only input
    // to the tree helper.
    final TreePathHelper helper = TreePathHelperForINASourceNode.createHelper(DntHelper.getRecordEntity(context.getCurrentRecord()));
    // The spec ties the helper to ajaxTargetId; concatValue(false) below changes this same spec
    // before it is stored.
    final TreePathHelperSpec spec = new TreePathHelperSpec( ajaxTargetId, helper );

    // mode
    spec.concatValue(false);

    List<String> wizardName = new ArrayList<String>();
	  wizardName.add(UIWizardDMAForINASourceNode.class.getName()); // displays a single wizard page

	  // Wizard parameters
		UIInputTextWizard.WizardParametersMap wizardParameters = new UIInputTextWizard.WizardParametersMap();
		Map<String, TreePathHelperSpec> helperSpecs = new HashMap<String, TreePathHelperSpec>();
	  // Uses the same class name as the wizardName entry, so the page and its spec share one key.
	  helperSpecs.put(UIWizardDMAForINASourceNode.class.getName(), spec);
	  wizardParameters.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, helperSpecs);
	  wizardParameters.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);
	  // displays TreePathHelper
	  AjaxWizardHelper.displayAjaxWizards(builder, wizardName, wizardParameters, ajaxTargetId);
 	}

  // single-character strings carry an extra XOR with the last key
  private static char[] toChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    // 0x24 is 36, decode's key at index 4, so a one-character string ends up as c ^ 36 ^ 90, that
    // is c ^ 126.
    if (chars.length < 2)
      chars[0] ^= 0x24;
    return chars;
  }

  // XORs each character with a key cycling over five values
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      // Position modulo five selects the key; e.g. index 5 wraps to 0 and uses 90 again, and index
      // 3 uses 62.
      switch (i % 5)
      {
        case 0:
          key = 90;
          break;
        case 1:
          key = 23;
          break;
        case 2:
          key = 81;
          break;
        case 3:
          key = 62;
          break;
        default:
          key = 36;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // The result is interned, so equal decoded text yields the same String instance.
    return new String(chars).intern();
  }
}
