/*
 * Gives schema documentation code read-only access to one node, the session and the locale, all
 * fixed at construction. The repository is read from the session on every call. The static label
 * and description come from the node's type rather than from the node itself.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaDocumentationContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.Locale;

@SuppressWarnings("deprecation")
public final class SchemaDocumentationContextImpl implements SchemaDocumentationContext {

	private final Locale locale;
	private final SessionImpl session;
	private final TNode schemaNode;

	public SchemaDocumentationContextImpl( Locale inLocale, SessionImpl inUserSession, TNode inSchemaNode ) {
		locale = inLocale;
		session = inUserSession;
		schemaNode = inSchemaNode;
	}

	public Repository getRepository() {
		return session.getRepository();
	}

	public SchemaNode getSchemaNode() {
		return schemaNode;
	}

	public Session getSession() {
		return session;
	}

	public UserMessage getStaticLabel() {
		return schemaNode.getType().getLabel();
	}

	public UserMessage getStaticDescription() {
		return schemaNode.getType().getDescription();
	}

	public Locale getLocale() {
		return locale;
	}

}
