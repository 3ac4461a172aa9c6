/*
 * Describes one element definition of a data model and carries it through schema compilation.
 * Subclasses supply the kind-specific behaviour: format, value equality, subtypes and Java class.
 * This base class holds the declared properties, facets and bean specifications that node-building
 * code later reads. resolveSubTypes by default yields a copy made by copyType, and
 * applyResolvedType with integrateFacets carries what a referencing element declares over to a
 * resolved type. setupRoot or compileAsSubType then fixes parent and path before compileType
 * finishes facets and the default value. copyType shares most fields with its source but gives the
 * copy its own facet and list holders.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.comparison.NodeComparisonMode;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.BasicAccessException;
import com.daldador.base.text.ConversionException;
import com.daldador.base.text.DisplayCursor;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.MessageId;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.UserMessage;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.ValidationReportItemSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * A type of the data model: the definition of an element (its name, occurrences, labels,
 * facets and properties) before it is placed in the tree of nodes (see {@link TNode}).
 */
public abstract class Type implements Cloneable, ValidationReportItemSubject
{
  private TypeName typeName;
  AspectKey aspect;
  UserMessage label;
  UserMessage description;
  protected Object defaultValue;
  private String defaultValueString;
  private int minOccurs = 1;
  private int maxOccurs = 1;
  private String category;
  /**
   * Holds the facet list and refers back to this type as its owner, which is why copyType builds a
   * new one for each copy.
   */
  TypeFacets facets = new TypeFacets(this);
  /**
   * Counter handed out by getNextFacetIndex.
   */
  private int nextFacetIndex;
  private JavaBeanSpecification valueFunctionSpec;
  private JavaBeanSpecification defaultViewProperties;
  private JavaBeanSpecification classToInstantiate;
  private JavaBeanSpecification uiBeanSpec;
  private JavaBeanSpecification informationSpec;
  private JavaBeanSpecification nodeDataTransformerSpec;
  private JavaBeanSpecification triggerSpec;
  /**
   * Untyped lists, filled by addUIFilterSpec with JavaBeanSpecification objects and by
   * addIdentityConstraint with IdentityConstraintDefinition objects, and appended to by
   * integrateFacets.
   */
  private List uiFilterSpecs = new ArrayList();
  private List identityConstraints = new ArrayList();
  private InheritanceSpec inheritanceSpec;
  private NodeComparisonMode comparisonMode;
  /**
   * A non-persistent type also reports its history as disabled; see isHistoryDisabled.
   */
  private boolean persistent = true;
  private boolean replicationDisabled;
  private boolean historyDisabled;
  private boolean distinguishEmptyStringAndNull;
  private boolean checkNullInput;
  private boolean globalElement;
  private boolean attributeDeclaration;
  private UserMessage mandatoryErrorMessage;
  private String valueAccessSpecString;
  private String mappingInfo;
  private String udaCatalogPath;
  private boolean underUDA;
  private boolean serviceDefinition;
  private boolean ajaxDefinition;
  TypeName baseTypeName;
  private I18nFormat formatDefinition;
  private TypeSchemaInfo typeSchemaInfo;
  /**
   * A fresh random id per constructed type; Object.clone copies the field, so copies made by
   * copyType keep their source's id.
   */
  private final String uuid = UUID.randomUUID().toString();

  /**
   * Starts as this instance. clone copies the reference, so a copy still points at the type it was
   * copied from.
   */
  private Type definitionNode = this;
  private Type parentType;
  private Path compiledTypePath;
  private Schema schemaAsCompiled;
  /**
   * Set by compileType and cleared by copyType, so each copy is compiled again.
   */
  private boolean setupDone;

  protected Type()
  {
  }

  protected Type(TypeName typeName)
  {
    this.typeName = typeName;
  }

  // ----------------------------------------------------------------- what subclasses define

  public abstract void accept(SchemaVisitor visitor);

  public abstract OFormat getCoreFormatFromPolicy(FormattingPolicy policy);

  protected abstract boolean isValueEqual(Object value1, Object value2);

  public abstract boolean containsSubType(AspectKey key);

  public abstract Type getSubType(AspectKey key)
    throws BasicAccessException;

  public abstract boolean isXSDefined();

  protected Class getJavaClass()
  {
    return null;
  }

  /**
   * The base version returns the value itself, so cloneValue and createNewOccurrence hand out the
   * same object unless a subclass overrides this.
   */
  protected Object cloneRecursivelyObject(Object value)
  {
    return value;
  }

  protected Object cloneValue(Object value)
  {
    return cloneRecursivelyObject(value);
  }

