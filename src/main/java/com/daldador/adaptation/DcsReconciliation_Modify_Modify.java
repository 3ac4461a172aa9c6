package com.daldador.adaptation;

import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.service.comparison.DifferenceBetweenContents;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.ExtraOccurrenceOnLeft;
import com.valbenia.service.comparison.ExtraOccurrenceOnRight;

/**
 * Intermediate <i>modify/modify</i> {@code DcsReconciliationStatement}
 * <br>
 * A source modification that meets a modification on target.
 * This is a conflict.
 *
 * @see com.daldador.adaptation.DcsReconciliationSourceModification#getStatementForSourceOccurrenceCreation
 * @see com.daldador.adaptation.DcsReconciliationSourceModification#getStatementForSourceOccurrenceDeletion
 * @see com.daldador.adaptation.DcsReconciliationSourceModification#getStatementForSourceOccurrenceModification
**/
public final class DcsReconciliation_Modify_Modify extends DcsReconciliationSourceModification
{
  /**
   * Sole constructor.
  **/
  protected DcsReconciliation_Modify_Modify(DifferenceBetweenContents ref,
                                            DifferenceBetweenContents newB)
  {
    super(ref);
    this.target=newB;
  }
  
  @Override
  public boolean isConflict()
  {
    return true;
  }
  
  public DifferenceBetweenContents getTargetModification()
  {
    return this.target;
  }

  @Override
  public DcsReconciliationStatement getStatementForSourceOccurrenceCreation
  (ExtraOccurrenceOnRight source)
  {
    DifferenceBetweenInstances t=(DifferenceBetweenInstances)this.target;
    
    // A table that cannot be reached on target leaves a simple source creation

    Adaptation occurrenceOnRightA=source.getExtraOccurrence();
    Path absoluteTablePath=occurrenceOnRightA.getContainerTable().getTablePath();
    try { t.getInstanceOnRight().getTable(absoluteTablePath); } 
    catch (PathAccessException e) 
    { return new DcsReconciliation_Add_Void(source); }
    
    DifferenceBetweenTables diff2=t.getDeltaTable(absoluteTablePath);
    if (diff2==null) 
    { return new DcsReconciliation_Add_Void(source); }
    
    // Let's find a delta occurrence matching the source one

    PrimaryKey primaryKey=occurrenceOnRightA.getOccurrencePrimaryKey();
    DifferenceBetweenOccurrences dob=diff2.getDeltaOccurrence(primaryKey);
    if (dob!=null) 
    { return new DcsReconciliation_Add_Modify(source,dob); }
    
    // Is the source occurrence found as addition on target?
    
    ExtraOccurrenceOnRight eorb=
      diff2.getExtraOccurrenceOnRight(primaryKey);
    if (eorb!=null) 
    { return new DcsReconciliation_Add_Add(source,eorb); }
    
    // Is the source occurrence found deleted on target?
    
    ExtraOccurrenceOnLeft eolb=
      diff2.getExtraOccurrenceOnLeft(primaryKey);
    if (eolb!=null) 
    { return new DcsReconciliation_Add_Remove(source,eolb); }
    
    // No matching change on target

    return new DcsReconciliation_Add_Void(source);
  }
  
  @Override
  public DcsReconciliationStatement getStatementForSourceOccurrenceDeletion
  (ExtraOccurrenceOnLeft source)
  {
    DifferenceBetweenInstances t=(DifferenceBetweenInstances)this.target;
    
    // A table that cannot be reached on target leaves a simple source removal

    Adaptation occurrenceOnLeftA=source.getExtraOccurrence();
    Path absoluteTablePath=occurrenceOnLeftA.getContainerTable().getTablePath();
    try { t.getInstanceOnRight().getTable(absoluteTablePath); } 
    catch (PathAccessException e) 
    { return new DcsReconciliation_Remove_Void(source); }
    
    DifferenceBetweenTables diff2=t.getDeltaTable(absoluteTablePath);
    if (diff2==null) 
    { return new DcsReconciliation_Remove_Void(source); }
    
    // Let's find a delta occurrence matching the source one

    PrimaryKey primaryKey=occurrenceOnLeftA.getOccurrencePrimaryKey();
    DifferenceBetweenOccurrences dob=diff2.getDeltaOccurrence(primaryKey);
    if (dob!=null) 
    { return new DcsReconciliation_Remove_Modify(source,dob); }
    
    // Is the source occurrence found as addition on target?
    
    ExtraOccurrenceOnRight eorb=
      diff2.getExtraOccurrenceOnRight(primaryKey);
    if (eorb!=null) 
    { return new DcsReconciliation_Remove_Add(source,eorb); }
    
    // Is the source occurrence found deleted on target?
    
    ExtraOccurrenceOnLeft eolb=
      diff2.getExtraOccurrenceOnLeft(primaryKey);
    if (eolb!=null) 
    { return new DcsReconciliation_Remove_Remove(source,eolb); }
    
    // No matching change on target

    return new DcsReconciliation_Remove_Void(source);
  }
  
  @Override
  public DcsReconciliationStatement getStatementForSourceOccurrenceModification
  (DifferenceBetweenOccurrences source)
  {
    DifferenceBetweenInstances t=(DifferenceBetweenInstances)this.target;
    
    // A table that cannot be reached on target leaves the source modification untouched

    Adaptation occurrenceOnRightA=source.getOccurrenceOnRight();
    Path absoluteTablePath=occurrenceOnRightA.getContainerTable().getTablePath();
    try { t.getInstanceOnRight().getTable(absoluteTablePath); } 
    catch (PathAccessException e) 
    { return new DcsReconciliation_Modify_Void(source); }
    
    DifferenceBetweenTables diff2=
      t.getDeltaTable(absoluteTablePath);
    if (diff2==null) 
    { return new DcsReconciliation_Modify_Void(source); }
    
    // Let's find a delta occurrence matching the source one

    PrimaryKey primaryKey=occurrenceOnRightA.getOccurrencePrimaryKey();
    DifferenceBetweenOccurrences dob=
      diff2.getDeltaOccurrence(primaryKey);
    if (dob!=null) 
    { return new DcsReconciliation_Modify_Modify(source,dob); }
    
    // Is the source occurrence found as addition on target?
    
    ExtraOccurrenceOnRight eorb=
      diff2.getExtraOccurrenceOnRight(primaryKey);
    if (eorb!=null) 
    { return new DcsReconciliation_Modify_Add(source,eorb); }
    
    // Is the source occurrence found deleted on target?
    
    ExtraOccurrenceOnLeft eolb=
      diff2.getExtraOccurrenceOnLeft(primaryKey);
    if (eolb!=null) 
    { return new DcsReconciliation_Modify_Remove(source,eolb); }
    
    // No matching change on target: the source modification remains untouched

    return new DcsReconciliation_Modify_Void(source);
  }
  
  private final DifferenceBetweenContents target;
}
