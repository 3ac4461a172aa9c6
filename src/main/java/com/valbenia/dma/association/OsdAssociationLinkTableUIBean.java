/*
 * Renders and validates the link-table form of an association definition, where the association is
 * stored as a link table plus the two fields that point to the source and target tables. Rendering
 * has two forms: one for a link table inside the current model and one for a link table in another
 * dataspace and dataset. Both render methods emit a container row holding three field rows, each
 * with an editable input in creation mode and a read-only display otherwise. validateInput reads
 * the submitted inputs back by their web-name-based ids, records mandatory-field errors and writes
 * the new values into the link table bean and its sibling nodes. All three methods read the shared
 * static flag OsdAssociationDefinition.legacyDisplay, and the render methods also use the shared
 * counter MdpEntityOnOccurrence.counter.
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
import com.valbenia.cce.association.SncAssociationLinkTable;
import com.valbenia.dma.beans.DataModelCategory;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.ui.NotTerminalValueHandlingNullUIBean;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.UIFormRow;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method copies OsdAssociationDefinition.legacyDisplay into a local at entry, so a flip of
 * the static flag during a call does not affect that call, only later ones.
 */
public final class OsdAssociationLinkTableUIBean extends OsdAssociationWithInterInstanceLinkUIBean
{
	private static final String INTERNAL_FK_SOURCE_TABLE_INPUT_TEXT_ID = decode(prepareChars(""));

  private static final String EXTERNAL_FK_SOURCE_TABLE_INPUT_TEXT_ID = decode(prepareChars(""));

  private static final String INTERNAL_FK_TARGET_TABLE_INPUT_TEXT_ID = decode(prepareChars(""));

  private static final String EXTERNAL_FK_TARGET_TABLE_INPUT_TEXT_ID = decode(prepareChars(""));

  private static final String INTERNAL_LINK_TABLE_INPUT_TEXT_ID = decode(prepareChars(""));

  private static final String EXTERNAL_LINK_TABLE_INPUT_TEXT_ID = decode(prepareChars(""));

