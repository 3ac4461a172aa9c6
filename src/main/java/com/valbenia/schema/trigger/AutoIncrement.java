/*
 * Fills an integer field of a table record from a counter when the record is created without a
 * value. setup checks the schema node and stores it. handleNewContext clears the value on
 * duplicated records. handleBeforeCreate takes a counter value only when the field is still null,
 * and handleAfterCreate reports the stored value back unless the max-table check is disabled.
 * Commit and cancel are forwarded to txHandler; on cancel the unit of work's reset procedure also
 * runs. Set start, step and the check flag before setup, because setup reads step and the flag.
 */
package com.valbenia.schema.trigger;

import com.daldador.adaptation.RtaAutoIncrementTxHandler;
import com.daldador.adaptation.TrgHelper;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure_Builtin_ResetOnTransactionCancel;
import com.valbenia.service.ValueContextForUpdate;

/**
 * Trigger that sets an automatically incremented integer value on a field of a table record
 * when the record is created without a value for that field.
 **/
public class AutoIncrement extends TableTrigger
{

  /**
   * Set only in setup; getPathToNode, toString and every handler dereference it, so setup must run
   * before any of them.
   */
  private TNode node;
  /**
   * start and step default to 1. setup reports an error when step is 0 or below, while start is
   * not checked here.
   */
  private int start = 1;
  private int step = 1;
  private boolean disableMaxTableCheck = false;
  /**
   * Built with this trigger, so it can read getStart and getStep. Every counter operation in the
   * handlers below goes through it.
   */
  private final RtaAutoIncrementTxHandler txHandler = new RtaAutoIncrementTxHandler(this);

  public Path getPathToNode()
  {
    return this.node.getPathInAdaptation();
  }

  public int getStart()
  {
    return this.start;
  }

  public int getStep()
  {
    return this.step;
  }

  public TNode getTNode()
  {
    return this.node;
  }

  @Override
  public void handleAfterCreate(AfterCreateOccurrenceContext aftercreatecontext)
    throws OperationException
  {
    // With the check disabled, the created value is never passed back to the handler.
    if (isDisableMaxTableCheck())
    {
      return;
    }
    // Reads the value actually stored on the new record. This may be a value the user supplied,
    // because handleBeforeCreate leaves non-null values alone. The Integer cast relies on setup
    // having accepted only integer fields.
    Integer maxAutoIncrementValueFound = (Integer)aftercreatecontext.getOccurrenceContext().getValue(getPathToNode());
    this.txHandler.setNewValue(aftercreatecontext, maxAutoIncrementValueFound);
  }

  @Override
  public void handleBeforeCreate(BeforeCreateOccurrenceContext beforecreatecontext)
    throws OperationException
  {
    ValueContext valuecontext = beforecreatecontext.getOccurrenceContext();
    // Occulting and overwriting creations keep whatever the field holds, and no counter value is
    // used.
    if (beforecreatecontext.getDefinitionMode().isOcculting())
    {
      return;
    }
    if (beforecreatecontext.getDefinitionMode().isOverwriting())
    {
      return;
    }
    Integer value = (Integer)valuecontext.getValue(getPathToNode());
    // A non-null value is kept. For example, a user entering 42 keeps 42, and the counter is not
    // advanced here.
    if (value != null)
    {
      return;
    }
    ValueContextForUpdate valuecontext1 = beforecreatecontext.getOccurrenceContextForUpdate();
    
    // The counter is asked only after every skip check, so skipped creations use up no number.
    Integer counterValue = this.txHandler.getNewValue(beforecreatecontext);
    valuecontext1.setValue(counterValue, getPathToNode());
  }

  @Override
  public void handleBeforeTransactionCommit(BeforeTransactionCommitContext beforetransactioncommitcontext)
    throws OperationException
  {
    this.txHandler.txUpdateIncrement(beforetransactioncommitcontext);
  }
  
  @Override
  public void handleBeforeTransactionCancel(BeforeTransactionCancelContext beforetransactioncancelcontext)
  {
    // The reset runs only when this transaction was registered with the handler. If the unit of
    // work has no reset procedure, only txCancel runs.
    if (this.txHandler.isRegistered(beforetransactioncancelcontext))
    {
      Procedure_Builtin_ResetOnTransactionCancel procedure = TrgHelper.getUnitOfWork(beforetransactioncancelcontext)
          .getProcedure_Builtin_ResetOnTransactionCancel();
      if (procedure != null)
      {
        procedure.resetValue(getTNode(), beforetransactioncancelcontext);
      }
    }
    // Runs whether or not the transaction was registered.
    this.txHandler.txCancel(beforetransactioncancelcontext);
  }

  @Override
  public void handleNewContext(NewTransientOccurrenceContext newtransientoccurrencecontext)
  {
    // Overwriting and history restore keep the value that is already present.
    if (newtransientoccurrencecontext.getDefinitionMode().isOverwriting())
    {
      return;
    }
    if (newtransientoccurrencecontext.isHistoryRestore())
    {
      return;
    }
    // A duplicated record would copy the source's number. Clearing it to null makes
    // handleBeforeCreate assign a fresh one.
    if (newtransientoccurrencecontext.isDuplicatingOccurrence())
    {
      newtransientoccurrencecontext.getOccurrenceContextForUpdate().setValue(null, getPathToNode());
      return;
    }
    // A default value is cleared as well, so the counter, not the default, fills the field at
    // creation.
    if (getTNode().getDefaultValue() != null)
    {
      newtransientoccurrencecontext.getOccurrenceContextForUpdate().setValue(null, getPathToNode());
      return;
    }
  }

