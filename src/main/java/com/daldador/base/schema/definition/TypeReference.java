/*
 * Stands for a type known only by name until schema compilation, when resolve returns the concrete
 * type it names. A prefixed name selects the schema linked to that prefix, and its local name is
 * looked up there. The found type is resolved recursively with the same resolutions set, and each
 * failure adds an error to the compiler and returns null. The resolved type then receives this
 * reference's aspect and facets. For the UDA type name, its attribute sub-types also get a catalog
 * facet. Most value and structure operations throw, because callers are meant to work on the
 * resolved type instead.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.BasicAccessException;
import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.extensions.UDAAttribute;

import java.util.Set;

/**
 * This datatype manages an indirection over another datatype, identified by its typeName.
 */
public final class TypeReference extends Type
{

    /** The name of the referenced type (ex: "std:Paper"). */
    private final TypeName typeName;

    /**
     * Constructor.
     */
    protected TypeReference(TypeName name)
    {
        typeName = name;
    }

    /**
     * accept
     * @see com.daldador.base.schema.definition.Type#accept(com.daldador.base.schema.definition.SchemaVisitor)
     */
    @Override
    public void accept(SchemaVisitor visitor)
    {
        visitor.visitTypeReference(this);
    }
    
    /**
     * 
     * @see com.daldador.base.schema.definition.Type#cloneRecursivelyObject(java.lang.Object)
     */
    @Override
    public Object cloneRecursivelyObject(Object source)
    {
        // Ne peut etre appele. On utilise systematiquement la reference visee.
        throw new ShouldNotBeCalledException("");
    }

    @Override
    public boolean containsSubType(AspectKey achievedAspect)
    {
        // Ne peut etre appele. On utilise systematiquement la reference visee.
        throw new ShouldNotBeCalledException("");
    }

    @Override
    protected Type resolve(Schema schema, SchemaCompiler compiler, final Set resolutions)
    {
        final Schema targetSchema;
        final TypeName destTypeName;

        /* compute the target schema and then physical type */
        if (!this.typeName.isNoNamespaceDatatype()) {
            final String prefix = this.typeName.getPrefix();
            targetSchema = schema.findSchemaByPrefix(prefix);
            if (targetSchema == null) {
                compiler.addMessage(CompilationMessages
                    .get_Schema_NamespacePrefixNotLinked(Severity.ERROR, schema, prefix));
                return null;
            }
            // forName returns the shared registry instance for the local name, creating it on
            // first use, so the lookup key is the same object other callers get.
            destTypeName = TypeName.forName(this.typeName.getNameWithoutPrefix());
        } else {
            targetSchema = schema;
            destTypeName = this.typeName;
        }

        final Type type = targetSchema.getTypeOrNull(destTypeName);
        if (type == null) {
            // The error shows the name with its prefix as the current schema writes it, even
            // though the search ran in targetSchema.
            compiler.addMessage(CompilationMessages.get_Schema_TypeNotFound(Severity.ERROR, targetSchema, schema.getTypeNameWithPrefix(this.typeName)));
            return null;
        }
        
        // Passing the same resolutions set down lets nested references share one resolution
        // context across schemas. A null result is passed on here without adding a message.
        final Type t = type.resolve(targetSchema, compiler, resolutions);
        if (t == null) {
            return null;
        }

        // The aspect held by this reference is copied onto the resolved type before facets are
        // merged, so the result carries the aspect under which the reference was declared.
        t.aspect = aspect;

        integrateFacets(t, compiler);

        // Special UDA case
        if (SchemaTypeName.OSD_UDA.equals(this.typeName)) {
            // Runs only for the UDA type name. Each sub-type whose aspect equals
            // UDAAttribute._attribute is cast to SimpleType and given a facet built from
            // getUDACatalogPath. A sub-type with that aspect that is not a SimpleType would throw
            // ClassCastException.
            for(final SubTypesIterator iter=t.getAspectsIterator();iter.hasNext();){
                iter.next();
                final Type fieldT=iter.getCurrentSubType();
                if(fieldT.aspect.equals(UDAAttribute._attribute)) {
                    // add a facet on the type
                    UDAAttribute.addFacetOnType( getUDACatalogPath(), (SimpleType)fieldT, compiler);
                }
            }
        }

        return t;
    }

    @Override
    public Object createNewOccurrence()
    {
        // Ne peut etre appele. On utilise systematiquement la reference visee.
        throw new ShouldNotBeCalledException("");
    }

  

