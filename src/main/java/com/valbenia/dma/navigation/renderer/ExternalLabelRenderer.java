/*
 * Builds the navigation-tree label text for an entity that comes from an external schema. getLabel
 * picks the shape of the label from the entity's kind, asks getName, getType and getCardinality
 * for the pieces, and then joins them either directly or through the localized hierarchy label
 * message. Each type and cardinality piece goes through getStyleProperties. getLabel reads the
 * shared static EntityLabelRenderer.disabled flag once at entry and uses that snapshot throughout.
 */
package com.valbenia.dma.navigation.renderer;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaDictionnary;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.schema.definition.TypeReference;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.navigation.DntElementExternal;
import com.valbenia.dma.navigation.DntEntityExternal;
import com.valbenia.dma.persistence.DataModelExternalEntity;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaTypeName;

public final class ExternalLabelRenderer
{

  /**
   * Tables, and entities that are both complex and of a named type, are shown by name alone. Every
   * other entity gets a type part, and elements also get a cardinality part.
   */
  public static String getLabel(final DntEntityExternal dntEntityExternal, final UIBuilder builder)
  {
    final boolean local_disabled = EntityLabelRenderer.disabled;
    final StringBuilder sb = new StringBuilder();
    final String name = getName(dntEntityExternal, builder);
    if (dntEntityExternal.getExternalEntity().isTable()
        || (dntEntityExternal.isNamedType() && dntEntityExternal.isComplex()))
    {
      sb.append(name);
      return sb.toString();
    }
    String cardinality = "";
    String type = "";
    // getType returns an empty string for complex entities, so complex elements reach the
    // cardinality step with no type text.
    type = getType(dntEntityExternal, builder);
    if (dntEntityExternal.isElement())
    {
      // The isElement check guards this cast. For entities that are not elements, the cardinality
      // stays empty when it is passed to the message.
      cardinality = getCardinality((DntElementExternal) dntEntityExternal,
          builder);
      if (!StringUtils.isEmpty(cardinality))
      {
        if (StringUtils.isEmpty(type))
        {
          cardinality = getStyleProperties(cardinality);
          if (local_disabled)
          {
            cardinality = encodedStrings[10] + getStyleProperties(cardinality);
          }
        }
        else
        {
          // When the type part is non-empty, the cardinality is prefixed by a fixed string so that
          // it follows the type text.
          cardinality = encodedStrings[10] + getStyleProperties(cardinality);
        }
      }
      // Complex elements bypass the message format. With a non-empty cardinality the result is the
      // name, one space, then the cardinality.
      if (dntEntityExternal.isComplex())
      {
        if (StringUtils.isEmpty(cardinality))
        {
          sb.append(name);
          if (!local_disabled)
          {
            return sb.toString();
          }
        }
        sb.append(name + " " + cardinality);
        return sb.toString();
      }
    }
    // Simple elements and simple types share the localized hierarchy label, and its fourth
    // argument is always passed empty here.
    sb.append(DMAMessages.get_DataModel_Hierarchy_Label(name, type, cardinality, "")
        .formatMessage(builder.getLocale()));
    final String value = sb.toString();
    if (MdpEntityOnOccurrence.counter != 0)
    {
      EntityLabelRenderer.disabled = !local_disabled;
    }
    return value;
  }

  /**
   * Resolves the type text in priority order. A complex entity gives an empty string. A named type
   * gives the localized label of a built-in XSD or OSD datatype, or otherwise its base type name
   * without prefix. A reference gives the referenced name without prefix. Anything else gives the
   * localized label of its XS type name, or an empty string when there is none.
   */
  private static String getType(final DntEntityExternal dntEntityExternal, final UIBuilder builder)
  {
    if (dntEntityExternal.isComplex())
    {
      return "";
    }
    final Type type = dntEntityExternal.getExternalEntity().getSchemaType();
    if (dntEntityExternal.isNamedType())
    {
      final TypeName typeName = type.getBaseTypeName();
      if (typeName.isXSDBuiltInDatatype() || typeName.isOSDDatatype())
      {
        return getBuiltInTypeLabel(builder, typeName);
      }
      return getStyleProperties(typeName.getNameWithoutPrefix());
    }
    if (type.isReference())
    {
      return getStyleProperties(
          ((TypeReference) type).getTypeReference().getNameWithoutPrefix());
    }
    final SchemaTypeName xsTypeName = type.getXsTypeName();
    if (xsTypeName == null)
    {
      return "";
    }
    return getBuiltInTypeLabel(builder, xsTypeName);
  }

  /**
   * Looks up the user-facing label of a built-in type in the shared schema dictionary and formats
   * it for the builder's locale.
   */
  private static String getBuiltInTypeLabel(final UIBuilder builder, final SchemaTypeName typeName)
  {
    return getStyleProperties(SchemaDictionnary.SINGLETON.getUserLabel(typeName)
        .formatMessage(builder.getLocale()));
  }

