package com.valbenia.schema.index;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.schema.trigger.ValueChanges;

/**
 * The instance representing an index of a table.<br>
 * Using this class, you can be notified of the table events (see {@link AddonTableIndex#handleCreate(Adaptation) handleCreate},  {@link AddonTableIndex#handleModify(ValueChanges, Adaptation) handleModify},  {@link AddonTableIndex#handleDelete(Adaptation) handleDelete}).
 * @see AddonTableIndexDefinition
 * @see AddonTableIndexDefinition#getTableIndex(AdaptationTable)
 */
public abstract class AddonTableIndex
{
  private final AddonTableIndexDefinition definition;  
  private final AdaptationTable table;
  
  /**
   * Builds a table index.
   * @param table  The table to be used. The table cannot be <code>null</code>.
   * @param definition  The definition to be used. The definition cannot be <code>null</code>. 
   */
  public AddonTableIndex(AdaptationTable table, AddonTableIndexDefinition definition)
  {
    // Both arguments are checked before either field is set, so a failed construction leaves no
    // index bound to a null table or definition.
    if (definition == null)
    {
      throw new IllegalArgumentException();
    }
    if (table == null)
    {
      throw new IllegalArgumentException();
    }
    this.definition = definition;  
    this.table = table;
  }
  
  public final AddonTableIndexDefinition getDefinition()
  {
    return this.definition;
  }
  
  public final AdaptationTable getTable()
  {
    return this.table;
  }
  
  /**
   * Implementations fill the index here from the current table content; the handle methods then
   * keep it in step with later record events.
   */
  public abstract void loadIndex();
  
  public abstract void handleCreate(Adaptation record);
  
  public abstract void handleDelete(Adaptation record);
  
  /**
   * Called with the changed values and the record after the change, so an index can drop old keys
   * and add new ones.
   */
  public abstract void handleModify(ValueChanges changes, Adaptation record);

}
