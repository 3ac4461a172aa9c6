/*
 * Builds the display text for a data-model element in the navigation tree from its localized
 * label, an optional type description and an optional occurrence range. getLabel drives the work:
 * root and table elements get only their label, while the others get type text from getType and a
 * range from getCardinality. getType delegates to getElementType, which uses the parent's
 * foreign-key, selection or association link helpers, or else a type name or type link. The
 * parent's static disabled flag is read at the start of getLabel and getType and changes which of
 * their branches run.
 */
package com.valbenia.dma.navigation.renderer;

import com.daldador.base.misc.StringUtils;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.beans.SelectBean;
import com.valbenia.dma.navigation.DntEntityInternal;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.SchemaTypeName;

public final class ElementLabelRenderer
  extends EntityLabelRenderer
{
  /**
   * Fixed text fragments used by getLabel and getCardinality through their indexes, built once at
   * class load through prepareChars and decodeString, so reordering the entries changes what each
   * index yields.
   */
  private static final String[] elementStrings = { decodeString(prepareChars("")),
                                                   decodeString(prepareChars("")),
                                                   decodeString(prepareChars("")),
                                                   decodeString(prepareChars("")),
                                                   decodeString(prepareChars("")),
                                                   decodeString(prepareChars("")),
                                                   decodeString(prepareChars("")),
                                                   decodeString(prepareChars("")) };

  public static String getLabel(DntEntityInternal currentItem,
                                boolean withLink,
                                UIBuilder builder)
  {
    // The shared static flag is copied once, so every branch in this call sees the same value.
    boolean bool = disabled;

    DmpElement elem = currentItem.getEntity().toElement();
    StringBuilder lbl = new StringBuilder();

    String label = elem.getLabelOrName(builder.getLocale());

    // Root elements show their bare label, with no type or range.
    if (elem.isRoot())
    {
      lbl.append(label);
      return lbl.toString();
    }

    String typeDetail = "";

    // For elements using a complex named type, typeDetail stays empty, and that empty value later
    // decides how the range is prefixed.
    if (!elem.isUsingComplexNamedType())
    {
      typeDetail = getType(currentItem, elem, withLink, builder);
    }
    // Tables return only their label, even though typeDetail may already have been computed above.
    if (elem.isTable())
    {
      lbl.append(label);
      return lbl.toString();
    }

    String cardinality = getCardinality(elem, builder);
    // A range gets the separator fragment elementStrings[7] in front when type text exists or
    // disabled is set; otherwise it stands alone.
    if (!StringUtils.isEmpty(cardinality))
    {
      if (StringUtils.isEmpty(typeDetail))
      {
        cardinality = getStyleProperties(cardinality);
        if (bool)
          cardinality = elementStrings[7] + getStyleProperties(cardinality);
      }
      else
      {
        cardinality = elementStrings[7] + getStyleProperties(cardinality);
      }
    }

    // Complex elements show the label, a space and the range; when disabled is clear and the range
    // is empty, only the label is returned.
    if (elem.isComplex())
    {
      if (StringUtils.isEmpty(cardinality))
      {
        lbl.append(label);
        if (!bool)
          return lbl.toString();
      }
      lbl.append(label + " " + cardinality);
      return lbl.toString();
    }

    // Simple elements combine label, type text and range through the localized hierarchy message,
    // with an empty fourth argument.
    lbl.append(DMAMessages.get_DataModel_Hierarchy_Label(label, 
      typeDetail, cardinality, "").formatMessage(builder.getLocale()));
    return lbl.toString();
  }

  /**
   * Complex elements with no type object yield an empty string, and non-complex elements always go
   * through getElementType; any null or empty result is returned as an empty string.
   */
  private static final String getType(DntEntityInternal currentItem, DmpElement elem, boolean withLink, UIBuilder builder)
  {
    boolean bool = disabled;

    String typeDetail = "";
    String label;
    if (elem.isComplex())
    {
      DataModelType dataModelType = elem.getType();
      if (dataModelType == null) {
        return typeDetail;
      }
      String typeName = dataModelType.getTypeName();
      // The label starts as the type name, so a complex type with an empty or null name reaches
      // the check below unchanged and returns an empty string unless disabled is set.
      label = typeName;
      if (!StringUtils.isEmpty(typeName)) {
        label = getElementType(currentItem, elem, withLink, builder);
        if (bool)
          return "";
      }
      if (bool) {
        label = getElementType(currentItem, elem, withLink, builder);
      }
    }
    else {
      label = getElementType(currentItem, elem, withLink, builder);
    }
    if (StringUtils.isEmpty(label))
      return "";
    return label;
  }

  /**
   * The checks run in order (foreign key, then selection, then association), so an element
   * matching several of them gets the first link.
   */
  private static String getElementType(DntEntityInternal currentItem, DmpElement elem, boolean withLink, UIBuilder builder)
  {
    if (elem.isForeignKey()) {
      return getFKTableLink(currentItem, elem, withLink, builder);
    }
    if (elem.isSelectionNode()) {
      return getSelectionTableLink(currentItem, elem, withLink, builder);
    }
    if (elem.isAssociationNode()) {
      return getAssociationTableLink(currentItem, elem, withLink, builder);
    }
    DataModelType dataModelType = elem.getType();
    if (dataModelType == null) {
      return getStyleProperties(elem.getTypeName());
    }
    // Only internal types are cast to DmpType and rendered through getTypeLink; other types show
    // their plain name.
    if (dataModelType.isInternal()) {
      return getTypeLink((DmpType)dataModelType, withLink, builder);
    }
    return getStyleProperties(dataModelType.getTypeName());
  }

  /**
   * Returns an empty string for tables, catalog elements and association nodes; otherwise the
   * bounds come from the select bean when there is one, or else from the min and max occurs
   * facets.
   */
  private static final String getCardinality(DmpElement elem, UIBuilder builder)
  {
    if (elem.isTable())
      return "";
    if (elem.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) {
      return "";
    }
    if (elem.isAssociationNode())
      return "";
    String minOccurs = "";
    String maxOccurs = "";
    String fieldValue = "";

    SelectBean sb = elem.getOsdSelect();
    if (sb != null)
    {
      minOccurs = String.valueOf(sb.getMinOccurs());
      maxOccurs = sb.getMaxOccurs();
      if ((StringUtils.isEmpty(minOccurs)) && (StringUtils.isEmpty(maxOccurs)))
      {
        return elementStrings[2];
      }
    }
    else
    {
      FacetBean minOccursBean = elem.getMinOccurs();
      if (minOccursBean != null) {
        minOccurs = minOccursBean.getValue();
      }
      FacetBean maxOccursBean = elem.getMaxOccurs();
      if (maxOccursBean != null) {
        maxOccurs = maxOccursBean.getValue();
      }
      // With neither facet bound set, complex elements show no range and simple ones show the
      // fixed fragment elementStrings[6].
      if ((StringUtils.isEmpty(minOccurs)) && (StringUtils.isEmpty(maxOccurs)))
      {
        if (elem.isComplex()) {
          return "";
        }
        return elementStrings[6];
      }
    }

    // With only a minimum, it must be a decimal integer or Integer.parseInt throws
    // NumberFormatException; for example min "0" on a simple element gives "0" followed by
    // elementStrings[1], and min "2" gives "2".
    if (StringUtils.isEmpty(maxOccurs))
    {
      if (Integer.parseInt(minOccurs) < 1) {
        if (elem.isComplex()) {
          return "";
        }
        fieldValue = minOccurs + elementStrings[1];
      } else {
        fieldValue = minOccurs + "";
      }
    }
    else {
      fieldValue = minOccurs;
      if (StringUtils.isEmpty(minOccurs)) {
        fieldValue = "";
      }
      // A maximum equal to elementStrings[3] appends elementStrings[5]; any other maximum must
      // parse as an integer, so min "1" and max "3" give "1", elementStrings[0] and "3".
      if (elementStrings[3].equals(maxOccurs)) {
        fieldValue = fieldValue + elementStrings[5];
      } else if (Integer.parseInt(maxOccurs) <= 1) {
        // A maximum of 1 or less with no minimum gives the fixed fragment elementStrings[4].
        if ("".equals(fieldValue))
          fieldValue = elementStrings[4];
        else
          fieldValue = fieldValue + elementStrings[0] + "";
      }
      else
      {
        fieldValue = fieldValue + elementStrings[0] + maxOccurs + "";
      }

    }

    return fieldValue;
  }

  // First step of decoding the string constants
  private static char[] prepareChars(String text)
  {
    char[] chars = text.toCharArray();
    // Only inputs shorter than two characters get the extra XOR on their first character; longer
    // inputs pass through unchanged.
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 0x3D);
    }
    return chars;
  }

  // XORs each character with a rotating five-value key
  private static String decodeString(char[] chars) {
    // The array is changed in place, and the key repeats every five positions, so index 7 uses the
    // key for 7 % 5 = 2.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 0x73;
        break;
      case 1:
        key = 0x1D;
        break;
      case 2:
        key = 'J';
        break;
      case 3:
        key = 0x17;
        break;
      default:
        key = '=';
      }
      chars[i] = (char)(chars[i] ^ key);
    }

    // Interning returns the pooled instance, so equal fragments share one String object.
    return new String(chars).intern();
  }
}
