/*
 * Builds the navigation-tree label for a data-model type defined in the model itself. The label is
 * the type's localized label or name, combined through the hierarchy label message with a type
 * part when getType finds one. getType picks that part from the type's kind: table-link text for
 * foreign keys, selection nodes and association nodes, and the base type's label or name
 * otherwise. Both methods read the static disabled flag inherited from EntityLabelRenderer.
 */
package com.valbenia.dma.navigation.renderer;

import com.daldador.base.misc.StringUtils;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.navigation.DntEntityInternal;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;

public final class TypeLabelRenderer extends EntityLabelRenderer
{

  /**
   * When getType returns an empty string, the label is the name alone, without the message format.
   */
  public static String getLabel(
      final DntEntityInternal dntEntity,
      boolean isLink,
      final UIBuilder builder)
  {
    final boolean disabled = EntityLabelRenderer.disabled;
    final StringBuilder sb = new StringBuilder();
    final DmpType dmpType = dntEntity.getEntity().toType();
    final String name = dmpType.getLabelOrName(builder.getLocale());
    final String type = getType(dntEntity, dmpType, isLink, builder);
    if (!StringUtils.isEmpty(type))
    {
      sb.append(DMAMessages.get_DataModel_Hierarchy_Label(name, type, "", "")
          .formatMessage(builder.getLocale()));
      if (disabled)
      {
        MdpEntityOnOccurrence.counter++;
        sb.append(name);
      }
    }
    else
    {
      sb.append(name);
    }
    return sb.toString();
  }

  /**
   * Types that are not simple, and simple types with no base type, get an empty type part. An
   * internal base type shows its localized label, and an external one shows its type name.
   */
  private static String getType(
      final DntEntityInternal dntEntity,
      final DmpType dmpType,
      boolean isLink,
      final UIBuilder builder)
  {
    if (!dmpType.isSimple())
    {
      return "";
    }
    if (dmpType.isForeignKey())
    {
      return getFKTableLink(dntEntity, dmpType, isLink, builder);
    }
    if (dmpType.isSelectionNode())
    {
      return getSelectionTableLink(dntEntity, dmpType, isLink, builder);
    }
    if (dmpType.isAssociationNode())
    {
      return getAssociationTableLink(dntEntity, dmpType, isLink, builder);
    }
    final DataModelType dmpTableTypeName = dmpType.getBaseType();
    if (dmpTableTypeName == null)
    {
      return "";
    }
    String name;
    if (dmpTableTypeName.isInternal())
    {
      name = ((DmpType) dmpTableTypeName).getLabelOrName(builder.getLocale());
      if (disabled)
      {
        name = dmpTableTypeName.getTypeName();
      }
    }
    else
    {
      name = dmpTableTypeName.getTypeName();
    }
    return getStyleProperties(name);
  }
}
