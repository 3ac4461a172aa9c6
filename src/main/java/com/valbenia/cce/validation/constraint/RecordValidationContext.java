/*
 * Collects the messages raised while one record is validated outside user input into a single
 * ValidationResult, which the caller reads afterwards through hasValidationErrors and getResult.
 * Table and record lookups are answered from the wrapped ValueContext. Both kinds of addMessage
 * feed the same result, and the two removal hooks do nothing, so a message stays once it is added.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationItem;
import com.daldador.base.validation.ValidationResult;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecordAbstract;
import com.valbenia.schema.SchemaNode;

final class RecordValidationContext extends ValueContextForValidationOnRecordAbstract
{
  private final ValueContext record;
  private final ValidationResult result;

  protected RecordValidationContext(final ValueContext record)
  {
    this.record = record;
    this.result = new ValidationResult();
  }

  @Override
  public AdaptationTable getTable()
  {
    return this.record.getAdaptationTable();
  }

  @Override
  public ValueContext getRecord()
  {
    return this.record;
  }

  @Override
  public void addMessage(final SchemaNode node, final UserMessage message)
  {
    // The node is cast to TNode, so any SchemaNode passed here that is not a TNode throws
    // ClassCastException.
    final ValidationItem item = new ValidationItem((TNode) node, message);
    this.result.addItem(item);
  }

  @Override
  public void addMessage(final UserMessage message)
  {
    this.result.addMessage(message);
  }

  @Override
  public void removeRecordFromMessages(final ValueContext filteredRecord)
  {
  }

  @Override
  public void removeXPathPredicateMessagesFromConstraintOnTable(final String constraintName)
  {
  }

  @Override
  public void addMessageToContainerConstraintOnTable(final String constraintName, final UserMessage message)
  {
    // The constraint name is ignored, so the message joins the same general list as
    // addMessage(message).
    addMessage(message);
  }

  protected boolean hasValidationErrors()
  {
    return this.result.hasErrors();
  }

  protected ValidationResult getResult()
  {
    return this.result;
  }

  @Override
  public boolean isCheckOnUserInput()
  {
    // Returning false tells constraints that this check does not run on user input.
    return false;
  }
}
