/*
 * Represents an element declared in an external schema by wrapping its schema Type, and answers
 * the data-model entity queries for it. Most property getters first read the element's own schema
 * type. When that gives null or an empty value, they fall back to the referenced external type
 * from getReferencedType, with a fixed default when no reference resolves. Kind queries such as
 * isSimple and isComplex follow a reference in the same way. getPathFromContainer searches a
 * container's children recursively for this element's schema type.
 */
package com.valbenia.dma.persistence;

import com.daldador.adaptation.xpath.XPoAtomic;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.FacetFractionDigits;
import com.daldador.base.schema.definition.FacetLength;
import com.daldador.base.schema.definition.FacetMaxLength;
import com.daldador.base.schema.definition.FacetOnTableReference;
import com.daldador.base.schema.definition.FacetTotalDigits;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeBridge;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.schema.definition.TypeReference;
import com.daldador.base.text.UserMessage;
import com.valbenia.schema.SchemaTypeName;

import java.util.List;
import java.util.Locale;

public final class DataModelExternalElement extends DataModelExternalEntity implements DataModelElement
{

  /**
   * Private, so instances are created through createElement.
   */
  private DataModelExternalElement(final Type type, final DmpModel dm)
  {
    super(type, dm);
  }

  /**
   * Always false, because this class models elements and not types.
   */
  @Override
  public boolean isType()
  {
    return false;
  }

  public static DataModelExternalElement createElement(final Type type, final DmpModel dm)
  {
    return new DataModelExternalElement(type, dm);
  }

  /**
   * A reference is judged by its referenced type. An unresolved reference is neither simple nor
   * complex, since isComplex also returns false for it.
   */
  @Override
  public boolean isSimple()
  {
    final Type type = getSchemaType();
    if(type.isReference()) {
        DataModelExternalType dmet=getReferencedType();
        return dmet==null ? false : dmet.isSimple();
    }
    return !type.isComplexType();
  }

  /**
   * Prefers the resolved referenced type; otherwise it builds a type from this element's own
   * schema type through createType.
   */
  @Override
  public DataModelType getType()
  {
    final DataModelExternalType dmet = getReferencedType();
    if (dmet != null) {
      return dmet;
    }
    return DataModelExternalType.createType(getSchemaType(), getDataModel());
  }

  /**
   * Compares the type name with the given type; internal types never match.
   *
   */
  public boolean isSameType(final DataModelType dmpType)
  {
    if (dmpType.isInternal())
    {
      return false;
    }
    // References compare through the referenced type. A non-reference compares its own type name
    // with the given name, and a null name never matches.
    final Type type = getSchemaType();
    if (type.isReference())
    {
      final DataModelExternalType dmet = getReferencedType();
      return dmet == null ? false : dmet.isSameType(dmpType);
    }
    final TypeName typeName = type.getTypeName();
    return typeName == null ? false : typeName.getName().equals(dmpType.getTypeName());
  }

  /**
   * The element's own value function spec takes precedence. The referenced type's spec is used
   * only when the element has none, and the result is null when neither exists.
   */
  @Override
  public JavaBeanSpecification getValueFunction()
  {
    final JavaBeanSpecification jbs = getSchemaType().getValueFunctionSpec();
    if(jbs!=null) {
        return jbs;
    }
    final DataModelExternalType dmet=getReferencedType();
    return dmet==null ? null : dmet.getValueFunction();
  }

  /**
   * Returns one fixed parameter of the element's own information spec. The referenced type is
   * consulted only when that spec is null, not when the spec exists but lacks the parameter.
   */
  @Override
  public String getInformation()
  {
    final JavaBeanSpecification spec = getSchemaType().getInformationSpec();
    if(spec!=null){
        return spec.getParameterStringValueOrNull(encodedStrings[0]);
    }
    final DataModelExternalType dmet=getReferencedType();
    return dmet==null ? null : dmet.getInformation();
  }

  /**
   * Read straight from the element's own schema type through TypeBridge, with no fallback to a
   * referenced type.
   */
  public String getXsDefaultValue()
  {
    return TypeBridge.getDefaultValue(getSchemaType());
  }

