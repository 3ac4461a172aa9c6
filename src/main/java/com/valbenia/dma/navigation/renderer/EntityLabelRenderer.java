/*
 * Provides the shared rendering helpers for tree entries: the CSS class list for a tree line, and
 * text or link fragments for foreign-key, selection, association and type references. Each of the
 * three protected table-link methods takes a target path and an external flag from the entity's
 * inherited definition and passes them to getTableLink. getTableLink resolves the path in the
 * data-model tree and wraps the target's label in link fragments when links are requested, the
 * session is not a sub-session and the item is editable. The public static disabled flag is
 * mutable state shared with ElementLabelRenderer and changes several branches. Displayed text
 * passes through getStyleProperties.
 */
package com.valbenia.dma.navigation.renderer;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.AssociationMode;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.cce.association.SncAssociationAbstractImpl;
import com.valbenia.cce.association.SncAssociationLinkTable;
import com.valbenia.cce.association.SncAssociationTableRefInverse;
import com.valbenia.dma.association.OsdAssociationDefinition;
import com.valbenia.dma.beans.SelectBean;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntEntityInternal;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

public abstract class EntityLabelRenderer
{
  /**
   * A static, non-final switch that is read on each render call by both renderer classes; nothing
   * here synchronizes writes to it.
   */
  public static boolean disabled;

  /**
   * Indexes 4 to 15 are returned as line classes by getLineCSSClassesRaw, index 0 is added to
   * every line, and indexes 1 to 3 and 16 to 18 are placed around link URIs and labels; the order
   * of entries matters for all of these lookups.
   */
  private static final String[] entityStrings = { decodeString(prepareChars("")),
                                                  decodeString(prepareChars("")), decodeString(prepareChars("")),
                                                  decodeString(prepareChars("")), decodeString(prepareChars("")),
                                                  decodeString(prepareChars("")), decodeString(prepareChars("")),
                                                  decodeString(prepareChars("")), decodeString(prepareChars("")),
                                                  decodeString(prepareChars("")), decodeString(prepareChars("")),
                                                  decodeString(prepareChars("")), decodeString(prepareChars("")),
                                                  decodeString(prepareChars("")), decodeString(prepareChars("")),
                                                  decodeString(prepareChars("")), decodeString(prepareChars("")),
                                                  decodeString(prepareChars("")), decodeString(prepareChars("")) };

  public static final String getLineCSSClasses(DntEntityInternal currentItem) {
    // Every line gets its specific class plus the common class entityStrings[0], separated by a
    // space.
    return getLineCSSClassesRaw(currentItem) + " " + entityStrings[0];
  }

  /**
   * The order of checks decides the class: catalog first, then simple entities, then complex
   * tables and complex entities under a table, with entityStrings[8] as the default.
   */
  private static final String getLineCSSClassesRaw(DntEntityInternal currentItem) {
    DmpEntity dmpEntity = currentItem.getEntity();

    if (dmpEntity.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) {
      return entityStrings[11];
    }
    if (dmpEntity.isSimple())
    {
      boolean isFKey = dmpEntity.isForeignKey();
      boolean isSelection = dmpEntity.isSelectionNode();

      if (dmpEntity.isAssociationNode()) {
        return entityStrings[6];
      }
      if (isSelection) {
        return entityStrings[15];
      }
      // Under a table, the combined primary and foreign key case must come before the single
      // checks, or it would never match; for example a simple entity under a table that is both
      // gets entityStrings[10].
      if (DntHelper.isUnderTable(currentItem))
      {
        boolean isPrimaryKey = DntHelper.isPrimaryKey(currentItem);

        if ((isPrimaryKey) && (isFKey))
          return entityStrings[10];
        if (isPrimaryKey) {
          return entityStrings[13];
        }
        if (isFKey) {
          return entityStrings[9];
        }
        return entityStrings[5];
      }

      if (isFKey) {
        return entityStrings[4];
      }
      return entityStrings[12];
    }

    if (dmpEntity.isComplex())
    {
      if (dmpEntity.isTable()) {
        return entityStrings[14];
      }
      if (DntHelper.isUnderTable(currentItem)) {
        return entityStrings[7];
      }
    }
    return entityStrings[8];
  }

