/*
 * Builds the documentation pane for one node of an external data model. getDocumentationForField
 * makes the pane from the node's label and description, then passes it through a fixed chain of
 * add methods. Each add method checks the node kind (element, table, complex, selection node) and
 * either returns early or appends one block. Constraint blocks come from
 * DMAExternalFacetDocumentationHelper. Several steps read the static DMAHelper.debugMode flag. Two
 * static strings are built at class load by an XOR pass over character arrays.
 */
package com.valbenia.dma.utils;

import java.util.Locale;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.navigation.DntEntityExternal;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.persistence.DataModelEntity;
import com.valbenia.dma.persistence.DataModelExternalElement;
import com.valbenia.dma.persistence.DataModelExternalEntity;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.UIFormLabelSpec.DocumentationPane;

public final class DMAExternalDocumentationHelper
{
    /**
     * Built once at class initialisation. Index 1 is the value-function parameter name read for
     * the history profile, and index 0 is compared with the schema type's value-access string in
     * addReadOnly.
     */
    private static final String [] decodedStrings = {decodeString(prepareChars("")), decodeString(prepareChars(""))};


	/**
	 * Each call returns a new pane. The order of the add calls below is the order of the blocks in
	 * the pane, so moving a call moves its block.
	 */
	public static DocumentationPane getDocumentationForField(DntEntityExternal dnt, UIBuilder uiBuilder)
	{
		// The flag is captured before the add calls, because several of them read
		// DMAHelper.debugMode while they run.
		final boolean debugMode = DMAHelper.debugMode;
		//labels
		final DocumentationPane documentation = addLabelAndDescription(dnt, uiBuilder);
		//type
		addTypeDocumentation(dnt, uiBuilder, documentation);
        // informations
        addCardinality(uiBuilder, dnt, documentation);
		addPrimaryKey(dnt, documentation);
		addReadOnly(dnt, documentation);
		addInformation(dnt, documentation);
		addDefaultValue(dnt, documentation);
        addSelectionNode(dnt, documentation);
		// value function
        addComputedValueDocumentation(dnt, uiBuilder, documentation);
		// table relational mode
		addTableDocumentationForRelationalMode(dnt, uiBuilder, documentation);
		// table history profile
		addTableDocumentationForHistory(dnt, uiBuilder, documentation);
		// facet and constraints
		new DMAExternalFacetDocumentationHelper().addConstraintsDocumentation(dnt.getExternalEntity(), uiBuilder, documentation);
		// inherited attribute
		addInaTypeDocumentation(dnt, uiBuilder, documentation);
		// path in tree
		addPathDocumentation(dnt, uiBuilder, documentation);
		// When MdpEntityOnOccurrence.flowControlCounter is non-zero, the static flag is set to the
		// opposite of the value captured at entry, so later callers see the flipped value.
		if (MdpEntityOnOccurrence.flowControlCounter != 0) {
			DMAHelper.debugMode = !debugMode;
		}
		return documentation;
	}
	
	/**
	 * The pane's title comes from getLabelOrName for the UI locale. A null or empty description
	 * leaves the pane with no description.
	 */
	private static DocumentationPane addLabelAndDescription(DntEntityExternal dnt, UIBuilder uiBuilder)
	{
		final Locale locale = uiBuilder.getLocale();
		final String label = dnt.getLabelOrName(locale);
		final DocumentationPane documentation = new DocumentationPane(label);
		final String description = dnt.getDescription(locale);
		if (!StringUtils.isEmpty(description))
		{
			documentation.setDescription(description);
		}
		return documentation;
	}
	
