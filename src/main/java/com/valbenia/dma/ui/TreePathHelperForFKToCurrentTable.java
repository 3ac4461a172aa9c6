/*
 * Shows the data-model tree so that only foreign keys pointing back at the entity's container
 * table can be picked. The container table is captured once at construction. displayNode hides
 * lists and association nodes and keeps complex nodes so their descendants can be explored. For
 * simple nodes it requires a foreign key whose target resolves to that container table or to a
 * compatible data model. isForeignKeyToCurrentTable reads the target table path from the table
 * reference bean for internal nodes, or from the facet for external nodes. getNodePath returns a
 * path only for foreign-key nodes.
 */
package com.valbenia.dma.ui;

import com.daldador.base.schema.definition.FacetOnTableReference;
import com.daldador.core.ui.component.TreePathHelper;
import com.valbenia.dma.beans.TableRefBean;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntElementExternal;
import com.valbenia.dma.navigation.DntElementInternal;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntHelper;
import com.valbenia.schema.Path;

/**
 * Foreign Key to current table only.
 * 
 * @see #createHelper(DntEntity)
 * 
 *
 */
public class TreePathHelperForFKToCurrentTable extends TreePathHelperOnAbsolutePath {

  /**
   * Null when the entity has no container table; in that case no foreign key matches.
   */
  private final DntEntity containerTable;

  protected TreePathHelperForFKToCurrentTable(DntEntity sourceNode) {
    super(sourceNode);
    this.containerTable = sourceNode.getContainerTable();
  }

  public static TreePathHelper createHelper(DntEntity entity) {
    if (entity == null) {
      return new TreePathHelperForVoidContent();
    }
    return new TreePathHelperForFKToCurrentTable(entity);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean displayNode(DntElement node) {
    if (node.isList()) {
      return false;
    }
    if (node.isAssociationNode()) {
      return false;
    }
    if (!node.isSimple()) {
      //Complex
      //TODO check descendants ?
      return true;
    }
    if (!node.isForeignKey()) {
      return false;
    }

    return isForeignKeyToCurrentTable(node);
  }

  private final boolean isForeignKeyToCurrentTable(DntElement node) {
    if (containerTable == null) {
      return false;
    }
    Path pathBuiltFromDntNode = null;
    // Keys whose reference names an external container are rejected on both branches, so only a
    // table path inside the current container is compared.
    if (node.isInternal()) {
      TableRefBean refBean = ((DntElementInternal) node).getEntity().getInheritedTableRefBean();
      if (refBean.isExternalContainer()) {
        //External
        return false;
      }
      pathBuiltFromDntNode = Path.parse(refBean.getTablePath());
    } else {
      FacetOnTableReference ftr = ((DntElementExternal) node).getExternalEntity().getFacetOnTableReference();
      if (ftr == null) {
        return false;
      }
      if (ftr.getContainerReference() != null) {
        //External
        return false;
      }
      pathBuiltFromDntNode = ftr.getTablePath();
      //OK we know the target table path
    }
    if (pathBuiltFromDntNode == null) {
      return false;
    }
    //Get the target entity if relative
    DntEntity target = node.getEntity(pathBuiltFromDntNode);
    if (target == null) {
      return false;
    }
    //It works also if same table
    if (target.isSameAs(containerTable)) {
      return true;
    }
    return target.getDataModelEntity().isCompatibleWith(containerTable.getDataModelEntity());
  }

  /**
   * {@inheritDoc}
   */
  public final boolean displayOrphan(DntElement node) {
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
    if (!node.isForeignKey()) {
      return null;
    }

    String pathToTestExpression = DntHelper.getPathInTree(node);
    return Path.parse(pathToTestExpression);
  }

}
