/*
 * Renders and validates the advanced properties of a table ref inverse association, centred on the
 * field that points back to the source table. Display runs through one of two overridden hooks:
 * displayInternalProperties for an internal target and displayExternalProperties for an external
 * one. Each hook emits nested form rows, a mandatory label, then either an editable input with an
 * Ajax toggle button or a read-only value, and finally an optional script call. validateInput
 * reads raw request parameters, attaches mandatory errors to the matching value contexts, clears
 * fields that do not fit the chosen target kind, stores the association value and sets the link
 * table node to null. Every markup fragment and parameter suffix comes from the strings table
 * filled in the static block.
 */
package com.valbenia.dma.association;

import com.daldador.adaptation.SchemaBean;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.cce.association.SncAssociationTableRefInverse;
import com.valbenia.dma.beans.DataModelCategory;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.ui.NotTerminalValueHandlingNullUIBean;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.UIFormRow;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * UI bean for the advanced properties of a table ref inverse association: the foreign key to the source table,
 * for an internal or an external target.
 */
public final class OsdAssociationTableRefInverseUIBean extends OsdAssociationWithInterInstanceLinkUIBean
{
	/**
	 * Resolved relative to the current node, because only the last step of the metamodel's
	 * field-to-source path is appended to SELF. Both display methods and validateInput use it to
	 * reach the foreign key node, its value and its value context.
	 */
	static private final Path FOREIGN_KEY_TO_SOURCE_TABLE_PATH = Path.SELF.add(
		MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse_FieldToSource.getLastStep().toSelfPath());
	static private final String INTERNAL_FOREIGN_KEY_INPUT_TEXT_ID;
	static private final String EXTERNAL_FOREIGN_KEY_INPUT_TEXT_ID;
	
	@Override
	protected void displayInternalProperties(
		boolean alreadyOpenTableTag,
		boolean internalScriptAlreadyPresent,
		boolean useFilteringPopUp,
		boolean alreadyWithinRowTag,
		UIResponseContext aUIResponseContext
		)
	{
		Locale locale= aUIResponseContext.getLocale(); 
		DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForLocale(locale);
		
		// The cast to TNode is needed because the display policy takes a schema node to produce
		// the localized label, or the node name if there is no label.
		TNode nodeOnForeignKeyPath = (TNode) aUIResponseContext.getNode(FOREIGN_KEY_TO_SOURCE_TABLE_PATH);
		
		UIFormRow rowForForeignKeyPart= aUIResponseContext.newFormRow();
		// The row id is the current web name plus a fixed suffix, so the row can be addressed
		// separately for each bean instance on the page.
		rowForForeignKeyPart.setRowId(aUIResponseContext.getWebName()+strings[32]);
		rowForForeignKeyPart.setLabelDisplayed(false);
		// Rows open in the order outer row, table row, inner row. The three end calls below close
		// them in reverse, so any row opened in between must be closed before those calls.
		aUIResponseContext.startFormRow(rowForForeignKeyPart);
		aUIResponseContext.startTableFormRow();
		
		UIFormRow rowForAssociationTableRefInverseForeignKeyPart= aUIResponseContext.newFormRow();
		rowForAssociationTableRefInverseForeignKeyPart.setLabelDisplayed(false);
		aUIResponseContext.startFormRow(rowForAssociationTableRefInverseForeignKeyPart);
		
		UIFormLabelSpec labelSpecForForeignKeyPart= new UIFormLabelSpec(displayPolicy.getSchemaNodeLabelOrName(nodeOnForeignKeyPath));
		labelSpecForForeignKeyPart.setMandatoryIndicator();
		aUIResponseContext.addUILabel(labelSpecForForeignKeyPart);
		aUIResponseContext.add(strings[31]);

		// An editable input is emitted only when the caller reports an open table tag. Otherwise
		// the value is shown read-only through the best matching display.
		if(alreadyOpenTableTag)
		{
			Object displayedValue = aUIResponseContext.getValue(FOREIGN_KEY_TO_SOURCE_TABLE_PATH);
			String containerWebName= aUIResponseContext.getWebName() + strings[34];

			// The value goes through toString and is escaped for a double-quoted attribute before
			// it is placed between markup fragments. A null value gives an empty attribute rather
			// than the text null.
			aUIResponseContext.add_cr(
				strings[26]+containerWebName+ strings[24] + containerWebName + strings[25]
					+ (displayedValue==null?"":ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(displayedValue.toString()))+strings[30]
				);
			
			// The toggle button is bound to the same container web name that appears twice in the
			// input markup above.
			AjaxWizardHelper.displayAjaxToggleButton(
				aUIResponseContext,
				strings[29],
				containerWebName);
			aUIResponseContext.add(strings[28]);

			//Display 'validation message'
			aUIResponseContext.addUIValidationMessage(FOREIGN_KEY_TO_SOURCE_TABLE_PATH);
			// In legacy display mode the best matching display is also added after the editable
			// input.
			if(OsdAssociationDefinition.legacyDisplay) aUIResponseContext.addUIBestMatchingDisplay(FOREIGN_KEY_TO_SOURCE_TABLE_PATH, "");
		}else
		{
			aUIResponseContext.addUIBestMatchingDisplay(FOREIGN_KEY_TO_SOURCE_TABLE_PATH, "");
		}
				
		aUIResponseContext.endFormRow();
		aUIResponseContext.endTableFormRow();
		aUIResponseContext.endFormRow();
	
		// Skipped when the caller reports that the internal script is already present, so the call
		// is not emitted a second time.
		if(!internalScriptAlreadyPresent)
		{
			aUIResponseContext.addJS(strings[33] + aUIResponseContext.getWebName() + strings[27] + strings[35]);
		}
	}

