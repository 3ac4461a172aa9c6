/*
 * Offers one field-picking wizard for a table's default label. A default-label helper is built
 * from the entity of the current record and given a fixed prefix and an empty suffix for the
 * inserted value. It is registered under the UIWizardDMAForTableField class name, both in compName
 * and in the helper map, then displayed with AjaxWizardHelper.displayAjaxWizards.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.TreePathHelper;
import com.daldador.core.ui.component.TreePathHelperSpec;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.ui.TreePathHelperForTableDefaultLabel;
import com.valbenia.dma.ui.wizard.UIWizardDMAForTableField;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIInputTextWizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AjaxWizard_table_labelling extends AjaxWizardAbstractComponent
{

	public final static String AjaxComponentName;

	/**
	 * Static initializers run in textual order, so this field is set before the static block below
	 * assigns AjaxComponentName.
	 */
	private final static String defaultLabelPrefix = decodeString(prepareChars("")); //$NON-NLS-1$

	static
	{
		AjaxComponentName = decodeString(prepareChars("")); //$NON-NLS-1$
	}

	@Override
	protected void displayWizard(UIAjaxContext context, UIBuilder builder, String targetCompId)
	{
		TreePathHelper helper = TreePathHelperForTableDefaultLabel
		        .createHelper(DntHelper.getRecordEntity(context.getCurrentRecord()));
		TreePathHelperSpec helperSpec = new TreePathHelperSpec(targetCompId, helper);
		// Whatever node the user picks is inserted with defaultLabelPrefix in front and nothing
		// after it.
		helperSpec.setPrefixValue(defaultLabelPrefix);
		helperSpec.setSuffixValue(""); //$NON-NLS-1$

		List<String> compName = new ArrayList<String>();
		compName.add(UIWizardDMAForTableField.class.getName());
		UIInputTextWizard.WizardParametersMap parameters = new UIInputTextWizard.WizardParametersMap();
		Map<String, TreePathHelperSpec> helpers = new HashMap<String, TreePathHelperSpec>();
		// The map key matches the compName entry, which pairs the wizard with this spec.
		helpers.put(UIWizardDMAForTableField.class.getName(), helperSpec);
		parameters.setParameterValue(UIInputTextWizard.WizardParameterName.HELPER_SPECS, helpers);
		parameters.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER, builder);

		AjaxWizardHelper.displayAjaxWizards(builder, compName, parameters, targetCompId);

	}

	// Préparation d'une chaîne constante encodée
	private static char[] prepareChars(String text)
	{
		// Only a one-character text is pre-XORed, using the key that the cycle applies at
		// positions 4, 9 and so on.
		char[] chars = text.toCharArray();
		if (chars.length < 2)
			chars[0] = (char) (chars[0] ^ 46);

		return chars;
	}

	// Décodage d'une chaîne constante par XOR cyclique
	private static String decodeString(char[] chars)
	{
		// Each character is XORed in place with one of five keys chosen by index % 5, then
		// interned.
		for (int index = 0, length = chars.length; index < length; index++)
			switch (index % 5)
			{
				case 0:
					chars[index] = (char) (chars[index] ^ 73);
					break;
				case 1:
					chars[index] = (char) (chars[index] ^ 76);
					break;
				case 2:
					chars[index] = (char) (chars[index] ^ 41);
					break;
				case 3:
					chars[index] = (char) (chars[index] ^ 36);
					break;
				default:
					chars[index] = (char) (chars[index] ^ 46);
					break;
			}
		return new String(chars).intern();
	}
}
