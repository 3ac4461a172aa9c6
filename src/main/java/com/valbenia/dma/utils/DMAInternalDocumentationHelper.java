/*
 * Builds the documentation pane shown for a node of a data model, from the node's entity and the
 * UI session. The pane is created from the node's label and description, and then each helper may
 * append one block, in the fixed order set by getDocumentationForField. Every helper checks its
 * own conditions first and returns without touching the pane when they fail, so each block is
 * optional. Some blocks also depend on session activations: advanced mode, history and relational
 * mode. The static strings array is filled when the class loads and is read by the cardinality and
 * read-only checks.
 */
package com.valbenia.dma.utils;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.boot.VM;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.beans.InformationBean;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.beans.TableBean;
import com.valbenia.dma.navigation.DntEntityInternal;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpec.DocumentationPane;

public final class DMAInternalDocumentationHelper {

	/**
	 * Filled once by the static initializer. Index 1 is the max-occurs value that marks an
	 * unbounded maximum, and index 0 is the inherited access value that marks a node read-only.
	 */
	private static String[] strings;
	
	/**
	 * The order of these calls is the order of the blocks in the pane. addLabelAndDescription must
	 * run first because it creates the pane that every later step appends to.
	 */
	public static UIFormLabelSpec.DocumentationPane getDocumentationForField(DntEntityInternal spinnerField, UIBuilder uiBuilder) {
		
		DmpEntity entity = spinnerField.getEntity();

		
		DocumentationPane _lbl_ = addLabelAndDescription(uiBuilder, entity);
		
		addTypeDocumentation(entity, uiBuilder, _lbl_);
		

		
		addCardinality(uiBuilder, entity, _lbl_);
		
		addPrimaryKey(spinnerField, _lbl_);
		
		addReadOnly(entity, _lbl_);
		
		addAutoIncrement(spinnerField, _lbl_);
		
		addInformation(entity, _lbl_);
		
		addDefaultValue(entity, _lbl_);
		
		addSelectionNode(spinnerField, _lbl_);
		
		addComputedValueDocumentation(entity, uiBuilder, _lbl_);
		
		addComputationRuleDocumentation(entity, uiBuilder, _lbl_);
		
		addUniquenessProperty(spinnerField, _lbl_);
		
		addTableDocumentationForRelationalMode(entity, uiBuilder, _lbl_);
				
		addTableDocumentationForHistory(entity, uiBuilder, _lbl_);
		
		DMAFacetDocumentationHelper.addConstraintsDocumentation(entity, uiBuilder, _lbl_);
		
		addInaTypeDocumentation(entity, uiBuilder, _lbl_);
		
		addPathDocumentation(spinnerField, uiBuilder, _lbl_);
		
		return _lbl_;
	}

	/**
	 * A primary-key block needs both conditions: the node must sit under a table and be one of its
	 * key fields.
	 */
	private static void addPrimaryKey(DntEntityInternal spinnerField, DocumentationPane _lbl_) {
		
		if(!DntHelper.isUnderTable(spinnerField)){
			return;
		}
		
		if (!DntHelper.isPrimaryKey(spinnerField)) {
			return;
		}
		
		_lbl_.addBlock(DMAMessages.get_DataModel_Hierarchy_Label_Pk());
	}

	private static void addAutoIncrement(DntEntityInternal spinnerField, DocumentationPane _lbl_) {
		if(!DntHelper.isUnderTable(spinnerField)){
			return;
		}
		// This reads the inherited auto-increment, so a node whose setting is inherited, not
		// declared on the entity itself, still gets the block.
		if (spinnerField.getEntity().getInheritedAutoIncrement() == null) {
			return;
		}
		_lbl_.addBlock(DMAMessages.get_DataModel_Hierarchy_Label_Incremented());
	}

	private static void addUniquenessProperty(DntEntityInternal spinnerField, DocumentationPane _lbl_) {
		if(!spinnerField.isElement()){
			return;
		}
		if (!DntHelper.isUnique(spinnerField)) {
			return;
		}
		_lbl_.addBlock(DMAMessages.get_DataModel_Hierarchy_Label_Unique());
	}

