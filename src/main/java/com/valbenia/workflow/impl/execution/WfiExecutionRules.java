/*
 * Provides the AccessRule implementations that the execution-model extension attaches to schema
 * nodes, held as shared static instances. HistoryAccessRule gives system users read-write access.
 * For other users it shows some history fields only on records of the matching kind, hides two
 * fields at dataset level, and makes the rest read-only. TechnicalTablesAccessRule depends only on
 * a global technical setting. The two workflow rules depend on whether the session's current
 * selection is in the workflow functional category, and otherwise fall back to read-only or
 * hidden.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.SessionImpl;
import com.daldador.boot.VM;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.WorkflowRepository;

public class WfiExecutionRules
{
  /**
   * The two inner rule classes are non-static and need an enclosing instance. Static fields are
   * initialized in textual order, so INSTANCE must stay above technicalTablesRule and historyRule,
   * or INSTANCE.new would find it null and throw.
   */
  protected static final WfiExecutionRules INSTANCE = new WfiExecutionRules();
  protected static final TechnicalTablesAccessRule technicalTablesRule = INSTANCE.new TechnicalTablesAccessRule();
  protected static final HistoryAccessRule historyRule = INSTANCE.new HistoryAccessRule();
  /**
   * These two are static nested classes, so they are created without INSTANCE.
   */
  protected static final WorkflowHiddenRule workflowHiddenRule = new WorkflowHiddenRule();
  protected static final WorkflowReadWriteRule workflowRule = new WorkflowReadWriteRule();

  class HistoryAccessRule implements AccessRule
  {
    private HistoryAccessRule()
    {
    }

    /**
     * The system-user check comes first, so system users get read-write on every history node
     * before any field-specific rule applies. A session that is not a SessionImpl makes the cast
     * throw; the catch below turns that into read-only.
     */
    @Override
    public AccessPermission getPermission(
      Adaptation dataset,
      Session session,
      SchemaNode node)
    {
      try
      {
        if (((SessionImpl) session).isSystemUser())
        {
          return AccessPermission.getReadWrite();
        }
        Path nodePath = node.getPathInSchema();
        // Each branch compares the full schema path of the node with the table path plus one field
        // step. Only exact matches get a per-record decision, not nodes nested below those fields.
        if (WfiPaths._Execution_History.getPathInSchema().add(WfiPaths._Execution_History._Script).equals(nodePath))
        {
          return scriptPermission(dataset, session, node);
        }
        if (WfiPaths._Execution_History.getPathInSchema().add(WfiPaths._Execution_History._WorkItem).equals(nodePath))
        {
          return workItemPermission(dataset, session, node);
        }
        if (WfiPaths._Execution_History.getPathInSchema().add(WfiPaths._Execution_History._User).equals(nodePath))
        {
          return userHistoryPermission(dataset, session, node);
        }
        if (WfiPaths._Execution_History.getPathInSchema().add(WfiPaths._Execution_History._Condition).equals(nodePath))
        {
          return conditionPermission(dataset, session, node);
        }
        Path variablePath = WfiPaths._Execution_History.getPathInSchema().add(WfiPaths._Execution_History._DataContext_Variable);
        Path errorReasonPath = WfiPaths._Execution_History.getPathInSchema().add(WfiPaths._Execution_History._ErrorReason);

        // The variable and error-reason fields are hidden only when the adaptation is a schema
        // instance. On anything else, such as a table occurrence, they fall through to read-only.
        if (dataset.isSchemaInstance() && (variablePath.equals(nodePath) || errorReasonPath.equals(nodePath)))
        {
          return AccessPermission.getHidden();
        }
        return AccessPermission.getReadOnly();
      }
      catch (Throwable t)
      {
        // Any Throwable, including a failing cast or repository lookup, is logged as a
        // WorkflowError with errorTag, and the node is shown read-only rather than the failure
        // propagating.
        WorkflowError error = new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), errorTag, t);
        error.log();
        return AccessPermission.getReadOnly();
      }
    }

    /**
     * Only a table occurrence can reveal the user field. The history record is rebuilt from the
     * repository of the adaptation's home, and the field is read-only if the record is a work item
     * or an administration state; every other case, including non-occurrences, is hidden.
     */
    private AccessPermission userHistoryPermission(
      Adaptation dataset,
      Session session,
      SchemaNode node)
    {
      if (dataset.isTableOccurrence())
      {
        WfiHistory history = WorkflowRepository.getRepositoryForHome(dataset.getHome()).getHistoryHelper().newHistoryForAdaptation(dataset);

        if (history.isWorkItem() || history.isAdministrationState())
        {
          return AccessPermission.getReadOnly();
        }
      }
      return AccessPermission.getHidden();
    }

    /**
     * Same pattern as the user field, but only work-item history records show the WorkItem field.
     */
    private AccessPermission workItemPermission(
      Adaptation dataset,
      Session session,
      SchemaNode node)
    {
      if (dataset.isTableOccurrence())
      {

        WfiHistory history = WorkflowRepository.getRepositoryForHome(dataset.getHome()).getHistoryHelper().newHistoryForAdaptation(dataset);

        if (history.isWorkItem())
        {
          return AccessPermission.getReadOnly();
        }
      }
      return AccessPermission.getHidden();
    }

    /**
     * The Script field is shown read-only only on occurrences whose history record is a script
     * entry; it is hidden otherwise.
     */
    private AccessPermission scriptPermission(
      Adaptation dataset,
      Session session,
      SchemaNode node)
    {
      if (dataset.isTableOccurrence())
      {

        WfiHistory history = WorkflowRepository.getRepositoryForHome(dataset.getHome()).getHistoryHelper().newHistoryForAdaptation(dataset);

        if (history.isScript())
        {
          return AccessPermission.getReadOnly();
        }
      }
      return AccessPermission.getHidden();
    }

    /**
     * The Condition field is visible only for condition history records; a failure in the lookup
     * is handled by the caller's catch.
     */
    private AccessPermission conditionPermission(
      Adaptation dataset,
      Session session,
      SchemaNode node)
    {
      if (dataset.isTableOccurrence())
      {

        WfiHistory history = WorkflowRepository.getRepositoryForHome(dataset.getHome()).getHistoryHelper().newHistoryForAdaptation(dataset);

        if (history.isCondition())
        {
          return AccessPermission.getReadOnly();
        }
      }
      return AccessPermission.getHidden();
    }

    // Error tag decoded from an XOR-encoded string
    private static final String errorTag = xorToString(toXorChars(""));

    private static char[] toXorChars(
      String text)
    {
      char[] ret = text.toCharArray();
      if (ret.length < 2)
      {
        ret[0] = (char) (ret[0] ^ 34);
      }
      return ret;
    }

    /**
     * Each character is XORed with a key picked by its index modulo 5. Since + binds tighter than
     * ^, index 1 uses 1 + 95 = 96 and index 2 uses 2 + 30 = 32. The result is interned.
     */
    private static String xorToString(
      char[] text)
    {
      for (int i = 0, length = text.length; i < length; i++)
      {
        int mod = i % 5;
        switch (mod)
        {
          case 0:
            text[i] = (char) (text[i] ^ mod + 100);
            break;
          case 1:
            text[i] = (char) (text[i] ^ mod + 95);
            break;
          case 2:
            text[i] = (char) (text[i] ^ mod + 30);
            break;
          case 3:
            text[i] = (char) (text[i] ^ mod + 79);
            break;
          default:
            text[i] = (char) (text[i] ^ 34);
        }
      }
      return new String(text).intern();
    }
  }

  /**
   * All arguments are ignored, and the VM technical setting is read on every call, so changing the
   * setting changes the permission without registering the rules again.
   */
  class TechnicalTablesAccessRule implements AccessRule
  {
    private TechnicalTablesAccessRule()
    {
    }

    @Override
    public AccessPermission getPermission(
      Adaptation dataset,
      Session session,
      SchemaNode node)
    {
      if (VM.getTechnicalSettings().isWorkflowTechnicalTablesEditionActivated())
      {
        return AccessPermission.getReadWrite();
      }
      return AccessPermission.getReadOnly();
    }
  }

  static final class WorkflowReadWriteRule implements AccessRule
  {
    private WorkflowReadWriteRule()
    {
    }

    @Override
    public AccessPermission getPermission(
      Adaptation dataset,
      Session session,
      SchemaNode node)
    {
      // Read-write only when the current selection's functional category is workflow; otherwise
      // read-only. The session must be a SessionImpl for the cast to succeed.
      if (((SessionImpl) session).getCurrentSelection().getFunctionalCategory().isWorkflow())
      {
        return AccessPermission.getReadWrite();
      }
      return AccessPermission.getReadOnly();
    }
  }

  /**
   * Same test as WorkflowReadWriteRule, but the fallback is hidden rather than read-only.
   */
  static final class WorkflowHiddenRule implements AccessRule
  {
    private WorkflowHiddenRule()
    {
    }

    @Override
    public AccessPermission getPermission(
      Adaptation dataset,
      Session session,
      SchemaNode node)
    {
      if (((SessionImpl) session).getCurrentSelection().getFunctionalCategory().isWorkflow())
      {
        return AccessPermission.getReadWrite();
      }
      return AccessPermission.getHidden();
    }
  }
}