	/**
	 * Each path keeps only the last step of its metamodel path and roots it at Path.SELF, so it
	 * resolves below the node this bean renders; validateInput reaches the mode and inverse-table
	 * nodes through Path.PARENT instead, as siblings.
	 */
	private static final Path LINK_TABLE_PATH              = Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_LinkTable_Table.getLastStep().toSelfPath());
	private static final Path FIELD_TO_SOURCE_TABLE_PATH   = Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_LinkTable_FieldToSource.getLastStep().toSelfPath());
	private static final Path FIELD_TO_TARGET_TABLE_PATH   = Path.SELF.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_LinkTable_FieldToTarget.getLastStep().toSelfPath());

	/**
	 * Builds the form for the internal link table: a container row, a table row, then link table,
	 * source field and target field rows in that order, each closed before the next is opened.
	 */
	@Override
	protected void displayInternalProperties(boolean isCreationMode,boolean withoutScript, boolean refreshContent , boolean refreshHeader, UIResponseContext responseContext)
	{
		
		// The copy taken here is what the legacy branches below test, even if the static flag is
		// flipped at the end of this method.
		boolean legacyDisplay = OsdAssociationDefinition.legacyDisplay;
		
		DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForLocale(responseContext.getLocale());
		
      //Container
      UIFormRow row = responseContext.newFormRow();
      // The container id is the web name plus a fixed suffix, so each instance of the bean on a
      // page gets its own container id.
      row.setRowId(responseContext.getWebName() + encodedStrings[41]);  
      row.setLabelDisplayed(false);
      responseContext.startFormRow(row);
		{
			// Opened inside the container row and closed after the third field row; the start and
			// end calls must stay nested in this order or the rows below end up in the wrong
			// container.
			responseContext.startTableFormRow();

			//Link table
			TNode node= (TNode) responseContext.getNode(LINK_TABLE_PATH);

			// The row's own label is hidden and a separate label with a mandatory indicator is
			// added, so the field is shown as required whatever the schema node says.
			UIFormRow labelRow = responseContext.newFormRow();
			labelRow.setLabelDisplayed(false);
			responseContext.startFormRow(labelRow);
			UIFormLabelSpec labelSpec = new UIFormLabelSpec(displayPolicy.getSchemaNodeLabelOrName(node));
			labelSpec.setMandatoryIndicator();
			responseContext.addUILabel(labelSpec);
			responseContext.add(encodedStrings[34]);
			if (isCreationMode)
			{
				// A null value yields an empty attribute; a non-null value is escaped for a
				// double-quoted attribute, so a quote inside the value cannot end the attribute
				// early.
				Object value=responseContext.getValue(LINK_TABLE_PATH);	
				// The same id is used twice in the markup and again for the toggle button, which
				// ties the button to this input.
				String linkTableItdInputId =responseContext.getWebName() + encodedStrings[27];
				responseContext.add_cr(encodedStrings[23] + linkTableItdInputId + encodedStrings[36] + linkTableItdInputId 
					+ encodedStrings[17] + (value!=null?ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(value.toString()):"") + encodedStrings[15]);
				AjaxWizardHelper.displayAjaxToggleButton(responseContext,encodedStrings[12] , linkTableItdInputId);
				responseContext.add(encodedStrings[19]);
				// The validation message is placed after the input so that errors recorded by
				// validateInput for this path appear beside it.
				responseContext.addUIValidationMessage(LINK_TABLE_PATH);
				// In legacy display the best-matching display is added below the editable input as
				// well.
				if(legacyDisplay){
					responseContext.addUIBestMatchingDisplay(LINK_TABLE_PATH,"");
				}
			}
			else
			{
				// Outside creation mode the value is only displayed, so validateInput's request
				// parameters for this field are not emitted here.
				responseContext.addUIBestMatchingDisplay(LINK_TABLE_PATH,"");
			}
			responseContext.endFormRow();

			
		    //fk source 
			node = (TNode) responseContext.getNode(FIELD_TO_SOURCE_TABLE_PATH);

			labelRow = responseContext.newFormRow();
			labelRow.setLabelDisplayed(false);
			responseContext.startFormRow(labelRow);
			labelSpec = new UIFormLabelSpec(displayPolicy.getSchemaNodeLabelOrName(node));
			labelSpec.setMandatoryIndicator();
			responseContext.addUILabel(labelSpec);
			responseContext.add(encodedStrings[11]);
			if (isCreationMode)
			{
				Object value=responseContext.getValue(FIELD_TO_SOURCE_TABLE_PATH);
				String propertiesItdInputId=responseContext.getWebName()+encodedStrings[33];
				
				responseContext.add_cr(encodedStrings[39]+propertiesItdInputId+encodedStrings[42]+propertiesItdInputId
					+encodedStrings[24]+(value!=null?ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(value.toString()):"")+encodedStrings[38]);
								
				// The toggle button gets one extra parameter whose value is a name built from this
				// bean's web name.
				Map<String,String> parameters = new HashMap<String,String>();
				parameters.put(encodedStrings[28], responseContext.getWebName()+encodedStrings[16]);
				
				AjaxWizardHelper.displayAjaxToggleButton(responseContext,encodedStrings[35] , propertiesItdInputId,null,parameters);
				
				responseContext.add(encodedStrings[22]);
				responseContext.addUIValidationMessage(FIELD_TO_SOURCE_TABLE_PATH);
				
				if(legacyDisplay){
					responseContext.addUIBestMatchingDisplay(FIELD_TO_SOURCE_TABLE_PATH,"");
				}
			}
			else
			{
				responseContext.addUIBestMatchingDisplay(FIELD_TO_SOURCE_TABLE_PATH,"");
			}
			responseContext.endFormRow();
			
			
			//fk target
			node = (TNode) responseContext.getNode(FIELD_TO_TARGET_TABLE_PATH);

			labelRow = responseContext.newFormRow();
			labelRow.setLabelDisplayed(false);
			responseContext.startFormRow(labelRow);
			labelSpec = new UIFormLabelSpec(displayPolicy.getSchemaNodeLabelOrName(node));
			labelSpec.setMandatoryIndicator();
			responseContext.addUILabel(labelSpec);
			responseContext.add(encodedStrings[37]);
			if (isCreationMode)
			{
				Object value=responseContext.getValue(FIELD_TO_TARGET_TABLE_PATH);
				String propertiesItdInputId=responseContext.getWebName()+encodedStrings[18];
				
				responseContext.add_cr(encodedStrings[31]+propertiesItdInputId+encodedStrings[32]+propertiesItdInputId
					+encodedStrings[13]+(value!=null?ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(value.toString()):"")+encodedStrings[29]);
				
				Map<String,String> parameters = new HashMap<String,String>();
				parameters.put(encodedStrings[21], responseContext.getWebName()+encodedStrings[30]);
					
				AjaxWizardHelper.displayAjaxToggleButton(responseContext,encodedStrings[14] , propertiesItdInputId,null,parameters);
				
				responseContext.add(encodedStrings[40]);
				responseContext.addUIValidationMessage(FIELD_TO_TARGET_TABLE_PATH);
				
				if(legacyDisplay){
					responseContext.addUIBestMatchingDisplay(FIELD_TO_TARGET_TABLE_PATH,"");
				}
			}
			else
			{
				responseContext.addUIBestMatchingDisplay(FIELD_TO_TARGET_TABLE_PATH,"");
			}
			responseContext.endFormRow();

			responseContext.endTableFormRow();
				
		   
		}
		responseContext.endFormRow();
		
		
		// The client script is added only when the caller does not ask for a script-free render.
		if(!withoutScript)
      {
			StringBuilder sb=new StringBuilder();
			sb.append(encodedStrings[26] + responseContext.getWebName()+encodedStrings[20] +encodedStrings[25]);	
			responseContext.addJS(sb.toString());
      }
		// MdpEntityOnOccurrence.counter is raised by displayExternalProperties in legacy creation
		// mode; once it is non-zero, each call here inverts the shared static flag, so later
		// renders and validations take the other branch.
		if(MdpEntityOnOccurrence.counter!=0){
			OsdAssociationDefinition.legacyDisplay=!legacyDisplay;
		}
	}

	/**
	 * Builds the form for an external link table: first the container fields from the parent
	 * class, then the same container, table row and three field rows as the internal form, with
	 * extra toggle-button parameters.
	 */
	@Override
	protected void displayExternalProperties( boolean isCreationMode,boolean withoutScript, boolean refreshContent , boolean refreshHeader, UIResponseContext responseContext)
	{
		
		boolean legacyDisplay = OsdAssociationDefinition.legacyDisplay;
		
		DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForLocale(responseContext.getLocale());

		// The container fields are emitted before the link table rows, so they appear above them
		// on the page.
		displayExternalContainerFields(isCreationMode, withoutScript,refreshHeader, responseContext);

      //Container
      UIFormRow row = responseContext.newFormRow();
      row.setRowId(responseContext.getWebName() + encodedStrings[49]);  
      row.setLabelDisplayed(false);
      responseContext.startFormRow(row);
		{
			responseContext.startTableFormRow();

		  //Link table
			TNode node= (TNode) responseContext.getNode(LINK_TABLE_PATH);

			UIFormRow labelRow = responseContext.newFormRow();
			labelRow.setLabelDisplayed(false);
			responseContext.startFormRow(labelRow);
			UIFormLabelSpec labelSpec = new UIFormLabelSpec(displayPolicy.getSchemaNodeLabelOrName(node));
			labelSpec.setMandatoryIndicator();
			responseContext.addUILabel(labelSpec);
			responseContext.add(encodedStrings[76]);
		if (isCreationMode)
			{
				Object value=responseContext.getValue(LINK_TABLE_PATH);				
				String linkTableItdInputId = responseContext.getWebName()+encodedStrings[78];
				responseContext.add_cr(encodedStrings[71] + linkTableItdInputId + encodedStrings[58] + linkTableItdInputId 
					+ encodedStrings[46] + (value!=null?ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(value.toString()):"") + encodedStrings[84]);
						
				Map<String,String> parameters = new HashMap<String,String>();
				// The page id parameter names for the container home and dataset nodes are passed
				// so the wizard can read the chosen dataspace and dataset.
				parameters.put(encodedStrings[74], UIContextBridge.getPageIdParameterNameForPath(responseContext,CONTAINER_HOME_PATH).getName()); // dataspace name
				parameters.put(encodedStrings[83], UIContextBridge.getPageIdParameterNameForPath(responseContext,CONTAINER_DATASET_PATH).getName()); // dataset name
				// A third parameter carries a name derived from this bean's web name plus a fixed
				// suffix.
				String paramName=responseContext.getWebName() + encodedStrings[61];
				parameters.put(encodedStrings[45], paramName);	                   	
				AjaxWizardHelper.displayAjaxToggleButton(responseContext,encodedStrings[86] , linkTableItdInputId,null,parameters);
				responseContext.add(encodedStrings[57]);
				responseContext.addUIValidationMessage(LINK_TABLE_PATH);
				
				if(legacyDisplay){
					// Each legacy creation-mode render raises the shared counter by one;
					// displayInternalProperties reads it to decide whether to flip the legacy
					// flag.
					MdpEntityOnOccurrence.counter++;
					responseContext.addUIBestMatchingDisplay(LINK_TABLE_PATH,"");
				}
				
			
			}
			else
			{				
				responseContext.addUIBestMatchingDisplay(LINK_TABLE_PATH,"");
			}
			responseContext.endFormRow();

			
			 //fk source 
			node = (TNode) responseContext.getNode(FIELD_TO_SOURCE_TABLE_PATH);

			labelRow = responseContext.newFormRow();
			labelRow.setLabelDisplayed(false);
			responseContext.startFormRow(labelRow);
			labelSpec = new UIFormLabelSpec(displayPolicy.getSchemaNodeLabelOrName(node));
			labelSpec.setMandatoryIndicator();
			responseContext.addUILabel(labelSpec);
			responseContext.add(encodedStrings[56]);
			if (isCreationMode)
			{
				Object value=responseContext.getValue(FIELD_TO_SOURCE_TABLE_PATH);
				String sourceTableFkInputId=responseContext.getWebName()+encodedStrings[55];
								
				responseContext.add_cr(encodedStrings[72]+sourceTableFkInputId+encodedStrings[75]+sourceTableFkInputId
					+encodedStrings[50]+(value!=null?ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(value.toString()):"")+encodedStrings[73]);
				
				// The source field's button gets four parameters: a web-name-based name, the
				// dataspace and dataset page id names, and a second web-name-based name.
				Map<String,String> parameters = new HashMap<String,String>();
				parameters.put(encodedStrings[59], responseContext.getWebName()+encodedStrings[47]);
				parameters.put(encodedStrings[81], UIContextBridge.getPageIdParameterNameForPath(responseContext,CONTAINER_HOME_PATH).getName()); // dataspace name
				parameters.put(encodedStrings[68], UIContextBridge.getPageIdParameterNameForPath(responseContext,CONTAINER_DATASET_PATH).getName()); // dataset name
				parameters.put(encodedStrings[82], responseContext.getWebName() + encodedStrings[51]);		
				AjaxWizardHelper.displayAjaxToggleButton(responseContext,encodedStrings[60] , sourceTableFkInputId,null,parameters);
				responseContext.add(encodedStrings[54]);
				responseContext.addUIValidationMessage(FIELD_TO_SOURCE_TABLE_PATH);
				
				if(legacyDisplay){
					responseContext.addUIBestMatchingDisplay(FIELD_TO_SOURCE_TABLE_PATH,"");
				}
			}
			else
			{
				responseContext.addUIBestMatchingDisplay(FIELD_TO_SOURCE_TABLE_PATH,"");
			}
			responseContext.endFormRow();
			
			
			//fk target
			node = (TNode) responseContext.getNode(FIELD_TO_TARGET_TABLE_PATH);

			labelRow = responseContext.newFormRow();
			labelRow.setLabelDisplayed(false);
			responseContext.startFormRow(labelRow);
			labelSpec = new UIFormLabelSpec(displayPolicy.getSchemaNodeLabelOrName(node));
			labelSpec.setMandatoryIndicator();
			responseContext.addUILabel(labelSpec);
			responseContext.add(encodedStrings[77]);
		
			if (isCreationMode)
			{
				Object value=responseContext.getValue(FIELD_TO_TARGET_TABLE_PATH);
				String targetTableFkInputId=responseContext.getWebName()+encodedStrings[48];
				responseContext.add_cr(encodedStrings[44]+targetTableFkInputId+encodedStrings[85]+targetTableFkInputId
					+encodedStrings[53]+(value!=null?ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(value.toString()):"")+encodedStrings[52]);
						
				// The target field's button receives the same four kinds of parameters as the
				// source field's button, each under its own key.
				Map<String,String> parameters = new HashMap<String,String>();
				parameters.put(encodedStrings[62], responseContext.getWebName()+encodedStrings[70]);
				parameters.put(encodedStrings[64], UIContextBridge.getPageIdParameterNameForPath(responseContext,CONTAINER_HOME_PATH).getName()); // dataspace name
				parameters.put(encodedStrings[67], UIContextBridge.getPageIdParameterNameForPath(responseContext,CONTAINER_DATASET_PATH).getName()); // dataset name
				parameters.put(encodedStrings[79], responseContext.getWebName() + encodedStrings[43]);
				AjaxWizardHelper.displayAjaxToggleButton(responseContext,encodedStrings[69] , targetTableFkInputId,null,parameters);
				
				responseContext.add(encodedStrings[65]);
				responseContext.addUIValidationMessage(FIELD_TO_TARGET_TABLE_PATH);
				if(legacyDisplay){
					responseContext.addUIBestMatchingDisplay(FIELD_TO_TARGET_TABLE_PATH,"");
				}
			}
			else
			{
				responseContext.addUIBestMatchingDisplay(FIELD_TO_TARGET_TABLE_PATH,"");
			}
			responseContext.endFormRow();

			responseContext.endTableFormRow();
			
			
		}
		responseContext.endFormRow();
		
		if(withoutScript)
      {
			StringBuilder sb=new StringBuilder();
			sb.append(encodedStrings[80] + responseContext.getWebName()+encodedStrings[66] +encodedStrings[63]);	
			responseContext.addJS(sb.toString());
      }
	}

	/**
	 * Reads the submitted link table inputs, adds mandatory-field errors to the matching value
	 * contexts, and stores the result. Inherited values and other modes store null. The external
	 * path returns early, except in legacy display, where it continues into the internal handling.
	 */
	@Override
	public void validateInput(UIRequestContext requestContext)
	{
		boolean legacyDisplay = OsdAssociationDefinition.legacyDisplay;
		
		// An inherited node keeps no own value: it is set to null and no mandatory checks run.
		if(NotTerminalValueHandlingNullUIBean.isInherited(requestContext.getWebNameOfParent(),requestContext)){
			requestContext.getValueContext().setNewValue(null);
			return;
		}
		
		// The mode is read from a sibling node; a null mode fails equalsIgnoreCase, so this branch
		// also clears the value and returns.
		String modeValue=(String)requestContext.getValue(Path.PARENT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_Mode.getLastStep().toSelfPath()));
		if(!encodedStrings[5].equalsIgnoreCase(modeValue))
		{
			requestContext.getValueContext().setNewValue(null);
			return;
		}
		// The type parameter selects external or internal handling and is optional, so it may be
		// absent.
		String type =requestContext.getOptionalRequestParameterValue(requestContext.getWebName()+encodedStrings[2]);
		// Trace: type absent and no legacy gives false; type absent with legacy gives true, since
		// equals(null) is false; any present type other than the internal constant gives true.
		Boolean isExternal=false;
			if(type == null){
				if(legacyDisplay){
					isExternal=encodedStrings[7].equals(type)?false:true;
				}
			}else{
				isExternal=encodedStrings[7].equals(type)?false:true;
			}
		SncAssociationLinkTable linkTable=(SncAssociationLinkTable)requestContext.getValue();
		// One message instance, marked as an error, is added to every value context that fails a
		// mandatory check below.
		UserMessageRef refMessage = UiMessages.get_Field_Mandatory_Error_Message();
		refMessage.setSeverity(Severity.ERROR);
		if(isExternal){
			// For this type the dataspace is cleared and, outside legacy display, not required;
			// for other external types an empty dataspace is reported on the container home node.
			if(encodedStrings[9].equals(type))
			{
				linkTable.setDataSpace(null);
			}
			if(!encodedStrings[9].equals(type) || legacyDisplay){
				if(StringUtils.isEmpty(linkTable.getDataSpace()))
				{
					ValueContextForInputValidation vc=requestContext.getValueContext(CONTAINER_HOME_PATH);
					vc.addMessage(refMessage);
				}
			}
			// An empty dataset is always reported on the container dataset node in the external
			// branch.
			if(StringUtils.isEmpty(linkTable.getDataSet()))
			{
				ValueContextForInputValidation vc=requestContext.getValueContext(CONTAINER_DATASET_PATH);
				vc.addMessage(refMessage);
			}
			// An empty link table adds the mandatory error; a non-empty one is parsed as a Path, a
			// relative path adds a separate error, and the value is still stored so the user sees
			// what was entered.
			String value=requestContext.getOptionalRequestParameterValue(requestContext.getWebName()+encodedStrings[10]);
			ValueContextForInputValidation vc=requestContext.getValueContext(LINK_TABLE_PATH);
			if(StringUtils.isEmpty(value))
			{
				vc.addMessage(refMessage);
			}
			if(!StringUtils.isEmpty(value) || legacyDisplay){
				Path p=Path.parse(value);
				if(p.isRelative())
				{
					 vc.addMessage(DMAErrorMessages.get_Dma_OsdAssociation_Path_Relative_Error());
				}
				vc.setNewValue(value);
			}
			//fk source 
			value=requestContext.getOptionalRequestParameterValue(requestContext.getWebName()+encodedStrings[1]);
			// Non-empty field values are stored; an empty one adds the error and is stored only in
			// legacy display.
			vc=requestContext.getValueContext(FIELD_TO_SOURCE_TABLE_PATH);
			if(StringUtils.isEmpty(value))
			{
				vc.addMessage(refMessage);
				if(legacyDisplay){
					vc.setNewValue(value);
				}
			}else{
				vc.setNewValue(value);
			}
			//fk target
			value=requestContext.getOptionalRequestParameterValue(requestContext.getWebName()+encodedStrings[0]);
			vc=requestContext.getValueContext(FIELD_TO_TARGET_TABLE_PATH);
			if(StringUtils.isEmpty(value))
			{
				vc.addMessage(refMessage);
				if(legacyDisplay){
					vc.setNewValue(value);
				}
			}else{
				vc.setNewValue(value);
			}
			
			// The dataset schema is checked against the data model category sent with the request.
			SchemaBean dataSetSchema = linkTable.getDataSetSchema();
			String dataModelCategory=requestContext.getOptionalRequestParameterValue(requestContext.getWebName()+encodedStrings[8]);
			
			// In embedded mode the publication name is required and the module is cleared.
			if(DataModelCategory.EMBEDDED_MODE.getFlagString().equals(dataModelCategory)){
				ValueContextForInputValidation subVc=requestContext.getValueContext(CONTAINER_DATASET_SCHEMA_PULICATIONNAME_PATH);
				if(dataSetSchema==null||StringUtils.isEmpty(dataSetSchema.getPublicationName()))
				{
					subVc.addMessage(refMessage);
				}
				if(dataSetSchema!=null){dataSetSchema.setModule(null);}
			}
			// In other modes the module and path in module are required and the publication name
			// is cleared; in legacy display both blocks run, so both sets of checks apply and both
			// module and publication name end up null.
			if(!DataModelCategory.EMBEDDED_MODE.getFlagString().equals(dataModelCategory) || legacyDisplay){
				ValueContextForInputValidation subVc=requestContext.getValueContext(CONTAINER_DATASET_SCHEMA_MODULE_PATH);
				if(dataSetSchema==null||StringUtils.isEmpty(dataSetSchema.getModule()))
				{
					subVc.addMessage(refMessage);
				}
				subVc=requestContext.getValueContext(CONTAINER_DATASET_SCHEMA_PATHINMODULE_PATH);
				if(dataSetSchema==null||StringUtils.isEmpty(dataSetSchema.getPathInModule()))
				{
					subVc.addMessage(refMessage);
				}
				if(dataSetSchema!=null){dataSetSchema.setPublicationName(null);}
			}
		
			// The adjusted schema is written back into the link table before it is stored.
			linkTable.setDataSetSchema(dataSetSchema);
			// Outside legacy display the external result is final: the link table is stored, the
			// sibling inverse table reference is cleared, and the internal handling below is
			// skipped.
			if(!legacyDisplay){
				requestContext.getValueContext().setNewValue(linkTable);
				ValueContextForInputValidation tableRefVC=requestContext.getValueContext(Path.PARENT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse.getLastStep().toSelfPath()));
				tableRefVC.setNewValue(null);
				return;
			}
		}
		// Internal handling reads its three values from inputs with different ids than the
		// external branch and applies the same mandatory-field rules.
		String value=requestContext.getOptionalRequestParameterValue(requestContext.getWebName() + encodedStrings[6]);
		ValueContextForInputValidation vc=requestContext.getValueContext(LINK_TABLE_PATH);
		if(StringUtils.isEmpty(value))
		{
			vc.addMessage(refMessage);
			if(legacyDisplay){
				vc.setNewValue(value);
			}
		}else{
			vc.setNewValue(value);
		}
		//fk source 
		value=requestContext.getOptionalRequestParameterValue(requestContext.getWebName() + encodedStrings[3]);
		vc=requestContext.getValueContext(FIELD_TO_SOURCE_TABLE_PATH);
		if(StringUtils.isEmpty(value))
		{
			vc.addMessage(refMessage);
			if(legacyDisplay){
				vc.setNewValue(value);
			}
		}else{
			vc.setNewValue(value);
		}
		//fk target
		value=requestContext.getOptionalRequestParameterValue(requestContext.getWebName() + encodedStrings[4]);
		vc=requestContext.getValueContext(FIELD_TO_TARGET_TABLE_PATH);
		if(StringUtils.isEmpty(value))
		{
			vc.addMessage(refMessage);
			if(legacyDisplay){
				vc.setNewValue(value);
			}
		}else{
			vc.setNewValue(value);
		}
		
		// An internal link table keeps no dataspace, dataset or dataset schema, so these are
		// cleared before it is stored; in legacy display this also overwrites what the external
		// branch set.
		linkTable.setDataSpace(null);
		linkTable.setDataSet(null);
		linkTable.setDataSetSchema(null);
		requestContext.getValueContext().setNewValue(linkTable);

		// The sibling inverse table reference is cleared in both branches, so it never holds a
		// value next to a link table.
		ValueContextForInputValidation tableRefVC=requestContext.getValueContext(Path.PARENT.add(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_Definition_TableRefInverse.getLastStep().toSelfPath()));
		tableRefVC.setNewValue(null);
	}
