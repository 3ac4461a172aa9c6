package com.daldador.base.text;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

/**
 * A wrapper of another user message which give the context of a schema.
 */
public final class UserMessageSchema extends UserMessage {
    private final UserMessage wrappedMessage;

    private final Schema schema;

    /**
     * Wrap another user message with a schema.
     * 
     * @param node a schema node
     * @param wrappedMessage a user message to be wrapped in the returned message.
     * @return the wrapped message.
     */
    public static UserMessage onSchemaNode(SchemaNode node, UserMessage wrappedMessage) {
        return onSchema(((TNode) node).getSchema(), wrappedMessage);
    }

    /**
     * Wrap another user message with a schema.
     * 
     * @param schema a schema to be associated with wrapped message.
     * @param wrappedMessage a user message to be wrapped in the returned message.
     * @return the wrapped message.
     */
    public static UserMessage onSchema(Schema schema, UserMessage wrappedMessage) {
        if (UserMessageSchema.class.isInstance(wrappedMessage)) {
            return wrappedMessage;
        }

        if (wrappedMessage == null) {
            throw new IllegalArgumentException();
        }

        return new UserMessageSchema(schema, wrappedMessage);
    }

    private UserMessageSchema(Schema schema, UserMessage wrappedMessage) {
        super(wrappedMessage.getSeverity(), null);
        this.wrappedMessage = wrappedMessage;
        this.schema = schema;
    }

    public Schema getSchema() {
        return schema;
    }

    @Override
    public String getInternalId() {
        return this.wrappedMessage.getInternalId();
    }

    @Override
    protected String getMessageText(Locale localeForDefault) {
        return wrappedMessage.getMessageText(localeForDefault);
    }

    @Override
    protected String getDescription(Locale locale) {
        return getMessageText(locale);
    }

    protected UserMessage getWrappedMessage() {
        return this.wrappedMessage;
    }

    @Override
    protected String formatForDisplay(DisplayPolicyImpl displayPolicy, Locale locale,
            ValueToHTMLEscaping escaper) {
        UserMessage fm = getWrappedMessage();
        return displayPolicy.formatUserMessage(getSchema(), fm, escaper);
    }

    @Override
    protected UserMessage copyWithArguments(Object[] arguments) {
        return new UserMessageSchema(this.schema, this.wrappedMessage.copyWithArguments(arguments));
    }

    @Override
    public String toString() {
        return new OToString(this).appendItem(this.wrappedMessage).finishWithHashCode();
    }
}
