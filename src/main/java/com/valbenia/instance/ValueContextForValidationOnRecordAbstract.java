package com.valbenia.instance;

import com.daldador.base.text.UserMessage;

/**
 * Provides information and services to validate the context of a record.
 *
 * This context can be used when writing record constraint validations to validate any node (on the record).
 */
public abstract class ValueContextForValidationOnRecordAbstract implements ValueContextForValidationOnRecord
{

	/**
	 * Removes messages on table constraint.
	 */
	public abstract void removeXPathPredicateMessagesFromConstraintOnTable(String record);

	/**
	 * Add a message to an ContainerConstraintOnTable
	 */
	public abstract void addMessageToContainerConstraintOnTable(String pred, UserMessage message);

}
