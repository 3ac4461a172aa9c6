/*
 * Exception for a value that breaks a schema rule. It keeps the user message, the schema node, the
 * facet and an optional XPath expression. Every constructor leads to the four-argument one, which
 * builds the English text passed to IllegalArgumentException. That text is the node path, placed
 * between two fixed strings, when a node is given, followed by the message formatted in English.
 * toString puts the XPath expression, if any, before that text.
 */
package com.valbenia.schema;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.info.SchemaFacet;

public class ConstraintViolationException extends IllegalArgumentException
{

  public ConstraintViolationException(String s, UserMessage usermessage, SchemaNode schemanode, SchemaFacet schemafacet)
  {
    // The user message is formatted before any field is set, so it must not be null. With a null
    // node the text is just the formatted message.
    super((schemanode != null ? (new StringBuilder()).append(decodedStrings[1]).append(schemanode.getPathInAdaptation().format()).append(decodedStrings[0]).toString() : "") + usermessage.formatMessage(VM.getLocalization().getEnglish()));
    boolean flag = Path.debugFlag;
    userMessage = usermessage;
    node = schemanode;
    facet = schemafacet;
    xPathExpression = s;
    // When Path.debugFlag is set, each construction also increments the shared counter.
    if(flag)
      MdpEntityOnOccurrence.counter++;
  }

  public ConstraintViolationException(UserMessage usermessage, SchemaNode schemanode, SchemaFacet schemafacet)
  {
    // No XPath expression, so getXPathExpression returns null and toString omits that prefix.
    this(null, usermessage, schemanode, schemafacet);
  }

  public ConstraintViolationException(String s, SchemaNode schemanode, SchemaFacet schemafacet)
  {
    // A plain string is wrapped as an error-level UserMessage.
    this(UserMessage.createError(s), schemanode, schemafacet);
  }

  public ConstraintViolationException(UserMessage usermessage, SchemaFacet schemafacet)
  {
    // Without a node, the exception text is only the formatted message.
    this(usermessage, null, schemafacet);
  }

  public UserMessage getUserMessage()
  {
    return userMessage;
  }

  public SchemaNode getNode()
  {
    return node;
  }

  public SchemaFacet getFacet()
  {
    return facet;
  }

  public String getXPathExpression()
  {
    return xPathExpression;
  }

  @Override
  public String toString()
  {
    // Produces the OToString form of this exception, holding the XPath expression followed by
    // decodedStrings[2] when present, then the localized message.
    return (new OToString(this)).appendItem(((new StringBuilder()).append(xPathExpression != null ? (new StringBuilder()).append(xPathExpression).append(decodedStrings[2]).toString() : "").append(getLocalizedMessage()).toString())).finish();
  }

  private final UserMessage userMessage;
  private final SchemaNode node;
  private final SchemaFacet facet;
  private final String xPathExpression;
  private static final String decodedStrings[] = {
    decryptString(toXorChars("")), decryptString(toXorChars("")), decryptString(toXorChars(""))
  };

  private static char[] toXorChars(String xorString)
  {
    char toXorChars[] = xorString.toCharArray();
    if(toXorChars.length < 2)
      toXorChars[0] = (char)(toXorChars[0] ^ 0x64 ^ 0x1b);
    return toXorChars;
  }

  // Decodes an obfuscated string constant with a repeating five-value XOR key.
  private static String decryptString(char encryptedString[])
  {
    int xorKey = encryptedString.length;
    // Works in place on the array: each character is XORed with one of five constants picked by
    // index modulo 5, and the result is interned.
    for(int i = 0; i < xorKey; i++)
      encryptedString[i] = (char)(encryptedString[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 127 : 124 : 113 : 23 : 119));

    return (new String(encryptedString)).intern();
  }
}
