/*
 * Compares a table declared in the database with the same table generated from the data model, and
 * exposes the differences as lists. The constructor runs a fixed sequence. adoptIdentity first
 * copies ids, names and states from the database side onto the schema side. Columns with their
 * facets come next, then indexes, then aggregated lists, where lists found on both sides recurse
 * into a nested TableDiff of their auxiliary tables. The primary key check runs last.
 * getDifferenceCount sums every list, the nested diffs included, and isEmpty is built on that
 * count.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.base.schema.definition.SchemaCompiler;
import com.valbenia.cce.rdb.xsmapping.TableMappingContext;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The differences between a mapped table as it is declared in the database and the same
 * table as it is generated from the data model: columns, facets, indexes and aggregated
 * lists to add, remove, reactivate or change, with the differences of the auxiliary tables
 * of the aggregated lists found on both sides.
 */
public final class TableDiff
{
  private final MappedTable tableFromDB;
  private final MappedTable tableFromSchema;
  private final Path listPath;
  private final boolean primaryKeyModified;

  private final List addedColumns = new ArrayList();
  private final List deletedColumns = new ArrayList();
  private final List columnsToReactivate = new ArrayList();
  private final List newFacets = new ArrayList();
  private final List removedFacets = new ArrayList();
  private final List modifiedFacets = new ArrayList();
  private final List addedIndexes = new ArrayList();
  private final List deletedIndexes = new ArrayList();
  private final List renamedForeignKeys = new ArrayList();
  private final List addedAggregatedLists = new ArrayList();
  private final List deletedAggregatedLists = new ArrayList();
  private final List aggregatedListsToReactivate = new ArrayList();
  private final List auxiliaryDiffs = new ArrayList();

  public TableDiff(MappedTable tableFromDB, MappedTable tableFromSchema, TableMappingContext context,
      SchemaCompiler compiler)
  {
    // A main table has no list path; only nested diffs of auxiliary tables get one.
    this(null, tableFromDB, tableFromSchema, context, compiler);
  }

  private TableDiff(Path listPath, MappedTable tableFromDB, MappedTable tableFromSchema,
      TableMappingContext context, SchemaCompiler compiler)
  {
    this.listPath = listPath;
    this.tableFromDB = tableFromDB;
    this.tableFromSchema = tableFromSchema;
    // This step mutates the schema table first, so any schema column or index with a database
    // match already carries the database ids and names when the comparisons place it in a list.
    adoptIdentity();
    compareColumns(context, compiler);
    compareIndexes();
    compareAggregatedLists(context, compiler);
    // Computed last; comparing key columns does not depend on the list results.
    this.primaryKeyModified = isPrimaryKeyChanged();
  }

  /**
   * The table from the data model takes the identity of the table in the database: its id, its
   * names and states in the database, and those of the columns and indexes found on both sides.
   */
  private void adoptIdentity()
  {
    this.tableFromSchema.setTxsId(this.tableFromDB.getTxsId());
    this.tableFromSchema.setTableNameInDB(this.tableFromDB.getTableNameInDB());
    this.tableFromSchema.setTableNameInDBforHV(this.tableFromDB.getTableNameInDBforHV());
    this.tableFromSchema.setStateRM(this.tableFromDB.getStateRM());
    this.tableFromSchema.setStateHV(this.tableFromDB.getStateHV());
    for (Iterator it = this.tableFromSchema.getColumnsIterator(); it.hasNext();)
    {
      Column2 schemaColumn = (Column2) it.next();
      Column2 dbColumn = this.tableFromDB.findColumn(true, schemaColumn.getColumnPath());
      if (dbColumn != null)
      {
        schemaColumn.setCxsId(dbColumn.getCxsId());
        schemaColumn.setColumnNameInDB(dbColumn.getColumnNameInDB());
      }
    }
    Index schemaKey = this.tableFromSchema.getPrimaryKey();
    Index dbKey = this.tableFromDB.getPrimaryKey();
    // The key id is copied only when both keys exist and cover the same columns.
    if (schemaKey != null && dbKey != null && schemaKey.sameColumnsAs(dbKey))
    {
      schemaKey.setIdxId(dbKey.getIdxId());
    }
    for (Iterator it = this.tableFromSchema.getIndexesIterator(); it.hasNext();)
    {
      Index schemaIndex = (Index) it.next();
      Index dbIndex = this.tableFromDB.findMatchingIndex(schemaIndex);
      if (dbIndex != null)
      {
        schemaIndex.setIdxId(dbIndex.getIdxId());
        schemaIndex.setIndexNameInDB(dbIndex.getIndexNameInDB());
      }
    }
  }