	@Override
	protected void displayExternalProperties(
		boolean alreadyOpenTableTag,
		boolean internalScriptAlreadyPresent,
		boolean useFilteringPopUp,
		boolean alreadyWithinRowTag,
		UIResponseContext aUIResponseContext
		)
	{
		Locale locale= aUIResponseContext.getLocale(); 
		DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForLocale(locale);
	
		// The inherited container fields are emitted first, so the foreign key row follows them in
		// the form.
		this.displayExternalContainerFields(
			alreadyOpenTableTag, 
			internalScriptAlreadyPresent, 
			alreadyWithinRowTag, 
			aUIResponseContext);
		
		UIFormRow rowForForeignKeyPart= aUIResponseContext.newFormRow();
		rowForForeignKeyPart.setRowId(aUIResponseContext.getWebName()+strings[5]);
		rowForForeignKeyPart.setLabelDisplayed(false);
		aUIResponseContext.startFormRow(rowForForeignKeyPart);
		aUIResponseContext.startTableFormRow();
		
		TNode nodeOnForeignKeyPath = (TNode) aUIResponseContext.getNode(FOREIGN_KEY_TO_SOURCE_TABLE_PATH);
		// Called with a null first argument and the foreign key node. The label with its mandatory
		// indicator is then added explicitly below.
		this.startFormRowWithMandatoryIndicator(
			null,
			nodeOnForeignKeyPath,
			aUIResponseContext);
		UIFormLabelSpec labelSpecForForeignKeyPart= new UIFormLabelSpec(displayPolicy.getSchemaNodeLabelOrName(nodeOnForeignKeyPath));
		labelSpecForForeignKeyPart.setMandatoryIndicator();
		aUIResponseContext.addUILabel(labelSpecForForeignKeyPart);
		aUIResponseContext.add(strings[6]);

		String webNameOfTextInputForForeignKey= aUIResponseContext.getWebName() + strings[9];

		// The value is cast to String, whereas the internal case uses toString. A non-String value
		// at this path would throw a ClassCastException here.
		String displayedValue = (String) aUIResponseContext.getValue(FOREIGN_KEY_TO_SOURCE_TABLE_PATH);
		if(alreadyOpenTableTag)
		{
			// The same web name appears twice in the emitted input. The current value is escaped
			// for a double-quoted attribute, and null gives an empty value.
			aUIResponseContext.add(
				strings[1]+webNameOfTextInputForForeignKey+ strings[16] + webNameOfTextInputForForeignKey + strings[11]
					+ (displayedValue==null?"":ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(displayedValue))+strings[13]
				);
			aUIResponseContext.add(strings[3]);
			
			/*
			 * Opaque parameters to be used on Manager side
			 * 
			 */
			Map<String, String> opaqueToBeUsedOnManagerSide= new HashMap<String, String>();
			// The three entries tell the Manager side which request parameter names carry the page
			// ids of the CONTAINER_HOME_PATH and CONTAINER_DATASET_PATH nodes. The third entry is
			// a web name derived from the current node.
			opaqueToBeUsedOnManagerSide.put(
				strings[15],
				UIContextBridge.getPageIdParameterNameForPath(aUIResponseContext, CONTAINER_HOME_PATH).getName());
			opaqueToBeUsedOnManagerSide.put(
				strings[10],
				UIContextBridge.getPageIdParameterNameForPath(aUIResponseContext, CONTAINER_DATASET_PATH).getName());
			opaqueToBeUsedOnManagerSide.put(
				strings[14],
				aUIResponseContext.getWebName() + strings[2]);

			//Display 'toggle button'
			AjaxWizardHelper.displayAjaxToggleButton(
				aUIResponseContext,
				strings[8],
				webNameOfTextInputForForeignKey,
				null,
				opaqueToBeUsedOnManagerSide);

			// In legacy mode a non-empty value is also written as inner HTML next to the input. An
			// empty value adds nothing.
			if(OsdAssociationDefinition.legacyDisplay && StringUtils.isNotEmpty(displayedValue)) aUIResponseContext.addSafeInnerHTML(displayedValue);
		}else if(StringUtils.isNotEmpty(displayedValue))
		{
			//Display not editable input text
			aUIResponseContext.addSafeInnerHTML(displayedValue);
		}
		// This closing fragment is added in both branches, after either the input or the read-only
		// value.
		aUIResponseContext.add(strings[12]);
	
		//Display 'validation message'
		aUIResponseContext.addUIValidationMessage(FOREIGN_KEY_TO_SOURCE_TABLE_PATH);
				
		aUIResponseContext.endFormRow();
		aUIResponseContext.endTableFormRow();
		aUIResponseContext.endFormRow();
	
		// Unlike the internal case, the script is added only when internalScriptAlreadyPresent is
		// true.
		if(internalScriptAlreadyPresent)
		{
			aUIResponseContext.addJS(strings[4] + aUIResponseContext.getWebName() + strings[0] + strings[7]);
		}
	}
	