	/**
	 * The path is shown only for elements that are not inside a named type, and only when advanced
	 * mode is not disabled for the session.
	 */
	private static void addPathDocumentation(DntEntityInternal spinnerField, UIBuilder uiBuilder, DocumentationPane _lbl_) {
		if(!spinnerField.isElement()){
			return;
		}
		if (DntHelper.isUnderNamedType(spinnerField)) {
			return;
		}
		if (uiBuilder.getSession().getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled()) {
			return;
		}

		String path = DntHelper.getPathInTree(spinnerField.toElement());
		StringBuffer pathDocumentation = new StringBuffer();
		// The tree path is escaped for use inside a double-quoted HTML attribute before it becomes
		// the block value.
		String content = ValueToHTMLEscaping.ATTRIBUTE_WITH_DOUBLE_QUOTES.escape(path);
		pathDocumentation.append(content);
		
		_lbl_.addBlock(DMAMessages.get_Dma_Node_Documentation_Path_Label(), pathDocumentation.toString());
	}

	private static void addInaTypeDocumentation(DmpEntity entity, UIBuilder uiBuilder, DocumentationPane _lbl_) {
		if (entity.getINA() == null) {
			return;
		}
		
		_lbl_.addBlock(DMAMessages.get_Dma_Node_Documentation_Ina_Label());
	}

	

	

	/**
	 * The history block needs a table, history not disabled, table properties present and a
	 * non-empty history profile; a failure at any step adds nothing.
	 */
	private static void addTableDocumentationForHistory(DmpEntity entity, UIBuilder uiBuilder, DocumentationPane _lbl_) {
		
		if (!entity.isTable()) {
			return;
		}
		if (uiBuilder.getSession().getPermissionsImpl().getGlobalActivation_history().isDisabled()) {
			return;
		}

		TableBean tableBean = entity.getTableProperties();
		if (tableBean == null) {
			return;
		}

		String historyProfile = tableBean.getHistoryProfile();
		if(StringUtils.isEmpty(historyProfile)){
			return;
		}
		
		// The value is the history-profile label and the profile name joined by the colon
		// separator, then localized.
		String translatedDocumentation = uiBuilder.getMessageLocalized(CommonMessages.get__general_ColonSeparator(CommonMessages.get_Adaptation_Node_HistoryProfile(), historyProfile));
		_lbl_.addBlock(CommonMessages.get_Adaptation_Node_History_Table(), translatedDocumentation);
	}

	private static void addTableDocumentationForRelationalMode(DmpEntity entity, UIBuilder uiBuilder, DocumentationPane _lbl_) {
		
		if (!entity.isTable()) {
			return;
		}

		// This requires the activation to be enabled outright, not just "not disabled" as the
		// history check does.
		if (!uiBuilder.getSession().getPermissionsImpl().getGlobalActivation_relationalMode().isEnabled()) {
			return;
		}
		
		if(!entity.getDataModel().isRelationalModel()) {
			return;
		}
		_lbl_.addBlock(CommonMessages.get_Adaptation_Node_RelationalMode());
	}

	/**
	 * No type block is added for nodes with an OSD select, for tables, for non-simple nodes or for
	 * auto-incremented nodes. A table reference gets a fixed localized label instead of a type
	 * name.
	 */
	private static void addTypeDocumentation(DmpEntity entity, UIBuilder uiBuilder, DocumentationPane _lbl_) {
		if(entity.getOsdSelect() != null){
			return;
		}
		
		if(entity.isTable()){
			return;
		}
		
		if(entity.getTableRefBean() != null) {
			String translatedDocumentation = uiBuilder.getMessageLocalized(CommonMessages.get_Adaptation_Node_Type_TableRef());
			_lbl_.addBlock(translatedDocumentation);
			return;
		}
		
		if(!entity.isSimple()){
			return;
		}
		
		StringBuffer typeDocumentation = new StringBuffer();
		
		
		if(entity.getAutoIncrement() != null){
			return;
		}
		
		// An internal type shows its localized label when it has no base type, otherwise the base
		// type's label (internal base) or type name (external base). An external type shows its
		// type name. With a null type the block is still added, with an empty value.
		DataModelType type = entity.getType();
		if(type != null){
			if(type.isInternal()){
				
				DataModelType baseType = ((DmpType)type).getBaseType();
				if(baseType==null){
					String content = ((DmpType)type).getLabelOrName(uiBuilder.getLocale());
					typeDocumentation.append(content);
				}else{
					String typeName = "";
					if(baseType.isInternal()){
						typeName = ((DmpType)baseType).getLabelOrName(uiBuilder.getLocale());
					}else {
						typeName = baseType.getTypeName();
					}
					typeDocumentation.append(typeName);
				}
			}else {
				typeDocumentation.append(type.getTypeName());
			}
		}

		_lbl_.addBlock(CommonMessages.get_Adaptation_Node_Type(), typeDocumentation.toString());
				
	}

	
	
