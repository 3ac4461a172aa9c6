/*
 * Wraps a schema Type and its owning DmpModel as a data-model entity, and answers structural
 * questions about it by looking at the type's aspects, its reference target, and the bean class of
 * its value function and triggers. getChildren is the hub. A reference type takes its children
 * from the external type the model resolves for it, and any other type yields one element per
 * aspect. The descendant, table and type searches all recurse through those children. The static
 * flag DmpEntity.stopAfterFirst is read at the start of each looping method and cuts the loops
 * over aspects, children, triggers and key items after their first item. Subclasses supply the
 * value function, triggers and schema type name.
 */
package com.valbenia.dma.persistence;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.Facet;
import com.daldador.base.schema.definition.FacetOnTableReference;
import com.daldador.base.schema.definition.FacetValidation;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SubTypesIterator;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.schema.definition.TypeReference;
import com.daldador.base.schema.definition.TypeSchemaInfo;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageWithDefault;
import com.valbenia.cce.association.SncCfAssociationFunction;
import com.valbenia.cce.association.SncCfSelectFunction;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.trigger.AutoIncrement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Data model entity backed by a schema {@link Type}.
 */
public abstract class DataModelExternalEntity implements DataModelEntity {

	private final Type type;
	private final DmpModel model;

	protected DataModelExternalEntity(Type type_, DmpModel model_) {
		this.type = type_;
		this.model = model_;
	}
	
	public final Type getSchemaType()
	{
		return type;
	}
	
	public final DmpModel getDataModel()
	{
		return model;
	}
	
	/**
	 * Returns <code>true</code> if the current node is simple.
	 */
	public abstract boolean isSimple();

	/**
	 * Returns null when the type carries no schema info, so callers must handle a null name.
	 */
	public final SchemaName getSchemaName()
	{
		TypeSchemaInfo typeSchemaInfo = getSchemaType().getTypeSchemaInfo();
		if
			(typeSchemaInfo==null)
		{
			return null;
		}
		return typeSchemaInfo.getSchemaName();
	}

	public final java.util.List<DataModelElement> getChildren()
	{
		// The flag is copied once so that every loop in this call sees the same value.
		final boolean _dmpEntity_stopAfterFirst = DmpEntity.stopAfterFirst;
		java.util.List<DataModelElement> _children = new ArrayList<DataModelElement>();
		// a reference delegates to the referenced type's children
		if
			(getSchemaType().isReference())
		{
			DataModelExternalType _referencedType = getReferencedType();
			if
				(_referencedType==null)
			{
				// If the reference cannot be resolved in the model, the entity has no children and
				// an empty list is returned.
				return _children;
			}
			java.util.List<DataModelElement> _itemsRelatedTo = _referencedType.getChildren();
			// The referenced type's own list is returned as is, not a copy owned by this entity.
			return _itemsRelatedTo;
		}

		// aspects
		SubTypesIterator _aspectIterator = getSchemaType().getAspectsIterator();
		while (_aspectIterator.hasNext())
		{
			_aspectIterator.next();
			// Each aspect becomes one child element, created in the same model. With the flag set,
			// only the first aspect is turned into a child.
			DataModelElement _element = DataModelExternalElement.createElement(_aspectIterator.getCurrentSubType(),getDataModel());
			_children.add(_element);
			if
				(_dmpEntity_stopAfterFirst)
			{
				break;
			}
		}
		return _children;
    }

	/**
	 * Builds paths in pre-order, each child followed by all of its descendants. For example, with
	 * path_ "a" and a child named "b", the list receives a.add(b) and then everything the child
	 * returns when given that path. A null path_ makes each child's path its bare name.
	 */
	public final java.util.List<Path> getAllDescendantsPath(Path path_)
	{
		final boolean _dmpEntity_stopAfterFirst = DmpEntity.stopAfterFirst;
		java.util.List<Path> _allDescendantsPath = new ArrayList<Path>();
		java.util.List<DataModelElement> _children = getChildren();
		for (DataModelElement _currentChild:_children) {
			Path _pathOfTheChild = Path.parse(_currentChild.getName());
			if
				(path_!=null)
			{
				_pathOfTheChild = path_.add(_pathOfTheChild);
			}
			_allDescendantsPath.add(_pathOfTheChild);
			java.util.List<Path> _pathOfTheChildren = _currentChild.getAllDescendantsPath(_pathOfTheChild);
			_allDescendantsPath.addAll(_pathOfTheChildren);
			if
				(_dmpEntity_stopAfterFirst)
			{
				break;
			}
		}
		return _allDescendantsPath;
	}