    @Override
    public void validateInput(final UIRequestContext aUIRequestContext)
    {
    	boolean legacyDisplayValidation= OsdAssociationDefinition.legacyDisplay;

    	// When the parent's value is inherited, the association value is cleared and no field is
    	// checked, so inherited definitions never raise mandatory errors.
    	if(NotTerminalValueHandlingNullUIBean.isInherited(aUIRequestContext.getWebNameOfParent(), aUIRequestContext))
    	{
    		//Set empty value on 'tableRef inverse' node (then not displayed within UI)
    		aUIRequestContext.getValueContext().setNewValue(null);

			return;
    	}
    	
    	// The mode is read from the sibling Mode node through the parent path. It is compared,
    	// ignoring case, with one fixed mode. Any other mode, including a null one, clears the
    	// value and stops validation.
    	String modeValue= (String) aUIRequestContext.getValue(
    		Path.PARENT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_Mode.getLastStep().toSelfPath()));

		if(!strings[18].equalsIgnoreCase(modeValue))
		{
			//Set empty value on 'tableRef inverse' node (then not displayed within UI)
			aUIRequestContext.getValueContext().setNewValue(null);

			return;
		}
	
		String booleanTargetTableIsEmbeddedWebName=
			aUIRequestContext.getWebName() + strings[23];
		String targetTableIsExternalValue = aUIRequestContext.getOptionalRequestParameterValue(booleanTargetTableIsEmbeddedWebName);
		
