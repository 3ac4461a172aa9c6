/*
 * Contract for an entity of a data model, which is either a type (isType) or an element. It
 * exposes the entity's name and localized label, its child elements and descendants, and its
 * schema type name. It also answers kind queries such as complex, simple, table, list, selection
 * node, association node or foreign key, and checks its facets against mapped tables.
 * getPathFromContainer walks getChildren and isComplex of these entities.
 */
package com.valbenia.dma.persistence;

import com.valbenia.schema.SchemaTypeName;

import java.util.List;
import java.util.Locale;

public interface DataModelEntity
{

  public boolean isType();

  public String getName();

  public List<DataModelElement> getChildren();

  public boolean isInternal();

  public boolean isCompatibleWith(final DataModelEntity entity);

  public SchemaTypeName getSchemaTypeName();

  public List getAllDescendants();

  public boolean isComplex();

  public boolean isSimple();

  public boolean isTable();

  public boolean isSelectionNode();

  public boolean isAssociationNode();

  public boolean isComputed();

  public boolean hasTableDescendent();

  public List getPrimaryKeyDefinition();

  public boolean isSameAs(final DataModelEntity entity);

  public boolean hasStringLengthRestrictions();

  public boolean hasValidStructuralConstraintsForMappedTables();

  public boolean isFacetLengthValidForMappedTables();

  public boolean isFacetMaxLengthValidForMappedTables();

  public boolean isFacetTotalDigitsValidForMappedTables();

  public boolean isFacetFractionDigitsValidForMappedTables();

  public boolean isForeignKey();

  public String getLabelOrName(final Locale locale);

  public boolean isHistoryDisabled();

  public boolean isReplicationDisabled();

  public boolean isList();
}