	/**
	 * Only simple elements get a type block: types, selection nodes, complex elements and foreign
	 * keys add nothing. An auto-increment element shows the autoincrement label instead of a type
	 * name.
	 */
	private static void addTypeDocumentation(DntEntityExternal dnt, UIBuilder uiBuilder, DocumentationPane documentation)
	{
        DataModelEntity entity = dnt.getDataModelEntity();
        if(entity.isType())
            return;
        // The cast relies on every non-type entity reaching here being a DataModelExternalElement.
        DataModelExternalElement element = (DataModelExternalElement) entity;
        if(element.isSelectionNode())
        	return;
        if (!element.isSimple())
        {
            return;
        }
        if (element.isForeignKey())
        	return;
        final StringBuilder typeDescription = new StringBuilder();
        if (element.isAutoIncrement())
        {
        	documentation.addBlock(CommonMessages.get_Autoincrement_Label());
            return;
        }
        
        DataModelType type = element.getType();
        if(type == null)
            return;
        
        // With no schema type name, the raw type name is shown under the type label.
        SchemaTypeName schemaTypeName = type.getSchemaTypeName();
        if(schemaTypeName == null)
        {
            typeDescription.append(type.getTypeName());
    		if (!DMAHelper.debugMode) {
        		documentation.addBlock(CommonMessages.get_Adaptation_Node_Type(), typeDescription.toString());
        		return;
    		}
        }
        
        // A built-in type label, when present, replaces the raw type name and is formatted in the
        // UI locale. Otherwise the raw type name is shown.
        final UserMessage typeLabel = schemaTypeName.getBuiltInTypeLabel();
        if (typeLabel == null) {
        	typeDescription.append(type.getTypeName());
    		if (DMAHelper.debugMode) {
    			typeDescription.append(typeLabel.formatMessage(uiBuilder.getLocale()));
    		}
        } else {
            typeDescription.append(typeLabel.formatMessage(uiBuilder.getLocale()));
        }
        documentation.addBlock(CommonMessages.get_Adaptation_Node_Type(), typeDescription.toString());
	}
	
	/**
	 * A path block is added only for elements that are not under a named type.
	 */
	private static void addPathDocumentation(DntEntityExternal dnt, UIBuilder uiBuilder,
			DocumentationPane documentation)
	{
        if(!dnt.isElement())
            return;
        
        if (DntHelper.isUnderNamedType(dnt))
        	return;
        final String path = DntHelper.getPathInTree(dnt);
        final StringBuilder builder = new StringBuilder();
        // The path is escaped for a double-quoted HTML attribute before it goes into the pane.
        builder.append(ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(path));
        documentation.addBlock(DMAMessages.get_Dma_Node_Documentation_Path_Label(), builder.toString());
	}
	
    private static void addInaTypeDocumentation(DntEntityExternal dnt, UIBuilder uiBuilder,
    		DocumentationPane documentation)
    {
        // The inherited-attribute block is a bare label with no value.
        if (!((DataModelExternalEntity) dnt.getDataModelEntity()).isInheritedAttribute())
        	return;
        documentation.addBlock(DMAMessages.get_Dma_Node_Documentation_Ina_Label());
    }
	
	/**
	 * A history block needs four things: a table, history activation that is not disabled, a value
	 * function, and a non-empty history profile parameter on it. The shown value is the localized
	 * "profile label : name" built with the colon-separator message.
	 */
	private static void addTableDocumentationForHistory(DntEntityExternal dnt, UIBuilder uiBuilder,
			DocumentationPane documentation)
	{
        if (!dnt.isTable())
            return;
        
        if (uiBuilder.getSession().getPermissionsImpl().getGlobalActivation_history().isDisabled())
            return;

        final DataModelExternalEntity externalDataModel = (DataModelExternalEntity) dnt.getDataModelEntity();
        
        final JavaBeanSpecification javaBeanSpecification = externalDataModel.getValueFunction();
        if(javaBeanSpecification == null)
            return;
        
        final String historyProfileName = javaBeanSpecification.getParameterStringValueOrNull(decodedStrings[1]);
		if (StringUtils.isEmpty(historyProfileName))
			return;
        String historyValue = uiBuilder.getMessageLocalized(CommonMessages.get__general_ColonSeparator(
                CommonMessages.get_Adaptation_Node_HistoryProfile(), historyProfileName));
        documentation.addBlock(CommonMessages.get_Adaptation_Node_History_Table(), historyValue);
	}
	