    /**
     * 
     * @see com.daldador.base.schema.definition.Type#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        // Identity is a short cut. Otherwise super.equals must accept obj before the cast runs,
        // and then only the referenced type names are compared.
        if (obj == this) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }

        final TypeReference original = (TypeReference) obj;
        if (!this.typeName.equals(original.typeName)) {
            return false;
        }

        // ne compare pas le owner
        return true;
    }

    @Override
    public OFormat getCoreFormatFromPolicy(final FormattingPolicy policy)
    {
        // Ne peut etre appele. On utilise systematiquement la reference visee.
        throw new ShouldNotBeCalledException("");
    }

    @Override
    public Type getSubType(AspectKey aspect) throws BasicAccessException
    {
        // Ne peut etre appele. On utilise systematiquement la reference visee.
        throw new ShouldNotBeCalledException("");
    }

    /** 
     * Return the name of the reference type.
     */
    public TypeName getTypeReference()
    {
        return typeName;
    }

    @Override
    protected Class getJavaClass()
    {
        // Ne peut etre appele. On utilise systematiquement la reference visee.
        throw new ShouldNotBeCalledException("");
    }

    /**
     * 
     * @see com.daldador.base.schema.definition.Type#isReference()
     */
    @Override
    public boolean isReference()
    {
        // Both reference flags report true, so callers can detect the indirection and resolve it
        // before using the type.
        return true;
    }

    @Override
    protected boolean isReferenceType()
    {
        return true;
    }

    @Override
    protected boolean isValueEqual(Object value1, Object value2)
    {
        // Value equality is refused for a reference with UnsupportedOperationException, unlike the
        // other refused operations, which use ShouldNotBeCalledException.
        throw new UnsupportedOperationException(messages[0]);
    }

    /**
     * 
     * @see com.daldador.base.schema.definition.Type#isXSDefined()
     */
    @Override
    public boolean isXSDefined()
    {
        return false;
    }

    @Override
    protected void unsupportedOperation(Object value1, Object value2)
    {
        // Ne peut etre appele. On utilise systematiquement la reference visee.
        throw new ShouldNotBeCalledException("");
    }

    

    private static String[] messages =
        { decode(unmask("")),
            decode(unmask("")),
            decode(unmask("")) };

    @Override
    protected void compileType(final TypeCompiler compiler)
    {
        // Compilation is meant to work on the resolved type, so a reference reaching compileType
        // is rejected.
        throw new ShouldNotBeCalledException(messages[1]);
    }

    /**
     * 
     * @see com.daldador.base.schema.definition.Type#toStringDetail(com.daldador.base.misc.OToString)
     */
    @Override
    public void toStringDetail(OToString ts)
    {
        super.toStringDetail(ts);
        // Adds the referenced qualified name to the superclass details under the key taken from
        // messages[2].
        ts.appendKeyValue(messages[2], this.typeName.getName());
    }


    
    
    public SchemaTypeName getXsTypeName()
    {
        throw new ShouldNotBeCalledException("");
    }

    public UserMessage getUserLabel()
    {
        // The label text is this reference's display string wrapped as an info message, not a
        // fixed message.
        return UserMessage.createInfo(this.toDisplayString());
    }

    @Override
    public boolean isValueStrictlyLessThan(Object reference, Object other)
    {
        if ((reference == null) && (other == null)) {
            return false;
        }
        else if (reference == null) {
            return true;
        }
        else if (other == null) {
            return false;
        }
        // Non-null arguments must be TypeReference instances. They are ordered by their toString
        // text, so the result follows plain string order, not the meaning of the types.
        TypeReference ref1 = ((TypeReference) reference);
        TypeReference ref2 = ((TypeReference) other);
        int n = ref1.toString().compareTo(ref2.toString());
        if (n < 0) {
            return true;
        }

        return false;
    }

    /**
     *
     * @see com.daldador.base.schema.definition.Type#addFacet(com.daldador.base.schema.definition.Facet, com.daldador.base.schema.definition.SchemaCompiler)
     */
    @Override
    public void addFacet(Facet facet, SchemaCompiler compiler)
    {
        super.addFacet(facet, compiler);
    }

    private static char[] unmask(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x70;
        }
        return chars;
    }

    /** Decodes an obfuscated string constant. */
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 53;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 112;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