  private void compareColumns(TableMappingContext context, SchemaCompiler compiler)
  {
    for (Iterator it = this.tableFromSchema.getColumnsIterator(); it.hasNext();)
    {
      Column2 schemaColumn = (Column2) it.next();
      Column2 dbColumn = this.tableFromDB.findColumn(true, schemaColumn.getColumnPath());
      if (dbColumn != null)
      {
        // A column present on both sides only has its facets compared; it never enters the column
        // lists.
        compareFacets(dbColumn, schemaColumn, context, compiler);
        continue;
      }
      // A missing enabled column is first looked up among disabled ones. A match is reactivated
      // rather than added again.
      Column2 disabledColumn = this.tableFromDB.findColumn_disabled(true, schemaColumn.getColumnPath());
      if (disabledColumn != null)
        this.columnsToReactivate.add(disabledColumn);
      else
        this.addedColumns.add(schemaColumn);
    }
    // Database columns that the schema does not declare become deletions.
    for (Iterator it = this.tableFromDB.getColumnsIterator(); it.hasNext();)
    {
      Column2 dbColumn = (Column2) it.next();
      if (this.tableFromSchema.findColumn(true, dbColumn.getColumnPath()) == null)
        this.deletedColumns.add(dbColumn);
    }
  }

  private void compareFacets(Column2 dbColumn, Column2 schemaColumn, TableMappingContext context,
      SchemaCompiler compiler)
  {
    for (Iterator it = schemaColumn.getFacetsIterator(); it.hasNext();)
    {
      Facet2 schemaFacet = (Facet2) it.next();
      // Facets are paired by name. matchesFacet decides whether a paired facet changed, and the
      // FacetChange holds the schema facet first.
      Facet2 dbFacet = findFacet(dbColumn, schemaFacet.getName());
      if (dbFacet == null)
        this.newFacets.add(schemaFacet);
      else if (!schemaFacet.matchesFacet(dbFacet, context, compiler))
        this.modifiedFacets.add(new FacetChange(schemaFacet, dbFacet));
    }
    for (Iterator it = dbColumn.getFacetsIterator(); it.hasNext();)
    {
      Facet2 dbFacet = (Facet2) it.next();
      if (findFacet(schemaColumn, dbFacet.getName()) == null)
        this.removedFacets.add(dbFacet);
    }
  }

  private static Facet2 findFacet(Column2 column, String name)
  {
    for (Iterator it = column.getFacetsIterator(); it.hasNext();)
    {
      Facet2 facet = (Facet2) it.next();
      // Null names match each other, so a facet without a name can still be paired.
      if (name == null ? facet.getName() == null : name.equals(facet.getName()))
        return facet;
    }
    return null;
  }

  private void compareIndexes()
  {
    for (Iterator it = this.tableFromSchema.getIndexesIterator(); it.hasNext();)
    {
      Index schemaIndex = (Index) it.next();
      Index dbIndex = this.tableFromDB.findMatchingIndex(schemaIndex);
      if (dbIndex == null)
        this.addedIndexes.add(schemaIndex);
      else if (schemaIndex.getIndexName() != null && !schemaIndex.getIndexName().equals(dbIndex.getIndexName()))
        this.renamedForeignKeys.add(new IndexRename(dbIndex, schemaIndex.getIndexName()));
    }
    for (Iterator it = this.tableFromDB.getIndexesIterator(); it.hasNext();)
    {
      Index dbIndex = (Index) it.next();
      if (this.tableFromSchema.findMatchingIndex(dbIndex) == null)
        this.deletedIndexes.add(dbIndex);
    }
  }

  private boolean isPrimaryKeyChanged()
  {
    Index schemaKey = this.tableFromSchema.getPrimaryKey();
    Index dbKey = this.tableFromDB.getPrimaryKey();
    // If either key is absent, the key changed only when exactly one side has it; two absent keys
    // count as unchanged.
    if (schemaKey == null || dbKey == null)
      return schemaKey != dbKey;
    return !schemaKey.sameColumnsAs(dbKey);
  }

