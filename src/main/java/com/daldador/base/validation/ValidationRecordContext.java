/*
 * Adapts a ValidationContext to the record-level value context API, so record validation code can
 * reach the record and table and report messages. A message on a path is checked against the
 * table's occurrence schema. It is then attached to the matching wrapper under the current
 * wrapper, or to the context itself when no wrapper exists there. The table-wide constraint
 * methods and removeRecordFromMessages do nothing, and isCheckOnUserInput always reports true.
 */
package com.daldador.base.validation;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecordAbstract;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

final class ValidationRecordContext extends ValueContextForValidationOnRecordAbstract {
	private final ValidationContext validationContext;
	
	protected ValidationRecordContext(final ValidationContext validationContext) {
		this.validationContext = validationContext;
	}
	
	/**
	 * The validation context itself is the record.
	 */
	public ValueContext getRecord() {
		return this.validationContext;
	}
	
	public AdaptationTable getTable() {
		return this.validationContext.getAdaptationTable();
	}
	
	protected boolean hasErrorsOnNode() {
		return this.validationContext.hasErrorsOnNode();
	}
	
	/**
	 * Prefixes the node's path in the adaptation with Path.SELF so it resolves relative to the
	 * record, then delegates to the path overload.
	 */
	public void addMessage(final SchemaNode node, final UserMessage userMessage) {
		if(node==null) {
			throw new IllegalArgumentException(ValidationRecordContext.encodedStrings[1]);
		}
		this.addMessage(Path.SELF.add(node.getPathInAdaptation()), userMessage);
	}
	
	/**
	 * Before any wrapper lookup, this throws IllegalArgumentException for a null path or message,
	 * for a path unknown under the table occurrence root, and for a node that belongs to another
	 * table.
	 */
	public void addMessage(final Path xpath, final UserMessage messageToSet) {
		final boolean stopAtFirstItem = CompilationContext.stopAtFirstItem;
		if(xpath==null) {
			throw new IllegalArgumentException(ValidationRecordContext.encodedStrings[2]);
		}
		if(messageToSet==null) {
			throw new IllegalArgumentException(ValidationRecordContext.encodedStrings[7]);
		}
		final SchemaNode node = this.getTable().getTableOccurrenceRootNode().getNode(xpath);
		if(node==null) {
			throw new IllegalArgumentException(ValidationRecordContext.encodedStrings[4]+xpath.format()+ValidationRecordContext.encodedStrings[3]);
		}
		if(!this.getTable().getTableNode().equals(node.getTableNode())) {
			throw new IllegalArgumentException(ValidationRecordContext.encodedStrings[6]+node.getPathInSchema().format()+ValidationRecordContext.encodedStrings[5]);
		}
		// A path with no wrapper still reports the message, but at record level instead of on the
		// node.
		final ValueWrapper valueWrapper = this.validationContext.getCurrentWrapper().getWrapperAtPath(xpath);
		if(valueWrapper==null) {
			this.validationContext.addMessage(messageToSet);
			if(stopAtFirstItem) {
				++MdpEntityOnOccurrence.counter;
			}
		}
		else {
			valueWrapper.setMessage(messageToSet);
		}
	}
	
	/**
	 * Adds a record-level message without any path check; only null is rejected.
	 */
	public void addMessage(final UserMessage messageToSet) {
		if(messageToSet==null) {
			throw new IllegalArgumentException(ValidationRecordContext.encodedStrings[0]);
		}
		this.validationContext.addMessage(messageToSet);
	}
	
	public void removeRecordFromMessages(final ValueContext currentValueContext) {
	}
	
	public void addMessageToContainerConstraintOnTable(final String constraintDefinition, final UserMessage actualMessage) {
	}
	
	public void removeXPathPredicateMessagesFromConstraintOnTable(final String constraintDefinition) {
	}
	
	public boolean isCheckOnUserInput() {
		return true;
	}
	
	private static char[] toXorChars(final String message) {
		final char[] messageAsChars = message.toCharArray();
		if(messageAsChars.length<2) messageAsChars[0] = (char)(messageAsChars[0]^0x13);
		return messageAsChars;
	}
	private static String decodeString(final char[] c) {
		for(int len=c.length, i=0; i<len; i++) {
			c[i] = (char)(c[i]^(char)(i%5==0?21:i%5==1?48:i%5==2?36:i%5==3?18:19));
		}
		return new String(c).intern();
	}
	private static final String[] encodedStrings = {
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
	};
}
