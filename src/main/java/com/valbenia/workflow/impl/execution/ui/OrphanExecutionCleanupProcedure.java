/*
 * Finds workflow execution records whose referenced parent record is gone, then deletes them.
 * Three scans run in a fixed order and append to one shared list. The first lists process
 * executions that either have no token pointing at them or whose publication key does not resolve.
 * The second lists tokens whose process key does not resolve, and the third lists work items whose
 * token key does not resolve. Only after all three scans finish does deleteCollected remove every
 * listed record, logging each one.
 */
package com.valbenia.workflow.impl.execution.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.boot.VM;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.workflow.impl.execution.WfiPaths;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("nls")
final class OrphanExecutionCleanupProcedure implements Procedure
{

  /// ATTRIBUTES

  private final Adaptation adaptation;

  /// CONSTRUCTOR

  public OrphanExecutionCleanupProcedure(Adaptation adaptation)
  {
    this.adaptation = adaptation;
  }

  @Override
  public void execute(ProcedureContext pContext) throws Exception
  {
    // Deletion waits until every scan is done, so each lookup still sees records already listed; a
    // token whose execution was listed in the first pass still resolves it and is not listed
    // itself.
    List<Adaptation> tolist = new ArrayList<Adaptation>();
    collectExecutionsWithoutProcessOrPublication(tolist);
    collectTokensWithoutProcess(tolist);
    collectWorkItemsWithoutToken(tolist);
    deleteCollected(tolist,pContext);
  }

  
  /// PRIVATE

  private void collectExecutionsWithoutProcessOrPublication(final List<Adaptation> tolist) throws OperationException
  {
    final AdaptationTable publicationTable = this.adaptation.getTable(WfiPaths._ProcessPublished.getPathInSchema());
    final AdaptationTable executionTable = this.adaptation.getTable(WfiPaths._Execution_Process.getPathInSchema());
    final AdaptationTable tokenTable = this.adaptation.getTable(WfiPaths._Execution_Token.getPathInSchema());
    // The request has no filter, so it walks the whole execution table; the finally block closes
    // it even when a lookup throws.
    final RequestResult executionRequestResult = executionTable.createRequest().execute();
    try
    {
      Adaptation adaptation;
      while ( (adaptation = executionRequestResult.nextAdaptation()) != null ) 
      {
        final Request tokenRequest = tokenTable.createRequest();
        // Selects only tokens whose process field matches this execution's formatted primary key;
        // the fragment between the two comes from strings[3].
        tokenRequest.setXPathFilter(WfiPaths._Execution_Token._Process.format() + strings[3]+adaptation.getOccurrencePrimaryKey().format()+"");
        final RequestResult tokenRequestResult = tokenRequest.execute();
        if (tokenRequestResult.isEmpty())
        {
          VM.log.kernelError(strings[5]+adaptation.toPublicReference());
          tolist.add(adaptation);
          // Skipping the publication check here keeps an execution from being added to the list
          // twice.
          continue;
        }
        
        // The stored publication value is parsed back into a primary key; a null lookup means the
        // published process no longer exists.
        final Adaptation publication = publicationTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(adaptation.getString(WfiPaths._Execution_Process._Publication)));
        if (publication==null)
        {
          VM.log.kernelError(strings[4]+adaptation.toPublicReference());
          tolist.add(adaptation);
        }
        
      }
    }
    finally
    {
      executionRequestResult.close();
    }
  } 


  private void collectTokensWithoutProcess(final List<Adaptation> tolist) throws OperationException
  {
    final AdaptationTable executionTable = this.adaptation.getTable(WfiPaths._Execution_Process.getPathInSchema());
    final AdaptationTable tokenTable = this.adaptation.getTable(WfiPaths._Execution_Token.getPathInSchema());
    final RequestResult tokenRequestResult = tokenTable.createRequest().execute();
    try
    {
      Adaptation adaptation;
      while ( (adaptation = tokenRequestResult.nextAdaptation()) != null ) 
      {
        // A token's process field holds the owning execution's key as a string; it is parsed and
        // looked up in the execution table.
        final Adaptation execution = executionTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(adaptation.getString(WfiPaths._Execution_Token._Process)));

        if (execution==null)
        {
          VM.log.kernelError(strings[1]+adaptation.toPublicReference());
          tolist.add(adaptation);
        }
      }
    }
    finally
    {
      tokenRequestResult.close();
    }
  }
  

    
  private void collectWorkItemsWithoutToken(final List<Adaptation> tolist) throws OperationException
  {
    final AdaptationTable tokenTable = this.adaptation.getTable(WfiPaths._Execution_Token.getPathInSchema());
    final AdaptationTable workItemTable = this.adaptation.getTable(WfiPaths._Execution_WorkItem.getPathInSchema());
    final RequestResult workiItemRequestResult = workItemTable.createRequest().execute();
    try
    {
      Adaptation adaptation;
      while ( (adaptation = workiItemRequestResult.nextAdaptation()) != null ) 
      {
        // Same pattern one level down: a work item is listed when the key in its token field finds
        // no token.
        final Adaptation token = tokenTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(adaptation.getString(WfiPaths._Execution_WorkItem._Token)));

        if (token==null)
        {
          VM.log.kernelError(strings[2]+adaptation.toPublicReference());
          tolist.add(adaptation);
        }
      }
    }
    finally
    {
      workiItemRequestResult.close();
    }
  }
  

    
  private final void deleteCollected(final List<Adaptation> tolist, ProcedureContext procedureContext) throws OperationException
  {
    // Gives the context all privileges before any delete runs.
    procedureContext.setAllPrivileges(true);
    for (Adaptation pk : tolist)
    {
      // Records are deleted in the order they were listed: executions, then tokens, then work
      // items. If a delete throws, the rest are left and the exception leaves execute.
      procedureContext.doDelete(pk.getAdaptationName(),true);
      VM.log.kernelWarn(strings[0]+pk.toPublicReference());
    }
  }
  

  /**
   * Returns the string's characters; only when there are fewer than two does it XOR the first
   * character with 85.
   */
  private static char[] toChars(String str) {
    char[] c = str.toCharArray();
    if (c.length < 2) {
      short k = 85;
      c[0] = (char) (c[0] ^ k);
    }
    return c;
  }

  /**
   * XORs each character in place with a key picked by its index modulo 5, from the cycle 87, 81,
   * 86, 102, 85; for example index 6 gives 6 % 5 = 1, so key 81. The result is interned.
   */
  private static String decodeXor(char[] cc) {
    char[] c;
    int a, b;
    for (a = 0, c = cc, b = c.length; b > a; ++a) {
      char c1 = c[a], c2;
      switch (a % 5) {
        case 0: {
          c2 = 87;
          break;
        }
        case 1: {
          c2 = 81;
          break;
        }
        case 2: {
          c2 = 86;
          break;
        }
        case 3: {
          c2 = 102;
          break;
        }
        default: {
          c2 = 85;
        }
      }
      c[a] = (char) (c1 ^ c2);
    }
    return new String(c).intern();
  }

  /**
   * Built once at class initialisation; entries 0, 1, 2, 4 and 5 are prefixed to log messages and
   * entry 3 is part of the token filter.
   */
  private static final String[] strings = {
      decodeXor(toChars("")), decodeXor(toChars("")), decodeXor(toChars("")), decodeXor(toChars("")),
      decodeXor(toChars("")), decodeXor(toChars(""))
  };
}