  /**
   * Return the formatted element name of the entity
   *
   */
  @Override
  public String getName()
  {
    return getSchemaType().getElementName().format();
  }

  /**
   * True when a table-reference facet is found on the element or, failing that, on its referenced
   * type.
   */
  @Override
  public boolean isForeignKey()
  {
    return getFacetOnTableReference()!=null;
  }

  @Override
  public FacetOnTableReference getFacetOnTableReference()
  {
    final FacetOnTableReference ftr=TypeBridge.getFacetOnTableReference(getSchemaType());
    if(ftr!=null) {
        return ftr;
    }
    final DataModelExternalType dmet=getReferencedType();
    return dmet==null ? null : dmet.getFacetOnTableReference();
  }

  /**
   * The Boolean from the schema has three states: null means not set on this element, so the
   * referenced type decides. Without a referenced type the result is false.
   */
  @Override
  public boolean isHistoryDisabled()
  {
    final Boolean res=getSchemaType().isHistoryDisabled();
    if(res!=null) {
        return res.booleanValue();
    }
    final DataModelExternalType dmet=getReferencedType();
    return dmet==null ? false : dmet.isHistoryDisabled();
  }

  /**
   * Same three-state fallback as isHistoryDisabled, applied to replication.
   */
  @Override
  public boolean isReplicationDisabled()
  {
    final Boolean res=getSchemaType().isReplicationDisabled();
    if(res!=null) {
        return res.booleanValue();
    }
    final DataModelExternalType dmet=getReferencedType();
    return dmet==null ? false : dmet.isReplicationDisabled();
  }

  /**
   * Any non-null list, even an empty one, stops the fallback to the referenced type.
   */
  @Override
  protected List<JavaBeanSpecification> getTriggers()
  {
    final List<JavaBeanSpecification> res=getSchemaType().getTriggers();
    if(res!=null) {
        return res;
    }
    final DataModelExternalType dmet=getReferencedType();
    return dmet==null ? null : dmet.getTriggers();
  }

  /**
   * A label that is missing or formats to an empty string falls back to the referenced type's
   * label or name, and finally to the element name. Example: no label and no resolvable reference
   * gives getName().
   */
  @Override
  public String getLabelOrName(final Locale locale)
  {
    String res="";
    final UserMessage um=getSchemaType().getLabel();
    if(um!=null) {
        res=um.formatMessage(locale);
    }
    if(!StringUtils.isEmpty(res)) {
        return res;
    }
    final DataModelExternalType dmet=getReferencedType();
    return dmet==null ? getName() : dmet.getLabelOrName(locale);
  }

  /**
   * Same fallback as getLabelOrName, except that it ends in null instead of the name.
   */
  @Override
  public String getDescription(final Locale locale)
  {
    String res="";
    final UserMessage um=getSchemaType().getDescription();
    if(um!=null) {
        res=um.formatMessage(locale);
    }
    if(!StringUtils.isEmpty(res)) {
        return res;
    }
    final DataModelExternalType dmet=getReferencedType();
    return dmet==null ? null : dmet.getDescription(locale);
  }

  /**
   * Returns the same value as getName; getPathFromContainer uses it when it finds a match.
   */
  public String getElementName()
  {
    return getName();
  }

  /**
   * The referenced type is asked first, before the null check on the element's own type. Otherwise
   * a reference yields its referenced type name, and a plain type yields its XS type name.
   */
  @Override
  public SchemaTypeName getSchemaTypeName()
  {
    final DataModelExternalType dmet=getReferencedType();
    if(dmet!=null) {
        return dmet.getSchemaTypeName();
    }
    final Type type=getSchemaType();
    if(type==null) {
        return null;
    }
    if(type.isReference()) {
        return ((TypeReference) type).getTypeReference();
    }
    return type.getXsTypeName();
  }

  /**
   * Tables are never lists. Otherwise a maxOccurs above 1 makes a list: for example, 1 gives false
   * and Integer.MAX_VALUE gives true.
   */
  @Override
  public boolean isList()
  {
    if (isTable())
    {
      return false;
    }
    final Type type = getSchemaType();
    final int maxOccurs = type.getMaxOccurs();
    return maxOccurs > 1;
  }

