/*
 * Renders the constraint facet of a selection node and checks it on submit. The value part shows
 * the constraint value, or its editor in edit mode. In edit mode it also adds an Ajax toggle
 * button and gives it the ids of two sibling fields: the container-adaptation field and the xpath
 * target-table input. The validation part shows or edits the error message. Validation always
 * runs, and validateInput stores a copied facet bean as the new value.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

import java.util.HashMap;
import java.util.Map;

public final class UISelectionNodeConstraint extends FacetUIBean
{
	@Override
	protected void displayValuePart(final boolean isEdit, final UIResponseContext uiResponseContext)
	{
		if (!isEdit)
		{
			uiResponseContext.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_Constraint_Value
				.getLastStep().toSelfPath(), "");
		}
		else
		{
			uiResponseContext.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_Constraint_Value
				.getLastStep().toSelfPath(), "");
			// The button is keyed by the page parameter name of the value field.
			final String idButton = UIContextBridge.getPageIdParameterNameForPath(uiResponseContext, MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_Constraint_Value
				.getLastStep().toSelfPath()).getName();

			final Map<String, String> inputFieldsToValidate = new HashMap<>();
			// Path.PARENT steps up from the constraint to the selection node, where the
			// container-adaptation field sits beside it.
			final Path pathContainerType = Path.PARENT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_ContainerAdaptation
				.getLastStep().toSelfPath());
			inputFieldsToValidate.put(strings[2], uiResponseContext.getWebNameForPath(pathContainerType));

			// The xpath path is built from getLastStep() directly; its web name is then turned
			// into the id of its target-table input field.
			final String pathFieldId = UISelectionPath.getTargetTableInputFieldId(uiResponseContext.getWebNameForPath(Path.PARENT
				.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_Xpath.getLastStep())));
			inputFieldsToValidate.put(strings[1], pathFieldId);

			AjaxWizardHelper.displayAjaxToggleButton(uiResponseContext, strings[0], idButton, null, inputFieldsToValidate);
		}
	}

	@Override
	protected void displayValidationPart(final boolean isEdit, final UIResponseContext uiResponseContext)
	{
		if (!isEdit)
		{
			uiResponseContext
				.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage
					.getLastStep().toSelfPath(), "");
		}
		else
		{
			uiResponseContext
				.addUIBestMatchingEditor(
					MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_Constraint_ErrorMessage.getLastStep().toSelfPath(),
					"");
		}

	}

	@Override
	public boolean shallValidateInput(final UIRequestContext uiRequestContext)
	{
		// Returning true means validateInput runs on every request.
		return true;
	}

	@Override
	public void validateInput(final UIRequestContext uiRequestContext)
	{
		FacetBean facetBean = (FacetBean) uiRequestContext.getValue();
		// A missing value is replaced by an empty bean.
		if (facetBean == null)
		{
			facetBean = new FacetBean();
		}
		// The stored value is whatever copyFacet returns, not the bean taken from getValue.
		uiRequestContext.getValueContext().setNewValue(facetBean.copyFacet());
	}

	private static final String[] strings = {decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString(""))};

	// Single-character constants carry an extra mask on their only character.
	private static char[] decodeString(final String encoded)
	{
		final char[] chars = encoded.toCharArray();
		if (chars.length < 2)
		{
			// A one-character constant is XORed with 0x5b here, then with 95 at index 0 in
			// decodeChars.
			chars[0] ^= 0x5b;
		}
		return chars;
	}

	// Removes the rotating five-value XOR mask from the embedded string constants.
	private static String decodeChars(final char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			final int key;
			// Positions 1 and 2 modulo 5 both use key 110; index 6 gives 6 % 5 = 1 and key 110.
			switch (i % 5)
			{
				case 0:
					key = 95;
					break;
				case 1:
					key = 110;
					break;
				case 2:
					key = 110;
					break;
				case 3:
					key = 125;
					break;
				default:
					key = 91;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
