package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaClassUtils;
import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.schema.SchemaTypeName;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages all type names.
 */
public final class TypeName implements SchemaTypeName {

    /** Prefix for type name of Nomenclatures. */
    public static final String NomenclatureTypePrefix = decode(unmask(""));

    /** Prefix for type name of items of Nomenclatures. */
    public static final String NomenclatureItemTypePrefix = decode(unmask(""));

    /**
     * The unique qualified name of this type.
     */
    private final String name;

    /**
     * The physical type associated with this type name, or null if not set.
     */
    private Type type;

    /**
     * Constructor.
     */
    private TypeName(String name)
    {
        this.name = name;
    }

    /**
     * Returns or create a new instance for the specified class.
     */
    public static TypeName forClass(Class classz)
    {
        String name = JavaClassUtils.getShortName(classz);
        return forName(name + midMessages[1]);
    }

    /**
     * Reference a type in a namespace.
     */
    public static TypeName forNamespaceAndLocalName(String namespaceString, String localName)
    {
        if (SchemaConstants.OSD_NAMESPACE.getURI().equals(namespaceString)) {
            return forName(midMessages[0] + localName);
        }
        else if (SchemaConstants.XSD_NAMESPACE.getURI().equals(namespaceString)) {
            return forName(midMessages[2] + localName);
        }
        throw new IllegalStateException(midMessages[3]);
    }

    /**
     * Reference a type in a namespace.
     */
    public static TypeName forNamespacePrefixAndLocalName(String prefix, String localName)
    {
        String name = prefix + localName;
        return forName(name);
    }

    /**
     * Reference a type in a namespace.
     */
    public static TypeName forNamespacePrefixAndLocalName(
        String prefix,
        String localName,
        Type type)
    {
        TypeName tn = forNamespacePrefixAndLocalName(prefix, localName);
        tn.setType(type);
        return tn;
    }

    /**
     * Returns or create a new instance for the specified name.
     */
    public static TypeName forName(String qualifiedName)
    {
        TypeName result = (TypeName) TypeName.instances.get(qualifiedName);
        if (result == null) {
            result = new TypeName(qualifiedName);
            TypeName.instances.put(qualifiedName, result);
        }
        return result;
    }

    /**
     * Retrieves a TypeName by its name.
     *
     * @param qualifiedName
     *            the qualified name of the type.
     */
    public static TypeName getTypeName(String qualifiedName)
    {
        return (TypeName) TypeName.instances.get(qualifiedName);
    }

    /**
     * Retrieves a TypeName by its name.
     *
     * @param namespacePrefix
     *            the namespace prefix.
     * @param localName
     *            the local name of the type.
     *
     * @return the Type name retrieved.
     */
    public static TypeName getTypeName(String namespacePrefix, String localName)
    {
        return getTypeName(namespacePrefix + localName);
    }

    /**
     * Returns a TypeName which identifies a Nomenclature type.
     *
     * @param nomenclatureTypeName
     *            the type name of the Nomenclature.
     *
     * @return the Type name for the Nomenclature type.
     */
    public static TypeName forNomenclature(SchemaTypeName nomenclatureTypeName)
    {
        return forName(
            TypeName.NomenclatureTypePrefix + nomenclatureTypeName.getNameWithoutPrefix());
    }

    /**
     * Returns the type name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Gets the local type name, without prefix.
     *
     * @return the local name.
     */
    public String getNameWithoutPrefix()
    {
        String localTypeNameStr = getName();
        final int n=localTypeNameStr.indexOf(':');
        if (n > 0) {
            localTypeNameStr =
                localTypeNameStr.substring(n + 1, localTypeNameStr.length());
        }
        return localTypeNameStr;
    }

    /**
     * Returns the namespace of the type as a string.
     */
    public String getNamespaceString()
    {
        if (isOSDDatatype()) {
            return SchemaConstants.OSD_NAMESPACE.getURI();
        }
        else if (isXSDBuiltInDatatype()) {
            return SchemaConstants.XSD_NAMESPACE.getURI();
        }
        else if (isNoNamespaceDatatype()) {
            return null; // no namespace
        }
        else {
            // custom namespace
              return null;
        }
    }

    /**
     * Returns the prefix of the type name, or null if the name has no prefix.
     * For example: for xs:boolean -> return xs
     */
    public String getPrefix()
    {
        final int n = name.indexOf(':');
        if (n < 0  ) {
            return null;
        } else {
            return name.substring(0, n);
        }
    }

    /**
     * Returns the suffix of the nomenclature type.
     *
     * @return the name of the nomenclature type without prefix.
     */
    public String getNomenclatureTypeNameSuffix()
    {
        if (!isNomenclatureTypeName()) {
            return null;
        }
        else {
            return name.substring(TypeName.NomenclatureTypePrefix.length());
        }
    }

    /**
     * Is this typeName is a  no namespaced type.
     *
     * @return true if the name has no prefix.
     */
    public boolean isNoNamespaceDatatype()
    {
        return (name.indexOf(':') == -1);
    }

    /**
     * xs:xxx
     */
    public boolean isXSDBuiltInDatatype()
    {
        return (name.indexOf(midMessages[2]) == 0);
    }

    /**
     * osd:xxx
     */
    public boolean isOSDDatatype()
    {
        return (name.indexOf(midMessages[0]) == 0);
    }

    /**
     * Indicates if this type name starts with the Nomenclature type prefix.
     *
     * @return <code>true</code> if it is a Nomenclature type name.
     */
    public boolean isNomenclatureTypeName()
    {
        return name.startsWith(TypeName.NomenclatureTypePrefix);
    }

    /**
     *
     * @return true for the obsolete types xs:NMTOKEN and xs:NMTOKENS.
     */
    public boolean isObsolete()
    {
        if (SchemaTypeName.XS_NMTOKEN.equals(this)) {
            return true;
        }
        if (SchemaTypeName.XS_NMTOKENS.equals(this)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the physical type associated with this typeName.
     * @return Returns the dataType associated with this typeName, or null if not set.
     */
    protected Type getType()
    {
        return type;
    }

    /**
     * Set the physical type associated with this typeName.
     * @param dataType The dataType to set.
     */
    private void setType(Type dataType)
    {
        this.type = dataType;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return new OToString(this).appendItem(name).finishWithHashCode();
    }

    /** Map storing all the instances. */
    protected static final Map instances = new HashMap();

    /**
     * Retourne le label de ce type sous forme d'un {@link UserMessage} si le type
     * est un type simple pré-défini ou un type UDA, retourne null sinon.
     * 
     * @return <code>null</code> si le type n'est ni un type simple pré-défini ni un type UDA.
     */
    public UserMessage getBuiltInTypeLabel()
    {
        final Type type = getType();
        if (type != null && type.isSimpleType()) {
            return ((SimpleType) type).getUserLabel();
        }
        else {
            // special cases
            if (this.equals(SchemaTypeName.OSD_UDA_CATALOG)) {
                return CoreSchemasMessages.get_UDACatalogDefinition_Label();
            }
            else if (this.equals(SchemaTypeName.OSD_UDA)) {
                return CoreSchemasMessages.get_UDAAttribute_Label();
            }
            return null;
        }
    }

    private static String[] midMessages = {decode(unmask("")), decode(unmask("")),
        decode(unmask("")), decode(unmask("")) };

    private static char[] unmask(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x62;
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
                    key = 10;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 33;
                    break;
                default:
                    key = 98;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
