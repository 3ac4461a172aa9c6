/*
 * Presents a schema type from an external schema as a DataModelType inside a DmpModel, built only
 * through createType. Most properties are first read from the wrapped schema type; when that gives
 * nothing, getBaseType finds the base type by its unprefixed name with the model's
 * lookupExternalType, and the same method is asked there, so answers are inherited along the base
 * chain. When the chain ends, flags default to false, facet validity checks to true, and other
 * lookups to null. getSchemaTypeName resolves to the nearest built-in ancestor where one exists,
 * and the string-type checks and isOfType depend on that result.
 */
package com.valbenia.dma.persistence;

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
import com.daldador.base.text.UserMessage;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.dma.utils.Constants;
import com.valbenia.schema.SchemaTypeName;

import java.net.URI;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class DataModelExternalType extends DataModelExternalEntity implements DataModelType
{
  // ~ Static initializers --------------------------
  
  /**
   * String literals used in this class, stored masked.
   */
  private static final String[] stringLiterals = new String[] { fromMaskedChars(toMaskedChars("")),
  fromMaskedChars(toMaskedChars("")), fromMaskedChars(toMaskedChars("")),
  fromMaskedChars(toMaskedChars("")),
  fromMaskedChars(toMaskedChars("")), fromMaskedChars(toMaskedChars("")),
  fromMaskedChars(toMaskedChars("")), fromMaskedChars(toMaskedChars("")),
  fromMaskedChars(toMaskedChars("")) };

  // ~ Constructors --------------------------

  private DataModelExternalType(  final Type schemaType,  final DmpModel dataModel) {
    super(schemaType, dataModel);
  }
  
  /**
   * The constructor is private, so this factory is the only way to get an instance.
   */
  public static DataModelExternalType createType(  final Type schemaType,  final DmpModel dataModel) {
    return new DataModelExternalType(schemaType,  dataModel);
  }

  @Override
  public String getTypeName()
  {
    // Prefers the schema type's own name and falls back to its XS type name. Both drop the prefix,
    // and the result is null when neither exists.
    final TypeName typeName = getSchemaType().getTypeName();
    if (typeName != null) return typeName.getNameWithoutPrefix();
    final SchemaTypeName xsTypeName = getSchemaType().getXsTypeName();
    return xsTypeName == null ? null : xsTypeName.getNameWithoutPrefix();
  }

  @Override
  public String getId()
  {
    // The identifier is the type name, so it shares that method's null case.
    return getTypeName();
  }

  @Override
  public boolean isNamedType()
  {
    return true;
  }
  
  @Override
  public boolean isList()
  {
    return false;
  }

  @Override
  public boolean isAnonymousType()
  {
    return false;
  }

  @Override
  public boolean isSubTypeString()
  {
    // Non-simple types are never string subtypes. Because getSchemaTypeName walks the base chain,
    // a type derived from a string subtype is matched on that ancestor's unprefixed name.
    if (!isSimple()) return false;
    final SchemaTypeName schemaTypeName = getSchemaTypeName();
    if (schemaTypeName == null) return false;
    return Constants.stringSubTypes.contains(schemaTypeName.getNameWithoutPrefix());
  }
  
  @Override
  public boolean isStringOrSubTypeString()
  {
    if (!isSimple()) return false;
    final SchemaTypeName schemaTypeName = getSchemaTypeName();
    if (schemaTypeName == null) return false;
    // This is a reference comparison, so it is true only when the resolved name is that same
    // constant instance. Otherwise the subtype check decides.
    if (SchemaTypeName.XS_STRING == schemaTypeName)
      return true;
    return isSubTypeString();
  }

  @Override
  public boolean isComplex()
  {
    return getSchemaType().isComplexType();
  }

  @Override
  public boolean isSimple()
  {
    return getSchemaType().isSimpleNamedType();
  }

  @Override
  public boolean isBuiltInType()
  {
    // Reads the schema type's own name directly, without the XS-name fallback that getTypeName
    // uses.
    if (getSchemaType().getTypeName().isOSDDatatype()) return true;
    if (getSchemaType().getTypeName().isXSDBuiltInDatatype()) return true;
    return false;
  }

  @Override
  public String toString()
  {
    final TypeName typeName = getSchemaType().getTypeName();
    // Unnamed types are shown with one prefix from the literal table plus the schema type's
    // display string. Named types use a different prefix plus the unprefixed name.
    if (typeName == null)     
      return stringLiterals[5] + getSchemaType().toDisplayString();
    else
      return stringLiterals[6] + typeName.getNameWithoutPrefix();
  }

  @Override
  public boolean isSameType(final DataModelType otherType)
  {
    // Compares names only, with equals on this type's name, so this type must have a non-null type
    // name.
    return getTypeName().equals(otherType.getTypeName());
  }

  @Override
  public SchemaTypeName getSchemaTypeName()
  {
    // A built-in ancestor wins. For example, if B restricts A and A restricts a built-in X, then B
    // finds A in the model, A returns X, and B returns X. Only when no built-in ancestor is found
    // is a name built from this type's own name and namespace.
    final SchemaTypeName schemaTypeNameFromBase = getBaseSchemaTypeName();
    if (schemaTypeNameFromBase != null) return schemaTypeNameFromBase;
    final String typeNameString = getTypeName();
    final URI namespace = getNamespace();
    // Two particular namespace strings from the literal table are replaced by other table entries.
    // Any other namespace is used as is, and a null namespace stays null.
    final String namespaceString = namespace == null ? null
        : stringLiterals[0].equals(namespace.toString()) ? stringLiterals[1]
            : stringLiterals[3].equals(namespace.toString()) ? stringLiterals[2] : namespace.toString();
    return TypeName.getTypeName(namespaceString, typeNameString);
  }

  @Override
  public URI getNamespace()
  {
    // Only OSD and XSD built-in names get a namespace. Every other type answers null, even when it
    // has a name.
    SchemaTypeName typeName = getSchemaType().getTypeName();
    if (typeName == null) 
      typeName = getSchemaType().getXsTypeName();
    if (typeName == null) return null;
    if (typeName.isOSDDatatype()) return URI.create(stringLiterals[7]);
    if (typeName.isXSDBuiltInDatatype()) return URI.create(stringLiterals[8]);
    return null;
  }

  /**
   * Returns a built-in base directly, otherwise recurses into the base type found in the model. It
   * gives null when there is no base or the base is not found as an external type.
   */
  private SchemaTypeName getBaseSchemaTypeName()
  {
    final TypeName baseTypeName = getSchemaType().getBaseTypeName();
    if (baseTypeName == null) return null;
    if (baseTypeName.isXSDBuiltInDatatype()) return baseTypeName;
    if (baseTypeName.isOSDDatatype()) return baseTypeName;
    final DataModelExternalType baseDMD = getDataModel().lookupExternalType(baseTypeName.getNameWithoutPrefix());
    if (baseDMD == null) return null;
    return baseDMD.getSchemaTypeName();
  }

  @Override
  public boolean isOfType(final SchemaTypeName schemaTypeName)
  {
    // Only simple types can match. The argument must be non-null because equals is called on it.
    if (!isSimple()) return false;
    return schemaTypeName.equals(getSchemaTypeName());
  }

  @Override
  public String getNodeCategory()
  {
    // Anything that is not simple, including a type that is neither simple nor complex, is
    // reported as complex.
    if (isSimple()) return CategoryTypeDefinition.CATEGORY_SIMPLE.getFlagString();
    return CategoryTypeDefinition.CATEGORY_COMPLEX.getFlagString();
  }

  @Override
  public boolean isType()
  {
    return true;
  }
  
  @Override
  public JavaBeanSpecification getValueFunction() {
    // The nearest value-function spec along the base chain is used.
    final JavaBeanSpecification jbs = getSchemaType().getValueFunctionSpec();
    if (jbs != null) return jbs;
    final DataModelExternalType baseDMP = getBaseType();
    return baseDMP == null ? null : baseDMP.getValueFunction();
  }

  /**
   * The comparator class enables sorting of lists of {@link DataModelExternalType} instances by name.
   */
  protected final static class DataModelExternalTypeComparator implements Comparator
  {
    /**
     * Both arguments must be DataModelExternalType, or the casts throw. The first element's
     * getName must be non-null for compareTo.
     */
    public int compare(final Object obj1, final Object obj2)
    {
      final DataModelExternalType dmpType1 = (DataModelExternalType) obj1;
      final DataModelExternalType dmpType2 = (DataModelExternalType) obj2;
      return dmpType1.getName().compareTo(dmpType2.getName());
    }
  }

  @Override
  public String getName()
  {
    // Unlike getTypeName, there is no XS-name fallback here, so unnamed types return null.
    final TypeName typeName = getSchemaType().getTypeName();
    if (typeName == null) return null;
    return typeName.getNameWithoutPrefix();
  }

  @Override
  public boolean isForeignKey()
  {
    return getFacetOnTableReference() != null;
  }

  @Override
  public FacetOnTableReference getFacetOnTableReference()
  {
    // A facet on this type hides any facet on its bases. Without one, the nearest base that has a
    // facet supplies it.
    final FacetOnTableReference directFort = TypeBridge.getFacetOnTableReference(getSchemaType());
    if (directFort != null) return directFort;
    final DataModelExternalType baseDMP = getBaseType();
    if (baseDMP == null) return null;
    return baseDMP.getFacetOnTableReference();
  }
  @Override
  public TableRefBean getInheritedTableRefBean()
  {
    final FacetOnTableReference fort = getFacetOnTableReference();
    if (fort == null) return null;
    // Built from the facet found through the base chain, or null when none exists.
    return TableRefBean.createTableRefBasicPropertiesFromFacet(fort);
  }

  @Override
  protected List<JavaBeanSpecification> getTriggers()
  {
    // Any non-null list, even an empty one, stops the search. Only a null list defers to the base
    // type.
    final List<JavaBeanSpecification> myTriggers = getSchemaType().getTriggers();
    if (myTriggers != null) return myTriggers; 
    final DataModelExternalType baseDMP = getBaseType();
    return baseDMP == null ? null :baseDMP.getTriggers();
  }

  @Override
  public boolean isHistoryDisabled()
  {
    // A Boolean with three states: an explicit true or false on this type overrides the bases,
    // null defers to them, and the end of the chain means false.
    final Boolean isDisabled = getSchemaType().isHistoryDisabled();
    if (isDisabled != null) return isDisabled;   // else check base type if present
    final DataModelExternalType baseDMP = getBaseType();
    return baseDMP == null ? false :baseDMP.isHistoryDisabled();
  }

  @Override
  public boolean isReplicationDisabled()
  {
    final Boolean isDisabled = getSchemaType().isReplicationDisabled();
    if (isDisabled != null) return isDisabled;   // else check base type if present
    final DataModelExternalType baseDMP = getBaseType();
    return baseDMP == null ? false :baseDMP.isReplicationDisabled();
  }

  @Override
  public String getLabelOrName(final Locale locale)
  {
    // An empty or missing own label falls back to the base chain through getLabel, and then to the
    // unprefixed name, which can itself be null.
    String label = "";
    final UserMessage labelUM = getSchemaType().getLabel();
    if (labelUM != null)
      label = labelUM.formatMessage(locale);
    if (!StringUtils.isEmpty(label))
      return label;
    final DataModelExternalType baseDMP = getBaseType();
    if (baseDMP != null) {
      label = baseDMP.getLabel(locale);
      if (StringUtils.isNotEmpty(label))
        return label;
    }
    return getName();
  }

  /**
   * Same search as getLabelOrName, but returns null instead of the name when no label is found
   * anywhere in the chain.
   */
  public String getLabel(final Locale locale)
  {
    String label = "";
    final UserMessage labelUM = getSchemaType().getLabel();
    if (labelUM != null)
      label = labelUM.formatMessage(locale);
    if (StringUtils.isNotEmpty(label))
      return label;
    final DataModelExternalType baseDMP = getBaseType();
    if (baseDMP != null) {
      return baseDMP.getLabel(locale);
    }
    return null;
  }

  
  @Override
  public String getDescription(final Locale locale)
  {
    // A base result is returned whenever it is non-null, even if it is empty.
    String desc = "";
    final UserMessage descUM = getSchemaType().getDescription();
    if (descUM != null)
      desc = descUM.formatMessage(locale); 
    if (!StringUtils.isEmpty(desc))
      return desc;
    final DataModelExternalType baseDMP = getBaseType();
    if (baseDMP != null) {
      desc = baseDMP.getDescription(locale);
      if (desc != null)
        return desc;
    }
    return null;
  }

  /**
   * Null when the schema type has no base, or when the model has no external type with that
   * unprefixed name.
   */
  private DataModelExternalType getBaseType()
  {
    final TypeName baseTypeName = getSchemaType().getBaseTypeName();
    if (baseTypeName == null) return null;
    return getDataModel().lookupExternalType(baseTypeName.getNameWithoutPrefix());
  }

  public DmpSchemaIncluded getIncludedSchema()
  {
    // Returns the first included data model whose included type names contain this type's name.
    // When the shared stopAfterFirst flag is set, only the first included model is checked.
    final boolean stopAfterFirst = DmpEntity.stopAfterFirst;
    final List<DmpSchemaIncluded> includedSchemas = getDataModel().getIncludedDataModels();
    for (DmpSchemaIncluded includedSchema : includedSchemas) {
      if (includedSchema.getIncludedTypesNames().contains(getName())) return includedSchema;
      if (stopAfterFirst) break;
    }
    return null;
  }

  @Override
  public String getInformation()
  {
    // If this type has an information spec, one named parameter is read from it and no fallback
    // follows, even when that parameter is absent.
    final JavaBeanSpecification jbs = getSchemaType().getInformationSpec();
    if (jbs != null)
      return jbs.getParameterStringValueOrNull(stringLiterals[4]);
    // else read info from base type
    final DataModelExternalType baseDMP = getBaseType();
    return baseDMP == null ? null :baseDMP.getInformation();
  }

  @Override
  public boolean isInheritedAttribute()
  {
    // Any inheritance spec on this type or a base makes this true.
    if (getSchemaType().getInheritanceSpec() != null) return true;
    // else read info from base type
    final DataModelExternalType baseDMP = getBaseType();
    return baseDMP == null ? false :baseDMP.isInheritedAttribute();
  }

  @Override
  public boolean hasStringLengthRestrictions()
  {
    final Type type = getSchemaType();
    // A length or maxLength facet anywhere along the base chain counts.
    if (TypeBridge.getFacetLength(type) != null) return true;
    if (TypeBridge.getFacetMaxLength(type) != null) return true;
    final DataModelExternalType baseDMP = getBaseType();
    return baseDMP == null ? false :baseDMP.hasStringLengthRestrictions();
  }
  
  final public boolean isFacetLengthValidForMappedTables()
  {
    // The nearest length facet in the chain is checked against the mapped tables. With no such
    // facet anywhere, the answer is true. The next three methods do the same for maxLength,
    // fraction digits and total digits.
    final FacetLength facet = TypeBridge.getFacetLength(getSchemaType());
    if (facet != null) return isValidStructuralConstraintsForMappedTables(facet);
    final DataModelExternalType baseDMP = getBaseType();
    return baseDMP == null ? true :baseDMP.isFacetLengthValidForMappedTables();
  }
 
  final public boolean isFacetMaxLengthValidForMappedTables()
  {
    final FacetMaxLength facet = TypeBridge.getFacetMaxLength(getSchemaType());
    if (facet != null) return isValidStructuralConstraintsForMappedTables(facet);
    final DataModelExternalType baseDMP = getBaseType();
    return baseDMP == null ? true :baseDMP.isFacetMaxLengthValidForMappedTables();
  }
 
  final public boolean isFacetFractionDigitsValidForMappedTables()
  {
    final FacetFractionDigits facet = TypeBridge.getFacetFractionDigits(getSchemaType());
    if (facet != null) return isValidStructuralConstraintsForMappedTables(facet);
    final DataModelExternalType baseDMP = getBaseType();
    return baseDMP == null ? true :baseDMP.isFacetFractionDigitsValidForMappedTables();
  }
 
  final public boolean isFacetTotalDigitsValidForMappedTables()
  {
    final FacetTotalDigits facet = TypeBridge.getFacetTotalDigits(getSchemaType());
    if (facet != null) return isValidStructuralConstraintsForMappedTables(facet);
    final DataModelExternalType baseDMP = getBaseType();
    return baseDMP == null ? true :baseDMP.isFacetTotalDigitsValidForMappedTables();
  }
 

  
  private static char[] toMaskedChars(final String s)
  {
    final char[] result = s.toCharArray();
    if (result.length < 2)
      result[0] ^= 0x1c;
    return result;
  }
  
  
  /**
   * Unmasks the characters with a repeating five-value XOR key.
   */
  private static String fromMaskedChars(final char[] masked)
  {
    // XORs the given array in place, choosing the key by index modulo 5. For example, index 6
    // gives 6 % 5 = 1 and uses 93. The caller's array is changed.
    for (int i = 0, l = masked.length; i < l; i++)
    {
      final int key;
      switch (i % 5)
      {
        case 0:
          key = 125;
          break;
        case 1:
          key = 93;
          break;
        case 2:
          key = 112;
          break;
        case 3:
          key = 4;
          break;
        default:
          key = 28;
          break;
      }
      masked[i] = (char) (masked[i] ^ key);
    }
    // Interned, so equal results are the same String instance.
    return new String(masked).intern();
  }

}