	/**
	 * Same pre-order walk as getAllDescendantsPath, but collects the elements themselves instead
	 * of their paths.
	 */
	public final java.util.List getAllDescendants()
	{
		final boolean _dmpEntity_stopAfterFirst = DmpEntity.stopAfterFirst;
		java.util.List _allDescendants = new ArrayList();
		for (DataModelElement _currentChild : getChildren())
		{
			_allDescendants.add(_currentChild);
			java.util.List _children = _currentChild.getAllDescendants();
			_allDescendants.addAll(_children);
			if
				(_dmpEntity_stopAfterFirst)
			{
				break;
			}
		}
		return _allDescendants;
	}

	public final boolean hasChilrenOfType(DataModelType dataModelType_)
	{
		final boolean _dmpEntity_stopAfterFirst = DmpEntity.stopAfterFirst;
		if
			(dataModelType_==null)
		{
			return false;
		}
		List _children = getChildren();
		if
			(_children.isEmpty())
		{
			return false;
		}

		// The children are cast to DataModelExternalElement, which assumes every child produced by
		// getChildren is of that class.
		for (DataModelExternalElement _child : (List<DataModelExternalElement>) _children)
		{
			// Simple children are skipped, because only non-simple ones can hold a matching type.
			// With the flag set, the first child is checked whatever its kind, and the loop then
			// stops.
			if
				(!_child.isSimple()||_dmpEntity_stopAfterFirst)
			{
			 	if
			 		(_child.isSameType(dataModelType_))
			 	{
					return true;
				}

				if
					(_child.hasChilrenOfType(dataModelType_))
				{
					return true;
				}

				if
					(_dmpEntity_stopAfterFirst)
				{
					break;
				}
			}
		}
		return false;
	}

	public final boolean isInternal()
	{
		return false;
	}

	/**
	 * Returns null both for a non-reference type and for a reference name the model cannot
	 * resolve. The lookup uses the name without its prefix.
	 */
	protected final DataModelExternalType getReferencedType()
	{
		Type _definition = getSchemaType();
		if
			(!_definition.isReference())
		{
			return null;
		}
		TypeReference _typeReference = (TypeReference)(_definition);
		TypeName _typeName = _typeReference.getTypeReference();
		DataModelExternalType _externalType = getDataModel().lookupExternalType(_typeName.getNameWithoutPrefix());
		return _externalType;
	}

	/**
	 * A node counts as a table only when its value function bean class is exactly CfTableFunction.
	 * Subclasses of that class do not match.
	 */
	public final boolean isTable()
	{
		JavaBeanSpecification _javaBean = getValueFunction();
		if
			(_javaBean==null)
		{
			return false;
		}

		String _beanNameTableFunction = CfTableFunction.class.getName();
		String _beanClassName = _javaBean.getBeanClassName();
		if
			(_beanClassName.equals(_beanNameTableFunction))
		{
			return true;
		}
		return false;
	}

	public boolean isHistorizedTable()
	{
		if (!isTable())
		{
			return false;
		}
		// isTable has already returned true, which needs a non-null value function, so this call
		// relies on getValueFunction giving the same result again. Any non-empty value of this
		// parameter marks the table as historized.
		String historizationTableFacetValue = getValueFunction()
				.getParameterStringValueOrNull(stringConstants[2]);
		return StringUtils.isNotEmpty(historizationTableFacetValue);
	}

	public final boolean isUDA()
	{	
		SchemaTypeName _schemaTypeName = getSchemaTypeName();
		if
			(_schemaTypeName==null)
		{
			return false;
		}

		// A node is a UDA when its schema type name equals SchemaTypeName.OSD_UDA. A null name
		// never counts.
		boolean _isUDA = SchemaTypeName.OSD_UDA.equals(_schemaTypeName);
		return _isUDA;
	}

	public final boolean hasTableDescendent()
	{
		final boolean _dmpEntity_stopAfterFirst = DmpEntity.stopAfterFirst;
		java.util.List _children = getChildren();
		if
			(_children==null)
		{
			return false;
		}
		// A depth-first search that returns on the first table found. With the flag set, only the
		// first child's subtree is searched.
		for (DataModelEntity _child : (java.util.List<DataModelEntity>) _children)
		{
			if
				(_child.isTable())
			{
				return true;
			}
			
			boolean _childHasTableDescendent = _child.hasTableDescendent();
			if
				(_childHasTableDescendent)
			{
				return true;
			}
			
			if
				(_dmpEntity_stopAfterFirst)
			{
				break;
			}
		}

		return false;
	}