  /**
   * Searches the container's children depth-first for a non-internal child whose schema type
   * equals this element's. A direct match returns this element's name. A match found inside a
   * complex child is prefixed by that child's name with no separator. A null container, or no
   * match, gives an empty string.
   */
  @Override
  public String getPathFromContainer(final DataModelEntity type)
  {
    final boolean stopAfterFirst = DmpEntity.stopAfterFirst;
    if (type == null)
    {
      return "";
    }
    final List<DataModelElement> tabOfChild = type.getChildren();
    for (final DataModelElement child : tabOfChild)
    {
      if (!child.isInternal())
      {
        // Every non-internal child must be a DataModelExternalElement for this cast to succeed.
        final DataModelExternalElement external = (DataModelExternalElement) child;
        if (external.getSchemaType().equals(getSchemaType()))
        {
          return "" + getElementName();
        }
      }
      if (child.isComplex())
      {
        final String path = getPathFromContainer(child);
        if (!StringUtils.isEmpty(path))
        {
          return "" + child.getName() + path;
        }
      }
      // The shared DmpEntity.stopAfterFirst flag, read at the entry of each call, limits the
      // search to the first child. That first child and its subtree are still fully checked before
      // the loop stops.
      if (stopAfterFirst)
      {
        break;
      }
    }
    return "";
  }

  /**
   * Mirrors isSimple: a reference defers to its resolved type and is not complex when it is
   * unresolved.
   */
  @Override
  public boolean isComplex()
  {
    final Type type = getSchemaType();
    if(type.isReference()) {
        DataModelExternalType dmet=getReferencedType();
        return dmet==null ? false : dmet.isComplex();
    }
    return type.isComplexType();
  }

  /**
   * return true if it is a complex element that refers to a named type
   */
  @Override
  public boolean isUsingComplexNamedType()
  {
    if (!isComplex())
    {
      return false;
    }
    // A complex element counts as using a named type when its own schema type is a reference.
    return getSchemaType().isReference();
  }

  /**
   * Check if the current simple element has a not managable value: selection node, association node,
   * OSDUserDefinedAttribute type or a type not supported by XPoAtomic
   */
  @Override
  public boolean isFieldWithNotManagableValue()
  {
    // Complex elements and unresolved references return false before any type check.
    if (!isSimple())
    {
      return false;
    }
    if (isSelectionNode())
    {
      return true;
    }
    if (isAssociationNode())
    {
      return true;
    }
    final SchemaTypeName xsTypeName = getSchemaTypeName();
    // Compares by identity with the shared constant.
    if (SchemaTypeName.OSD_UDA == xsTypeName)
    {
      return true;
    }
    return !XPoAtomic.isSupportedType(xsTypeName);
  }


  /**
   * True when the element's own type has an inheritance spec. Otherwise the referenced type's
   * answer is used, or false when there is none.
   */
  @Override
  public boolean isInheritedAttribute()
  {
    if(getSchemaType().getInheritanceSpec()!=null) {
        return true;
    }
    final DataModelExternalType dmet=getReferencedType();
    return dmet==null ? false : dmet.isInheritedAttribute();
  }

  /**
   * Check if the current element is of a string type or one of its string-based subtypes
   */
  @Override
  public final boolean isStringOrSubTypeString()
  {
    if (isOfType(SchemaTypeName.XS_STRING))
    {
      return true;
    }
    if (isOfType(SchemaTypeName.OSD_STRING_HTML))
    {
      return true;
    }
    if (isOfType(SchemaTypeName.OSD_EMAIL))
    {
      return true;
    }
    if (isOfType(SchemaTypeName.OSD_RESOURCE))
    {
      return true;
    }
    if (isOfType(SchemaTypeName.OSD_TEXT))
    {
      return true;
    }
    if (isOfType(SchemaTypeName.XS_NAME))
    {
      return true;
    }
    if (isOfType(SchemaTypeName.XS_ANY_URI))
    {
      return true;
    }
    return false;
  }

  /**
   * A null argument never matches, and a null own type name also fails the equals check.
   */
  @Override
  public boolean isOfType(final SchemaTypeName xsTypeName)
  {
    if (xsTypeName == null)
    {
      return false;
    }
    final SchemaTypeName typeName = getSchemaTypeName();
    return xsTypeName.equals(typeName);
  }

