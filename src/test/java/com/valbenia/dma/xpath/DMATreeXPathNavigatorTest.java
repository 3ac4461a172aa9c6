/*
 * Builds a small tree of Node stubs, an unnamed root, an unnamed section under it and then the
 * entities root and field, and checks that DMATreeXPathNavigator parses an absolute path and
 * selects the field entity with it. Node answers every question from its name and parent alone: a
 * non-empty name makes it an entity and a null parent makes it the root.
 */
package com.valbenia.dma.xpath;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.navigation.DntAbstractEntity;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.navigation.DntNode;
import com.valbenia.dma.persistence.DataModelEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.schema.SchemaTypeName;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * The data model assistant finds an entity of its tree by the absolute path that the entity writes
 * for itself, under the section that holds the top entities.
 */
class DMATreeXPathNavigatorTest
{
  /** A node of the tree: an entity when it has a name, else the root or a section (named "" like them). */
  private static final class Node extends DntAbstractEntity
  {
    /**
     * Empty for the root and the section, otherwise the entity's name, which is also its label and
     * its step in a path.
     */
    private final String name;

    Node(final String name, final DntNode parent)
    {
      // The name is passed to the super constructor and also kept here, where isEntity and the
      // proxy read it.
      super(parent, name);
      this.name = name;
    }

    @Override public boolean isEntity() { return !this.name.isEmpty(); }
    @Override public boolean isRoot() { return getParent() == null; }
    public DataModelEntity getDataModelEntity()
    {
      // Every method of the proxy returns the node's name, whichever DataModelEntity method is
      // called.
      return (DataModelEntity) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {DataModelEntity.class},
          (proxy, method, args) -> this.name);
    }
    /**
     * The fixed answers from here on make each node an internal simple field with no type, model,
     * enumeration, nomenclature or foreign key.
     */
    public boolean isInternal() { return true; }
    public boolean isTable() { return false; }
    public boolean isComplex() { return false; }
    public boolean isSimple() { return true; }
    public boolean isList() { return false; }
    public boolean isSelectionNode() { return false; }
    public boolean isAssociationNode() { return false; }
    public boolean isForeignKey() { return false; }
    public boolean hasEnumeration() { return false; }
    public boolean hasNomenclature() { return false; }
    public boolean isExternal() { return false; }
    /**
     * Comparison by identity: a node is the same entity only as itself.
     */
    public boolean isSameAs(final DntEntity another) { return this == another; }
    public boolean isOfType(final SchemaTypeName type) { return false; }
    public boolean isCompatibleWith(final DataModelEntity another) { return false; }
    public SchemaTypeName getSchemaTypeName() { return null; }
    public DmpModel getModel() { return null; }
    public String getLabel(final UIBuilder builder) { return this.name; }
    public String getCSS(final UIBuilder builder) { return null; }
  }

  @Test
  void absolutePathOfAnEntityUnderASectionFindsIt() throws Exception
  {
    // The inner Node("", null) is the root, and structure is the section under it, which the path
    // does not name.
    final Node structure = new Node("", new Node("", null));
    final Node field = new Node("field", new Node("root", structure));
    // The leading slash makes the path absolute, so although selectNodes starts at field,
    // /root/field is resolved from the entity named root under the section and yields field alone.
    assertEquals(Collections.singletonList(field),
        new DMATreeXPathNavigator(field).parseXPath("/root/field").selectNodes(field));
  }
}