	public final boolean isSelectionNode()
	{

		JavaBeanSpecification _javaBean = getValueFunction();
		if
			(_javaBean==null)
		{
			return false;
		}

		String _beanNameTableFunction = SncCfSelectFunction.class.getName();
		String _beanClassName = _javaBean.getBeanClassName();
		if
			(_beanClassName.equals(_beanNameTableFunction))
		{
			return true;
		}
		return false;
	}

	public final boolean isAssociationNode()
	{
		JavaBeanSpecification _javaBean = getValueFunction();
		if
			(_javaBean==null)
		{
			return false;
		}

		String _beanName = SncCfAssociationFunction.class.getName();
		String _beanClassName = _javaBean.getBeanClassName();
		if
			(_beanClassName.equals(_beanName))
		{
			return true;
		}
		return false;
	}

	/**
	 * Scans the trigger beans for one whose class name is AutoIncrement. A null trigger list means
	 * no auto-increment.
	 */
	public final boolean isAutoIncrement()
	{
		final boolean _dmpEntity_stopAfterFirst = DmpEntity.stopAfterFirst;
		java.util.List<JavaBeanSpecification> _triggers = getTriggers();
		if
			(_triggers==null)
		{
			return false;
		}
		for (JavaBeanSpecification _javaBean : _triggers)
		{
			String _beanNameAutoIncrement = AutoIncrement.class.getName();
			String _beanClassName = _javaBean.getBeanClassName();
			if
				(_beanClassName.equals(_beanNameAutoIncrement))
			{
				return true;
			}
			if
				(_dmpEntity_stopAfterFirst)
			{
				break;
			}
		}

		return false;
	}

	/**
	 * All four facet checks must pass. Evaluation stops at the first failure, so later checks are
	 * not called.
	 */
	public final boolean hasValidStructuralConstraintsForMappedTables()
	{
		if (!isFacetLengthValidForMappedTables())
		{
			return false;
		}
		if (!isFacetMaxLengthValidForMappedTables())
		{
			return false;
		}
		if (!isFacetTotalDigitsValidForMappedTables())
		{
			return false;
		}
		if (!isFacetFractionDigitsValidForMappedTables())
		{
			return false;
		}
		return true;
	}

	protected abstract List<JavaBeanSpecification> getTriggers();

	public abstract JavaBeanSpecification getValueFunction();

	public abstract String getInformation();

	public abstract boolean isForeignKey();

	public abstract FacetOnTableReference getFacetOnTableReference();

	public abstract boolean isInheritedAttribute();

	/**
	 * A node is computed when it has a value function that is neither a table nor a selection
	 * function. An association node therefore counts as computed.
	 */
	public final boolean isComputed()
	{
		if
			(isTable())
		{
			return false;
		}

		if
			(isSelectionNode())
		{
			return false;
		}

		JavaBeanSpecification _function = getValueFunction();
		if
			(_function!=null)
		{
			return true;
		}
		return false;
	}

	public abstract String getLabelOrName(Locale locale_);

	public abstract String getDescription(Locale locale_);

	public abstract SchemaTypeName getSchemaTypeName();

	public final boolean isCompatibleWith(DataModelEntity dataModelEntity_)
	{
		if
			(dataModelEntity_==null)
		{
			return false;
		}
		// If this entity has no schema type name, the result is false even when the other entity
		// also has none.
		SchemaTypeName _schemaTypeName = getSchemaTypeName();
		if
			(_schemaTypeName==null)
		{
			return false;
		}
		SchemaTypeName _targetNode = dataModelEntity_.getSchemaTypeName();
		boolean _isEqual = _schemaTypeName.equals(_targetNode);
		return _isEqual;
	}

	public boolean isSameAs(DataModelEntity dataModelEntity_)
	{
		// Internal entities are never the same as an external one. Any other entity is cast to
		// DataModelExternalEntity and compared by Type.equals on the two schema types.
		if
			(dataModelEntity_.isInternal())
		{
			return false;
		}
		Type _definitionOfCurrent = this.getSchemaType();
		DataModelExternalEntity _externalNode = (DataModelExternalEntity)(dataModelEntity_);
		Type _definitionOfOther = _externalNode.getSchemaType();
		boolean _isEqual = _definitionOfCurrent.equals(_definitionOfOther);
		return _isEqual;
	}