	private static void addTableDocumentationForRelationalMode(DntEntityExternal dnt, UIBuilder uiBuilder,
			DocumentationPane documentation)
	{
        if (!dnt.isTable())
            return;
        
        // A relational-mode block needs a table, relational mode enabled globally, and a
        // relational model.
        if (!uiBuilder.getSession().getPermissionsImpl().getGlobalActivation_relationalMode().isEnabled())
            return;
        
		if(!dnt.getModel().isRelationalModel())
			return;

        documentation.addBlock(CommonMessages.get_Adaptation_Node_RelationalMode());
	}
	
	/**
	 * Tables and selection nodes never get the computed-value block, even when isComputed would be
	 * true.
	 */
	private static void addComputedValueDocumentation(DntEntityExternal dnt, UIBuilder uiBuilder,
			DocumentationPane documentation)
	{
        if(dnt.isTable())
            return;
        
        if(dnt.isSelectionNode())
            return;
        
        DataModelEntity entity = dnt.getDataModelEntity();
        
        if(!((DataModelExternalEntity)entity).isComputed())
            return;
        
        documentation.addBlock(CommonMessages.get_Adaptation_Node_ValueCalculated());
	}
	
	/**
	 * The XML Schema default value is shown as-is for elements only. A null or empty default adds
	 * nothing.
	 */
	private static void addDefaultValue(DntEntityExternal dnt, DocumentationPane documentation)
	{
        if (!dnt.isElement())
        {
            return;
        }
        final DataModelExternalElement element = (DataModelExternalElement) dnt.getDataModelEntity();
        final String defaultValue = element.getXsDefaultValue();
        if (StringUtils.isEmpty(defaultValue)) {
        	return;
        }
        documentation.addBlock(DMAMessages.get_Dma_Node_Documentation_DefaultValue_Label(), defaultValue);
	}
	
	/**
	 * No node-kind check here, so any node with non-empty information text gets it as an
	 * unlabelled block.
	 */
	private static void addInformation(DntEntityExternal dnt, DocumentationPane documentation)
	{
        DataModelExternalEntity dataModel = (DataModelExternalEntity) dnt.getDataModelEntity();
        
        String information = dataModel.getInformation();
		if (StringUtils.isEmpty(information))
			return;
        documentation.addBlock(information);
	}
	
	/**
	 * Outside elements, only tables get a block, always "not bounded". For elements,
	 * Integer.MAX_VALUE in maxOccurs means unbounded.
	 */
	private static void addCardinality(UIBuilder uiBuilder, DntEntityExternal dnt, 
            DocumentationPane documentation)
	{
        int minOccurs;
        int maxOccurs;
        
        if(!dnt.isElement())
        {
            if(dnt.isTable())
            	documentation.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Table_Notbounded());
            return;
        }
        
        DataModelExternalEntity dataModelEntity = (DataModelExternalEntity) dnt.getDataModelEntity();
        Type schemaType = dataModelEntity.getSchemaType();
        minOccurs = schemaType.getMinOccurs();
        maxOccurs = schemaType.getMaxOccurs();
        