/**
 * Turns the literal into a char array for decode; when the array has fewer than two chars, its
 * first char is XORed with 96 before being returned.
 */
private static char[] prepareChars(String str){

    char[] chars=str.toCharArray();
    if (chars.length< 2){
        chars[0] ^= 96;
    }
    return chars;
}

/**
 * XORs each char in place, with the key chosen by position modulo 5, so the key pattern repeats
 * every five chars: index 7 gives 7 % 5 = 2 and is XORed with 24. The array passed in is changed,
 * not copied.
 */
private static String decode(char[] encodedChars){

    char[] chars = encodedChars;
    final int length=chars.length;

    for(int i=0;i<length;i++){

        switch (i % 5)
        {
            case 0: {chars[i]= (char) (chars[i] ^ 'P');
                break;
            }
            case 1: {chars[i]= (char) (chars[i] ^ 'M');
                break;
            }
            case 2: {chars[i]= (char) (chars[i] ^ 24);
                break;
            }
            case 3: {chars[i]= (char) (chars[i] ^ 25);
                break;
            }
            default: {chars[i]= (char) (chars[i] ^ 96);
                break;
            }

        }
    }
    // The result is interned, so equal results share one String instance.
    return new String(chars).intern();
}

/**
 * The render and validation methods use this table by position, so each index is tied to a fixed
 * use; inserting or reordering entries changes which fragment every later index returns.
 */
private static final String[] encodedStrings= {

        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),

        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),

        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),

        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),

        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),

        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),

        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),

        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),

        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars("")),
        decode(prepareChars(""))
};
}
