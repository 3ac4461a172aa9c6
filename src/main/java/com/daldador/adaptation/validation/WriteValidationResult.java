package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfnChangeSet;
import com.daldador.adaptation.NodePermissionException;
import com.daldador.adaptation.UowCfCreate;
import com.daldador.adaptation.UowCfCreateInstance;
import com.daldador.adaptation.UowCfCreateOccurrence;
import com.daldador.adaptation.UowCfUpdate;
import com.daldador.adaptation.uifacade.CfContentHolder;
import com.valbenia.schema.ConstraintViolationException;

/**
 * A base class for enabling write incremental validation.
 *
 */
public abstract class WriteValidationResult extends InstanceValidationResult
{

  /**
   * @param instance
   *          the instance
   */
  protected WriteValidationResult(final CfInstance instance)
  {
    super(instance);
  }

  @Override
  protected final void beginValidation()
  {
  }

  @Override
  protected final void endValidation()
  {
  }

  /**
   * For writing validation, never suppressed.
   *
   * {@inheritDoc}
   */
  @Override
  protected final boolean isWarningSuppressed()
  {
    return false;
  }

  /**
   * Validates a creation, according to its kind (record or data set).
   */
  public static void validateCreate(UowCfCreate uowCFCreate) throws ConstraintViolationException
  {
    if (uowCFCreate.isOccurrenceCreation())
    {
      Adaptation2.validateCreation((UowCfCreateOccurrence) uowCFCreate);
    }
    else
    {
      UowCfCreateInstance uowCFCreateInstance = (UowCfCreateInstance) uowCFCreate;
      ConstraintValidation.validateCreation(uowCFCreateInstance);
    }
  }

  /**
   * Validates an update, with or without its change set.
   */
  public static final void validateUpdate(final CfContent expectedContent, final UowCfUpdate uowCFUpdate)
    throws ConstraintViolationException
  {

    final CfContent content = uowCFUpdate.exec_getContent();
    final CfnChangeSet changeSet = uowCFUpdate.exec_getChangeSet();
    if (changeSet == null)
    {
      return;
    }
    CfContentHolder holder;
    try
    {
      // build the resulting content
      holder = changeSet.newContentWithAppliedChangeSet(content, uowCFUpdate.getSession());
    }
    catch (NodePermissionException runtimeException)
    {
      return;
    }
    WriteValidationResult instance;
    if (content.isOccurrence())
    {
      instance = new Adaptation2(expectedContent.getTableImpl());
    }
    else
    {
      instance = new ConstraintValidation(expectedContent.getInstance());
    }
    if (uowCFUpdate.isBlockingConstraintsDisabled())
    {
      instance.validateUpdateWithoutChangeSet(holder, uowCFUpdate);
      return;
    }
    instance.validateUpdateWithChangeSet(changeSet, holder, uowCFUpdate);
  }

  /**
   * Do the validation and store the result, with holder already built.
   *
   * @param changeSet
   *          must not be null
   * @param holder
   *          the resulting instance
   */
  protected abstract void validateUpdateWithChangeSet(
    final CfnChangeSet changeSet,
    final CfContentHolder holder,
    final UowCfUpdate uowCFUpdate);

  /**
   * Do the validation and store the result, with content already built.
   *
   * @param holder
   *          the resulting instance
   */
  protected abstract void validateUpdateWithoutChangeSet(final CfContentHolder holder,
    final UowCfUpdate uowCFUpdate);


}