  private void compareAggregatedLists(TableMappingContext context, SchemaCompiler compiler)
  {
    for (Iterator it = this.tableFromSchema.getAggregatedListIterator(); it.hasNext();)
    {
      ColumnDeclaration schemaList = (ColumnDeclaration) it.next();
      Path path = schemaList.getListPath();
      ColumnDeclaration dbList = this.tableFromDB.findAggregatedList(true, path);
      if (dbList != null)
      {
        // The nested diff adopts identity on the schema auxiliary table even when it finds no
        // difference. It is kept only if it holds at least one difference.
        TableDiff auxiliaryDiff = new TableDiff(path, dbList.getAuxTable(), schemaList.getAuxTable(), context, compiler);
        if (!auxiliaryDiff.isEmpty())
          this.auxiliaryDiffs.add(auxiliaryDiff);
        continue;
      }
      // Lists follow the same rule as columns: a disabled match is reactivated instead of added.
      ColumnDeclaration disabledList = this.tableFromDB.findDisabledAggregatedList(path);
      if (disabledList != null)
        this.aggregatedListsToReactivate.add(disabledList);
      else
        this.addedAggregatedLists.add(schemaList);
    }
    for (Iterator it = this.tableFromDB.getAggregatedListIterator(); it.hasNext();)
    {
      ColumnDeclaration dbList = (ColumnDeclaration) it.next();
      if (this.tableFromSchema.findAggregatedList(true, dbList.getListPath()) == null)
        this.deletedAggregatedLists.add(dbList);
    }
  }

  // *** tables ***

  public MappedTable getTsdTableFromDB()
  {
    return this.tableFromDB;
  }

  public MappedTable getTsdTableFromSchema()
  {
    return this.tableFromSchema;
  }

  /** @return the path of the aggregated list of an auxiliary table, null for a main table. */
  public Path getListPath()
  {
    return this.listPath;
  }

  public boolean isPrimaryKeyModified()
  {
    return this.primaryKeyModified;
  }

  // *** columns ***

  public boolean isAddedColumnsEmpty()
  {
    return this.addedColumns.isEmpty();
  }

  public Iterator getAddedColumnsIterator()
  {
    return this.addedColumns.iterator();
  }

  public Iterator getDeletedColumnsIterator()
  {
    return this.deletedColumns.iterator();
  }

  public Iterator getColumnsToReactivateIterator()
  {
    return this.columnsToReactivate.iterator();
  }

  // *** facets ***

  public Iterator getNewFacetsIterator()
  {
    return this.newFacets.iterator();
  }

  public Iterator getRemovedFacetsIterator()
  {
    return this.removedFacets.iterator();
  }

  public Iterator getModifiedFacetsIterator()
  {
    return this.modifiedFacets.iterator();
  }

  // *** indexes ***

  public Iterator getAddedIndexesIterator()
  {
    return this.addedIndexes.iterator();
  }

  public Iterator getDeletedIndexesIterator()
  {
    return this.deletedIndexes.iterator();
  }

  public Iterator getRenamedForeignKeysIterator()
  {
    return this.renamedForeignKeys.iterator();
  }

  // *** aggregated lists ***

  public Iterator getAddedAggregatedListsIterator()
  {
    return this.addedAggregatedLists.iterator();
  }

  public Iterator getDeletedAggregatedListsIterator()
  {
    return this.deletedAggregatedLists.iterator();
  }

  public Iterator getAggregatedListsToReactivateIterator()
  {
    return this.aggregatedListsToReactivate.iterator();
  }

  public Iterator getAuxiliaryDiffsIterator()
  {
    return this.auxiliaryDiffs.iterator();
  }

  // *** summary ***

  /** @return the number of differences, those of the auxiliary tables included. */
  public int getDifferenceCount()
  {
    // Each list entry counts one, and a changed primary key adds one. For example, 2 added
    // columns, a changed key and one nested diff with 1 deleted index give 2 + 1 + 1 = 4.
    int count = this.addedColumns.size() + this.deletedColumns.size() + this.columnsToReactivate.size()
        + this.newFacets.size() + this.removedFacets.size() + this.modifiedFacets.size()
        + this.addedIndexes.size() + this.deletedIndexes.size() + this.renamedForeignKeys.size()
        + this.addedAggregatedLists.size() + this.deletedAggregatedLists.size()
        + this.aggregatedListsToReactivate.size() + (this.primaryKeyModified ? 1 : 0);
    for (Iterator it = this.auxiliaryDiffs.iterator(); it.hasNext();)
    {
      count += ((TableDiff) it.next()).getDifferenceCount();
    }
    return count;
  }

  public boolean isEmpty()
  {
    return getDifferenceCount() == 0;
  }
}