  protected MessageId getConversionMessageId()
  {
    return null;
  }

  public boolean isComplexType()
  {
    return false;
  }

  protected boolean isSimple()
  {
    return isSimpleType();
  }

  public boolean isSimpleType()
  {
    // A type is simple when it is neither complex nor a reference.
    return !isComplexType() && !isReference();
  }

  public boolean isReference()
  {
    return false;
  }

  protected boolean isReferenceType()
  {
    return false;
  }

  protected boolean containsReference()
  {
    return isReference();
  }

  public boolean isXSRestriction()
  {
    return false;
  }

  public boolean isListType()
  {
    return false;
  }

  public boolean isEncrypted()
  {
    return false;
  }

  public boolean isSimpleType_BigDecimal()
  {
    return false;
  }

  public boolean isSimpleType_Integer()
  {
    return false;
  }

  public boolean isSimpleType_String()
  {
    return false;
  }

  public boolean isSimpleType_GenericDate()
  {
    return false;
  }

  public boolean isSimpleNamedType()
  {
    // Only complex types are excluded here, so a named reference type still counts.
    return this.typeName != null && !isComplexType();
  }

  public boolean isOSDDatatype()
  {
    return this.typeName != null && this.typeName.isOSDDatatype();
  }

  public boolean isXSDBuiltInDatatype()
  {
    return this.typeName != null && this.typeName.isXSDBuiltInDatatype();
  }

  public boolean isTypeNomenclature()
  {
    return getFacetNomenclature() != null;
  }

  /**
   * Each new occurrence starts from the default value passed through cloneValue. With the base
   * cloneRecursivelyObject every occurrence shares one default object, and a null default gives
   * null.
   */
  public Object createNewOccurrence()
  {
    return cloneValue(this.defaultValue);
  }

  public Object getDefaultValueForPrimitiveSetter()
  {
    return null;
  }

  public UserMessage getUserLabel()
  {
    return this.label;
  }

  public SchemaTypeName getXsTypeName()
  {
    return this.typeName;
  }

  /** A cursor over the values of the type, for types with a fixed set of values; else null. */
  protected DisplayCursor createDisplayCursor(OFormat format, ValueContextInternal context, DisplayPolicyImpl policy)
  {
    return null;
  }

  public int getValueLength(Object value)
  {
    // Counts the characters of toString; null counts as 0, and Integer 1234 gives 4.
    return value == null ? 0 : value.toString().length();
  }

  public boolean isSimpleType_Boolean()
  {
    return false;
  }

  public boolean isSimpleType_AnyURI()
  {
    return false;
  }

  public boolean isSimpleType_ResourceExternal()
  {
    return false;
  }

  public boolean hasEnumeration()
  {
    return this.facets.hasEnumerationFacet();
  }

  public boolean hasLabelOrDescription()
  {
    return this.label != null || this.description != null;
  }

  public String getDisplayString(Object value)
  {
    return value == null ? null : value.toString();
  }

  protected Class getValueClass()
  {
    return getJavaClass();
  }

  public boolean isSimpleType_Html()
  {
    return false;
  }

  /** The format of the values of this type for the given locale, in the module of its schema. */
  protected OFormat getFormatForLocale(Locale locale)
  {
    // Needs schemaAsCompiled, which compileType sets, so this works only after compilation.
    return getFormatFromPolicy(this.schemaAsCompiled.getModule().getFrontEndFormattingPolicy(locale));
  }

  protected void unsupportedOperation(Object value1, Object value2)
  {
    throw new UnsupportedOperationException(toStringForLog());
  }

  // ----------------------------------------------------------------- values

  public boolean isValueLessOrEqualTo(Object value1, Object value2)
  {
    // Built from the subclass's isValueEqual and the ordering below. For 3 and 3 equality already
    // answers true, so no comparison runs.
    return isValueEqual(value1, value2) || isValueStrictlyLessThan(value1, value2);
  }

  protected boolean isValueStrictlyLessThan(Object value1, Object value2)
  {
    // Null sorts before any value: (null, 5) gives true, while (5, null) and (null, null) give
    // false.
    if (value1 == null || value2 == null)
    {
      return value1 == null && value2 != null;
    }
    // Otherwise the natural order decides, so 3 against 5 gives true. Values that are not
    // Comparable go to unsupportedOperation, which throws.
    if (value1 instanceof Comparable)
    {
      return ((Comparable) value1).compareTo(value2) < 0;
    }
    unsupportedOperation(value1, value2);
    return false;
  }

