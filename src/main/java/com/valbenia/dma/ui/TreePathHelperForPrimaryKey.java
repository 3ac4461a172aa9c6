package com.valbenia.dma.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

/**
 * Implementation of a data model Helper to use within a DMA Wizard.
 * 
 * Useful only to select the unique key of the table (set at table level, nor at node level).
 * 
 * @see TreePathHelperForPrimaryKeyPanel
 * @see AbstractDMAWizard
 * 
 *
 */
public final class TreePathHelperForPrimaryKey extends AbstractDMAWizard {

  private TreePathHelperForPrimaryKey(DntEntity path) {
    super(path);
  }

  /**
   * Default Tree helper used by the component to Display the Paths of the nodes.
   * 
   * @param entity
   *          The data model of the table on which the helper work (path of this target can be displayed if present into the tree).
   * @return a TreePathHelper depending on the given parameters.
   */
  public static TreePathHelper createHelper(DntEntity entity) {
    if (entity == null) {
      return new TreePathHelperForVoidContent();
    }
    return new TreePathHelperForPrimaryKey(entity);
  }

  /**
   * {@inheritDoc}
   */
  public Path getNodePath(DntElement node) {
    if (node == null) {
      return null;
    }
    if (!node.isSimple()) {
      return null;

    }
    //PathToPrimaryKeyElement instead of "OIDVALUE"
    String pathFromPrimaryKey = DntHelper.getPathFromContainerNode(node, entity);
    if (StringUtils.isEmpty(pathFromPrimaryKey)) {
      return null;
    }
    return Path.parse(pathFromPrimaryKey);
  }

  /**
   * {@inheritDoc}
   */
  public DntNode getRootNodeForTree() {
    // The tree is rooted at the entity itself, so only its descendants can be chosen for the key.
    return entity;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean displayNode(DntElement node) {
    if (node == null) {
      return false;
    }
    // Tables are handled before the type filters: only the entity table itself is shown, and it is
    // never hidden as UDA, password or resource.
    if (node.isTable()) {
      return node.isSameAs(entity);
    }
    //Hide the UDA catalog
    if (node.isOfType(SchemaTypeName.OSD_UDA_CATALOG)) {
      return false;
    }
    //Hide the UDA in creation
    if (node.isOfType(SchemaTypeName.OSD_UDA)) {
      return false;
    }
    //No password allowed
    if (node.isOfType(SchemaTypeName.OSD_PASSWORD)) {
      return false;
    }
    //No resource allowed
    if (node.isOfType(SchemaTypeName.OSD_RESOURCE)) {
      return false;
    }
    if (node.isSelectionNode()) {
      return false;
    }
    if (node.isAssociationNode()) {
      return false;
    }
    // A complex list is shown only when it is the entity itself. Every list of simple values is
    // hidden.
    if (node.isList()) {
      if (node.isComplex()) {

        //only allowed if the list is at the top of the helper
        return node.isSameAs(entity);
      }
      //any list of simple is not allowed
      return false;
    }
    //Hide any password or resource inside any complex (part of key => something like EAR...)
    //TODO ?
    return true;
  }

  /**
   * {@inheritDoc}
   */
  public boolean displayOrphan(DntElement node) {
    if (node == null) {
      return false;
    }
    return node.isSimple();
  }

}
