/*
 * Models one user-defined attribute as a name plus a typed value holder, and registers its schema
 * type. osdDefineType creates the type facade and binds it to this class and its editor bean. It
 * then adds a string sub-type for the name and a sub-type for the value defined by
 * UDAAttributeValue. addFacetOnType attaches to a simple type a table-reference facet pointing at
 * a catalog. The UDAAccessor getters expose the name and the unwrapped value.
 */
package com.valbenia.schema.extensions;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.FacetOnTableReference;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.base.schema.definition.SimpleType;
import com.daldador.base.schema.definition.TypeBridge;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.text.bean.TableRefDisplayLocalizedLabel;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.SchemaTypeName;

public final class UDAAttribute implements UDAAccessor
{
    private static final String attributeLabel               = xorDecode(toXorCharArray(""));
    /**
     * Aspect keys naming the two sub-types. UDAAttributeHelper uses _attribute to reach the name
     * node when looking up an attribute's type.
     */
    public static final AspectKey _attribute = AspectKey.forName(xorDecode(toXorCharArray("")));
    public static final AspectKey     _value = AspectKey.forName(xorDecode(toXorCharArray("")));

    /**
     * Registers the attribute type in the given schema. The value type is defined through
     * UDAAttributeValue.osdDefineType before the value sub-type refers to that class. The label,
     * mandatory message and under-UDA marking calls each follow the createSubType they come after.
     */
    public static void osdDefineType(Schema schema)
    {
        TypeFacade rootTF =
            schema.createTypeFacade(TypeName.forName(SchemaTypeName.OSD_UDA
                                                                           .getNameWithoutPrefix()));

        // Qualifie la classe java rÃ©elle
        rootTF.setClassToInstantiate(UDAAttribute.class);

        rootTF.setValueAccessSpecString(strings[1]);
        rootTF.setUIBean(UDABeanEditor.class.getName());

        // _attribute
        rootTF.createSubType(_attribute, new TypeString());
        rootTF.setLabel(CoreSchemasMessages.get_UDAAttribute_Name_Label());
        rootTF.setMandatoryErrorMessage(UiMessages.get_Field_Mandatory_Error_Message());
        rootTF.setTypeAsUnderUDA();
        // value
        UDAAttributeValue.osdDefineType(schema);
        rootTF.createSubType(_value, UDAAttributeValue.class);
        rootTF.setLabel(CoreSchemasMessages.get_UDAAttribute_Value_Label());
        rootTF.setTypeAsUnderUDA();
    }

    /**
     * Attribute name, as taken by UDAAttributeHelper from the text before the separator.
     */
    private String attribute;

    @Override
    public String getAttributeName()
    {
        return getAttribute();
    }

    public String getAttribute()
    {
        return attribute;
    }

    public void setAttribute(String att)
    {
        attribute = att;
    }

    /**
     * Typed value holder. It may be null, in which case getAttributeValue returns null.
     */
    private UDAAttributeValue value;

    public UDAAttributeValue getValue()
    {
        return value;
    }

    public void setValue(UDAAttributeValue value)
    {
        this.value = value;
    }

    @Override
	public String toString()
    {
        // Prints the name and the unwrapped value under the aspect key names, then the hash code.
        OToString t = new OToString(this);
        t.appendKeyValue(_attribute.format(), getAttribute());
        t.appendKeyValue(_value.format(), getAttributeValue());
        return t.finishWithHashCode();
    }

    /**
     * Builds a table-reference facet on the catalog path. Its display is set to a localized-label
     * bean whose one property points at the catalog's documentation field. The facet is then
     * marked built-in and added to the type, and the catalog path is recorded on the type.
     */
    public static void addFacetOnType(String catalogTextValue, SimpleType sType, SchemaCompiler comp)
    {
        FacetOnTableReference facTyp = new FacetOnTableReference(catalogTextValue, comp);
        JavaBeanSpecification spec =
            new JavaBeanSpecification(TableRefDisplayLocalizedLabel.class.getName(), comp.getModuleName());
        spec.addProperty(strings[0],
                         UDACatalogDefinition._Documentation.toSelfPath().format());
        facTyp.getSpec().addProperty(SchemaConstants.OSD_ATTR_DISPLAY.getName(), spec);
        facTyp.setBuiltInFacetOnType();
        TypeBridge.addFacet(facTyp, sType, comp);
        sType.setUDACatalogPath(catalogTextValue);
        return;
    }

    @Override
    public Object getAttributeValue()
    {
        if (this.value == null)
            return null;
        else
            return this.value.getValue();
    }
	private static char[] toXorCharArray(String secret){ char[] chars = secret.toCharArray() ;if(chars.length<2) chars[0] = (char)(chars[0] ^ 6); return chars; }
    private static String xorDecode(char[] chars)
    {
        char[] result = chars;
        int len=chars.length;
        for(int i=0; i<len; i++) 
        {
            result[i]=(char)(result[i] ^ switch(i%5) { 
            case 0 ->	29; 
            case 1 ->	50; 
            case 2 ->	55; 
            case 3 ->	127; 
            default ->	6;
        });
        }
        return new String(result).intern();
    }
    private static final String[] strings; 
    static
    {
    strings= new String[]{xorDecode(toXorCharArray("")),
     xorDecode(toXorCharArray("")) };
    }
}