  /**
   * A length facet or a maxLength facet on the element's own type is enough. The referenced type
   * is checked only when both are absent.
   */
  @Override
  public boolean hasStringLengthRestrictions()
  {
    final Type node = getSchemaType();
    if(TypeBridge.getFacetLength(node)!=null) {
        return true;
    }
    if(TypeBridge.getFacetMaxLength(node)!=null) {
        return true;
    }
    final DataModelExternalType dmet=getReferencedType();
    return dmet==null ? false : dmet.hasStringLengthRestrictions();
  }

  /**
   * Checks the facet found on the element's own type, or else the referenced type's facet. With no
   * facet anywhere the result is true.
   */
  @Override
  public final boolean isFacetLengthValidForMappedTables()
  {
    final FacetLength fl=TypeBridge.getFacetLength(getSchemaType());
    if(fl!=null) {
        return isValidStructuralConstraintsForMappedTables(fl);
    }
    final DataModelExternalType dmet=getReferencedType();
    return dmet==null ? true : dmet.isFacetLengthValidForMappedTables();
  }

  /**
   * Same fallback as isFacetLengthValidForMappedTables, applied to the maxLength facet.
   */
  @Override
  public final boolean isFacetMaxLengthValidForMappedTables()
  {
    final FacetMaxLength fml=TypeBridge.getFacetMaxLength(getSchemaType());
    if(fml!=null) {
        return isValidStructuralConstraintsForMappedTables(fml);
    }
    final DataModelExternalType dmet=getReferencedType();
    return dmet==null ? true : dmet.isFacetMaxLengthValidForMappedTables();
  }

  /**
   * Same fallback as isFacetLengthValidForMappedTables, applied to the fractionDigits facet.
   */
  @Override
  public final boolean isFacetFractionDigitsValidForMappedTables()
  {
    final FacetFractionDigits ffd=TypeBridge.getFacetFractionDigits(getSchemaType());
    if(ffd!=null) {
        return isValidStructuralConstraintsForMappedTables(ffd);
    }
    final DataModelExternalType dmet=getReferencedType();
    return dmet==null ? true : dmet.isFacetFractionDigitsValidForMappedTables();
  }

  /**
   * Same fallback as isFacetLengthValidForMappedTables, applied to the totalDigits facet.
   */
  @Override
  public final boolean isFacetTotalDigitsValidForMappedTables()
  {
    final FacetTotalDigits ftd=TypeBridge.getFacetTotalDigits(getSchemaType());
    if(ftd!=null) {
        return isValidStructuralConstraintsForMappedTables(ftd);
    }
    final DataModelExternalType dmet=getReferencedType();
    return dmet==null ? true : dmet.isFacetTotalDigitsValidForMappedTables();
  }

  /**
   * Returns a fixed prefix followed by the schema type's display string.
   */
  @Override
  public String toString()
  {
    return encodedStrings[1] + getSchemaType().toDisplayString();
  }

private static char[] toMaskedChars(final String str)
  {
    final char[] charArray = str.toCharArray();
    int size = charArray.length;
    if (size < 2)
    {
        charArray[0] ^= 0x66;
    }
    return charArray;
  }

  /**
   * XORs each character in place with a key chosen by the index modulo 5, then returns the
   * interned string. The array passed in is modified.
   */
  private static String fromMaskedChars(final char[] charArray)
  {
    int size;
	for(int i=0; (size = charArray.length) > i; i++)
    {
      final int key;
      switch (i % 5)
      {
      case 0:
    	key = 'D';
        break;
      case 1:
        key = 'P';
        break;
      case 2:
        key = 'D';
        break;
      case 3:
        key = '(';
        break;
      default:
        key = 'f';
        break;
      }
      charArray[i] = (char) (charArray[i] ^ key);
    }
    return new String(charArray).intern();
  }

  private static final String[] encodedStrings = new String[] {
      /* 0 */fromMaskedChars(toMaskedChars("")),
      /* 1 */fromMaskedChars(toMaskedChars(""))
  };

}