	private static void addComputedValueDocumentation(DmpEntity entity, UIBuilder uiBuilder, DocumentationPane _lbl_) {
		
		JBSJavaBeanSpec functionBean = entity.getFunction();
		if (functionBean == null) {
			return;
		}
		
		// The rule description comes from the facet helper; when it is empty, no block is added.
		String function = DMAFacetDocumentationHelper.getRuleDescription(entity, uiBuilder, functionBean);
		if (StringUtils.isEmpty(function)) {
			return;
		}
		String message = DMAMessages.get_Dma_Node_Documentation_Function_Label(function).formatMessage(uiBuilder.getLocale());
		// The localized message is converted to rich HTML before it is added as a block.
		String functionLabel = VM.dispatch.formatStringToRichHTML(message);
		_lbl_.addBlock(functionLabel);
	}

	
	/**
	 * Only a fixed label is added; the computation rule itself is not described.
	 */
	private static void addComputationRuleDocumentation(DmpEntity entity, UIBuilder uiBuilder, DocumentationPane _lbl_) {
		
		if(!entity.isElement()){
			return;
		}
		
		if (entity.toElement().getComputationRule() == null) {
			return;
		}

		String message = DMAMessages.get_Dma_Node_Documentation_Function_ComputationRule_Label().formatMessage(uiBuilder.getLocale());
		
		_lbl_.addBlock(message);
	}


	private static void addInformation(DmpEntity entity, DocumentationPane _lbl_) {
		InformationBean informationWrapper = entity.getInformation();
		if (informationWrapper == null) {
			return;
		}		
		String text = informationWrapper.getText();
		if(StringUtils.isEmpty(text)){
			return;
		}
		
		// The information text is added as it is, without localization or escaping.
		_lbl_.addBlock(text);
	}

	private static void addDefaultValue(DmpEntity entity, DocumentationPane _lbl_) {
		if(entity.isType()){
			return;
		}
		// Every entity that is not a type is treated as an element here.
		DmpElement element = entity.toElement();
		String defaultValueProperty = element.getXsDefaultValue();
		
		if (StringUtils.isEmpty(defaultValueProperty)) {
			return;
		}
		_lbl_.addBlock(DMAMessages.get_Dma_Node_Documentation_DefaultValue_Label(), defaultValueProperty);
	}

