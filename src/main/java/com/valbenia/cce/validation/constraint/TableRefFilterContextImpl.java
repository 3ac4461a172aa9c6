/*
 * Collects what a table-reference filter declares while it is set up: the node it filters on,
 * whether its predicate reads values outside its context, and the message used when a record fails
 * it. A message comes either from addFilterErrorMessage, built up text by text, or from a single
 * setFilterValidationMessage call; the two are exclusive, and mixing them throws
 * IllegalStateException. Exception texts and the message id are read from the encodedStrings
 * table.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.MessageId;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.UserMessageLocalized;
import com.valbenia.schema.TableRefFilterContext;

import java.util.Locale;

final class TableRefFilterContextImpl extends SchemaNodeDependencyContext implements TableRefFilterContext
{
  private TNode tNode;
  private UserMessageLocalized errorMessage;
  private UserMessageLocalized validationMessage;
  /**
   * Stays false until setPredicateOutOfContext is called.
   */
  private boolean predicateOutOfContext;

  protected TableRefFilterContextImpl(
    AbstractFacetConstraint facet,
    TNode node,
    TNode tNode,
    SchemaCompiler compiler)
  {
    super(facet, node, compiler);
    this.tNode = tNode;
  }

  protected TNode getFilterNode()
  {
    return this.tNode;
  }

  protected void setPredicateOutOfContext(boolean predicateOutOfContext)
  {
    this.predicateOutOfContext = predicateOutOfContext;
  }

  /** @return true if the predicate of the filter reads values out of its context: its dependencies are unknown. */
  protected boolean isDependencyUnknown()
  {
    return this.predicateOutOfContext;
  }

  @Override
  public void addFilterErrorMessage(String defaultMessage)
  {
    // Fails once a validation message has been set.
    if (this.validationMessage != null)
    {
      throw new IllegalStateException(encodedStrings[6]);
    }

    // The localized message is created on the first call and reused, so later calls add to the
    // same message.
    if (this.errorMessage == null)
    {
      this.errorMessage =
        UserMessageBridge.createUserMessageLocalized(
          MessageId.forName(encodedStrings[5]));
    }
    this.errorMessage.setMessage(defaultMessage);

  }

  @Override
  public void addFilterErrorMessage(String message, Locale locale)
  {
    if (this.validationMessage != null)
    {
      throw new IllegalStateException(encodedStrings[3]);
    }

    if (this.errorMessage == null)
    {
      this.errorMessage =
        UserMessageBridge.createUserMessageLocalized(
          MessageId.forName(encodedStrings[4]));
    }
    // Sets the text for one locale, whereas the one-argument form sets the default text.
    this.errorMessage.setMessage(locale, message);

  }

  /**
   * Accepts one non-null message, and only when no error message has been added and none was set
   * before; a second call throws.
   */
  public void setFilterValidationMessage(UserMessageLocalized errorMessage)
  {
    if (this.errorMessage != null)
    {
      throw new IllegalStateException(encodedStrings[0]);
    }
    if (this.validationMessage != null)
    {
      throw new IllegalStateException(encodedStrings[2]);
    }
    if (errorMessage == null)
    {
      throw new IllegalArgumentException(encodedStrings[1]);
    }
    this.validationMessage = errorMessage.copy();
  }

  /**
   * A message built through addFilterErrorMessage takes precedence; returns null when neither has
   * been set.
   */
  public UserMessageLocalized getFilterValidationMessage()
  {
    if (this.errorMessage != null)
    {
      return this.errorMessage;
    }
    return this.validationMessage;
  }

  private static char[] toXorChars(String str) {
    char[] chars = str.toCharArray();          
    if (chars.length < 2) {
        chars[0] ^= 0x7F; 
    }
    return chars;
  }

  /**
   * XORs each character with a key that cycles through five values by position, then interns the
   * string.
   */
  private static String decodeChars(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
         int key;
        switch (i % 5) {
            case 0:
                key = 0x23;
                break;
            case 1:
                key = 0x58;
                break;
            case 2:
                key = 0x77;
                break;
            case 3:
                key = 0x66;
                break;
            default:
                key = 0x7f;
        }
        chars[i] ^= key;
    }
    return new String(chars).intern();
  }

  /**
   * Filled once at class load; the exception and message-id calls above read entries by index.
   */
  private static final String[] encodedStrings;
  static {
		encodedStrings = new String[] {
      decodeChars(toXorChars("")),
      decodeChars(toXorChars("")),
      decodeChars(toXorChars("")),
      decodeChars(toXorChars("")),
      decodeChars(toXorChars("")),
      decodeChars(toXorChars("")),
      decodeChars(toXorChars("")) };
	}
}
