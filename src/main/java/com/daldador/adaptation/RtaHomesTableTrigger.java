/*
 * Guards the homes table with a privilege check. Creating or deleting a record always requires the
 * current unit of work to hold the homes-table modify privilege. Modifying requires it only when
 * the change set has a target path that isRelevantPath accepts. After a modification that changes
 * the documentation, owner or child sort policy, the record's home is looked up again and its
 * cached attributes are reset. The privilege check casts the context to TriggerContextBase, so
 * every context passed in must be of that type as well as TableTriggerExecutionContext.
 */
package com.daldador.adaptation;

import com.daldador.base.text.Severity;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.schema.Path;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TableTriggerExecutionContext;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.schema.trigger.ValueChanges;
import com.valbenia.service.OperationException;

import java.util.Iterator;

public final class RtaHomesTableTrigger extends TableTrigger
{
  
  public void setup(TriggerSetupContext context)
  {
  }
  
  public void handleBeforeCreate(BeforeCreateOccurrenceContext context) throws OperationException
  {
    checkModifyPrivilege((TableTriggerExecutionContext)context);
  } 

  public void handleBeforeDelete(BeforeDeleteOccurrenceContext context) throws OperationException
  {
    checkModifyPrivilege((TableTriggerExecutionContext)context);
  } 

  public void handleBeforeModify(BeforeModifyOccurrenceContext context) throws OperationException
  {
    //get changes of the occurrence that will be modified
    CfnChangeSet changes=TrgHelper.getChangeSet(context);
    
    // A modification with no change on a relevant path goes through without any privilege check.
    if(hasRelevantChange(changes)==false)
      return;

    checkModifyPrivilege((TableTriggerExecutionContext)context);
  }

  /**
   * Walks the change units and stops at the first one whose target path isRelevantPath accepts; an
   * empty change set returns false.
   */
  private boolean hasRelevantChange(CfnChangeSet change) 
  {
    for(final Iterator<?> i=change.getChangesIterator();i.hasNext();)
    {
      final CfnChangeUnit unit = (CfnChangeUnit) i.next();

      //get path ...
      final Path path = unit.getTargetPath();

      if(isRelevantPath(path))
      {
        return true;
      }
    }
    
    return false;
  }
  
  /**
   * Returns false as soon as the path, taken as is or with Path.SELF prepended, starts with any
   * guarded path. Only a path outside every guarded path returns true. For example, a change under
   * the owner or documentation path is not relevant and needs no privilege.
   */
  private boolean isRelevantPath(final Path path)
  {
    for(int i=0;i<guardedPaths.length;i++)
    {
      final Path guardedPath = guardedPaths[i];
      
      if(path.startsWith(guardedPath))
        return false;
      
      // The path is also compared with Path.SELF prepended, so a relative target path can match a
      // guarded path written in that form.
      if(Path.SELF.add(path).startsWith(guardedPath))
        return false;

    }
    
    return true;
  }
  
  public void handleAfterModify(AfterModifyOccurrenceContext context) throws OperationException
  {
    // Only a change to a watched path leads to the cache reset, so any other modification returns
    // here.
    if (hasWatchedChange(context) == false)
    {
      return;
    }
    
    // The home key comes from the modified record and is resolved in the repository of the
    // trigger's own home.
    final Adaptation occurrence = context.getAdaptationOccurrence();
    
    //get home key ...
    final HomeKey homeKey = HomeKey.parse(occurrence.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath));

    // lookup home ...
    final AdaptationHome home = context.getAdaptationHome().getRepository().lookupHome(homeKey);
    
    // If the home cannot be found, the operation fails with an error that puts the key's display
    // form, in the log locale, between two fixed strings.
    if(home==null)
    {
      throw OperationException.createError(encodedStrings[0]+homeKey.toDisplayString(VM.getLocalization().getLocaleForLog())+
        encodedStrings[1]);
    }
    
    //synchronize cache set in adaptation home ...
    AdaptationHomeBridge.basicGetHome(home).resetCachedAttributes();
  }
  
  /**
   * True if the change set holds a change for at least one watched path. The watched paths are
   * anchored at Path.ROOT before they are looked up, while the guarded paths are compared in
   * relative form.
   */
  private boolean hasWatchedChange(final AfterModifyOccurrenceContext context)
  {
    final ValueChanges changes = context.getChanges();

    for (int i = 0; i < watchedPaths.length; i++)
    {
      final Path p = watchedPaths[i];

      if (changes.getChange(p) != null)
      {
        return true;
      }
    }

    return false;
  }

  
  // constants ...
  private static final Path[] guardedPaths = new Path[]
  {
    RtaRepositoryAdaptationPaths._homes_ownerPath,
    RtaRepositoryAdaptationPaths._homes_documentationPath,
    RtaRepositoryAdaptationPaths._homes_changeOwnerPath,
    RtaRepositoryAdaptationPaths._homes_changePermissionsPath,
    RtaRepositoryAdaptationPaths._homes_loadingStrategyPath,
    RtaRepositoryAdaptationPaths._homes_childMergePolicyPath,
    RtaRepositoryAdaptationPaths._homes_childSortPolicyPath
  };

  /**
   * A change to any of these paths triggers the cache reset in handleAfterModify. Each one is also
   * in guardedPaths, so changing only these fields needs no modify privilege but still resets the
   * cache.
   */
  private static final Path[] watchedPaths = new Path[]
  {
    Path.ROOT.add(RtaRepositoryAdaptationPaths._homes_documentationPath),
    Path.ROOT.add(RtaRepositoryAdaptationPaths._homes_ownerPath),
    Path.ROOT.add(RtaRepositoryAdaptationPaths._homes_childSortPolicyPath)
  };
  
  /**
   * Message fragments placed around the home key in the error raised by handleAfterModify.
   */
  private static final String[] encodedStrings=new String[]
  {
    unscrambleString(scrambleChars("")),
    unscrambleString(scrambleChars(""))
  };

  // utilities
  
  /*
  check user privilege
  if not allowed throw exception
  */
  private void checkModifyPrivilege(TableTriggerExecutionContext context) throws OperationException
  {
    // Precondition: the trigger runs in a branch-reference home or in the data-spaces branch; this
    // is checked only when assertions are enabled.
    assert context.getAdaptationHome().isBranchReference() || RepositoryConstants.isDataSpacesBranch(context.getAdaptationHome().getKey());
    // The unit of work's execution decides whether the current operation may modify the homes
    // table.
    UnitOfWork uow = ((TriggerContextBase)context).getUnitOfWork();
    // A missing privilege throws an error-severity message, which aborts the create, delete or
    // modify.
    if(!uow.getExecution().isPrivilegedToModifyHomesTable())
      throw OperationException.createError(CompilationMessages.get_Uow_IsPrivilegeToModifyHomesTable(Severity.ERROR));
  }

  private static char[] scrambleChars(String a)
  {
    char ac[] = a.toCharArray();
    if(ac.length < 2)
      ac[0] ^= 3;
    return ac;
  }

  /**
   * XORs each character in place with a key that repeats every five positions, then interns the
   * result so that equal strings share one instance.
   */
  private static String unscrambleString(char ac[])
  {
    for(int i = 0; i < ac.length; i++)
      ac[i] ^= i % 5 == 0 ? 'q' : (i % 5 == 1 ? 'r' : (i % 5 == 2 ? 'H' : (i % 5 == 3 ? '}' : '\003')));

    return (new String(ac)).intern();
  }
}