		// Worked cases: a parameter equal to the fixed flag gives false (internal), and any other
		// present value gives true. An absent parameter gives false, except in legacy mode, where
		// comparing the flag with null yields true, so the external checks run.
		Boolean targetTableIsExternal=Boolean.FALSE;
		if(targetTableIsExternalValue==null)
		{
			if(legacyDisplayValidation) targetTableIsExternal= !strings[19].equals(targetTableIsExternalValue);
			
		}else targetTableIsExternal= !strings[19].equals(targetTableIsExternalValue);
		
		/*
		 * targetTableIsExternal=true indicates that an external link is used
		 * 
		 */
		SncAssociationTableRefInverse newValue = (SncAssociationTableRefInverse) aUIRequestContext.getValue();

		// One message instance, set to ERROR, is shared by every mandatory check below and may be
		// attached to several value contexts.
		UserMessageRef msgOnInput= UiMessages.get_Field_Mandatory_Error_Message();
		msgOnInput.setSeverity(Severity.ERROR);

		if(targetTableIsExternal)
		{
			// For this particular parameter value the dataspace is cleared first, and only in
			// legacy mode is it then checked. For other values an empty dataspace raises the error
			// on the home container.
			if(strings[17].equals(targetTableIsExternalValue))
			{
				//Reset dataspace related value
				newValue.setDataSpace(null);

				if(legacyDisplayValidation && StringUtils.isEmpty(newValue.getDataSpace()))
				{
					ValueContextForInputValidation valueContext  = aUIRequestContext.getValueContext(CONTAINER_HOME_PATH);
					valueContext.addMessage(msgOnInput);
				}
			}else if(StringUtils.isEmpty(newValue.getDataSpace())) 
			{
				ValueContextForInputValidation valueContext  = aUIRequestContext.getValueContext(CONTAINER_HOME_PATH);
				valueContext.addMessage(msgOnInput);
			}
			// The dataset is required for every external target, whatever the parameter value.
			if(StringUtils.isEmpty(newValue.getDataSet())) 
			{
				ValueContextForInputValidation valueContext  = aUIRequestContext.getValueContext(CONTAINER_DATASET_PATH);
				valueContext.addMessage(msgOnInput);
			}

			//Treatment related with ForeignKey text input control
			String webNameOfTextInputForForeignKey= aUIRequestContext.getWebName() + strings[20];
			// The foreign key is taken from the raw request parameter, so the checks below see the
			// submitted text directly.
			String foreignKeyValue= aUIRequestContext.getOptionalRequestParameterValue(webNameOfTextInputForForeignKey);

			ValueContextForInputValidation valueContextForForeignKey  = aUIRequestContext.getValueContext(FOREIGN_KEY_TO_SOURCE_TABLE_PATH);
			
			if(StringUtils.isEmpty(foreignKeyValue)) 
			{
				valueContextForForeignKey.addMessage(msgOnInput);
			}
			// A non-empty key is parsed as a schema path. A relative path adds a second error, but
			// the value is still stored. In legacy mode this step runs even for an empty key.
			if(legacyDisplayValidation || StringUtils.isNotEmpty(foreignKeyValue))
			{
				Path path = Path.parse(foreignKeyValue);
				if(path.isRelative()) valueContextForForeignKey.addMessage(DMAErrorMessages.get_Dma_OsdAssociation_Path_Relative_Error());
				valueContextForForeignKey.setNewValue(foreignKeyValue);
			}

			/*
			 * Get and validate data set schema into validation context.
			 * 
			 */
			SchemaBean dataSetSchemaValue= newValue.getDataSetSchema();
			
			// A second request parameter selects the data model category. Embedded requires a
			// publication name and drops the module fields. Mapping requires module and path in
			// module and drops the publication name.
			String targetTableIsEmbeddedValue = aUIRequestContext.getOptionalRequestParameterValue(
				aUIRequestContext.getWebName() + strings[22]);

			//Data Model category: embedded or mapping
			if(
					DataModelCategory.EMBEDDED_MODE.getFlagString().equals(targetTableIsEmbeddedValue)
			)
			{
				//Embedded mode
				ValueContextForInputValidation valueContext  = aUIRequestContext.getValueContext(CONTAINER_DATASET_SCHEMA_PULICATIONNAME_PATH);
				if(
						dataSetSchemaValue==null 
					|| StringUtils.isEmpty(dataSetSchemaValue.getPublicationName())) 
				{
					valueContext.addMessage(msgOnInput);
				}
				if(dataSetSchemaValue !=null)
				{
					//Reset values related with module
					dataSetSchemaValue.setModule(null);
					dataSetSchemaValue.setPathInModule(null);
				}
			}

			// In legacy mode the mapping checks also run after the embedded branch, which has
			// already cleared module and path in module.
			if(
				legacyDisplayValidation
				|| !DataModelCategory.EMBEDDED_MODE.getFlagString().equals(targetTableIsEmbeddedValue)
			)
			{
				//'Mapping' mode
				ValueContextForInputValidation valueContext  = aUIRequestContext.getValueContext(CONTAINER_DATASET_SCHEMA_MODULE_PATH);
				if(
						dataSetSchemaValue==null 
					|| StringUtils.isEmpty(dataSetSchemaValue.getModule())) 
				{
					valueContext.addMessage(msgOnInput);
				}

				valueContext  = aUIRequestContext.getValueContext(CONTAINER_DATASET_SCHEMA_PATHINMODULE_PATH);
				if(
						dataSetSchemaValue==null 
					|| StringUtils.isEmpty(dataSetSchemaValue.getPathInModule())) 
				{
					valueContext.addMessage(msgOnInput);
				}

				//Reset value related with publication name
				if(dataSetSchemaValue !=null)
				{
					dataSetSchemaValue.setPublicationName(null);
				}
			}

			// The modified schema bean is written back so that the resets above become part of the
			// stored value.
			newValue.setDataSetSchema(dataSetSchemaValue);

			// Outside legacy mode, an external target ends here after storing the value and
			// nulling the link table. In legacy mode, control falls through to the internal
			// checks, which then clear dataspace, dataset and schema.
			if(!legacyDisplayValidation)
			{
				aUIRequestContext.getValueContext().setNewValue(newValue);

				//Null value is set for link table related node
				ValueContextForInputValidation aValueContextForLinkTabBreaking= aUIRequestContext.getValueContext(
					Path.PARENT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_LinkTable.getLastStep().toSelfPath()));
				aValueContextForLinkTabBreaking.setNewValue(null);
				return;
			}
		}

		//Treatment related with internal ForeignKey text input control
		String webNameOfInternalTextInputForForeignKey= aUIRequestContext.getWebName() + strings[21];
		String internalForeignKeyValue= aUIRequestContext.getOptionalRequestParameterValue(webNameOfInternalTextInputForForeignKey);

		ValueContextForInputValidation valueContextForInternalForeignKey  = aUIRequestContext.getValueContext(FOREIGN_KEY_TO_SOURCE_TABLE_PATH);
		// An empty internal key raises the mandatory error. Outside legacy mode the empty value is
		// not written to the node.
		if(StringUtils.isEmpty(internalForeignKeyValue)) 
		{
			valueContextForInternalForeignKey.addMessage(msgOnInput);
			if(legacyDisplayValidation) valueContextForInternalForeignKey.setNewValue(internalForeignKeyValue);
		}else
		{
			valueContextForInternalForeignKey.setNewValue(internalForeignKeyValue);
		}

		//Reset dataspace, dataset and schema related values
		newValue.setDataSpace(null);
		newValue.setDataSet(null);
		newValue.setDataSetSchema(null);

		// Dataspace, dataset and schema are cleared before storing, so an internal target stores
		// none of them.
		aUIRequestContext.getValueContext().setNewValue(newValue);

		/*
		 * 	Null value is set for link table related node
		 * 
		 */
		ValueContextForInputValidation aValueContextForLinkTabBreaking= aUIRequestContext.getValueContext(
			Path.PARENT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_LinkTable.getLastStep().toSelfPath()));
		// Both the internal path and the non-legacy external path end by setting the link table
		// node to null. The early returns for inherited or non-matching mode leave it untouched.
		aValueContextForLinkTabBreaking.setNewValue(null);
    }
    