        // Four cases come from (max unbounded or not) × (minOccurs < 1 or not). For example, min 2
        // with an unbounded max gives the min-bounded message with "2", and min 1 with max 5 gives
        // the bounded message with 1 and 5.
        if(dnt.isTable())
        {
            if(maxOccurs == Integer.MAX_VALUE && minOccurs < 1)
            {
            	documentation.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Table_Notbounded());
                return;
            }
            if(maxOccurs == Integer.MAX_VALUE && minOccurs > 0)
            {
            	documentation.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Table_Min_Bounded(Integer.toString(minOccurs)));
                return;
            }
            if(maxOccurs != Integer.MAX_VALUE && minOccurs < 1)
            {
            	documentation.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Table_Max_Bounded(Integer.toString(maxOccurs)));
                return;
            }
            documentation.addBlock(
            		CommonMessages.get_Adaptation_Node_Cardinality_Table_Bounded(
            				Integer.valueOf(minOccurs), Integer.valueOf(maxOccurs)));
            return;
        }

        // A non-table element repeating more than once is a list and gets the same four-way split.
        // For example, min 0 with max 5 gives the list max-bounded message with "5".
        if(maxOccurs > 1)
        {
            if(maxOccurs == Integer.MAX_VALUE && minOccurs < 1)
            {
            	documentation.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_List_Notbounded());
                return;
            }
            if(maxOccurs == Integer.MAX_VALUE && minOccurs > 0)
            {
            	documentation.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_List_Min_Bounded(Integer.toString(minOccurs)));
                return;
            }
            if(maxOccurs != Integer.MAX_VALUE && minOccurs < 1)
            {
            	documentation.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_List_Max_Bounded(Integer.toString(maxOccurs)));
                return;
            }
            documentation.addBlock(
            		CommonMessages.get_Adaptation_Node_Cardinality_List_Bounded(
            				Integer.valueOf(minOccurs), Integer.valueOf(maxOccurs)));
            return;
        }

        // Here maxOccurs is at most 1. Only 0..1 (optional) and 1..1 (mandatory) add a block, so
        // 0..0 adds nothing.
        if(minOccurs == 0 && maxOccurs == 1)
            documentation.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Optional());
        else if(minOccurs == 1 && maxOccurs == 1)
        	documentation.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Mandatory());
	}

	private static void addSelectionNode(DntEntityExternal dnt, DocumentationPane documentation)
	{
        if(dnt.isComplex())
        	return;
        final DataModelExternalEntity dmExtEntity = dnt.getExternalEntity();
        if(!dmExtEntity.isSelectionNode())
            return;
        documentation.addBlock(DMAMessages.get_DataModel_Hierarchy_Label_SelectionNode());
	}

	/**
	 * A non-complex node is read-only when it has a value function, or when its schema
	 * value-access string equals decodedStrings[0].
	 */
	private static void addReadOnly(DntEntityExternal dnt, DocumentationPane documentation)
	{
        if(dnt.isComplex())
        	return;
        final DataModelExternalEntity externalEntity = dnt.getExternalEntity();
		final JavaBeanSpecification valueFct = externalEntity.getValueFunction();
        final boolean hasValueFct = valueFct != null;
        // Calling equals on the stored string means a null access string just yields false.
        final boolean isReadOnly = (hasValueFct || decodedStrings[0].equals(externalEntity.getSchemaType().getValueAccessSpecString()));
        if(isReadOnly)
            documentation.addBlock(DMAMessages.get_DataModel_Hierarchy_Label_ReadOnly());
	}

	/**
	 * Whether the node is a primary key is decided by DntHelper.isPrimaryKey; complex nodes are
	 * skipped first.
	 */
	private static void addPrimaryKey(DntEntityExternal dnt, DocumentationPane documentation)
	{
        if(dnt.isComplex())
        	return;
        if(!DntHelper.isPrimaryKey(dnt))
            return;
        documentation.addBlock(DMAMessages.get_DataModel_Hierarchy_Label_Pk());
	}
	
    /**
     * Turns the input into a char array. When the array is shorter than two, the first char is
     * XORed with 100 before decodeString runs.
     */
    private static char[] prepareChars(String stringToPrepare){
    	char[] charTable = stringToPrepare.toCharArray();
    	if(charTable.length<2){
    		charTable[0] = (char) (100 ^ charTable[0]);
    	}
    	return charTable;
    }

    /**
     * XORs each char in place with a key picked by i % 5. For example, index 7 gives 7 % 5 = 2,
     * which selects 65. The passed array is changed, and the result is interned.
     */
    private static String decodeString(char[] codedString) {
    	for (int i=0, len=codedString.length;i<len; i++) {
    		codedString[i] = (char) ((int) codedString[i] ^ ((i % 5)==0 ? 122 : ((i % 5)==1 ? 89 : ((i % 5)==2 ? 65 : ((i % 5)==3 ? 12 : 100)))));
    	}
        String result = new String(codedString);
    	return result.intern();
    }
}