  public boolean isCompatibleInstance(Object value, boolean acceptNull)
  {
    if (value == null)
    {
      return acceptNull;
    }
    // A list type or any maxOccurs above 1 expects a whole List, and each element is checked with
    // the same acceptNull. With maxOccurs 3, [a, null] passes only when acceptNull is true, and an
    // empty list always passes.
    if (isListType() || getMaxOccurs() > 1)
    {
      if (!(value instanceof List))
      {
        return false;
      }
      for (Iterator it = ((List) value).iterator(); it.hasNext();)
      {
        if (!isCompatibleOccurrence(it.next(), acceptNull))
        {
          return false;
        }
      }
      return true;
    }
    return isCompatibleOccurrence(value, acceptNull);
  }

  public boolean isCompatibleOccurrence(Object value, boolean acceptNull)
  {
    if (value == null)
    {
      return acceptNull;
    }
    // A null Java class, the base default, accepts any non-null value.
    Class javaClass = getJavaClass();
    return javaClass == null || javaClass.isInstance(value);
  }

  public boolean isCompatibleType(Type other)
  {
    if (other == null)
    {
      return false;
    }
    // Complex types match only each other. For other types the other's class must be assignable to
    // this one's: this Number and other Integer gives true, the reverse false. An unknown class on
    // either side gives false.
    if (isComplexType() || other.isComplexType())
    {
      return isComplexType() && other.isComplexType();
    }
    Class c1 = getJavaClass();
    Class c2 = other.getJavaClass();
    return c1 != null && c2 != null && c1.isAssignableFrom(c2);
  }

  public String formatToXsString(Object value)
  {
    if (value == null)
    {
      return null;
    }
    // Null passes through without calling XsFormats; parseXsString below does the same.
    return XsFormats.SINGLETON.formatOccurrence(value, this);
  }

  public Object parseXsString(String representation)
    throws ConversionException
  {
    if (representation == null)
    {
      return null;
    }
    return XsFormats.SINGLETON.parseString(representation, this);
  }

  public OFormat getFormatFromPolicy(FormattingPolicy policy)
  {
    // A format set through the format definition wins over the policy. The field is read directly,
    // so no I18nFormat is created here, unlike with getFormatDefinition.
    if (this.formatDefinition != null && this.formatDefinition.getFormat() != null)
    {
      return this.formatDefinition.getFormat();
    }
    return getCoreFormatFromPolicy(policy);
  }

  public String toDisplayString()
  {
    return this.typeName != null ? this.typeName.getName() : toStringForLog();
  }

  public Object getDefaultValue()
  {
    return this.defaultValue;
  }

  public void setDefaultValue(Object value)
  {
    this.defaultValue = value;
  }

  public void setDefaultValueFromString(String value)
  {
    this.defaultValueString = value;
  }

  /** Parses the default value given as a string, once the type knows its format. */
  protected void compileDefaultValue(TypeCompiler compiler)
  {
    // An explicit defaultValue wins over the string, and the string is parsed at most once, since
    // a successful parse fills defaultValue. A ConversionException is reported, not thrown, and
    // the default stays null.
    if (this.defaultValueString == null || this.defaultValue != null)
    {
      return;
    }
    try
    {
      this.defaultValue = parseXsString(this.defaultValueString);
    }
    catch (ConversionException e)
    {
      compiler.addSpecificCompilationError(e.getMessage());
    }
  }

  // ----------------------------------------------------------------- structure

  public TypeName getTypeName()
  {
    return this.typeName;
  }

  public TypeName getBaseTypeName()
  {
    return this.baseTypeName;
  }

  public void setBaseTypeName(TypeName name)
  {
    this.baseTypeName = name;
  }

  public AspectKey getElementName()
  {
    return this.aspect;
  }

  public void setElementName(AspectKey key)
  {
    this.aspect = key;
  }

  public SubTypesIterator getAspectsIterator()
  {
    return new SubTypesIterator(this);
  }

  public Type getSubTypeOrNull(AspectKey key)
  {
    // Checks containsSubType first, so a missing key gives null without calling getSubType for it.
    return containsSubType(key) ? getSubType(key) : null;
  }

  public Type getSubTypeAtIndex(int index)
  {
    // The base type has no children, so every index is out of range; the message is the index
    // itself.
    throw new IndexOutOfBoundsException(String.valueOf(index));
  }

  public int getSubTypesQuantity()
  {
    return 0;
  }

  public List getSubTypePathList()
  {
    return Collections.EMPTY_LIST;
  }

  /** Returns the type under the given relative path. */
  public Type getDescendant(Path path)
  {
    return getDescendant(path, path.getSize());
  }