// Private constants and methods
// -----------------------------------------------------------------------------------------------------		
	private static final String[] strings = new String[36];
	/**
	 * Fills every index from 0 to 35 at class load, before any display or validation method reads
	 * the table. A new index used above must also be assigned here.
	 */
	static
	{
		EXTERNAL_FOREIGN_KEY_INPUT_TEXT_ID=decode(prepareChars(""));INTERNAL_FOREIGN_KEY_INPUT_TEXT_ID=decode(prepareChars(""));
		strings[0]=decode(prepareChars(""));strings[1]=decode(prepareChars(""));strings[2]=decode(prepareChars(""));strings[3]=decode(prepareChars(""));strings[4]=decode(prepareChars(""));strings[5]=decode(prepareChars(""));strings[6]=decode(prepareChars(""));strings[7]=decode(prepareChars(""));strings[8]=decode(prepareChars(""));strings[9]=decode(prepareChars(""));strings[10]=decode(prepareChars(""));strings[11]=decode(prepareChars(""));strings[12]=decode(prepareChars(""));strings[13]=decode(prepareChars(""));strings[14]=decode(prepareChars(""));strings[15]=decode(prepareChars(""));strings[16]=decode(prepareChars(""));strings[17]=decode(prepareChars(""));strings[18]=decode(prepareChars(""));strings[19]=decode(prepareChars(""));strings[20]=decode(prepareChars(""));strings[21]=decode(prepareChars(""));strings[22]=decode(prepareChars(""));strings[23]=decode(prepareChars(""));strings[24]=decode(prepareChars(""));strings[25]=decode(prepareChars(""));strings[26]=decode(prepareChars(""));strings[27]=decode(prepareChars(""));strings[28]=decode(prepareChars(""));strings[29]=decode(prepareChars(""));strings[30]=decode(prepareChars(""));strings[31]=decode(prepareChars(""));strings[32]=decode(prepareChars(""));strings[33]=decode(prepareChars(""));strings[34]=decode(prepareChars(""));strings[35]=decode(prepareChars(""));
	}
	/**
	 * Marked (static) but just used to prepare chars before using 'decode' method.
	 */
	static final private char[] prepareChars(String s) { 
        char[] a= s.toCharArray();
        // Only a single-char input gets an extra XOR with 15 on its first char, on top of the
        // position-zero XOR applied in decode.
        if (a.length < 2) a[0] ^= 15;
        return a;
    }
		
	/**
	 * Decodes xored chars into an interned string.
	 */
	private static final String decode(final char[] obfu) {
        int len = obfu.length;
        char[] newObfu= obfu;
        for (int i = 0; i < (len = len); ++i) {
        	char[] chars = newObfu;
        	int index= i;
        	
        	char currentValue= chars[index];
        	char modifiedValueForCurrentValue;
        	// Position i modulo 5 selects the XOR constant. For example, position 7 gives 7 mod 5
        	// = 2, so XOR 60, and position 4 falls to the default XOR 15. The input array is
        	// changed in place, and the result is interned, so equal strings share one instance.
        	switch (i % 5) {
             case 0: modifiedValueForCurrentValue= (char)(currentValue ^ 96); break;
             case 1: modifiedValueForCurrentValue=(char)(currentValue ^ 4); break;
             case 2: modifiedValueForCurrentValue=(char)(currentValue ^ 60); break;
             case 3: modifiedValueForCurrentValue=(char)(currentValue ^ 108); break;
             default: modifiedValueForCurrentValue=(char)(currentValue ^ 15); break;
        	}
        	
            chars[index]= modifiedValueForCurrentValue;
        }
        return new String(newObfu).intern();
    }
}
