/*
 * Context given to a record-level facet constraint. It exposes the record and its table and routes
 * added messages to a table validation context built over the owner. checkConstraint must run
 * before either removal method, because both read the constraint it stores, which is null until
 * then.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.validation.constraint.FacetConstraint;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecordAbstract;
import com.valbenia.schema.SchemaNode;

final class RecordValidationContext extends ValueContextForValidationOnRecordAbstract {

    private final ValidationContext2 owner;
    private final TableValidationContext messages;
    private final CfOccurrence occurrence;
    private FacetConstraint constraint;

    protected RecordValidationContext(CfOccurrence occurrence, ValidationContext2 owner) {
        this.occurrence = occurrence;
        this.owner = owner;
        // The messages context is bound to the record's table once, here, so every later message
        // lands on that table.
        this.messages = new TableValidationContext(this.owner);
        this.messages.setTable(this.occurrence.getAdaptationTable());
    }

    public ValueContext getRecord() {
        return this.occurrence;
    }

    public AdaptationTable getTable() {
        return this.occurrence.getAdaptationTable();
    }

    public void addMessage(SchemaNode node, UserMessage message) {
        this.messages.addMessage(this.occurrence, node, message);
    }

    public void addMessage(UserMessage message) {
        this.messages.addMessage(this.occurrence, message);
    }

    /**
     * Stores the constraint on this context and on the messages context before the check runs, so
     * the messages context already holds it when the check adds messages.
     */
    protected void checkConstraint(FacetConstraint selected) {
        this.constraint = selected;
        this.messages.setConstraint(this.constraint);
        selected.checkRecord(this);
    }

    /**
     * Always false: this context is used for record checks, not for checks on user input.
     */
    public boolean isCheckOnUserInput() {
        return false;
    }

    /**
     * Removal goes to the owner rather than the messages context, keyed by the current
     * constraint's key and dependency type.
     */
    public void removeRecordFromMessages(ValueContext record) {
        this.owner.removeRecord(record, this.constraint.getConstraintKey(),
                this.constraint.getDependencyType());
    }

    @Override
    public void removeXPathPredicateMessagesFromConstraintOnTable(String xPathPredicate) {
        this.owner.removeXPathPredicate(xPathPredicate, this.constraint.getConstraintKey(),
                this.constraint.getDependencyType());
    }

    /**
     * Unlike the other addMessage methods, this one attaches the message to an XPath predicate
     * instead of to this record.
     */
    @Override
    public void addMessageToContainerConstraintOnTable(String xPathPredicate, UserMessage message) {
        this.messages.addMessage(xPathPredicate, message);
    }

}
