/*
 * Runs one update of an existing content, either an instance or an occurrence, inside a unit of
 * work. prepareHome finds the target by name and content type, rejects unusable targets, locks the
 * content, checks head permission and a timestamp conflict, then dispatches to updateInstance or
 * updateOccurrence. Both paths compute a change set from the source content given through
 * setSourceContent against the current content, and stop when it is null or empty. The change sets
 * and the after-trigger failure flag stay in fields, so callers can read them through the exec_
 * getters after execution.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.validation.ContentUpdateValidator;
import com.daldador.adaptation.validation.InstanceUpdateValidator;
import com.daldador.adaptation.validation.ValidationDispatcher2;
import com.daldador.base.misc.Logger;
import com.daldador.base.schema.definition.HeaderSchemaDefinition;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.OperationException;

/**
 * This class is used to store the data and the result for one update operation.
 */
public final class UowCfUpdate extends UowCfAbstract
{

  /**
   * Holds the requested values; it must be set before prepareHome, which otherwise throws an
   * inconsistent-unit-of-work error.
   */
  private ICfContent sourceContent;

  /**
   * Decides how prepareHome looks up the target name; it defaults to VALUES. When it is a header
   * type, an instance update touching the activated path revalidates the head's instance instead
   * of only the change.
   */
  private CfContentType contentType = CfContentType.VALUES;

  /**
   * Change set that is finally applied; for occurrences it is recomputed after a before-modify
   * trigger has run, so it can differ from changeSetBeforeTrigger.
   */
  private CfnChangeSet changeSet;

  /**
   * Change set computed before any trigger ran; on the instance path it is the same object as
   * changeSet.
   */
  private CfnChangeSet changeSetBeforeTrigger;
  /**
   * Set only when fireAfterModify throws, at which point the occurrence is already stored and
   * history and replication have been requested; the exception is still rethrown.
   */
  private boolean failedInHandleAfterModify = false;

  /**
   * Texts used by index: 0 and 1 for occurrence refusals, 2 for a missing source content, 4 and 3
   * around the logger label, and 5 for appendTo.
   */
  private static final String[] messages =
    new String[]{decodeXorString(toXorChars("")), //0
      decodeXorString(toXorChars("")), //1
      decodeXorString(toXorChars("")), //2
      decodeXorString(toXorChars("")), //3
      decodeXorString(toXorChars("")), //4
      decodeXorString(toXorChars("")),                             //5
    };