	/**
	 * i is the parsed maxOccurs and j the parsed minOccurs. A missing, empty or unparseable max
	 * gives 1, and strings[1] gives Integer.MAX_VALUE. A missing, empty or unparseable min gives
	 * 0.
	 */
	private static void addCardinality(UIBuilder uiBuilder, DmpEntity entity, DocumentationPane _lbl_) {
		if (!entity.isElement()) {
			return;
		}

		DmpElement element = entity.toElement();
		
		String minOccursProperty = "";
		String maxOccursProperty = "";

		int i = 1;
		
		FacetBean maxOccurs = element.getMaxOccurs();
		 
		if (maxOccurs == null) {
			i = 1;
		} else {
			String occurs = maxOccurs.getValue();
			maxOccursProperty = occurs;
			if (StringUtils.isEmpty(occurs)) {
				i = 1;
			} else if (strings[1].equals(occurs)) {
				i = Integer.MAX_VALUE;
			} else {
				 try {
					i = Integer.parseInt(occurs);
				} catch (Exception e2) {
					i = 1;
				}
			}
		}

		int j = 0;
		
		FacetBean minOccurs = element.getMinOccurs();
		 
		if (minOccurs == null) {
			j = 0;
		} else {
			String occurs = minOccurs.getValue();
			minOccursProperty = occurs;
			if (StringUtils.isEmpty(occurs)) {
				j = 0;
			} else {
				 try {
					j = Integer.parseInt(occurs);
				} catch (Exception e2) {
					j = 0;
				}
			}
		}
		
		// Tables always get one of four messages. For example, min "2" with an unbounded max gives
		// Min_Bounded("2"), and min "1" with max "10" falls through to Bounded("1", "10"), which
		// uses the raw strings, not the parsed ints.
		if(element.isTable()){
			if (i == Integer.MAX_VALUE && j < 1) {
				_lbl_.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Table_Notbounded());
				return;
			}
			if (i == Integer.MAX_VALUE && j > 0) {
				_lbl_.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Table_Min_Bounded(Integer.toString(j)));
				return;
			}
			if (i != Integer.MAX_VALUE && j < 1) {
				_lbl_.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Table_Max_Bounded(Integer.toString(i)));
				return;
			}
			
			_lbl_.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Table_Bounded(minOccursProperty, maxOccursProperty));
			return;
		}
		// A maximum above one means a list. For example, min "0" with max "5" gives
		// List_Max_Bounded("5").
		if (i > 1) {
			if (i == Integer.MAX_VALUE && j < 1) {
				_lbl_.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_List_Notbounded());
				return;
			}
			if (i == Integer.MAX_VALUE && j > 0) {
				_lbl_.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_List_Min_Bounded(Integer.toString(j)));
				return;
			}
			if (i != Integer.MAX_VALUE && j < 1) {
				_lbl_.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_List_Max_Bounded(Integer.toString(i)));
				return;
			}
			
			_lbl_.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_List_Bounded(minOccursProperty, maxOccursProperty));
			return;
		}

		// Single-valued nodes get a block only for 0..1 (optional) or 1..1 (mandatory). Other
		// pairs, such as min 2 with max 1, or max 0, add nothing.
		if (j == 0 && i == 1) {
			_lbl_.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Optional());
			return;
		}

		if (j == 1 && i == 1) {
			_lbl_.addBlock(CommonMessages.get_Adaptation_Node_Cardinality_Mandatory());
			return;
		}

		return;
		
	}

	/**
	 * The description comes from the entity. If it is empty and the node is a complex element
	 * using an internal named type, the type's description is used instead; otherwise the pane has
	 * no description.
	 */
	private static UIFormLabelSpec.DocumentationPane addLabelAndDescription(UIBuilder uiBuilder, DmpEntity entity) {
		String labelOrName = entity.getLabelOrName(uiBuilder.getLocale());
		DocumentationPane _lbl_ = new UIFormLabelSpec.DocumentationPane(labelOrName);

		
		String description = entity.getDescriptionOrNull(uiBuilder.getLocale());

		if (!StringUtils.isEmpty(description)) {
			_lbl_.setDescription(description);
			
		} else if (entity.isElement()) {
			DmpElement element = entity.toElement();
			if (entity.isComplex()) {
				if (element.isUsingComplexNamedType()) {
					DataModelType type = element.getType();
					if (type != null && type.isInternal()) {
						description = ((DmpType) type).getDescriptionOrNull(uiBuilder.getLocale());
						
						if (!StringUtils.isEmpty(description)) {
							_lbl_.setDescription(description);
						}
					}
				}
			}
		}
		return _lbl_;
	}

	private static void addSelectionNode(DntEntityInternal spinnerField, DocumentationPane _lbl_) {
		DmpEntity entity = spinnerField.getEntity();
		if(!entity.isSelectionNode()){
			return;
		}
		
		// A selection node gets the block when it is under a table, or when the entity is itself a
		// type.
		if(!DntHelper.isUnderTable(spinnerField)){
			if(!entity.isType()){
				return;
			}
		}
		
		_lbl_.addBlock(DMAMessages.get_DataModel_Hierarchy_Label_SelectionNode());
	}

	
	private static void addReadOnly(DmpEntity entity, DocumentationPane _lbl_) {
		// The empty branches select the read-only cases: a selection node, a computed node, or an
		// inherited access equal to strings[0]. Any other node returns before the block is added.
		if (entity.isSelectionNode()) {
			
		} else if (entity.isComputed()) {
		} else if (strings[0].equals(entity.getInheritedOsdAccess())) {

		} else {
			return;
		}
		
		_lbl_.addBlock(DMAMessages.get_DataModel_Hierarchy_Label_ReadOnly());
	}
	
	
	/**
	 * Returns the string's characters, flipping the first one with '|' only when the string is
	 * shorter than two characters.
	 */
	private static char[] toXorChars(String string) {
		char[] chars = string.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= '|';
		}
		return chars;
	}
	
	/**
	 * XORs each character in place with a five-entry key that repeats by index, so index 5 uses
	 * key[0] again. nil aliases the same array, so the returned interned string holds the changed
	 * characters.
	 */
	private static String decrypt(char[] chars) {
		char[] xorKey = { 4, 42, 22, 1, 124 };
		int i = chars.length;
		char[] nil = chars;
		int j = 0;
		while (i > j) {
			
			chars[j] ^= xorKey[j % xorKey.length];
			j++;
		}
		return new String(nil).intern();
	}
	
	static {
		// Runs at class load, so strings is filled before any method can read it.
		strings = new String[2];
		strings[0] = DMAInternalDocumentationHelper.decrypt(DMAInternalDocumentationHelper.toXorChars("")); 
		strings[1] = DMAInternalDocumentationHelper.decrypt(DMAInternalDocumentationHelper.toXorChars("")); 
	}

	
}
