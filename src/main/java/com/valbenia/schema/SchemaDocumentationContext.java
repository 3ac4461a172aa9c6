/*
 * Supplies what documentation code needs: node, repository, locale, session and the static label
 * and description.
 */
package com.valbenia.schema;

import com.daldador.base.text.UserMessage;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.Locale;

public interface SchemaDocumentationContext
{

  public abstract SchemaNode getSchemaNode();

  public abstract Repository getRepository();

  public abstract Locale getLocale();

  public abstract Session getSession();

  public abstract UserMessage getStaticLabel();

  public abstract UserMessage getStaticDescription();
}
