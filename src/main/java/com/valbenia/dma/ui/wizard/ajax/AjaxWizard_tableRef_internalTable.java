/*
 * Shows a single table-picking wizard. A foreign-key-tables helper is built from the context's
 * current or parent entity and wrapped in a spec for the target component. That spec is registered
 * under the UIWizardDMAForInstanceTables class name, which is also the only entry in compName, and
 * handed with the builder to AjaxWizardHelper.displayAjaxWizards.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.ui.TreePathHelperForForeignKeyTables;
import com.valbenia.dma.ui.wizard.UIWizardDMAForInstanceTables;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AjaxWizard_tableRef_internalTable extends AjaxWizardAbstractComponent
{

	public final static String AjaxComponentName = decodeString(prepareChars("")); //$NON-NLS-1$

	@Override
	protected void displayWizard(UIAjaxContext context, UIBuilder builder, String targetCompId)
	{
		// The helper is rooted on getCurrentOrParentEntity for the Ajax context, so the tables
		// offered depend on where the user is editing.
		TreePathHelper helper = TreePathHelperForForeignKeyTables.createHelper(getCurrentOrParentEntity(context));
		TreePathHelperSpec spec = new TreePathHelperSpec(targetCompId, helper);
		spec.setTitle(DMAMessages.get_Dma_Uibean_OsdSelect_TargetTable_Helper_Title());
		spec.concatValue(false);

		List<String> compName = new ArrayList<>();
		compName.add(UIWizardDMAForInstanceTables.class.getName());
		UIInputTextWizard.WizardParametersMap parameters = new UIInputTextWizard.WizardParametersMap();
		Map<String, TreePathHelperSpec> helperSpecs = new HashMap<>();
		// The key must equal the name in compName so that the wizard and its helper spec stay
		// paired.
		helperSpecs.put(UIWizardDMAForInstanceTables.class.getName(), spec);
		parameters.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, helperSpecs);
		parameters.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);

		AjaxWizardHelper.displayAjaxWizards(builder, compName, parameters, targetCompId);

	}

	// Préparation d'une chaîne constante encodée
	private static char[] prepareChars(String text)
	{
		// A one-character text gets its character XORed once here, using the same key as the
		// cycle's positions 1 and 4.
		char[] chars = text.toCharArray();
		if (chars.length < 2)
			chars[0] = (char) (chars[0] ^ 123);

		return chars;
	}

	// Décodage d'une chaîne constante par XOR cyclique
	private static String decodeString(char[] chars)
	{
		// Each character is XORed in place with a key picked by index % 5, and the array becomes
		// an interned String.
		for (int index = 0, length = chars.length; index < length; index++)
			switch (index % 5)
			{
				case 0:
					chars[index] = (char) (chars[index] ^ 13);
					break;
				case 1:
					chars[index] = (char) (chars[index] ^ 123);
					break;
				case 2:
					chars[index] = (char) (chars[index] ^ 92);
					break;
				case 3:
					chars[index] = (char) (chars[index] ^ 45);
					break;
				default:
					chars[index] = (char) (chars[index] ^ 123);
					break;
			}
		return new String(chars).intern();
	}

}