  /** Returns the type under the first steps of the given relative path. */
  public Type getDescendant(Path path, int stepCount)
  {
    Type current = this;
    // Each step is looked up by its formatted name. Path a/b/c with stepCount 2 returns the type
    // at a/b, and stepCount 0 returns this type; a missing step is left to getSubType.
    for (int i = 0; i < stepCount; i++)
    {
      current = current.getSubType(AspectKey.forName(path.getStep(i).format()));
    }
    return current;
  }

  /** Adds a type under this one (see ComplexType); the key names the new element. */
  public Type addSubType(AspectKey key, Type type)
  {
    // The key is written into the new type before it is added, so addSubType(Type) already sees
    // the element name.
    type.setElementName(key);
    return addSubType(type);
  }

  protected Type addSubType(Type type)
  {
    // The base type takes no children; the message is this type's log text followed by the
    // rejected element name.
    throw new SubTypeKeyForbiddenException(toStringForLog() + type.getElementName());
  }

  /** Replaces or adds the type under the given key. */
  public Type putSubType(AspectKey key, Type type)
  {
    // The base version adds, so on types that do not override it this throws as well.
    return addSubType(key, type);
  }

  public Type getDefinitionNode()
  {
    return this.definitionNode;
  }

  public Type getParentType()
  {
    return this.parentType;
  }

  public Path getCompiledTypePath()
  {
    return this.compiledTypePath;
  }

  public Path getPathInSchema()
  {
    return this.compiledTypePath;
  }

  public Schema getSchemaAsCompiled()
  {
    return this.schemaAsCompiled;
  }

  public boolean isSetupDone()
  {
    return this.setupDone;
  }

  public String getUUID()
  {
    return this.uuid;
  }

  public void setGlobalElement(boolean globalElement)
  {
    this.globalElement = globalElement;
  }

  public boolean isGlobalElement()
  {
    return this.globalElement;
  }

  public void setIsAttributeDeclaration(boolean attributeDeclaration)
  {
    this.attributeDeclaration = attributeDeclaration;
  }

  public boolean isAttributeDeclaration()
  {
    return this.attributeDeclaration;
  }

