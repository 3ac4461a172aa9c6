/*
 * Renders one selection node as a three-tab panel, in read-only form (addForDisplay) or editable
 * form (addForEdit); both delegate to addUITab with a flag. addUITab writes the tab headers
 * through displayTabPanes and buildTab, then the selection, cardinality and constraint panes in
 * that order, and closes with a script. Each pane renders its schema fields through addSubUIBean,
 * which chooses an editor or a display widget. Every element id starts with the web name joined to
 * the edit flag, so a display copy and an edit copy on one page get different ids. All markup
 * comes from the static strings table, which is built at class initialisation.
 */
package com.valbenia.dma.ui;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIResponseContext;

public final class UISelectionNode extends AbstractUIBeanHandlingInheritance
{

	@Override
	public void addForDisplay(final UIResponseContext uiResponseContext)
	{
		addUITab(uiResponseContext, false);
	}

	@Override
	public void addForEdit(final UIResponseContext uiResponseContext)
	{
		addUITab(uiResponseContext, true);
	}

	private void addUITab(final UIResponseContext uiResponseContext, final boolean isEdit)
	{
		// Joining a boolean to a String appends "true" or "false", so web name "n1" in edit mode
		// gives "n1true". The other parts rebuild this prefix the same way, which keeps their ids
		// consistent with it.
		final String labelledByID = uiResponseContext.getWebName() + isEdit;
		uiResponseContext.add(strings[19]).add(labelledByID + strings[23]).add_cr(strings[20]);
		displayTabPanes(uiResponseContext, isEdit);
		uiResponseContext.add(strings[16]);
		displaySelectionPart(uiResponseContext, isEdit);
		displayCardinalityPart(uiResponseContext, isEdit);
		displayConstraintPart(uiResponseContext, isEdit);
		uiResponseContext.add(strings[22]);
		uiResponseContext.add(strings[21]);
		// The script refers to labelledByID, so it must use the same prefix as the container
		// written above.
		uiResponseContext
			.addJS(strings[17] + labelledByID + strings[18] + strings[15]);
	}

	private void displaySelectionPart(final UIResponseContext uiResponseContext, final boolean isEdit)
	{
		final String id = uiResponseContext.getWebName() + isEdit;
		uiResponseContext.add(strings[10] + id + strings[13] + strings[11]);
		// Here and in the cardinality pane, withBorder is true, so each field sits in its own
		// labelled border.
		addSubUIBean(uiResponseContext, MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_ContainerAdaptation
			.getLastStep().toSelfPath(), isEdit, true);
		uiResponseContext.add(strings[14]);
		addSubUIBean(uiResponseContext, MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_Xpath.getLastStep()
			.toSelfPath(), isEdit, true);
		uiResponseContext.add(strings[12]);
	}

	private void displayCardinalityPart(final UIResponseContext uiResponseContext, final boolean isEdit)
	{
		final String id = uiResponseContext.getWebName() + isEdit;
		uiResponseContext.add(strings[32] + id + strings[30] + strings[31]);
		addSubUIBean(uiResponseContext, MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_MinOccurs.getLastStep()
			.toSelfPath(), isEdit, true);
		uiResponseContext.add(strings[33]);
		addSubUIBean(uiResponseContext, MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_MaxOccurs.getLastStep()
			.toSelfPath(), isEdit, true);
		uiResponseContext.add(strings[29]);
	}

