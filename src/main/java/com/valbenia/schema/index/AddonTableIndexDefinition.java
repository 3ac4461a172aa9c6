package com.valbenia.schema.index;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.base.misc.OToString;

/**
 * A definition which allows to create table indexes.
 */
public abstract class AddonTableIndexDefinition
{
  private final String key;

  /**
   * Builds a key from 2 strings joined with a hyphen.
   * @param moduleName A module name
   * @param id An identifier 
   */
  public AddonTableIndexDefinition(String moduleName,String id)
  {
    // The key is only unique if no module reuses an id; for example module "m" with id "a" gives
    // "m-a". Null parts become the text "null".
    this.key =moduleName+"-"+id;
  }

  public final String getUniqueKeyInTable()
  {
    return key;
  }

  /**
   * Index lookup and creation are delegated to the table bridge, keyed by this definition.
   */
  public final AddonTableIndex getTableIndex(AdaptationTable table)
  {
    return AdaptationTableBridge.getAddonTableIndex(table, this);
  }
  
  /**
   * Each call should build a fresh index for the given table.
   */
  public abstract AddonTableIndex newTableIndex(AdaptationTable table);

  @Override
  public final String toString()
  {
    return new OToString(this).appendItem(getUniqueKeyInTable()).appendItem(toStringDetail()).finishWithHashCode();
  }
  
  public abstract Object toStringDetail();

}