  public boolean isDisableMaxTableCheck()
  {
    return this.disableMaxTableCheck;
  }

  /**
   * If this is set to true before setup, loadDisableMaxTableCheck keeps it and skips reading the
   * schema.
   */
  public void setDisableMaxTableCheck(boolean disablemaxtablecheck)
  {
    this.disableMaxTableCheck = disablemaxtablecheck;
  }

  public void setStart(int start)
  {
    this.start = start;
  }

  public void setStep(int step)
  {
    this.step = step;
  }

  @Override
  public void setup(TriggerSetupContext setupcontext)
  {
    // The node is stored before any check, so it stays set even when a check fails. The checks run
    // in order, and the first failure adds one ERROR message and returns, so later checks and the
    // flag load are skipped.
    this.node = ((TNode)setupcontext.getSchemaNode());
    // The node must be a field inside a table record, not the table node itself.
    if ((this.node.isTableNode()) || (!this.node.isTableOccurrenceNode()))
    {
      setupcontext.addMessage(CompilationMessages.get_Field_AutoIncrement_Restriction_TableOccurrenceNode(Severity.ERROR));
      return;
    }
    if (!this.node.isJavaTypeInteger())
    {
      setupcontext.addMessage(CompilationMessages.get_Field_AutoIncrement_Restriction_Integer(Severity.ERROR));
      return;
    }
    if (this.node.isList())
    {
      setupcontext.addMessage(CompilationMessages.get_Field_AutoIncrement_Restriction_List(Severity.ERROR));
      return;
    }
    if (this.node.isTerminalValueDescendant())
    {
      setupcontext.addMessage(CompilationMessages.get_Field_AutoIncrement_Restriction_TerminalValueDescendant(Severity.ERROR));
      return;
    }
    if (this.node.getValueFunction() != null)
    {
      setupcontext.addMessage(CompilationMessages.get_Field_AutoIncrement_Restriction_Function(Severity.ERROR));
      return;
    }
    if (!this.node.isAdaptationWrite())
    {
      setupcontext.addMessage(CompilationMessages.get_Field_AutoIncrement_Restriction_NotWritable(Severity.ERROR));
      return;
    }
    if (this.node.getDefaultValue() != null)
    {
      setupcontext.addMessage(CompilationMessages.get_Field_AutoIncrement_Restriction_DefaultValue(Severity.ERROR));
      return;
    }
    if (this.node.getType().isCheckNullInput())
    {
      setupcontext.addMessage(CompilationMessages.get_Field_AutoIncrement_Restriction_CheckNullInput(Severity.ERROR));
      return;
    }
    if (this.node.getInheritanceSpec() != null)
    {
      setupcontext.addMessage(CompilationMessages.get_Field_AutoIncrement_Restriction_Ina(Severity.ERROR));
      return;
    }
    // Step must be positive: 0 and negative values, such as -1, each get their own error message.
    if (this.step == 0)
    {
      setupcontext.addMessage(CompilationMessages.get_Field_AutoIncrement_Restriction_Step_Zero(Severity.ERROR));
      return;
    }
    if (this.step < 0)
    {
      setupcontext.addMessage(CompilationMessages.get_Field_AutoIncrement_Restriction_Step_Negative(Severity.ERROR));
      return;
    }
    // Reached only when every check above passes.
    loadDisableMaxTableCheck(setupcontext);
  }

  /**
   * Reads the max table check setting from the schema, unless it is already disabled
   * or the schema is packaged in a core module.
   */
  private void loadDisableMaxTableCheck(TriggerSetupContext setupcontext)
  {
    if (isDisableMaxTableCheck())
    {
      return;
    }

    SchemaLocation location = setupcontext.getSchemaNode().getSchemaLocation();
    // For a schema packaged in a core module, the flag keeps its current value of false.
    if ((location.isPackagedInModule()) && (((SchemaName)location).getModuleNameObject(null).isCoreModule()))
    {
      return;
    }
    // Otherwise the flag comes from the auto-increment spec of the node's schema.
    this.disableMaxTableCheck = ((TNode)setupcontext.getSchemaNode()).getSchema().getAutoIncrementSpec().isDisableMaxTableCheck();
  }

  /**
   * Same text as toString.
   */
  public String toStringForLog()
  {
    return toString();
  }

  @Override
  public String toString()
  {
    // Built from the schema location, rendered in the log locale, and the node's path in the
    // schema. It needs setup to have run first.
    String info = new OToString(this).appendItem(getTNode().getSchemaLocation().toStringInfo(VM.getLocalization().getLocaleForLog()))
    .appendItem(getTNode().getPathInSchema())
    .finish();
    
    return info;
  }
}
