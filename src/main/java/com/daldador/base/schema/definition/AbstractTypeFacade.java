/*
 * Builds schema type definitions through mutators that each act on the current `type` field, which
 * starts as the root complex type or a type given to the constructor. Facet helpers create a
 * specific facet, give it a bound, path or bean spec, and pass it to addFacet. addFacet clones it,
 * numbers it with the type's next facet index, attaches it to the simple type and remembers it as
 * lastFacet, so the message setters that follow apply to it. Most settings that take a class name
 * wrap it in a JavaBeanSpecification with the module name. Message text comes from a static lookup
 * table, and two helper classes are loaded by name on first use and cached in static fields.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleAlias;
import com.daldador.base.repository.OResource;
import com.daldador.base.repository.OResourceType;
import com.daldador.base.repository.OResourceTypeExternal;
import com.daldador.base.schema.comparison.NodeComparisonMode;
import com.daldador.base.text.CodeLabel;
import com.daldador.base.text.FacetEnum;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.NomenclatureBridge;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.text.UserMessageString;
import com.valbenia.schema.Path;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class AbstractTypeFacade
{
    /**
     * Fixed at construction and the source of the module, the schema compiler and the extensions
     * holder used below.
     */
    private final Schema schema;
    /**
     * Stays null when the Type constructor is used, until a subclass calls setRootType.
     */
    private ComplexType rootType = null;

    /**
     * Protected so subclasses can point it at another type; every mutator here acts on whichever
     * type it holds at the time of the call.
     */
    protected Type type;
    /**
     * Set by addFacet, addConstraintOnTable and loadLastFacet; setFacetErrorText and
     * setFacetErrorMessage dereference it, so calling them before any facet exists throws
     * NullPointerException.
     */
    private Facet lastFacet;
    /**
     * Starts at the root path and is only read here, through getCurrentAspectPath.
     */
    protected Path currentAspectPath = Path.ROOT;

    /**
     * Read by fixed index throughout the class, so the order of entries must not change.
     */
    private static String[] strings = {
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")),
            customDecode(customDecode("")) };

    /**
     * Shared two-entry enumeration pairing TRUE and FALSE with labels, ready to pass to
     * addFacet(FacetEnum).
     */
    protected static FacetEnum booleanEnum = new FacetEnum(new CodeLabel[] {
            new CodeLabel(Boolean.TRUE, customDecode(customDecode(""))),
            new CodeLabel(Boolean.FALSE, customDecode(customDecode(""))) });

    /**
     * The root type doubles as the initial target, so mutators called right after construction
     * change the root.
     */
    protected AbstractTypeFacade(Schema schema, ComplexType rootType)
    {
        this.schema = schema;
        this.rootType = rootType;
        this.type = this.rootType;
        this.lastFacet = null;
    }

    /**
     * Leaves rootType null; getRootType returns null until setRootType is called.
     */
    protected AbstractTypeFacade(Schema schema, Type type)
    {
        this.schema = schema;
        this.type = type;
        this.lastFacet = null;
    }

    protected void setRootType(ComplexType rootType)
    {
        this.rootType = rootType;
    }

    public final void setSchemaExtensionsClassName(String className)
    {
        JavaBeanSpecification spec = new JavaBeanSpecification(className, getModule().getModuleName());
        getSchema().getExtensions().setExtensionsSpec(spec);
    }

    /**
     * Only simple types take facets this way; the clone, not the argument, is indexed, stored and
     * remembered, and the cast below relies on the complex-type check.
     */
    public final void addFacet(Facet mobj)
    {
        if (this.type.isComplexType())
            throw new InvalidModelException(strings[18] + this.type.toStringForLog());
        Facet newFacet = mobj.cloneFacet();
        newFacet.setFacetIndex(this.type.getNextFacetIndex());
        ((SimpleType)this.type).addFacet(newFacet, getSchema().getSchemaCompiler());
        this.lastFacet = newFacet;
    }

    /**
     * Order matters: the message goes onto lastFacet, which the addFacet call has just replaced
     * with the new clone.
     */
    public final void addFacet(Facet mobj, String validationMessage)
    {
        addFacet(mobj);
        setFacetErrorText(validationMessage);
    }

    /**
     * The enumeration facet built from the FacetEnum goes through the same clone-and-index path as
     * any other facet.
     */
    public final void addFacet(FacetEnum mobj)
    {
        addFacet(mobj.createFacetEnumeration());
    }

    public final void addFacetEnumOnListPath(Path file)
    {
        addFacet(FacetEnumeration.createOnListPath(file));
    }

    public final void addFacetEnumOnNomenclaturePath(Path file)
    {
        addFacet(new FacetEnumOnNomenclaturePath(file));
    }

    public final void addFacetEnumWithDefaultLabels(FacetEnum enumObj)
    {
        addFacet(enumObj);
    }

    /**
     * Length facets store the int as a boxed bound; lengths are not checked for sign here.
     */
    public final void addFacetLength(int ln)
    {
        FacetLength fac = new FacetLength();
        fac.setLengthBound(new Integer(ln));
        addFacet(fac);
    }

    /**
     * The Path overloads store a path through setPath, while the String overloads store a raw
     * bound through setRawBound.
     */
    public final void addFacetMaxExclusive(Path valueFile)
    {
        FacetBoundaryMaxExclusive fac = new FacetBoundaryMaxExclusive();
        fac.setPath(valueFile);
        addFacet(fac);
    }

    public final void addFacetMaxExclusive(String maxValue)
    {
        FacetBoundaryMaxExclusive fac = new FacetBoundaryMaxExclusive();
        fac.setRawBound(maxValue);
        addFacet(fac);
    }

    public final void addFacetMaxInclusive(Path valueFile)
    {
        FacetBoundaryMaxInclusive fac = new FacetBoundaryMaxInclusive();
        fac.setPath(valueFile);
        addFacet(fac);
    }

    public final void addFacetMaxInclusive(String maxValue)
    {
        FacetBoundaryMaxInclusive fac = new FacetBoundaryMaxInclusive();
        fac.setRawBound(maxValue);
        addFacet(fac);
    }

    public final void addFacetMaxLength(int ln)
    {
        FacetMaxLength fac = new FacetMaxLength();
        fac.setLengthBound(new Integer(ln));
        addFacet(fac);
    }

    public final void addFacetMinExclusive(Path valueFile)
    {
        FacetBoundaryMinExclusive fac = new FacetBoundaryMinExclusive();
        fac.setPath(valueFile);
        addFacet(fac);
    }

    public final void addFacetMinExclusive(String maxValue)
    {
        FacetBoundaryMinExclusive fac = new FacetBoundaryMinExclusive();
        fac.setRawBound(maxValue);
        addFacet(fac);
    }

    public final void addFacetMinInclusive(Path valueFile)
    {
        FacetBoundaryMinInclusive fac = new FacetBoundaryMinInclusive();
        fac.setPath(valueFile);
        addFacet(fac);
    }

    public final void addFacetMinInclusive(String minValue)
    {
        FacetBoundaryMinInclusive fac = new FacetBoundaryMinInclusive();
        fac.setRawBound(minValue);
        addFacet(fac);
    }

    public final void addFacetMinLength(int ln)
    {
        FacetMinLength fac = new FacetMinLength();
        fac.setLengthBound(new Integer(ln));
        addFacet(fac);
    }

    public final void addFacetOnNomenclature(Nomenclature nomenclatureObj)
    {
        addFacet(FacetEnumeration.createOnNomenclature(nomenclatureObj));
    }

    /**
     * Values and labels are paired by position, so labels needs at least as many entries as values
     * or an ArrayIndexOutOfBoundsException is thrown; empty arrays yield an empty nomenclature.
     */
    public final void addFacetOnNomenclature(Object[] values, com.daldador.base.text.UserMessage[] labels)
    {
        Nomenclature nom = new Nomenclature();
        for (int i = 0; i < values.length; i++)
        {
            NomenclatureBridge.addItemWithMessage(nom, values[i], labels[i]);
        }
        addFacetOnNomenclature(nom);
    }

    public final void addFacetOResource(ModuleAlias moduleReferenceAlias, Module moduleRepository, OResourceType resourceType, String suffixPattern)
    {
        addFacet(new FacetOResource(moduleReferenceAlias, moduleRepository, resourceType, suffixPattern));
    }

    public final void addFacetGeneric(String className)
    {
        JavaBeanSpecification spec = new JavaBeanSpecification(className, getModule().getModuleName());
        addFacet(new FacetGeneric(spec));
    }

    /**
     * Unlike addFacet, this requires a complex type and stores the facet itself without cloning,
     * but still sets lastFacet so message setters apply to it.
     */
    public final void addConstraintOnTable(String className)
    {
        if (!this.type.isComplexType())
            throw new InvalidModelException(strings[6] + this.type.toStringForLog());
        JavaBeanSpecification spec = new JavaBeanSpecification(className, getModule().getModuleName());
        FacetGeneric fac = new FacetGeneric(spec);
        fac.setFacetIndex(this.type.getNextFacetIndex());
        this.type.addFacet(fac, getSchema().getSchemaCompiler());
        this.lastFacet = fac;
    }

    public final void addFacetGenericOnEnumeration(String className)
    {
        JavaBeanSpecification spec = new JavaBeanSpecification(className, getModule().getModuleName());
        addFacet(new FacetGenericOnEnumeration(spec));
    }

    public final void addFacetGenericOnNomenclature(String className)
    {
        JavaBeanSpecification spec = new JavaBeanSpecification(className, getModule().getModuleName());
        addFacet(new FacetGenericOnNomenclature(spec));
    }

    /**
     * Replaces any inheritance spec already on the type with a new one built from the record
     * string and source node path.
     */
    public final void setAsInheritedAttribute(String loopNodeString, Path path)
    {
        InheritanceSpec spec = new InheritanceSpec();
        spec.setSourceRecord(loopNodeString);
        spec.setSourceNode(path);
        this.type.setInheritanceSpec(spec);
    }

    /**
     * The constraint name is a table prefix plus the formatted path, or plus the current time in
     * milliseconds when the path is self, so two self calls in the same millisecond produce the
     * same name.
     */
    public final void setNodeAsUnique(Path valueFile)
    {
        String name = strings[23];
        if (valueFile.isSelf())
        {
            name = name + System.currentTimeMillis();
        } else
        {
            name = name + valueFile.format();
        }
        IdentityConstraintDefinition idcd = new IdentityConstraintDefinition();
        idcd.setName(name);
        idcd.setSelector(Path.SELF.format());
        idcd.addField(valueFile.format());
        this.type.addIdentityConstraint(idcd);
    }

    /**
     * Each list element is cast to Path, so any other element throws ClassCastException; an empty
     * list yields a constraint with the prefix as name and no fields.
     */
    public final void setNodesAsUnique(List path2ValueList)
    {
        String name = strings[7];
        IdentityConstraintDefinition idcd = new IdentityConstraintDefinition();
        idcd.setSelector(Path.SELF.format());
        for (Iterator i = path2ValueList.iterator(); i.hasNext();)
        {
            name = name + "";
            Path item = (Path)i.next();
            if (item.isSelf())
            {
                name = name + System.currentTimeMillis();
            } else
            {
                name = name + item.format();
            }
            idcd.addField(item.format());
        }

        idcd.setName(name);
        this.type.addIdentityConstraint(idcd);
    }

    /**
     * A missing module fails as a precondition, while an alias that does not resolve is a model
     * error; the created resource is returned and not attached to the type.
     */
    public final OResource createResourceExternal(ModuleAlias moduleReferenceAlias, OResourceTypeExternal resourceType, String suffixPattern)
    {
        if (getModule() == null)
            throw new PreconditionFailure(strings[10] + suffixPattern + strings[16] + moduleReferenceAlias + strings[13] + resourceType + strings[15]);
        Module resolvedModule = getModule().resolveAliasOrNull(moduleReferenceAlias);
        if (resolvedModule == null)
            throw new InvalidModelException(strings[12] + moduleReferenceAlias + strings[14] + strings[11] + strings[9]);
        OResource resource = resourceType.createResource(resolvedModule, suffixPattern);
        return resource;
    }

    public final Path getCurrentAspectPath()
    {
        return this.currentAspectPath;
    }

    public final ComplexType getRootType()
    {
        return this.rootType;
    }

    public final Schema getSchema()
    {
        return this.schema;
    }

    /**
     * May return null; createResourceExternal checks for that, but the other callers dereference
     * it directly.
     */
    protected Module getModule()
    {
        return this.schema.getModule();
    }

    /**
     * Returns the spec so callers can add properties; setHistoryProfile requires this to have been
     * called first.
     */
    public final JavaBeanSpecification setValueFunction(String className)
    {
        JavaBeanSpecification spec = new JavaBeanSpecification(className, getModule().getModuleName());
        this.type.setValueFunctionSpec(spec);
        return spec;
    }

    public final JavaBeanSpecification addUIFilterClassName(String className)
    {
        JavaBeanSpecification spec = new JavaBeanSpecification(className, getModule().getModuleName());
        this.type.addUIFilterSpec(spec);
        return spec;
    }

    public final void setBaseType(TypeName baseTypeTypeName)
    {
        this.type.setBaseTypeName(baseTypeTypeName);
    }

    /**
     * The three category setters differ only in the table entry they pass.
     */
    public final void setCategoryToHidden()
    {
        this.type.setCategory(strings[17]);
    }

    public final void setCategoryToConstraint()
    {
        this.type.setCategory(strings[8]);
    }

    public final void setCategoryToStyleSheet()
    {
        this.type.setCategory(strings[19]);
    }

    public final void setClassToInstantiate(Class c)
    {
        setClassToInstantiate(c.getName());
    }

    /**
     * Takes the module name from the schema directly rather than through getModule.
     */
    public final void setClassToInstantiate(String className)
    {
        JavaBeanSpecification obj = new JavaBeanSpecification(className, this.schema.getModuleName());
        this.type.setClassToInstantiateSpec(obj);
    }

    public final void setDefaultValueFromString(String stringDefaultValue)
    {
        this.type.setDefaultValueFromString(stringDefaultValue);
    }

    public final void setDefaultValue(Object o)
    {
        this.type.setDefaultValue(o);
    }

    public final void setMappingInfo(String s)
    {
        this.type.setMappingInfo(s);
    }

    private void setFacetErrorText(String s)
    {
        this.lastFacet.setValidationMessage(UserMessage.createError(s));
    }

    /**
     * Forces the severity to ERROR on the caller's own message object before storing it on the
     * last facet.
     */
    public void setFacetErrorMessage(UserMessage message)
    {
        message.setSeverity(Severity.ERROR);
        this.lastFacet.setValidationMessage(message);
    }

    /**
     * Complex types are rejected; once a format is set, later calls return without changing it, so
     * the first format wins.
     */
    public final void setFormat(OFormat format)
    {
        if (this.type.isComplexType())
            throw new InvalidModelException(strings[4]);
        if (this.type.getFormatDefinition().getFormat() != null)
            return;
        this.type.getFormatDefinition().setFormat(format);
    }

    public final Type setIsCustomizable(boolean isCustomizable)
    {
        setIsCustomizable(isCustomizable, this.type);
        return this.type;
    }

    /**
     * Passing true returns without any change, so it never clears an access string set earlier;
     * passing false sets the same table entry on both complex and simple types.
     */
    public static final void setIsCustomizable(boolean isCustomizable, Type type)
    {
        if (isCustomizable)
            return;
        if (type.isComplexType())
        {
            type.setValueAccessSpecString(strings[5]);
            return;
        }
        type.setValueAccessSpecString(strings[5]);
    }

    /**
     * Optionality maps only to minOccurs, 0 for optional and 1 otherwise; maxOccurs is left as it
     * is.
     */
    public final void setIsOptionalValue(boolean isOptionalValue)
    {
        if (isOptionalValue)
        {
            setMinOccurs(0);
            return;
        }
        setMinOccurs(1);
    }

    public final void setIsPersistent(boolean b)
    {
        this.type.setIsPersistent(b);
    }

    /**
     * Needs a value function spec whose bean class name equals that of the class loaded from the
     * table on first use; otherwise IllegalStateException is thrown before any property is added.
     */
    public final void setHistoryProfile(String profileName)
    {
        JavaBeanSpecification spec = this.type.getValueFunctionSpec();
        if (spec == null)
            throw new IllegalStateException(strings[2]);

        if (!spec.getBeanClassName().equals((historyProfileClass == null ? (historyProfileClass = loadClass(strings[3])) : historyProfileClass).getName()))
            throw new IllegalStateException(strings[1]);

        this.type.getValueFunctionSpec().addProperty(strings[0], profileName);
    }

    public final void setCheckNullInput(boolean b)
    {
        this.type.setCheckNullInput(b);
    }

    public final void setDistinguishEmptyStringAndNull(boolean b)
    {
        this.type.setDistinguishEmptyStringAndNull(b);
    }

    /**
     * A UserMessageRef label is discarded for a new UserMessageString; any other label is cast to
     * UserMessageString, so another UserMessage kind throws ClassCastException.
     */
    protected void setLabelString(String label, Locale locale)
    {
        if (this.type.label instanceof UserMessageRef)
        {
            this.type.label = new UserMessageString();
        }

        ((UserMessageString)this.type.label).setString(locale, StringUtils.collapse(label));
    }

    public void setLabel(UserMessage m)
    {
        this.type.label = m;
    }

    public void setDescription(UserMessage m)
    {
        this.type.description = m;
    }

    /**
     * Same severity override as setFacetErrorMessage, applied to the type's mandatory-value
     * message.
     */
    public void setMandatoryErrorMessage(UserMessage message)
    {
        message.setSeverity(Severity.ERROR);
        this.type.setMandatoryErrorMessage(message);
    }

    public final void setMaxOccurs(int maxOccurs)
    {
        this.type.setMaxOccurs(maxOccurs);
    }

    /**
     * Integer.MAX_VALUE is the value used to mean no upper bound.
     */
    public final void setMaxOccursAsUnbounded()
    {
        this.type.setMaxOccurs(2147483647);
    }

    public final void setMinOccurs(int minOccurs)
    {
        this.type.setMinOccurs(minOccurs);
    }

    public final void setValueAccessSpecString(String valueAccessSpecString)
    {
        this.type.setValueAccessSpecString(valueAccessSpecString);
    }

    /**
     * Lets a subclass continue attaching messages to a facet already on the type instead of one
     * added through this object.
     */
    protected final void loadLastFacet()
    {
        this.lastFacet = this.type.getLastFacet();
    }

    public final void setUIBean(String className)
    {
        JavaBeanSpecification obj = new JavaBeanSpecification(className, getModule().getModuleName());
        this.type.setUIBeanSpec(obj);
    }

    public final void setUIBean(JavaBeanSpecification spec)
    {
        this.type.setUIBeanSpec(spec);
    }

    /**
     * Filled on first use through loadClass and then reused; there is no locking, so concurrent
     * first calls may each perform the lookup.
     */
    static Class historyProfileClass;
    static Class searchViewClass;

    /**
     * An existing default view spec is reused and only gains the property, otherwise a new one is
     * created for the class loaded by name; either way it is stored back on the type.
     */
    public final void setHiddenInSearch()
    {
        JavaBeanSpecification view = this.type.getDefaultViewProperties();
        if (view == null)
            view = new JavaBeanSpecification((searchViewClass == null ? (searchViewClass = loadClass(strings[21])) : searchViewClass).getName(), getModule().getModuleName());

        view.addProperty(strings[20], strings[22]);
        this.type.setDefaultViewProperties(view);
    }

    public final void setComparisonMode(NodeComparisonMode comparisonMode)
    {
        this.type.setComparisonMode(comparisonMode);
    }

    /**
     * Sets rather than appends, so a second call replaces the previous trigger spec.
     */
    public final void addTrigger(String loopNodeString)
    {
        JavaBeanSpecification obj = new JavaBeanSpecification(loopNodeString, getModule().getModuleName());
        this.type.setTriggerSpec(obj);
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError that keeps the original
     * as its cause, so the callers above need no throws clause.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }

    /**
     * First stage for each table entry: returns a new char array that the char[] overload then
     * rewrites in place.
     */
    private static final char[] customDecode(String s)
    {
        final char[] c = s.toCharArray();
        if(c.length < 2) {
        	c[0] ^= 0x6F;
        }
        return c;
    }

    // XOR-decodes a string constant with a repeating five-value key
    private static final String customDecode(char ac[])
    {
        // The key depends only on the position modulo 5; for example position 7 gives 7 % 5 = 2
        // and is XORed with 38, and position 10 wraps back to 123.
        for (int i = 0; i < ac.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 115;
                    break;
                default:
                    key = 111;
                    break;
            }
            ac[i] = (char) (ac[i] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(ac).intern();
    }

}
