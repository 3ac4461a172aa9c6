package com.daldador.adaptation;

import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.service.comparison.DifferenceBetweenContents;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.ExtraAdaptationOnLeft;
import com.valbenia.service.comparison.ExtraInstanceOnLeft;
import com.valbenia.service.comparison.ExtraOccurrenceOnLeft;
import com.valbenia.service.comparison.ExtraOccurrenceOnRight;

/**
 * Intermediate <i>modify/remove</i> {@code DcsReconciliationStatement}
 * <br>
 * A source modification that meets a removal on target.
 * This is a conflict.
 *
 * @see com.daldador.adaptation.DcsReconciliationSourceModification#getStatementForSourceOccurrenceCreation
 * @see com.daldador.adaptation.DcsReconciliationSourceModification#getStatementForSourceOccurrenceDeletion
 * @see com.daldador.adaptation.DcsReconciliationSourceModification#getStatementForSourceOccurrenceModification
**/
public final class DcsReconciliation_Modify_Remove extends DcsReconciliationSourceModification
{
  /**
   * Sole constructor.
  **/
  protected DcsReconciliation_Modify_Remove(DifferenceBetweenContents ref,
                                            ExtraAdaptationOnLeft newB)
  {
    super(ref);
    this.target=newB;
  }
  
  @Override
  public boolean isConflict()
  {
    return true;
  }
  
  public ExtraAdaptationOnLeft getTargetRemoval()
  {
    return this.target;
  }

  @Override
  public DcsReconciliationStatement getStatementForSourceOccurrenceCreation
  (ExtraOccurrenceOnRight source)
  {
    ExtraInstanceOnLeft eirb=(ExtraInstanceOnLeft)this.target;
    
    // A table that cannot be reached in the removed instance leaves a simple source creation

    Adaptation occurrenceOnRightA=source.getExtraOccurrence();
    Path absoluteTablePath=occurrenceOnRightA.getContainerTable().getTablePath();
    AdaptationTable tableOnB;
    try { tableOnB=eirb.getExtraInstance().getTable(absoluteTablePath); } 
    catch (PathAccessException e) 
    { return new DcsReconciliation_Add_Void(source); }
    
    // Is the source occurrence found in the removed instance?
    
    PrimaryKey primaryKey=occurrenceOnRightA.getOccurrencePrimaryKey();
    Adaptation eorb=tableOnB.lookupAdaptationByPrimaryKey(primaryKey);
    if (eorb!=null) 
    { 
      return new DcsReconciliation_Add_Remove
        (source,new ExtraOccurrenceOnLeftImpl(null,eorb)); 
    }
    
    // Not found in the removed instance

    return new DcsReconciliation_Add_Void(source);
  }
  
  @Override
  public DcsReconciliationStatement getStatementForSourceOccurrenceDeletion
  (ExtraOccurrenceOnLeft source)
  {
    ExtraInstanceOnLeft eirb=(ExtraInstanceOnLeft)this.target;
    
    // A table that cannot be reached in the removed instance leaves a simple source removal

    Adaptation occurrenceOnLeftA=source.getExtraOccurrence();
    Path absoluteTablePath=occurrenceOnLeftA.getContainerTable().getTablePath();
    AdaptationTable tableOnB;
    try { tableOnB=eirb.getExtraInstance().getTable(absoluteTablePath); } 
    catch (PathAccessException e) 
    {  return new DcsReconciliation_Remove_Void(source); }
    
    // Is the source occurrence found in the removed instance?
    
    PrimaryKey primaryKey=occurrenceOnLeftA.getOccurrencePrimaryKey();
    Adaptation eorb=tableOnB.lookupAdaptationByPrimaryKey(primaryKey);
    if (eorb!=null) 
    { 
      return new DcsReconciliation_Remove_Remove
        (source,new ExtraOccurrenceOnLeftImpl(null,eorb)); 
    }
    
    // Not found in the removed instance

    return new DcsReconciliation_Remove_Void(source);
  }
  
  @Override
  public DcsReconciliationStatement getStatementForSourceOccurrenceModification
  (DifferenceBetweenOccurrences source)
  {
    ExtraInstanceOnLeft eirb=(ExtraInstanceOnLeft)this.target;
    
    // A table that cannot be reached in the removed instance leaves the source modification untouched

    Adaptation occurrenceOnRightA=source.getOccurrenceOnRight();
    Path absoluteTablePath=occurrenceOnRightA.getContainerTable().getTablePath();
    AdaptationTable tableOnB;
    try { tableOnB=eirb.getExtraInstance().getTable(absoluteTablePath); } 
    catch (PathAccessException e) 
    {  return new DcsReconciliation_Modify_Void(source); }
    
    // Is the source occurrence found in the removed instance?
    
    PrimaryKey primaryKey=occurrenceOnRightA.getOccurrencePrimaryKey();
    Adaptation eorb=tableOnB.lookupAdaptationByPrimaryKey(primaryKey);
    if (eorb!=null) 
    { 
      return new DcsReconciliation_Modify_Remove
        (source,new ExtraOccurrenceOnLeftImpl(null,eorb)); 
    }
    
    // Not found in the removed instance: the source modification remains untouched

    return new DcsReconciliation_Modify_Void(source);
  }
  
  private final ExtraAdaptationOnLeft target;
}