  /**
   * The foreign-key target comes from the inherited table reference, and with no reference the
   * method renders nothing.
   */
  protected static final String getFKTableLink(DntEntityInternal currentItem, DmpEntity entity, boolean withLink, UIBuilder builder)
  {
    TableRefBean table = entity.getInheritedTableRefBean();

    if (table == null) {
      return "";
    }
    boolean isExternal = table.isExternalContainer();
    return getTableLink(currentItem, entity, table.getTablePath(), isExternal, withLink, builder);
  }

  /**
   * External targets and empty paths return a localized message instead of a link, and a path that
   * resolves to no node returns the not-exist message.
   */
  private static String getTableLink(DntEntityInternal currentItem, DmpEntity entity, String path, boolean isExternal, boolean withLink, UIBuilder builder)
  {
    String tableRef = "";

    if (isExternal) {
      return getStyleProperties(DMAMessages.get_Dma_Table_TableRef_External().formatMessage(builder.getLocale()));
    }
    if (StringUtils.isEmpty(path)) {
      return getStyleProperties(DMAErrorMessages.get_Dma_TableRef_Target_Undefined().formatMessage(builder.getLocale()));
    }

    DntNode tree = entity.getDataModel().getDataModelTree();
    Path fkPath = Path.parse(path);

    DntElement table = null;

    // Relative paths are resolved against the current item's position in the tree; with disabled
    // set, that result is replaced by looking up the relative path directly.
    if (fkPath.isRelative()) {
      table = DntHelper.getNodeFromContainer(tree, Path.parse(DntHelper.getPathInTree(currentItem)).resolveWith(fkPath));
      if (disabled)
        table = DntHelper.getNodeFromContainer(tree, fkPath);
    }
    else {
      table = DntHelper.getNodeFromContainer(tree, fkPath);
    }

    if (table == null) {
      return getStyleProperties(DMAErrorMessages.get_Dma_TableRef_Target_NotExist().formatMessage(builder.getLocale()));
    }

    // Without links, only the target's label is returned, even for editable items.
    if (!withLink) {
      DmpEntity linkToRef = DmpFactory.newEntityForRead(((DntEntityInternal)table).getRecord());
      return tableRef + getStyleProperties(linkToRef.getLabelOrName(builder.getLocale()));
    }

    String linkToRefUri = builder.getLinkFactory().getLink(((DntEntityInternal)table).getRecord());

    // The opening fragment with the URI and the closing fragment are added under the same
    // condition (main session and editable item), so they always appear as a pair; otherwise only
    // the plain label is produced.
    if ((!builder.getSession().isSubSession()) && (currentItem.isEditable()))
    {
      tableRef = tableRef + entityStrings[1] + linkToRefUri + entityStrings[2];
    }

    DmpEntity linkToRef = DmpFactory.newEntityForRead(((DntEntityInternal)table).getRecord());
    tableRef = tableRef + getStyleProperties(linkToRef.getLabelOrName(builder.getLocale()));

    if ((!builder.getSession().isSubSession()) && (currentItem.isEditable()))
    {
      tableRef = tableRef + entityStrings[3];
    }

    return tableRef;
  }

  /**
   * A selection counts as external when it names a container adaptation; with no XPath the path
   * stays empty, and getTableLink reports that as an undefined target.
   */
  protected static final String getSelectionTableLink(DntEntityInternal currentItem, DmpEntity entity, boolean withLink, UIBuilder builder)
  {
    SelectBean select = entity.getInheritedOsdSelect();

    if (select == null) {
      return "";
    }
    boolean isExternal = !StringUtils.isEmpty(select.getContainerAdaptation());

    String path = "";
    String xpath = select.getXpath();

    if (xpath != null)
      path = XPathExpressionUtils.extractTablePathExpression(xpath);
    return getTableLink(currentItem, entity, path, isExternal, withLink, builder);
  }

