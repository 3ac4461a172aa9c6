/*
 * Propagates the deletion of one occurrence to descendant instances. It finds the same table path
 * and primary key in each child of the instance holding the table. Occulting entries are queued as
 * delete units of work attached to the caller's unit of work, and inheriting entries lead to
 * recursion into that child's own children. The whole walk runs with all privileges, and the
 * previous setting is restored afterwards.
 */
package com.daldador.adaptation;

import com.valbenia.instance.DefinitionMode;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;

import java.util.Iterator;

/**
 * Objet permettant de supprimer les occultations d'une occurrence dans l'arborescence descendante.
 *
 */
final class OccurrenceDeleter
{

  private final UnitOfWork unitOfWork;

  /**
   * Key looked up in the matching table of each descendant instance.
   */
  private final PrimaryKey primaryKey;

  private final CfTableFunction tableFunction;

  /**
   * Path used to find the same table in each child instance.
   */
  private final Path tablePath;

  /* instance contenant la table de l'occurrence */
  private final CfInstance instance;

  /**
   * Suppression de l'occurrence propagée sur l'arborescence descendante.
   * Cela supprime les occultations.
   */
  protected static final void deleteOccurrence(CfOccurrence occurrence, UnitOfWork unitOfWork)
    throws OperationException
  {
    OccurrenceDeleter occurrenceDeleter = new OccurrenceDeleter(occurrence,unitOfWork);
    occurrenceDeleter.deleteOccultingChildren();
  }

  private OccurrenceDeleter(CfOccurrence occurrence,UnitOfWork unitOfWork)
  {
    this.unitOfWork = unitOfWork;
    this.primaryKey = occurrence.getOccurrencePrimaryKey();
    AdaptationTable adaptationTable = occurrence.getContainerTable();
    this.tableFunction = AdaptationTableBridge.getTableFunction(adaptationTable);
    this.tablePath = adaptationTable.getTablePath();
    this.instance = adaptationTable.getContainer2();
  }

  /**
   * Lancement des suppressions.
   */
  private void deleteOccultingChildren()
    throws OperationException
  {
    // Only acts when the table function asks for occulting children to be deleted for this
    // instance.
    if ( tableFunction.isOnDelete_deleteOccultingChildren(this.instance) )
    {
      // pour bypasser les droits
      boolean prevAllPrivileges = this.unitOfWork.getExecution().isAllPrivileges();
      try
      {
        this.unitOfWork.getExecution().setAllPrivileges(true);
        deleteChildren(this.instance);
      }
      finally
      {
        this.unitOfWork.getExecution().setAllPrivileges(prevAllPrivileges);
      }
    }
  }

  /**
   * Parcourt de l'arbre descendant.
   * Suppression des occultations pour les nodes fils.
   */
  private void deleteChildren(CfInstance instance)
    throws OperationException
  {
    // When refreshDisabled is false, each child runs only its first matching branch (inherit, then
    // occulting, then overwriting) and every child is visited. When it is true, all matching
    // branches run for the first child and the loop then stops.
    boolean canOptimize = ValueContextInternal.refreshDisabled;
    Iterator iter = instance.getHome().findAllChildren(instance).iterator();
    while ( iter.hasNext() )
    {
      CfInstance child = (CfInstance)iter.next();
      AdaptationTable table = child.getTable(this.tablePath);
      Adaptation adaptation = table.lookupAdaptationByPrimaryKey(this.primaryKey,true);
      DefinitionMode mode = adaptation.getOccurrenceDefinitionMode();
      if ( mode.isInherit() )
      {
        // Recursion follows inheriting entries down the tree, since their descendants may hold
        // their own occulting entries.
        deleteChildren(child);
        if (!canOptimize) continue;
      }
      if ( mode.isOcculting() )
      {
        deleteAdaptation(adaptation);
        if (!canOptimize) continue;
      }
      if ( mode.isOverwriting() )
      {
        overwriteAdaptation(adaptation);
      }
      if (canOptimize) break;
    }
  }

  private void overwriteAdaptation(Adaptation adaptation)
    throws OperationException
  {
    // non implémenté
  }

  /**
   * Nothing is deleted here directly: a UowCfDelete naming the adaptation is created and attached
   * under the current unit of work.
   */
  private void deleteAdaptation(Adaptation adaptation)
    throws OperationException
  {
    UowCfDelete uow = new UowCfDelete();
    uow.setTargetName(adaptation.getAdaptationName());
    uow.attachToParent(this.unitOfWork);
  }

}