	/**
	 * When withBorder is set, this reads the schema node at the path and builds a label and
	 * description from the builder's display policy. It opens a border before the widget and
	 * closes it afterwards; both steps test the same flag, so startBorder and endBorder always
	 * come in pairs.
	 */
	private void addSubUIBean(final UIResponseContext uiResponseContext,
		final Path pathNode,
		final boolean isEdit,
		final boolean withBorder)
	{
		if (withBorder)
		{
			// The cast fails with ClassCastException if the node at this path is not a TNode.
			final TNode node = (TNode) uiResponseContext.getNode(pathNode);
			final DisplayPolicyImpl displayPolicy = UIContextBridge.getBuilder(uiResponseContext).getDisplayPolicy();
			final UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(displayPolicy
				.getSchemaNodeLabelOrName(node));
			docPane.setDescription(displayPolicy.getSchemaNodeDescription(node));
			final UIFormLabelSpec uiFormLabelSpec = new UIFormLabelSpec(docPane, displayPolicy
				.getSchemaNodeLabelOrName(node));
			uiResponseContext.startBorder(true, uiFormLabelSpec);
		}
		if (isEdit)
		{
			uiResponseContext.addUIBestMatchingEditor(pathNode, "");
			// Only the container-adaptation field gets the Ajax toggle button, and only in edit
			// mode.
			if (pathNode.equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_ContainerAdaptation
				.getLastStep().toSelfPath()))
			{
				final String webName = UIContextBridge.getPageIdParameterNameForPath(uiResponseContext, pathNode).getName();
				AjaxWizardHelper.displayAjaxToggleButton(uiResponseContext, strings[5], webName);
				// When the inherited static useElementType is nonzero, the read-only display is
				// added below the editor as well.
				if (AbstractUIBeanHandlingInheritance.useElementType != 0)
				{
					uiResponseContext.addUIBestMatchingDisplay(pathNode, "");
				}
			}
		}
		else
		{
			uiResponseContext.addUIBestMatchingDisplay(pathNode, "");
		}
		if (withBorder)
		{
			uiResponseContext.endBorder();
		}
	}

	private void displayConstraintPart(final UIResponseContext uiResponseContext, final boolean isEdit)
	{
		final String id = uiResponseContext.getWebName() + isEdit;
		uiResponseContext.add(strings[6] + id + strings[8] + strings[9]);
		// The constraint field is drawn with withBorder false, so no node lookup, label or border
		// frame is made for it.
		addSubUIBean(uiResponseContext, MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdSelect_Constraint
			.getLastStep().toSelfPath(), isEdit, false);
		uiResponseContext.add(strings[7]);
	}

	/**
	 * Tabs are written in the order selection, cardinality, constraint, which is the same order
	 * addUITab uses for the panes. Labels are localised with the response locale. Tab ids are the
	 * shared prefix plus suffixes strings[0], strings[1] and strings[3].
	 */
	private void displayTabPanes(final UIResponseContext uiResponseContext, final boolean isEdit)
	{
		uiResponseContext.add(strings[2]);
		final String id = uiResponseContext.getWebName() + isEdit;

		final String nameSelection = DMAMessages.get_Dma_Uibean_OsdSelect_Tab_Selection().formatMessage(uiResponseContext.getLocale());
		buildTab(id + strings[0], nameSelection, uiResponseContext);

		final String nameCardinality = DMAMessages.get_Dma_Uibean_OsdSelect_Tab_Cardinality().formatMessage(uiResponseContext.getLocale());
		buildTab(id + strings[1], nameCardinality, uiResponseContext);

		final String nameConstraint = DMAMessages.get_Dma_Uibean_OsdSelect_Tab_Constraint().formatMessage(uiResponseContext.getLocale());
		buildTab(id + strings[3], nameConstraint, uiResponseContext);

		uiResponseContext.add(strings[4]);
	}

	/**
	 * The tab id and the localised name are placed between fixed fragments, in the order the
	 * arguments give.
	 */
	private void buildTab(final String id, final String tabName, final UIResponseContext uiResponseContext)
	{
		uiResponseContext.add(strings[25]);
		uiResponseContext.add(strings[26]).add(id).add(strings[28]);
		uiResponseContext.add(tabName);
		uiResponseContext.add(strings[24]);
		uiResponseContext.add(strings[27]);
	}

	protected static final String YUI_TAB_ID = decodeChars(decodeString(""));

	protected static final String TABPANE_SELECTION_ID = decodeChars(decodeString(""));

	protected static final String TABPANE_CARDINALITY_ID = decodeChars(decodeString(""));

	protected static final String TABPANE_CONSTRAINT_ID = decodeChars(decodeString(""));

	/**
	 * There are 34 entries, indexed 0 to 33, and the render methods above use them by position.
	 * Reordering the entries changes the markup those methods produce.
	 */
	private static final String[] strings = {decodeChars(decodeString("")), decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString("")),
			decodeChars(decodeString("")), decodeChars(decodeString(""))};

	// Single-character constants carry an extra mask on their only character.
	private static char[] decodeString(final String encoded)
	{
		final char[] chars = encoded.toCharArray();
		// A one-character constant is XORed here with 0x54, then again with 91 in decodeChars,
		// which uses 91 at index 0.
		if (chars.length < 2)
		{
			chars[0] ^= 0x54;
		}
		return chars;
	}

	// Removes the rotating five-value XOR mask from the embedded string constants.
	private static String decodeChars(final char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			final int key;
			// The key depends on the position modulo 5. Index 7 gives 7 % 5 = 2 and key 106; index
			// 5 goes back to 91.
			switch (i % 5)
			{
				case 0:
					key = 91;
					break;
				case 1:
					key = 57;
					break;
				case 2:
					key = 106;
					break;
				case 3:
					key = 123;
					break;
				default:
					key = 84;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes equal constants share one String instance.
		return new String(chars).intern();
	}

}