  /**
   * Tables and complex entities have no cardinality and get an empty string. A negative min or max
   * leaves that bound's text empty, and a max of Integer.MAX_VALUE is written as a fixed string
   * instead of its digits.
   */
  private static String getCardinality(
      final DntElementExternal dntElementExternal,
      final UIBuilder builder)
  {
    final DataModelExternalEntity dme = dntElementExternal.getExternalEntity();
    if (dme.isTable())
    {
      return "";
    }
    if (dme.isComplex())
    {
      return "";
    }
    final Type type = dntElementExternal.getExternalEntity().getSchemaType();
    final int max = type.getMaxOccurs();
    final int min = type.getMinOccurs();
    String maxOccursStr = "";
    String minOccursStr = "";
    if (max >= 0)
    {
      maxOccursStr = max == Integer.MAX_VALUE ? encodedStrings[8]
          : String.valueOf(max);
    }
    if (min >= 0)
    {
      minOccursStr = String.valueOf(min);
    }
    // Selection nodes take both bounds from named parameters of their value function, replacing
    // the values read from the schema type. When both bounds are empty, one fixed text is returned
    // for selection nodes and a different fixed text for other elements.
    if (dme.isSelectionNode())
    {
      final JavaBeanSpecification javaBeanSpec = dme.getValueFunction();
      minOccursStr = javaBeanSpec.getParameterStringValueOrNull(encodedStrings[6]);
      maxOccursStr = javaBeanSpec.getParameterStringValueOrNull(encodedStrings[4]);
      if (StringUtils.isEmpty(minOccursStr) && StringUtils.isEmpty(maxOccursStr))
      {
        return encodedStrings[1];
      }
    }
    else if (StringUtils.isEmpty(minOccursStr) && StringUtils.isEmpty(maxOccursStr))
    {
      return encodedStrings[2];
    }
    // Only a lower bound is known here. Example: min 2 with a negative max leaves maxOccursStr
    // empty, parseInt("2") gives 2, and the result is "2". A min below 1 gets a fixed suffix after
    // the number.
    if (StringUtils.isEmpty(maxOccursStr))
    {
      if (Integer.parseInt(minOccursStr) < 1)
      {
        return min + encodedStrings[9] + "";
      }
      else
      {
        return min + "" + "";
      }
    }
    if (StringUtils.isEmpty(minOccursStr))
    {
      minOccursStr = "";
    }
    if (encodedStrings[7].equals(maxOccursStr))
    {
      return min + encodedStrings[0] + "";
    }
    // A max of at most 1 with no lower bound text returns a fixed text. Every other case falls
    // through to min, a fixed string, then max.
    if (Integer.parseInt(maxOccursStr) <= 1)
    {
      if ("".equals(minOccursStr))
      {
        return encodedStrings[3];
      }
    }
    return min + encodedStrings[5] + max + "";
  }

  /**
   * The name comes straight from the external entity and does not depend on the builder or its
   * locale.
   */
  private static String getName(
      final DntEntityExternal dntEntityExternal,
      final UIBuilder builder)
  {
    return dntEntityExternal.getExternalEntity().getName();
  }

  /**
   * Applied to the type and cardinality pieces; it returns its argument unchanged.
   */
  protected final static String getStyleProperties(final String name)
  {
    return name;
  }

  private final static char[] toXorChars(final String value)
  {
    final char[] chars = value.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 'E';
    }
    return chars;
  }

  /**
   * XORs each character in place with one of five key characters, chosen by the index modulo 5,
   * then returns the interned string. The array passed in is modified.
   */
  private final static String decrypt(final char[] charArray)
  {
    int size;
    for (int i = 0, max = size = charArray.length; i < max; i++)
    {
      final int key;
      switch (i % 5)
      {
      case 0:
        key = '+';
        break;
      case 1:
        key = '!';
        break;
      case 2:
        key = '"';
        break;
      case 3:
        key = 'b';
        break;
      default:
        key = 'E';
      }
      charArray[i] = (char) (charArray[i] ^ key);
    }
    return new String(charArray).intern();
  }

  private static final String[] encodedStrings = new String[]
  { /* 0 */decrypt(toXorChars("")),
      /* 1 */decrypt(toXorChars("")),
      /* 2 */decrypt(toXorChars("")),
      /* 3 */decrypt(toXorChars("")),
      /* 4 */decrypt(toXorChars("")),
      /* 5 */decrypt(toXorChars("")),
      /* 6 */decrypt(toXorChars("")),
      /* 7 */decrypt(toXorChars("")),
      /* 8 */decrypt(toXorChars("")),
      /* 9 */decrypt(toXorChars("")),
      /* 10 */decrypt(toXorChars(""))
  };
}