  @Override
  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.add_Update(this);
  }

  @Override
  protected void appendTo(StringBuilder buffer)
  {
    buffer.append(UowCfUpdate.messages[5]);

  }

  public CfContentType getContentType()
  {
    return this.contentType;
  }

  public final void setContentType(CfContentType contentType)
  {
    this.contentType = contentType;
  }

  /**
   * Checks the head before the content, so a head that may not be modified reports the
   * instance-level reason even when the content would also be refused.
   */
  @Override
  public ActionPermission getActionPermission(AccessControl resolver)
    throws NodePermissionException
  {
    CfContent content = exec_getContent();
    CfHead head = content.getHead();

    if (! resolver.isModificationAllowed(head))
    {
      return ActionPermission.getDisabled(CompilationMessages
        .get_Perm_Instance_Action_Reason_ContentModification_NotAllowed(
          Severity.ERROR));
    }
    if (! resolver.isModificationAllowed(content))
    {
      return ActionPermission.getDisabled(CompilationMessages
        .get_Perm_Occurrence_Action_Reason_ContentUpdate_NotAllowed(
          Severity.ERROR));
    }

    return ActionPermission.getEnabled();
  }

  /**
   * The steps run in a fixed order. The content is found and stored first, then the occurrence
   * mode checks and the schema error check run. Locking comes before the permission and timestamp
   * checks, so the conflict test runs with the lock held.
   */
  @Override
  protected final void prepareHome(CfHome home)
    throws OperationException
  {

    CfContent currentContent =
      home.findContentOrNull(getTargetName(), getContentType());

    if (currentContent == null)
    {
      throw new UowErrorAdaptationNotFound(getTargetName());
    }

    // Stored before the source check, so the target is already recorded when the unit fails on the
    // next step.
    this.setContent(currentContent);

    if (getSourceContent() == null)
    {
      throw new UowErrorInconsistentUnitOfWork(messages[2]);
    }

    if (currentContent.isOccurrence())
    {
      CfOccurrence occurrence = (CfOccurrence) currentContent;
      DefinitionMode mode = occurrence.getDefinitionMode();
      if (mode == DefinitionMode.INHERIT)
      {
        throw new UowErrorWithUserMessage(new CfNodeRef(occurrence),
          CompilationMessages.get_Uow_Update_CannotPerformSinceInherit(
            Severity.ERROR));
      }
      if (mode == DefinitionMode.DEFINE_OCCULT)
      {
        throw new UowErrorWithUserMessage(new CfNodeRef(occurrence),
          CompilationMessages.get_Uow_Update_CannotPerformSinceOcculting(
            Severity.ERROR));
      }
      if (occurrence.getEditionState() == CfEditionState.EDITION_DELETE)
      {
        throw new UowErrorWithUserMessage(new CfNodeRef(occurrence),
          CompilationMessages.get_Uow_Update_CannotPerformSinceEditionDelete(
            Severity.ERROR));
      }
    }
    if (currentContent.hasSevereError())
    {
      throw new UowErrorCannotPerformOperationSinceSchemaHasErrors(this,
        currentContent.getSchema());
    }

    this.lockContentHome(currentContent, home);

    this.checkHeadPermission(currentContent.getHead());

    // Fails when the content's current timestamps differ from those recorded when it was read,
    // meaning it changed after the caller read it.
    if (currentContent.getTimestampsNow().hasBeenModified(getTimestampsAtReadTime()))
    {
      throw new UowErrorConcurrencyConflict();
    }

    if (currentContent.isInstance())
    {
      updateInstance(currentContent.toInstance());
    }
    else
    {
      updateOccurrence(currentContent.toOccurrence());
    }

  }

  /**
   * Fires no triggers, so both change set fields point to one object. With changes present, it
   * checks permissions, validates and notifies the base view. It then takes a revision from the
   * cache, applies the changes and validates the result.
   */
  private final void updateInstance(CfInstance instance)
    throws ConstraintViolationException, UowError
  {

    if (instance.hasSevereError())
    {
      throw new UowErrorCannotPerformOperationSinceContentHasErrors(this);
    }

    this.changeSet = computeChangeSet(instance);

    this.changeSetBeforeTrigger = changeSet;

    // A null or empty change set makes the update a no-op: nothing is checked, applied or
    // validated.
    if ((this.changeSet != null) && (this.changeSet.hasChanges()))
    {

      changeSet.checkChangePermissions( instance, this);

      InstanceUpdateValidator.validate(instance, this);

      instance.notifyBaseViewChange(this);

      AdaptationInstance oldInstance = instance.getRevision();

      AdaptationInstance newInstance =
        getCache().updateInstance(oldInstance, this);

      // The cache may return the same revision object; a new revision is installed only when it
      // returns a different one.
      if (oldInstance != newInstance)
      {
        instance.replaceRevision(newInstance);
      }

      changeSet.applyChangeSet(instance);

      // A header update that changes the activated path revalidates the head's instance through a
      // logged validation whose label embeds the instance id; any other change goes to
      // validateInstanceChange with the change set.
      if ((this.getContentType().isHeader()) &&
          (this.changeSet.hasChangeForPath(
            HeaderSchemaDefinition._activatedPath)))
      {
        CfInstance recordInstance = instance.getHead().getInstance();

        Logger logger =
          new Logger(messages[4] +
                     instance.toStringId() + messages[3]);

        ValidationDispatcher2.INSTANCE.validateInstanceLogged(
          recordInstance, false, logger, this);
      }
      else
      {
        ValidationDispatcher2.INSTANCE.validateInstanceChange(
          changeSet, instance, this);
      }
    }
  }

  /**
   * Refuses included-deleted and inherit-mode occurrences. It then runs the before-modify trigger,
   * permission check, validation and table update, possibly with raised privileges that finally
   * restores. History, replication and the after-modify trigger run only after that block
   * succeeds.
   */
  private final void updateOccurrence(CfOccurrence occurrence)
    throws ConstraintViolationException, OperationException
  {
    if (occurrence.isDeletedIncluded())
    {
      throw OperationException.createError(messages[1]);
    }
    if (occurrence.isModeInherit())
    {
      throw OperationException.createError(messages[0]);
    }

    this.changeSet = this.computeChangeSet(occurrence);
    this.changeSetBeforeTrigger = this.changeSet;

    if ((changeSet != null) && (changeSet.hasChanges()))
    {

      // Saved so the finally block restores the caller's privilege flag even when a trigger,
      // permission check or validation throws.
      boolean oldAllPrivileges = getExecution().isAllPrivileges();

      TableImpl table = occurrence.getTableImpl();

      try
      {
        TrgTableTriggerSupport.HandleBeforeModifyResult handleBeforeStatus =
          table.getRootTNode().getTriggerSupport().fireBeforeModify(
            occurrence, this);

        // A trigger that ran may have edited the occurrence, so the change set is recomputed
        // against the source, while changeSetBeforeTrigger keeps the earlier one.
        if (handleBeforeStatus.isTriggerExecuted())
        {
          this.changeSet = this.computeChangeSet(occurrence);

          // the trigger may have reverted every change
          if ((changeSet == null) || (! changeSet.hasChanges()))
          {
            return;
          }
        }
        // Privileges requested by the trigger cover only the permission check, validation and
        // table update inside this try block.
        if (handleBeforeStatus.isAllPrivileges())
        {
          getExecution().setAllPrivileges(true);
        }

        changeSet.checkChangePermissions(occurrence, this);

        ContentUpdateValidator.validate((CfContent) occurrence, this);

        table.updateOccurrence(occurrence, this);

        ValidationDispatcher2.INSTANCE.validateOccurrenceUpdate(
          occurrence, this, changeSet);

      }
      finally
      {
        getExecution().setAllPrivileges(oldAllPrivileges);
      }

      if (table.getTableFunction().isHistoryActivatedForUnitOfWork(this))
      {
        getExecution().getHistory().registerUpdate(occurrence, this);
      }

      getExecution().getReplicationManager().replicateUpdateIfActivatedForUow(occurrence, this);

      // Checked OperationException and unchecked RuntimeException are handled alike: the flag is
      // set and the same exception is rethrown; Errors pass through without setting it.
      try
      {
        table.getRootTNode().getTriggerSupport().fireAfterModify(occurrence, this);
      }
      catch (OperationException ex)
      {
        this.failedInHandleAfterModify = true;
        throw ex;
      }
      catch (RuntimeException rex)
      {
        this.failedInHandleAfterModify = true;
        throw rex;
      }
    }
    else
    {

      // When nothing changed, creation validation is run for the occurrence instead of update
      // validation.
      ValidationDispatcher2.INSTANCE.validateOccurrenceCreation(occurrence, this);

    }

  }

  /**
   * Builds a fresh change set, always with constructor flag false, so each call reflects the
   * content's state at that moment, including after triggers.
   */
  private CfnChangeSet computeChangeSet(CfContent content)
    throws UowError
  {
    CfnChangeSet cs = new CfnChangeSet(false);
    cs.computeChangeSet(getSourceContent(), content);
    return cs;
  }

  public final CfnChangeSet exec_getChangeSet()
  {
    return this.changeSet;
  }

  public final CfnChangeSet exec_getChangeSetBeforeTrigger()
  {
    return this.changeSetBeforeTrigger;
  }

  public boolean exec_isFailedInHandleAfterModify()
  {
    return this.failedInHandleAfterModify;
  }

  /**
   * Dereferences sourceContent without a check, so it throws NullPointerException before
   * setSourceContent is called.
   */
  public final TNode getSourceNode()
  {
    return this.sourceContent.getTNode();
  }

  public final void setSourceContent(ICfContent content)
  {
    this.sourceContent = content;
  }

  public final ICfContent getSourceContent()
  {
    return this.sourceContent;
  }

  /**
   * For a one-character argument, its character is XORed with 'M' here and later with the
   * position-0 key 'R' in decodeXorString.
   */
  private static char[] toXorChars(String chars)
  {
    char[] xorChars = chars.toCharArray();
    if (xorChars.length < 2)
    {
      xorChars[0] ^= 'M';
    }
    return xorChars;
  }

  /**
   * XORs each character in place with a key chosen by index modulo 5; for example, index 7 gives 7
   * % 5 = 2 and key 'b'. The result is interned, so equal texts share one String.
   */
  private static String decodeXorString(char[] c)
  {
    for (int i = 0, len = c.length; i < len; i++)
    {
      c[i] ^= switch (i % 5)
      {
        case 0 ->// 0
          'R';
        case 1 ->// 1
          'E';
        case 2 ->// 2
          'b';
        case 3 ->// 3
          'e';
        default ->// 4
          'M';
      };
    }
    return new String(c).intern();
  }
}
