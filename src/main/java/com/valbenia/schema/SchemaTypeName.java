/*
 * Names a type of the schema type system and offers ready-made constants for the built-in types.
 * Each constant is built once, when the interface is first initialized, by
 * TypeName.forNamespacePrefixAndLocalName. The factory takes a prefix, a local name and, for every
 * constant except the last two, a new instance of the matching type class. The XS_ constants use
 * XML Schema built-in type names such as string, decimal and dateTime. The OSD_ constants cover
 * types like text, html, email and password.
 */
package com.valbenia.schema;

import com.daldador.base.schema.definition.TypeAnyURI;
import com.daldador.base.schema.definition.TypeBigDecimal;
import com.daldador.base.schema.definition.TypeDate;
import com.daldador.base.schema.definition.TypeDateTime;
import com.daldador.base.schema.definition.TypeEmail;
import com.daldador.base.schema.definition.TypeHTML;
import com.daldador.base.schema.definition.TypeInteger;
import com.daldador.base.schema.definition.TypeLocale;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.schema.definition.TypeNmToken;
import com.daldador.base.schema.definition.TypeNmTokens;
import com.daldador.base.schema.definition.TypeOResource;
import com.daldador.base.schema.definition.TypePassword;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.definition.TypeText;
import com.daldador.base.schema.definition.TypeTime;
import com.daldador.base.schema.definition.TypeXMLName;
import com.daldador.base.schema.definition.Type_boolean;
import com.daldador.base.schema.definition.Type_int;
import com.daldador.base.text.UserMessage;

/**
 * The name of a type of the schema type system.
 * <p>
 * The constants of this interface name the built-in types; they are handy for testing the type to which a node complies.
 * 
 * @see com.valbenia.schema.SchemaNode#getXsTypeName
 * 
 */
public interface SchemaTypeName {

    public String getNameWithoutPrefix();

    public boolean isXSDBuiltInDatatype();

    public boolean isNoNamespaceDatatype();

    public boolean isOSDDatatype();

    public UserMessage getBuiltInTypeLabel();

    /**
     * Interface fields are public static final by default, so every caller shares these instances
     * and each type object given here is created only once.
     */
    public final static SchemaTypeName XS_STRING = TypeName.forNamespacePrefixAndLocalName("", "string", new TypeString());

    public final static SchemaTypeName XS_BOOLEAN = TypeName.forNamespacePrefixAndLocalName("", "boolean", new Type_boolean());

    public final static SchemaTypeName XS_DECIMAL = TypeName.forNamespacePrefixAndLocalName("", "decimal", new TypeBigDecimal());

    public final static SchemaTypeName XS_DATETIME = TypeName.forNamespacePrefixAndLocalName("", "dateTime", new TypeDateTime());

    public final static SchemaTypeName XS_TIME = TypeName.forNamespacePrefixAndLocalName("", "time", new TypeTime());

    public final static SchemaTypeName XS_DATE = TypeName.forNamespacePrefixAndLocalName("", "date", new TypeDate());

    public final static SchemaTypeName XS_ANY_URI = TypeName.forNamespacePrefixAndLocalName("", "anyURI", new TypeAnyURI());

    /**
     * The local name is the capitalised Name, and it is backed by TypeXMLName, not by TypeString.
     */
    public final static SchemaTypeName XS_NAME = TypeName.forNamespacePrefixAndLocalName("", "Name", new TypeXMLName());

    public final static SchemaTypeName XS_NMTOKEN = TypeName.forNamespacePrefixAndLocalName("", "NMTOKEN", new TypeNmToken());

    /**
     * NMTOKEN and NMTOKENS are separate names with separate type classes, TypeNmToken and
     * TypeNmTokens.
     */
    public final static SchemaTypeName XS_NMTOKENS = TypeName.forNamespacePrefixAndLocalName("", "NMTOKENS", new TypeNmTokens());

    /**
     * XS_INT and XS_INTEGER are distinct constants built on different type classes, Type_int and
     * TypeInteger.
     */
    public final static SchemaTypeName XS_INT = TypeName.forNamespacePrefixAndLocalName("", "int", new Type_int());

    public final static SchemaTypeName XS_INTEGER = TypeName.forNamespacePrefixAndLocalName("", "integer", new TypeInteger());

    /**
     * The OSD_ constants start here; they use the same factory and the same prefix argument as the
     * XS_ ones.
     */
    public final static SchemaTypeName OSD_TEXT = TypeName.forNamespacePrefixAndLocalName("", "text", new TypeText());

    /**
     * The constant is called OSD_STRING_HTML, but its local name is just html.
     */
    public final static SchemaTypeName OSD_STRING_HTML = TypeName.forNamespacePrefixAndLocalName("", "html", new TypeHTML());

    public final static SchemaTypeName OSD_RESOURCE = TypeName.forNamespacePrefixAndLocalName("", "resource", new TypeOResource());

    public final static SchemaTypeName OSD_EMAIL = TypeName.forNamespacePrefixAndLocalName("", "email", new TypeEmail());

    public final static SchemaTypeName OSD_LOCALE = TypeName.forNamespacePrefixAndLocalName("", "locale", new TypeLocale());

    public final static SchemaTypeName OSD_PASSWORD = TypeName.forNamespacePrefixAndLocalName("", "password", new TypePassword());

    /**
     * Uses the two-argument factory, so unlike the constants above it has no type implementation
     * attached.
     */
    public final static SchemaTypeName OSD_UDA = TypeName.forNamespacePrefixAndLocalName("", "");

    /**
     * Also built with the two-argument factory and no type object.
     */
    public final static SchemaTypeName OSD_UDA_CATALOG = TypeName.forNamespacePrefixAndLocalName("", "UDACatalog");
}