	public abstract boolean isList();
	
	/**
	 * A missing facet, or one without validation, passes. A validation message whose severity is
	 * not an error fails. Otherwise an empty blocks-commit setting passes, and any other setting
	 * passes only when it equals stringConstants[1]. For example, a warning-severity message
	 * returns false before blocks-commit is ever read.
	 */
	protected final boolean isValidStructuralConstraintsForMappedTables(Facet facet_)
	{
		if (facet_==null)
		{
			return true;
		}
		FacetValidation _facetValidation = facet_.getFacetValidation();
		if (_facetValidation==null)
		{
			return true;
		}
		
		UserMessageWithDefault _validationMessage = _facetValidation.getValidationMessage();
		if (_validationMessage!=null)
		{
			Severity _severity = _validationMessage.getSeverity();
			if (_severity!=null)
			{
				if (!_severity.isError())
				{
					return false;
				}
			}
		}
		
		String _blocksCommit = _facetValidation.getBlocksCommit();
		if (StringUtils.isEmpty(_blocksCommit))
		{
			return true;
		}
		return stringConstants[1].equals(_blocksCommit);
	}

	public final java.util.List getPrimaryKeyDefinition()
	{
		final boolean _dmpEntity_stopAfterFirst = DmpEntity.stopAfterFirst;
		java.util.List _theList = new ArrayList();
		JavaBeanSpecification _valueFunction = getValueFunction();
		if
			(_valueFunction==null)
		{
			return _theList;
		}

		String _primaryKeyDefinition = _valueFunction.getParameterStringValueOrNull(stringConstants[0]);
		if (StringUtils.isEmpty(_primaryKeyDefinition))
		{
			return _theList;
		}

		// The parameter value is split on whitespace, so "id code" gives ["id", "code"]. With the
		// flag set, only ["id"] is kept.
		String[] _itemsRelatedTo = StringUtils.splitByWhitespace(_primaryKeyDefinition);
		if
			(_itemsRelatedTo==null)
		{
			return _theList;
		}

		int _idx = 0;
		while
			(_idx<_itemsRelatedTo.length)
		{
			String _item = _itemsRelatedTo[_idx];
			_theList.add(_item);
			_idx++;
			if
				(_dmpEntity_stopAfterFirst)
			{
				break;
			}
		}
		return _theList;
	}

	
	/**
	 * Each entry is built at class load by passing through toMaskedChars and then fromMaskedChars.
	 * Entries 0 and 2 are used as value-function parameter names, and entry 1 is compared against
	 * the blocks-commit setting.
	 */
	private static final String[] stringConstants		= {
		fromMaskedChars(toMaskedChars("")),
		fromMaskedChars(toMaskedChars("")),
		fromMaskedChars(toMaskedChars(""))
	};

    private static char[] toMaskedChars(String str_) {
    	char[] _chars = str_.toCharArray();
    	// A one-character string has its first character XORed with 110. Strings of two or more
    	// characters come back unchanged.
    	if (_chars.length < 2) {
    		_chars[0] ^= 110;
    	}
    	return _chars;
    }

    // XOR-unmasks the characters in place with a repeating five-value key
    private static String fromMaskedChars(char[] chars_) {
    	int _count = chars_.length;
    	int _idx = 0;
    	while (_idx < _count) {
    		// The position modulo 5 picks the XOR value, so index 7 falls in case 2 and is XORed
    		// with 71. Index 4 reaches the default case and uses 110.
    		switch (_idx % 5) {
    			case 0 : {
    				chars_[_idx] = (char) (chars_[_idx] ^ 56);
    				break;
    			} 
    			case 1 : {
    				chars_[_idx] = (char) (chars_[_idx] ^ 13);
    				break;
    			} 
    			case 2 : {
    				chars_[_idx] = (char) (chars_[_idx] ^ 71);
    				break;
    			} 
    			case 3 : {
    				chars_[_idx] = (char) (chars_[_idx] ^ 112);
    				break;
    			} 
    			default : {
    				chars_[_idx] = (char) (chars_[_idx] ^ 110);
    			}
    		}
    		_idx++;
    	}
    	// The result is interned, so equal strings built this way share one instance.
    	return new String(chars_).intern();
    }
    
}
