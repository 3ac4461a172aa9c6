package com.valbenia.dma.ui;

import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

/**
 * Implementation used during Creation of "Length Dynamic" constraint ({@link ConstraintDefToDMALengthDynamic}).
 * Only simple nodes of type int or integer are available from the Entity (no List, Selection or Association).
 * <br>
 *
 */
public final class TreePathHelperForLengthDynamic extends TreePathHelperOnAbsolutePath {

  private TreePathHelperForLengthDynamic(DntEntity path) {
    super(path);
  }

  public static TreePathHelper createHelper(DntEntity path) {
    if (path == null) {
      return new TreePathHelperForVoidContent();
    }
    return new TreePathHelperForLengthDynamic(path);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean displayNode(DntElement node) {

    //No List allowed
    if (node.isList()) {
      return false;
    }

    //No Selection allowed
    if (node.isSelectionNode()) {
      return false;
    }

    //No Association allowed
    if (node.isAssociationNode()) {
      return false;
    }

    // A table is shown only when it has the same container table as the entity; if either
    // container is missing, it is hidden.
    if (node.isTable()) {
      DntEntity tableAsked = node.getContainerTable();
      if (tableAsked == null) {
        return false;
      }
      DntEntity currentTable = entity.getContainerTable();
      if (currentTable == null) {
        return false;
      }
      return tableAsked.isSameAs(currentTable);
    }

    //If complex : allowed (no descendant returned)

    if (!node.isSimple()) {
      //no validation on descendant
      return true;
    }

    //from here : simple node

    //No path
    if (node.isSameAs(entity)) {
      return false;
    }

    //Allow int + integer (more ?...)
    //Not built-in in node so hardened..
    if (node.isOfType(SchemaTypeName.XS_INT)) {
      return true;
    }
    if (node.isOfType(SchemaTypeName.XS_INTEGER)) {
      return true;
    }

    //reject any other type
    return false;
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

  /**
   * {@inheritDoc}
   */
  @Override
  public final Path getNodePath(DntElement node) {
    if (node == null) {
      return null;
    }

    // Complex nodes can be expanded but not selected, because they get no path.
    if (!node.isSimple()) {
      return null;
    }

    String pathToTestExpression = DntHelper.getPathInTree(node);
    return Path.parse(pathToTestExpression);
  }

}