  /**
   * Link-table mode uses the link table; otherwise only the table-ref-inverse mode continues, and
   * any other mode renders nothing. With disabled set, every path that gets past the null checks
   * returns an empty string.
   */
  protected static final String getAssociationTableLink(DntEntityInternal currentItem, DmpEntity entity, boolean withLink, UIBuilder builder)
  {
    boolean bool = disabled;

    OsdAssociationDefinition assoc = entity.getInheritedOsdAssociationDefinition();

    if (assoc == null) {
      return "";
    }
    AssociationMode mode = assoc.getTypeOfAssociation();
    if (mode == null) {
      return "";
    }
    SncAssociationAbstractImpl associationTarget = null;

    boolean isLinkTable = mode.isLinkTable();
    if (isLinkTable)
    {
      associationTarget = assoc.getLinkTable();
    }
    if (!isLinkTable || bool)
    {
      if (!mode.isTableRefInverse()) {
        return "";
      }
      associationTarget = assoc.getTableRefInverse();
      if (bool) {
        return "";
      }
    }

    boolean isExternal = associationTarget.isExternal();

    // External targets return the localized message here, so the isExternal value passed to
    // getTableLink below is always false.
    if (isExternal) {
      return getStyleProperties(DMAMessages.get_Dma_Table_TableRef_External().formatMessage(builder.getLocale()));
    }

    String path = getLinkTablePath(currentItem, assoc);

    return getTableLink(currentItem, entity, path, isExternal, withLink, builder);
  }

  /**
   * For inverse table references, it follows the field-to-source path from the current item to the
   * referenced entity and returns its container table's tree path; for link tables it returns the
   * stored table path. Missing pieces give null, and a mode that is neither of these gives an
   * empty string.
   */
  private static String getLinkTablePath(DntEntityInternal currentItem, OsdAssociationDefinition assoc)
  {
    if (assoc == null) {
      return null;
    }
    AssociationMode mode = assoc.getTypeOfAssociation();
    if (mode == null) {
      return null;
    }
    if (mode.isTableRefInverse()) {
      SncAssociationTableRefInverse ref = assoc.getTableRefInverse();
      if (ref == null) {
        return null;
      }
      String referencedPath = ref.getFieldToSource();
      if (StringUtils.isEmpty(referencedPath)) {
        return null;
      }
      DntEntity referencedEntity = currentItem.getEntity(Path.parse(referencedPath));
      if (referencedEntity == null) {
        return null;
      }
      DntEntity container = referencedEntity.getContainerTable();
      if (container == null) {
        return null;
      }
      return container.getPathInTree().format();
    }

    if (mode.isLinkTable()) {
      SncAssociationLinkTable tableLink = assoc.getLinkTable();
      if (tableLink == null) {
        return null;
      }
      return tableLink.getTable();
    }

    return "";
  }

  /**
   * Returns the text unchanged; every label and message rendered here passes through this one
   * point.
   */
  protected static final String getStyleProperties(String text)
  {
    return text;
  }

  /**
   * Built-in types, and calls without links, get the plain label. Otherwise, in a main session
   * with disabled clear, the label is wrapped between entityStrings[16], the URI and
   * entityStrings[18] on one side and entityStrings[17] on the other.
   */
  public static String getTypeLink(DmpType type, boolean withLink, UIBuilder builder)
  {
    String typeName = type.getLabelOrName(builder.getLocale());

    if (type.isBuiltInType()) {
      return getStyleProperties(typeName);
    }
    if (!withLink) {
      return getStyleProperties(typeName);
    }
    String typeDetail = "";
    String typeLinkUri = builder.getLinkFactory().getLink(type.getRecord());

    // In sub-sessions no link fragments are added, and only the styled label is returned.
    if (!builder.getSession().isSubSession())
    {
      typeDetail = typeDetail + entityStrings[16] + typeLinkUri + entityStrings[18];

      typeDetail = typeDetail + getStyleProperties(typeName);
      typeDetail = typeDetail + entityStrings[17];

      if (!disabled) {
        return typeDetail;
      }
    }
    typeDetail = typeDetail + getStyleProperties(typeName);

    return typeDetail;
  }

  // First step of decoding the string constants
  private static char[] prepareChars(String text)
  {
    char[] chars = text.toCharArray();
    // Only inputs shorter than two characters get the extra XOR on their first character; longer
    // inputs pass through unchanged.
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 0x46);
    }
    return chars;
  }

  // XORs each character with a rotating five-value key
  private static String decodeString(char[] chars) {
    // The array is changed in place, and the key repeats every five positions, so index 6 uses the
    // key for 6 % 5 = 1.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 0x2C;
        break;
      case 1:
        key = 'h';
        break;
      case 2:
        key = 0xA;
        break;
      case 3:
        key = 'l';
        break;
      default:
        key = 'F';
      }
      chars[i] = (char)(chars[i] ^ key);
    }

    // Interning returns the pooled instance, so equal fragments share one String object.
    return new String(chars).intern();
  }
}