  /** A shallow copy: the copy is the same definition, placed elsewhere. */
  protected Type copyType()
  {
    try
    {
      // Object.clone copies every field by reference, so labels, specifications and
      // formatDefinition stay shared with the source. The facet holder and the two lists are
      // rebuilt, so adding facets, filters or constraints to the copy leaves this type unchanged.
      Type copy = (Type) clone();
      copy.facets = new TypeFacets(copy);
      copy.facets.copyFacetsFrom(this.facets);
      copy.uiFilterSpecs = new ArrayList(this.uiFilterSpecs);
      copy.identityConstraints = new ArrayList(this.identityConstraints);
      copy.formatDefinition = this.formatDefinition;
      // A copy starts uncompiled even when this type was compiled.
      copy.setupDone = false;
      return copy;
    }
    catch (CloneNotSupportedException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public Type cloneTypeForHistoryView(SchemaCompiler compiler)
  {
    // A history view keeps structure and labels but drops computed values, triggers, constraints
    // and inheritance, and makes the element optional.
    Type copy = copyType();
    copy.valueFunctionSpec = null;
    copy.triggerSpec = null;
    copy.identityConstraints = new ArrayList();
    copy.inheritanceSpec = null;
    copy.minOccurs = 0;
    return copy;
  }

  /** The type of a record of a table: this complex type, as one occurrence. */
  public Type toOccurrenceType()
  {
    // Fixes the copy to exactly one occurrence and drops its value function, so a record type does
    // not keep the table's occurrence bounds.
    Type copy = copyType();
    copy.minOccurs = 1;
    copy.maxOccurs = 1;
    copy.valueFunctionSpec = null;
    return copy;
  }

  // ----------------------------------------------------------------- resolution

  protected Type resolveType(Schema schema, SchemaCompiler compiler, Set typeRefStack)
  {
    return resolveSubTypes(schema, compiler, typeRefStack);
  }

  protected Type resolve(Schema schema, SchemaCompiler compiler, Set resolveStack)
  {
    return copyType();
  }

  protected Type resolveSubTypes(Schema schema, SchemaCompiler compiler, Set typeRefStack)
  {
    // The base resolve returns a copy. Simple results finish compilation at once. Complex results
    // other than this object are resolved again through their own resolveSubTypes, and that
    // recursion ends on null, the same object or a non-complex type.
    Type resolved = resolve(schema, compiler, typeRefStack);
    if (resolved instanceof SimpleType)
    {
      return ((SimpleType) resolved).finishCompilation(schema, compiler, typeRefStack);
    }
    if (resolved == null || resolved == this || !resolved.isComplexType())
    {
      return resolved;
    }
    return resolved.resolveSubTypes(schema, compiler, typeRefStack);
  }

  /**
   * Carries over to the target type what the referencing element declares itself: its facets,
   * its occurrences, labels and properties.
   */
  protected void integrateFacets(Type target, SchemaCompiler compiler)
  {
    // Each facet is cloned and reattached to the target, so the target holds its own instances.
    // TypeFacets.mergeFacets, which is given the compiler, then merges them with the target's
    // facets, and the result is sorted.
    List ownFacets = new ArrayList();
    for (Iterator it = this.facets.facetIterator(); it.hasNext();)
    {
      Facet facet = ((Facet) it.next()).cloneFacet();
      facet.setAssociatedType(target);
      ownFacets.add(facet);
    }
    target.facets.facets = TypeFacets.mergeFacets(ownFacets, target.facets.facets, compiler);
    target.facets.sortFacets();
    // Occurrences and the global and attribute flags always come from this element, even when they
    // hold defaults: minOccurs 0 here makes the target optional whatever the base type said.
    target.minOccurs = this.minOccurs;
    target.maxOccurs = this.maxOccurs;
    target.globalElement = this.globalElement;
    target.attributeDeclaration = this.attributeDeclaration;
    // The remaining properties overwrite the target only when set here, so a null label keeps the
    // base type's label.
    if (this.label != null)
    {
      target.label = this.label;
    }
    if (this.description != null)
    {
      target.description = this.description;
    }
    if (this.defaultValue != null)
    {
      target.defaultValue = this.defaultValue;
    }
    if (this.defaultValueString != null)
    {
      target.defaultValueString = this.defaultValueString;
    }
    if (this.category != null)
    {
      target.category = this.category;
    }
    if (this.valueFunctionSpec != null)
    {
      target.valueFunctionSpec = this.valueFunctionSpec;
    }
    if (this.defaultViewProperties != null)
    {
      target.defaultViewProperties = this.defaultViewProperties;
    }
    if (this.uiBeanSpec != null)
    {
      target.uiBeanSpec = this.uiBeanSpec;
    }
    if (this.triggerSpec != null)
    {
      target.triggerSpec = this.triggerSpec;
    }
    if (this.informationSpec != null)
    {
      target.informationSpec = this.informationSpec;
    }
    if (this.nodeDataTransformerSpec != null)
    {
      target.nodeDataTransformerSpec = this.nodeDataTransformerSpec;
    }
    if (this.inheritanceSpec != null)
    {
      target.inheritanceSpec = this.inheritanceSpec;
    }
    if (this.valueAccessSpecString != null)
    {
      target.valueAccessSpecString = this.valueAccessSpecString;
    }
    if (this.mandatoryErrorMessage != null)
    {
      target.mandatoryErrorMessage = this.mandatoryErrorMessage;
    }
    if (this.comparisonMode != null)
    {
      target.comparisonMode = this.comparisonMode;
    }
    if (this.mappingInfo != null)
    {
      target.mappingInfo = this.mappingInfo;
    }
    if (this.udaCatalogPath != null)
    {
      target.udaCatalogPath = this.udaCatalogPath;
    }
    // Filters and constraints are appended to the target's own, not substituted for them.
    target.uiFilterSpecs.addAll(this.uiFilterSpecs);
    target.identityConstraints.addAll(this.identityConstraints);
    // These flags only ever switch off: persistent false here clears it on the target, but true
    // here leaves a non-persistent target as it is.
    if (!this.persistent)
    {
      target.persistent = false;
    }
    if (this.replicationDisabled)
    {
      target.replicationDisabled = true;
    }
    if (this.historyDisabled)
    {
      target.historyDisabled = true;
    }
  }

  // ----------------------------------------------------------------- compilation

  /** The type that stands for this one once resolved; a subclass may return another type. */
  protected Type completeCompilation()
  {
    return this;
  }

  /** Carries over to the resolved base type what this derived definition declares. */
  protected void applyResolvedType(Type resolvedType, SchemaCompiler compiler)
  {
    // The element name is copied first, since integrateFacets does not carry it over.
    resolvedType.aspect = this.aspect;
    integrateFacets(resolvedType, compiler);
  }

  protected void setupRoot(TypeCompiler compiler)
  {
    // The root has no parent and sits at Path.ROOT.
    this.compiledTypePath = Path.ROOT;
    this.parentType = null;
    compileType(compiler);
  }

  protected void compileAsSubType(Type parent, TypeCompiler compiler)
  {
    this.parentType = parent;
    // The parent's path must already be set, so parents compile before children: a parent at /a
    // with aspect b gives /a/b.
    this.compiledTypePath = parent.getCompiledTypePath().add(this.aspect);
    compileType(compiler);
  }

  protected void compileType(TypeCompiler compiler)
  {
    this.schemaAsCompiled = compiler.getSchema();
    // Complex types delegate to compileComplexType; other types rebind their facets, then parse
    // their default value.
    if (isComplexType())
    {
      compileComplexType(compiler);
    }
    else
    {
      validateFacetPresence(compiler);
      compileDefaultValue(compiler);
    }
    // Set even when compileDefaultValue reported an error, because that method reports rather than
    // throws.
    this.setupDone = true;
  }

  protected void compileComplexType(TypeCompiler compiler)
  {
    this.schemaAsCompiled = compiler.getSchema();
  }

  /** Checks that the facets of this type apply to it. */
  protected void validateFacetPresence(TypeCompiler compiler)
  {
    for (Iterator it = this.facets.facetIterator(); it.hasNext();)
    {
      Facet facet = (Facet) it.next();
      // Facets copied or cloned from another type may still point at it; each one is pointed back
      // at this type.
      if (facet.getAssociatedType() != this)
      {
        facet.setAssociatedType(this);
      }
    }
  }

  // ----------------------------------------------------------------- facets

  public void addFacet(Facet facet, SchemaCompiler compiler)
  {
    this.facets.addFacet(facet, compiler);
  }

  public int getNextFacetIndex()
  {
    // Post-increment: the first call returns 0, the next 1, and each call uses up an index.
    return this.nextFacetIndex++;
  }

  public Facet getLastFacet()
  {
    return this.facets.getLastFacet();
  }

  public Iterator getFacetsIterator()
  {
    return this.facets.facetIterator();
  }

  public int getFacetsQuantity()
  {
    return this.facets.getFacetCount();
  }

  protected int getFacetCount()
  {
    return this.facets.getFacetCount();
  }

  public FacetLength getFacetLength()
  {
    return this.facets.getLengthFacet();
  }

  public FacetMaxLength getFacetMaxLength()
  {
    return this.facets.getMaxLengthFacet();
  }

  public FacetMinLength getFacetMinLength()
  {
    return this.facets.getMinLengthFacet();
  }

  public FacetBoundaryMaxExclusive getFacetBoundaryMaxExclusive()
  {
    return this.facets.getMaxExclusiveFacet();
  }

  public FacetBoundaryMaxInclusive getFacetBoundaryMaxInclusive()
  {
    return this.facets.getMaxInclusiveFacet();
  }

  public FacetBoundaryMinExclusive getFacetBoundaryMinExclusive()
  {
    return this.facets.getMinExclusiveFacet();
  }

  public FacetBoundaryMinInclusive getFacetBoundaryMinInclusive()
  {
    return this.facets.getMinInclusiveFacet();
  }

  public FacetExcludeSegment getFacetExcludeSegment()
  {
    return this.facets.getExcludeSegmentFacet();
  }

  public FacetExcludeValue getFacetExcludeValue()
  {
    return this.facets.getExcludeValueFacet();
  }

  public FacetTotalDigits getFacetTotalDigits()
  {
    return this.facets.getTotalDigitsFacet();
  }

  protected FacetTotalDigits getTotalDigitsFacet()
  {
    return this.facets.getTotalDigitsFacet();
  }

  public FacetFractionDigits getFacetFractionDigits()
  {
    return this.facets.getFractionDigitsFacet();
  }

  public FacetPattern getFacetPattern()
  {
    return this.facets.getPatternFacet();
  }

  public FacetEnumeration getFacetEnumeration()
  {
    return this.facets.getEnumerationFacet();
  }

  public FacetEnumOnNomenclature getFacetNomenclature()
  {
    return this.facets.getEnumNomenclatureFacet();
  }

  public FacetOnTableReference getFacetOnTableReference()
  {
    return this.facets.getEnumTableRefFacet();
  }

  public FacetOResource getFacetOResource()
  {
    return this.facets.getOResourceFacet();
  }

  // ----------------------------------------------------------------- properties

  public UserMessage getLabel()
  {
    return this.label;
  }

  public void setLabel(UserMessage label)
  {
    this.label = label;
  }

  public void setLabel(String label)
  {
    this.label = UserMessage.createInfo(label);
  }

  public UserMessage getDescription()
  {
    return this.description;
  }

  public void setDescription(UserMessage description)
  {
    this.description = description;
  }

  public void setDescription(String description)
  {
    this.description = UserMessage.createInfo(description);
  }

  public int getMinOccurs()
  {
    return this.minOccurs;
  }

  public void setMinOccurs(int minOccurs)
  {
    this.minOccurs = minOccurs;
  }

  public int getMaxOccurs()
  {
    return this.maxOccurs;
  }

  public void setMaxOccurs(int maxOccurs)
  {
    this.maxOccurs = maxOccurs;
  }

  public String getCategory()
  {
    return this.category;
  }

  public void setCategory(String category)
  {
    this.category = category;
  }

  public void setNodeCategory(String category)
  {
    setCategory(category);
  }

  public JavaBeanSpecification getValueFunctionSpec()
  {
    return this.valueFunctionSpec;
  }

  public void setValueFunctionSpec(JavaBeanSpecification spec)
  {
    this.valueFunctionSpec = spec;
  }

  public JavaBeanSpecification getDefaultViewProperties()
  {
    return this.defaultViewProperties;
  }

  public void setDefaultViewProperties(JavaBeanSpecification spec)
  {
    this.defaultViewProperties = spec;
  }

  public JavaBeanSpecification getClassToInstantiate()
  {
    return this.classToInstantiate;
  }

  public void setClassToInstantiateSpec(JavaBeanSpecification spec)
  {
    this.classToInstantiate = spec;
  }

  /** The class of the Java bean of a complex type, once compiled; see ComplexType. */
  protected Class getBeanClass()
  {
    return null;
  }

  public Class getJavaBeanClass()
  {
    return getBeanClass();
  }

  public JavaBeanSpecification getInformationSpec()
  {
    return this.informationSpec;
  }

  public JavaBeanSpecification getNodeDataTransformerSpec()
  {
    return this.nodeDataTransformerSpec;
  }

  public void setInformationSpec(JavaBeanSpecification spec)
  {
    this.informationSpec = spec;
  }

  public void setNodeDataTransformerSpec(JavaBeanSpecification spec)
  {
    this.nodeDataTransformerSpec = spec;
  }

  public JavaBeanSpecification getUIBeanSpec()
  {
    return this.uiBeanSpec;
  }

  public void setUIBeanSpec(JavaBeanSpecification spec)
  {
    this.uiBeanSpec = spec;
  }

  public JavaBeanSpecification getTriggerSpec()
  {
    return this.triggerSpec;
  }

  public void setTriggerSpec(JavaBeanSpecification spec)
  {
    this.triggerSpec = spec;
  }

  public List getTriggers()
  {
    // Zero or one element, since a type holds at most one trigger specification.
    return this.triggerSpec == null ? Collections.EMPTY_LIST : Collections.singletonList(this.triggerSpec);
  }

  public List getUIFilterSpecs()
  {
    return this.uiFilterSpecs;
  }

  public void addUIFilterSpec(JavaBeanSpecification spec)
  {
    this.uiFilterSpecs.add(spec);
  }

  public List getIdentityConstraints()
  {
    return this.identityConstraints;
  }

  public Iterator getIdentityConstraintsIterator()
  {
    return this.identityConstraints.iterator();
  }

  public void addIdentityConstraint(IdentityConstraintDefinition constraint)
  {
    this.identityConstraints.add(constraint);
  }

  public InheritanceSpec getInheritanceSpec()
  {
    return this.inheritanceSpec;
  }

  public void setInheritanceSpec(InheritanceSpec spec)
  {
    this.inheritanceSpec = spec;
  }

  public NodeComparisonMode getComparisonMode()
  {
    return this.comparisonMode;
  }

  public void setComparisonMode(NodeComparisonMode mode)
  {
    this.comparisonMode = mode;
  }

  public boolean isPersistent()
  {
    return this.persistent;
  }

  public void setIsPersistent(boolean persistent)
  {
    this.persistent = persistent;
  }

  public boolean distinguishNullFromEmptyString()
  {
    return this.distinguishEmptyStringAndNull;
  }

  public void setDistinguishEmptyStringAndNull(boolean distinguish)
  {
    this.distinguishEmptyStringAndNull = distinguish;
  }

  public boolean isCheckNullInput()
  {
    return this.checkNullInput;
  }

  public void setCheckNullInput(boolean check)
  {
    this.checkNullInput = check;
  }

  public UserMessage getMandatoryErrorMessage()
  {
    return this.mandatoryErrorMessage;
  }

  public UserMessage getMandatoryUserMessage()
  {
    return this.mandatoryErrorMessage;
  }

  public void setMandatoryErrorMessage(UserMessage message)
  {
    this.mandatoryErrorMessage = message;
  }

  public String getValueAccessSpecString()
  {
    return this.valueAccessSpecString;
  }

  public void setValueAccessSpecString(String spec)
  {
    this.valueAccessSpecString = spec;
  }

  public String getMappingInfo()
  {
    return this.mappingInfo;
  }

  public void setMappingInfo(String mappingInfo)
  {
    this.mappingInfo = mappingInfo;
  }

  /** Marks the type as the definition of a service of the schema. */
  protected void markAsServiceDefinition()
  {
    this.serviceDefinition = true;
  }

  public boolean isServiceDefinition()
  {
    return this.serviceDefinition;
  }

  /** Marks the type as the definition of an Ajax component of the schema. */
  protected void markAsAjaxDefinition()
  {
    this.ajaxDefinition = true;
  }

  public boolean isAjaxDefinition()
  {
    return this.ajaxDefinition;
  }

  /** Marks the type as the root of user-defined attributes. */
  public void markAsUnderUDA()
  {
    this.underUDA = true;
  }

  public boolean isUnderUDA()
  {
    return this.underUDA;
  }

  public String getUDACatalogPath()
  {
    return this.udaCatalogPath;
  }

  public void setUDACatalogPath(String path)
  {
    this.udaCatalogPath = path;
  }

  /** True when the node is not stored, or when the data model disables its history (osd:history disable). */
  public boolean isHistoryDisabled()
  {
    // A type that is not stored never has history, whatever historyDisabled says.
    return !this.persistent || this.historyDisabled;
  }

  public void setHistoryDisabled(boolean disabled)
  {
    this.historyDisabled = disabled;
  }

  /** True when the data model disables the replication of the node (osd:replication disable). */
  public boolean isReplicationDisabled()
  {
    return this.replicationDisabled;
  }

  public void setReplicationDisabled(boolean disabled)
  {
    this.replicationDisabled = disabled;
  }

  public TypeSchemaInfo getTypeSchemaInfo()
  {
    // Created on first access, so this never returns null.
    if (this.typeSchemaInfo == null)
    {
      this.typeSchemaInfo = new TypeSchemaInfo();
      this.typeSchemaInfo.setAssociatedType(this);
    }
    return this.typeSchemaInfo;
  }

  public I18nFormat getFormatDefinition()
  {
    // Created on first access, so this and getI18nFormat never return null.
    // getConversionErrorMessage and addConversionErrorMessage create it as a side effect.
    if (this.formatDefinition == null)
    {
      this.formatDefinition = new I18nFormat(this);
    }
    return this.formatDefinition;
  }

  public I18nFormat getI18nFormat()
  {
    return getFormatDefinition();
  }

  public MessageId getConversionError()
  {
    return getConversionMessageId();
  }

  protected MessageId getConversionErrorMessageId()
  {
    return getConversionMessageId();
  }

  public UserMessage getConversionErrorMessage()
  {
    return getFormatDefinition().getMessage();
  }

  public void addConversionErrorMessage(String text, Locale locale)
  {
    getFormatDefinition().setLocalizedMessage(text, locale);
  }

  // ----------------------------------------------------------------- text

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    // Requires the exact same class, so a subclass instance never equals a base instance. Labels,
    // description and properties are ignored; equality rests on element name, type name,
    // occurrences and the facet list.
    if (obj == null || obj.getClass() != getClass())
    {
      return false;
    }
    Type other = (Type) obj;
    return same(this.aspect, other.aspect) && same(this.typeName, other.typeName) && this.minOccurs == other.minOccurs
      && this.maxOccurs == other.maxOccurs && this.facets.facets.equals(other.facets.facets);
  }

  private static boolean same(Object o1, Object o2)
  {
    return o1 == null ? o2 == null : o1.equals(o2);
  }

  @Override
  public int hashCode()
  {
    // Uses only element name and type name, both part of equals, so equal types share a hash: a
    // null aspect and a type name hashing to 7 give 0*31+7 = 7.
    return (this.aspect == null ? 0 : this.aspect.hashCode()) * 31 + (this.typeName == null ? 0 : this.typeName.hashCode());
  }

  public void toStringDetail(OToString b)
  {
    if (this.aspect != null)
    {
      b.appendItem(this.aspect.format());
    }
    if (this.typeName != null)
    {
      b.appendItem(this.typeName.getName());
    }
  }

  public String toStringForLog()
  {
    return toString();
  }

  @Override
  public String toString()
  {
    // Subclasses add items by extending toStringDetail; toStringForLog, and toDisplayString for
    // unnamed types, return this text.
    OToString b = new OToString(this);
    toStringDetail(b);
    return b.finish();
  }
}
