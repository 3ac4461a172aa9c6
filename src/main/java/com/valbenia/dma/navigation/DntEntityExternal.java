/*
 * Presents an external data-model entity as a node in the navigation tree. Most type, key and
 * structure queries are answered by delegating to that entity. The CSS class comes from a fixed
 * table of seven names, chosen by a chain of checks on the entity, and the label comes from
 * ExternalLabelRenderer. Comparison with another node goes through the two wrapped entities'
 * schema types. Subclasses add their own kind flags on top of this.
 */
package com.valbenia.dma.navigation;

import com.daldador.base.schema.definition.TypeBridge;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.navigation.renderer.ExternalLabelRenderer;
import com.valbenia.dma.persistence.DataModelEntity;
import com.valbenia.dma.persistence.DataModelExternalEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.schema.SchemaTypeName;

import java.util.Locale;

public abstract class DntEntityExternal extends DntAbstractEntity {

  /**
   * The wrapped entity that every accessor reads from; a null entity makes those calls throw
   * NullPointerException.
   */
  protected final DataModelExternalEntity entity;

  protected DntEntityExternal(DataModelExternalEntity entity, DntNode parent, String nodeKey) {
    super(parent, nodeKey);
    this.entity = entity;
  }

  public final boolean isInternal() {
    return false;
  }

  @Override
  public final boolean isEntity() {
    return true;
  }

  @Override
  public String getCSS(UIBuilder apiBuilder) {
    // The checks run in a fixed order, so a table entity gets index 4 even if it is also a foreign
    // key or a UDA. A complex entity gets index 6 without any key check.
    if (entity.isTable()) {
      return cssClassNames[4];
    }
    else if (entity.isUDA()) {
      return cssClassNames[1];
    }
    else if (!entity.isSimple()) {
      return cssClassNames[6];
    }
    // The primary-key lookup is reached only for simple entities that are neither tables nor UDAs.
    boolean isPK = DntHelper.isPrimaryKey(this);
    // Foreign keys and selection nodes share one pair of classes. For example, a simple foreign
    // key that is also a primary key yields index 3, and without the primary key it yields 5.
    if (entity.isForeignKey() || entity.isSelectionNode()) {
      if (isPK) {
        return cssClassNames[3];
      }
      return cssClassNames[5];
    }
    // This handles a plain simple entity: index 2 if it is a primary key, otherwise index 0.
    if (isPK) {
      return cssClassNames[2];
    }
    return cssClassNames[0];
  }

  @Override
  public String getLabel(UIBuilder apiBuilder) {
    return ExternalLabelRenderer.getLabel(this, apiBuilder);
  }

  public final DataModelExternalEntity getExternalEntity() {
    return this.entity;
  }

  public final boolean isComplex() {
    return !entity.isSimple();
  }

  @Override
  public final String getLabelOrName(Locale locale) {
    return entity.getLabelOrName(locale);
  }

  public final String getDescription(Locale locale) {
    return entity.getDescription(locale);
  }

  public SchemaTypeName getSchemaTypeName() {
    return entity.getSchemaTypeName();
  }

  public boolean isSimple() {
    return entity.isSimple();
  }

  public boolean isOfType(SchemaTypeName typeName) {
    if (typeName == null) {
      return false;
    }
    return typeName.equals(entity.getSchemaTypeName());
  }

  public boolean isSelectionNode() {
    return entity.isSelectionNode();
  }

  public boolean isAssociationNode() {
    return entity.isAssociationNode();
  }

  public final boolean isTable() {
    return entity.isTable();
  }

  public final boolean isList() {
    return entity.isList();
  }

  public final boolean isCompatibleWith(DataModelEntity other) {
    return entity.isCompatibleWith(other);
  }

  public final boolean hasEnumeration() {
    // True when TypeBridge finds an enumeration facet on the entity's schema type; hasNomenclature
    // does the same for the nomenclature facet.
    return (TypeBridge.getFacetEnumeration(entity.getSchemaType()) != null);
  }

  public final boolean hasNomenclature() {
    return (TypeBridge.getFacetNomenclature(entity.getSchemaType()) != null);
  }

  public final boolean isForeignKey() {
    return entity.isForeignKey();
  }

  public final DmpModel getModel() {
    return entity.getDataModel();
  }

  public final DataModelEntity getDataModelEntity() {
    return entity;
  }

  /**
   * Rejects null and internal nodes, then casts the argument to DntEntityExternal. Any
   * non-internal DntEntity passed here must therefore be of that class, or the cast throws
   * ClassCastException.
   */
  public final boolean isSameAs(DntEntity entity) {
    if (entity == null) {
      return false;
    }
    if (entity.isInternal()) {
      return false;
    }
    DataModelExternalEntity e = (DataModelExternalEntity) ((DntEntityExternal)entity).getDataModelEntity();
    if (e == null) {
      return false;
    }
    // Matches by schema type equality, not by identity, so two nodes that wrap different entities
    // with the same schema type count as the same.
    return this.entity.getSchemaType().equals(e.getSchemaType());
  }

  public final boolean isExternal() {
    return true;
  }

  @Override
  public final String toString() {
    return entity.getSchemaType().toDisplayString();
  }

  /**
   * Lookup table read by getCSS through fixed indices 0 to 6. It is filled once when the class
   * initialises.
   */
  private static final String[] cssClassNames = new String[] {
    decodeKeyed(toKeyedChars(""))
    , decodeKeyed(toKeyedChars(""))
    , decodeKeyed(toKeyedChars(""))
    , decodeKeyed(toKeyedChars(""))
    , decodeKeyed(toKeyedChars(""))
    , decodeKeyed(toKeyedChars(""))
    , decodeKeyed(toKeyedChars(""))
  };

  private static char[] toKeyedChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x23;
    }
    return chars;
  }

  // Reverses the position-dependent XOR masking of the string constants above.
  private static String decodeKeyed(char[] chars) {
    // The key depends on the character index modulo 5, so index 7 uses the case-2 key and index 9
    // uses the default key.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 68;
          break;
        case 1:
          key = 100;
          break;
        case 2:
          key = 62;
          break;
        case 3:
          key = 100;
          break;
        default:
          key = 35;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning lets equal decoded values share one String instance.
    return new String(chars).intern();
  }

}
