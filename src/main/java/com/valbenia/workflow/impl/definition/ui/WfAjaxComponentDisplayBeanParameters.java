/*
 * Renders, as an Ajax response or for a direct caller, the parameter editor for a bean identified
 * by a key. The request handler reads read-only mode, bean key, step type and UI bean id from
 * request parameters and hands them to displayBeanParameters. That method resolves the bean
 * declaration, optionally writes its description, and splits the declared properties into input
 * and output lists. displayParameterRows then writes one bordered table per list, with one form
 * row per parameter. Fixed values that match no declared name are reported as error rows. All
 * markup fragments and parameter names come from constants built once in the static initializer.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessageRef;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.schema.extensions.JBSBeanDeclaration;
import com.valbenia.schema.extensions.JBSBeanKey;
import com.valbenia.schema.extensions.JBSHelper;
import com.valbenia.schema.extensions.JBSPropertyBean;
import com.valbenia.schema.extensions.JBSPropertyDeclaration;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIAjaxBridge;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.workflow.impl.ui.WfUIBeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// A ajax component that display input and putput parameters of a bean and allows to specify parameter values.
public final class WfAjaxComponentDisplayBeanParameters extends UIAjaxComponent
{
	public static final String	COMPONENT_NAME;

	public static final String	PARAMETER_UIBEAN_ID;

	public static final String	PARAMETER_BEAN_KEY;
	public static final String	PARAMETER_READONLY;

	public static final String	PARAMETER_STEP_TYPE;

	/**
	 * Thirty-three fixed strings addressed by index; indexes 29 to 32 are request parameter names
	 * read in doAjaxResponse, and the rest are markup pieces written around the generated rows.
	 */
	private static final String[]	STRINGS;

	static
	{
		// Filled in a local array and published to STRINGS only once all slots are set, each value
		// passing through prepareChars and then decode.
		String[] strings = new String[33];
		PARAMETER_UIBEAN_ID = decode(prepareChars(""));
		PARAMETER_BEAN_KEY = decode(prepareChars(""));
		PARAMETER_READONLY = decode(prepareChars(""));
		PARAMETER_STEP_TYPE = decode(prepareChars(""));
		COMPONENT_NAME = decode(prepareChars(""));
		strings[0] = decode(prepareChars(""));
		strings[1] = decode(prepareChars(""));
		strings[2] = decode(prepareChars(""));
		strings[3] = decode(prepareChars(""));
		strings[4] = decode(prepareChars(""));
		strings[5] = decode(prepareChars(""));
		strings[6] = decode(prepareChars(""));
		strings[7] = decode(prepareChars(""));
		strings[8] = decode(prepareChars(""));
		strings[9] = decode(prepareChars(""));
		strings[10] = decode(prepareChars(""));
		strings[11] = decode(prepareChars(""));
		strings[12] = decode(prepareChars(""));
		strings[13] = decode(prepareChars(""));
		strings[14] = decode(prepareChars(""));
		strings[15] = decode(prepareChars(""));
		strings[16] = decode(prepareChars(""));
		strings[17] = decode(prepareChars(""));
		strings[18] = decode(prepareChars(""));
		strings[19] = decode(prepareChars(""));
		strings[20] = decode(prepareChars(""));
		strings[21] = decode(prepareChars(""));
		strings[22] = decode(prepareChars(""));
		strings[23] = decode(prepareChars(""));
		strings[24] = decode(prepareChars(""));
		strings[25] = decode(prepareChars(""));
		strings[26] = decode(prepareChars(""));
		strings[27] = decode(prepareChars(""));
		strings[28] = decode(prepareChars(""));
		strings[29] = decode(prepareChars(""));
		strings[30] = decode(prepareChars(""));
		strings[31] = decode(prepareChars(""));
		strings[32] = decode(prepareChars(""));
		STRINGS = strings;
	}

    @Override
	public void doAjaxResponse(UIAjaxContext context)
	{
		// Boolean.valueOf yields true only for "true" in any case, so a missing or other value
		// leaves the rows editable.
		boolean isReadOnly = Boolean.valueOf(context.getOptionalRequestParameterValue(STRINGS[31]));
		String beanKey = context.getOptionalRequestParameterValue(STRINGS[32]);
		String stepType = context.getOptionalRequestParameterValue(STRINGS[30]);
		String uiBeanId = context.getOptionalRequestParameterValue(STRINGS[29]);
		
		Adaptation dataContext = context.getCurrentDataSet();
		UIBuilder builder = UIAjaxBridge.getBuilder(context);
		WfUIBeanUtils.StepType aButtonType = WfUIBeanUtils.StepType.parse(stepType);
		
		// Null fixed lists mean no preset values are supplied and the deleted-parameter report in
		// displayParameterRows is skipped.
		displayBeanParameters(uiBeanId, context, dataContext, builder, beanKey, aButtonType, isReadOnly, null, null);
	}
	
	public static void displayBeanParameters(String uiBeanId, UIComponentWriter writer, Adaptation dataContext, UIBuilder builder, String beanKey, WfUIBeanUtils.StepType aButtonType, boolean isReadOnly,
			List<JBSPropertyBean> fixedInputParameters, List<JBSPropertyBean> fixedOutputParameters)
	{
		DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();

		// An empty key writes nothing, whereas an unknown key below writes a single space.
		if (StringUtils.isEmpty(beanKey))
			return;

		List<JBSPropertyDeclaration> outputParameters = new ArrayList<JBSPropertyDeclaration>();
		List<JBSPropertyDeclaration> inputParameters = new ArrayList<JBSPropertyDeclaration>();

		JBSBeanDeclaration beanDeclaration = JBSHelper.lookUpBeanDeclarationInAllModules(JBSBeanKey.parse(beanKey));

		if (beanDeclaration == null)
		{
			writer.add(" ");
			return;
		}

		String uiBeanDescription = displayPolicy.getBeanDescription(beanDeclaration);
		// The description block is written only in editable mode and only when a description
		// exists.
		if (!isReadOnly && !StringUtils.isEmpty(uiBeanDescription))
		{
			writer.add(STRINGS[4]);
			writer.add(STRINGS[0]).add(STRINGS[3]).add("");
			writer.add(STRINGS[1]);
			writer.add("");
			writer.add(uiBeanDescription);
			writer.add(STRINGS[2]);
		}

		// Adding parameters in lists
		WfUIBeanUtils.collectBeanParameters(beanDeclaration.getDeclaration(), inputParameters, outputParameters);

		// Create tables for input / output parameters.

		displayParameterRows(uiBeanId, writer, dataContext, builder, isReadOnly, beanKey, aButtonType, inputParameters, fixedInputParameters, true);
		// Input rows are written before output rows, and either table is omitted when it has
		// nothing to show.
		displayParameterRows(uiBeanId, writer, dataContext, builder, isReadOnly, beanKey, aButtonType, outputParameters, fixedOutputParameters, false);
	}

	// Displays table rows for input or output parameters depending on inputMode value.
	private static void displayParameterRows(String uiBeanId, UIComponentWriter writer, Adaptation dataContext, UIBuilder builder, boolean isReadOnly, String beanKey,
			WfUIBeanUtils.StepType aButtonType, List<JBSPropertyDeclaration> theParameterList, List<JBSPropertyBean> fixedParameters, boolean inputParameters)
	{
		// A table is still drawn when no parameter is declared but fixed ones exist; for example,
		// zero declarations and two fixed values give a border holding two deleted-parameter rows.
		if (theParameterList.isEmpty() && (fixedParameters == null || fixedParameters.isEmpty()))
			return;

		DisplayPolicyImpl theDisplayPolicy = builder.getDisplayPolicy();

		UserMessageRef borderLabel = inputParameters ? WorkflowMessages.get_Workflow_UiBean_InputParameters() : WorkflowMessages.get_Workflow_UiBean_OutputParameters();
		
		writer.add_cr(STRINGS[12]);
		writer.startBorder(true, borderLabel);
		writer.startTableFormRow();

		// Declared names are gathered here so that fixed values without a matching declaration can
		// be found after the loop.
		Set<String> theParameterNames = new HashSet<String>();

		for (JBSPropertyDeclaration uiBeanParameterDeclaration : theParameterList)
		{

			theParameterNames.add(uiBeanParameterDeclaration.getName());

			String paramLabel = theDisplayPolicy.getPropertyBeanLabel(uiBeanParameterDeclaration);
			// Falls back to the raw property name when the display policy returns no label.
			if (paramLabel == null)
			{
				// No label specified - Using raw name
				paramLabel = uiBeanParameterDeclaration.getName();
			}
			String parameterDescription = theDisplayPolicy.getPropertyBeanDescription(uiBeanParameterDeclaration);
			UIFormLabelSpec.DocumentationPane docSpec = null;

			// A documentation pane is attached to the label only when the description is
			// non-empty; otherwise the row label is plain.
			if (!StringUtils.isEmpty(parameterDescription))
			{
				docSpec = new UIFormLabelSpec.DocumentationPane(paramLabel);
				docSpec.setDescription(parameterDescription);
			}

			writer.startFormRow(new UIFormLabelSpec(docSpec, paramLabel));
			String paramValueToSet;

			// The value found for this declaration in the fixed list feeds the read-only display,
			// the prefilled input and the output selection.
			paramValueToSet = WfUIBeanUtils.getBeanParameterValue(fixedParameters, uiBeanParameterDeclaration);
			if (isReadOnly)
			{
				// read-Only behavior for this ajax component.
				WfUIBeanUtils.displayReadOnlyValue(writer, paramValueToSet);
			} else
			{
				String parameterId = WfUIBeanScriptOrConditionAction.getIdForParameter(uiBeanId, uiBeanParameterDeclaration, inputParameters);
				// The quote-escaped id is used inside markup, while the raw id is what gets passed
				// to the wizard button.
				String parameterIdAttribute = TextUtils.replaceDoubleQuoteByHtmlQuote(parameterId);
				if (inputParameters)
				{
					String cdataValue = uiBeanParameterDeclaration.getValue();
					// A value given in the declaration itself takes precedence: it is shown as
					// text and carried in markup, and paramValueToSet is ignored for this row.
					if (!StringUtils.isEmpty(cdataValue))
					{
						// There is no widget associated to the input parameter
						writer.add(cdataValue).add_cr();
						writer.add(STRINGS[20]).add(parameterIdAttribute).add(STRINGS[17]).add(parameterIdAttribute).add(STRINGS[21]).add(TextUtils.replaceDoubleQuoteByHtmlQuote(cdataValue)).add(STRINGS[8]);

					} else
					{
						writer.add(STRINGS[16]).add(parameterIdAttribute).add(STRINGS[9]).add(parameterIdAttribute).add(STRINGS[13]);


						// The current value is written into the input only when non-empty, so an
						// empty fixed value leaves the field blank.
						if (!StringUtils.isEmpty(paramValueToSet))
						{
							writer.add(STRINGS[6]).add(TextUtils.replaceDoubleQuoteByHtmlQuote(paramValueToSet)).add(STRINGS[18]);
						}
						writer.add_cr(STRINGS[14]);

						// A wizard toggle is added only when the declaration lists wizard class
						// names; its extra Ajax parameters carry the bean key and this parameter's
						// name.
						if (!uiBeanParameterDeclaration.getWizardClassNames().isEmpty())
						{
							// Adding Wizard
							Map<String, String> additionalAjaxParameterForAjaxWizard = new HashMap<String, String>();
							additionalAjaxParameterForAjaxWizard.put(STRINGS[22], beanKey);
							additionalAjaxParameterForAjaxWizard.put(STRINGS[10], uiBeanParameterDeclaration.getName());

							AjaxWizardHelper.displayAjaxToggleButton(builder, STRINGS[23], parameterId, additionalAjaxParameterForAjaxWizard);
						}
					}
				}
				else
				{
					// Output parameters are bound to data context variables
					writer.add(STRINGS[7]).add(parameterIdAttribute).add(STRINGS[5]);
					// The current value is passed along so the helper can mark the matching
					// data-context variable among the options it writes.
					WfUIBeanUtils.addHtmlOptionsForOutputDataContextVariables(writer, dataContext, paramValueToSet);
					writer.add(STRINGS[28]);
				}
			}
			writer.endFormRow();
		}

		if (fixedParameters != null)
		{
			// Report fixed parameters that are no longer declared by the bean
			List<JBSPropertyBean> deletedFixedParameter = WfUIBeanUtils.getDeletedBeanParameters(fixedParameters, theParameterNames);

			// Each fixed parameter whose name was not declared gets its own error row showing the
			// stored name and value.
			if (!deletedFixedParameter.isEmpty())
			{

				for (JBSPropertyBean fixParam : deletedFixedParameter)
				{
					writer.startFormRow(writer.newFormRow());
					writer.add(STRINGS[27]);
					writer.add(STRINGS[19]).add(STRINGS[25]).add(" ").add(STRINGS[11]).add("");
					writer.add(STRINGS[24]);
					writer.add("");
					writer.add(WorkflowErrorMessages.get_Workflow_Parameter_Deleted(fixParam.getParamName(), fixParam.getParamValue()));
					writer.add(STRINGS[26]);
					writer.endFormRow();
				}
			}
		}

		// Closes the row table, then the border, reversing the order in which they were opened.
		writer.endTableFormRow();
		writer.endBorder();
		writer.add_cr(STRINGS[15]);
	}

	// Applies the single-character mask to short inputs before decoding.
	private static char[] prepareChars(String encoded)
	{
		// Only a one-character input is changed here: its single character is xored with 0x35
		// before decode, so its net mask is 0x35 ^ 47 = 26; longer inputs pass through unchanged.
		char[] chars = encoded.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0x35;
		}
		return chars;
	}

	// Decodes a string by xor-ing each character with a five-value rotating key.
	private static String decode(char[] chars)
	{
		// The key depends on the position modulo 5; index 7 gives 7 % 5 = 2 and key 38, and index
		// 10 wraps back to key 47.
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 47;
					break;
				case 1:
					key = 33;
					break;
				case 2:
					key = 38;
					break;
				case 3:
					key = 96;
					break;
				default:
					key = 53;
					break;
			}
			// The array is changed in place, so the caller's char array holds the result
			// afterwards.
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes equal constants share one String instance.
		return new String(chars).intern();
	}
}
