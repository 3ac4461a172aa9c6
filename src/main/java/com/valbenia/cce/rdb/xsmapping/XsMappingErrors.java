/*
 * Builds the error messages reported for relational table mappings, and tells from an exception, a
 * schema or a home error text whether a failure comes from mapping or database limits. Every
 * string constant is computed once, during class initialization, from stored character data by
 * prepareEncodedChars and decodeMessage. The composed messages are tagged with internal ids
 * through setInternalId. schemaHasErrorWithId finds errors again by comparing such ids on the
 * schema compiler's validation items, not by comparing text.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.adaptation.UowErrorCannotPerformOperationSinceSchemaHasErrors;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageString;
import com.daldador.base.validation.ValidationItem;
import com.daldador.base.validation.ValidationItemsIterator;
import com.daldador.base.validation.ValidationResult;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;

/**
 * Messages of errors raised by a the mapping.
 */
public final class XsMappingErrors
{
  private static final String tablePathMessageOne = decodeMessage(
    prepareEncodedChars(
      ""
    )
  );
  @SuppressWarnings("unused")
  private static final String tablePathMessageTwo = decodeMessage(
    prepareEncodedChars(
      ""
    )
  );
  
  /**
   * Public message texts, each computed once when the class is initialized, for other classes to
   * report these conditions.
   */
  public static final String CANNOT_CREATE_A_CHILD_INSTANCE_IN_RELATIONAL_MODE = decodeMessage(
    prepareEncodedChars(
      ""
    )
  );
  public static final String AN_INSTANCE_OF_THIS_SCHEMA_ALREADY_EXISTS_IN_THIS_HOME = decodeMessage(
    prepareEncodedChars(
      ""
    )
  );
  public static final String CANNOT_DEFINE_RELATIONAL_MODE_BOTH_AT_SCHEMA_LEVEL_AND_TABLE_LEVEL = decodeMessage(
    prepareEncodedChars(
      ""
    )
  );
  public static final String INHERITANCE_NOT_SUPPORTED_IN_EXTERNALIZED_MODE = decodeMessage(
    prepareEncodedChars(
      ""
    )
  );
 
  /**
   * Entries are used by position. Entries 0, 1, 2 and 10 serve as internal ids, entry 12 as a
   * substring searched for in a cause message, and the others as pieces of composed message text.
   * Reordering this array changes every use below.
   */
  private static final String[] encodedMessages =
  {
    decodeMessage(prepareEncodedChars("")),
    decodeMessage(prepareEncodedChars("")),
    decodeMessage(prepareEncodedChars("")),
    decodeMessage(prepareEncodedChars("")),
    decodeMessage(prepareEncodedChars("")),
    decodeMessage(prepareEncodedChars("")),
    decodeMessage(prepareEncodedChars("")),
    decodeMessage(prepareEncodedChars("")),
    decodeMessage(prepareEncodedChars("")),
    decodeMessage(prepareEncodedChars("")),
    decodeMessage(prepareEncodedChars("")),
    decodeMessage(prepareEncodedChars("")),
    decodeMessage(prepareEncodedChars(""))
  };
  
  /**
   * Every table message starts with fragment 4 followed by the formatted path of the mapped table.
   */
  private static String tablePathPrefix(RelationalTableMapping tableMapping)
  {
    return encodedMessages[4] + tableMapping.getTablePath().format();
  }

  /**
   * Builds an error about the table as a whole, tagged with fragment 2 as its internal id.
   */
  protected static UserMessage createTableError(RelationalTableMapping tableMapping)
  {
    String primaryMessage = tablePathPrefix(tableMapping);
    UserMessageString result = UserMessage.createError(primaryMessage + encodedMessages[3]);
    result.setInternalId(encodedMessages[2]);
    return result;
  }

  /**
   * Picks the most detailed form the arguments allow. When mappingNode is given, it includes both
   * the mapping node's adaptation path and node's schema path, so node must then be non-null too.
   * When only node is given, it includes node's adaptation path. Otherwise it keeps just the
   * prefix and appendix. All three forms are tagged with fragment 10.
   */
  public static UserMessage createMappedTableSchemaError(String appendix, TNode node, TNode mappingNode, RelationalTableMapping tableMapping)
  {
    UserMessageString result;
    String prefix = tablePathPrefix(tableMapping);
    if (mappingNode != null)
    {
      result = UserMessage.createError(prefix + encodedMessages[8] + mappingNode.getPathInAdaptation().format() + encodedMessages[9] + node.getPathInSchema().format() + encodedMessages[11] + appendix);
    }
    else if (node != null)
    {
      result = UserMessage.createError(prefix + encodedMessages[7] + node.getPathInAdaptation().format() + encodedMessages[5] + appendix);
    }
    else
    {
      result = UserMessage.createError(prefix + encodedMessages[6] + appendix);
    }
    result.setInternalId(encodedMessages[10]);
    return result;
  }
  
  /**
   * Returns true only when e is an EbxRuntimeException whose direct cause is the schema-error
   * exception and whose message contains fragment 12. Any other exception, or a deeper cause,
   * gives false.
   */
  public static boolean isBecauseOfInheritanceNotSupportedOnSchema(Exception e)
  {
    if (!(e instanceof EbxRuntimeException))
    {
      return false;
    }
    if (!(e.getCause() instanceof UowErrorCannotPerformOperationSinceSchemaHasErrors))
    {
      return false;
    }
    return e.getCause().getMessage().indexOf(encodedMessages[12]) != -1;
  }
  
  /**
   * Only the direct cause is examined. The schema it reports must hold an error tagged with
   * fragment 0.
   */
  public static boolean isBecauseOfSchemaLimitations(Exception cause)
  {
    Throwable c = cause.getCause();
    if (c instanceof UowErrorCannotPerformOperationSinceSchemaHasErrors)
    {
      UowErrorCannotPerformOperationSinceSchemaHasErrors e = (UowErrorCannotPerformOperationSinceSchemaHasErrors)c;
      if (isSchemaInErrorBecauseOfMappedTable(e.getSchema()))
      {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Matches by substring against the message rendered in the default locale, so homeErrorString
   * must use that same locale for a match to be found.
   */
  public static boolean isBecauseOfRMSLimitationsOnHome(String homeErrorString)
  {
    String rmsCreationErrorMessage = CompilationMessages.get_Perm_HomeReason_RelationalModeRestrictions(Severity.ERROR).formatMessage(VM.getLocalization().getDefaultLocale());
    return homeErrorString.indexOf(rmsCreationErrorMessage) >= 0;
  }
  
  /**
   * Same test as isBecauseOfSchemaLimitations, but looks for the error tagged with fragment 1.
   */
  public static boolean isSchemaInErrorBecauseOfDatabaseLimitation(Exception cause)
  {
    Throwable c = cause.getCause();
    if (c instanceof UowErrorCannotPerformOperationSinceSchemaHasErrors)
    {
      UowErrorCannotPerformOperationSinceSchemaHasErrors e = (UowErrorCannotPerformOperationSinceSchemaHasErrors)c;
      if (isSchemaInErrorBecauseOfDatabaseLimitation(e.getSchema()))
      {
        return true;
      }
    }
    return false;
  }
  
  public static boolean isSchemaInErrorBecauseOfDatabaseLimitation(Schema schema)
  {
    return schemaHasErrorWithId(encodedMessages[1], schema);
  }
  
  public static boolean isSchemaInErrorBecauseOfMappedTable(Schema schema)
  {
    return schemaHasErrorWithId(encodedMessages[0], schema);
  }
  
  /**
   * Precondition: the schema's compilation result must already hold an item of severity error or
   * above, otherwise IllegalStateException is thrown. The loop skips non-error items and returns
   * on the first error whose internal id equals errorId.
   */
  private static boolean schemaHasErrorWithId(String errorId, Schema schema)
  {
    ValidationResult result = schema.getSchemaCompiler().getResult();
    if (!result.hasItemsOfSeverityOrMore(Severity.ERROR))
    {
      throw new IllegalStateException();
    }
    ValidationItemsIterator it = result.getValidationItemsIterator();
    while (it.hasNext())
    {
      ValidationItem item = it.next();
      if (item.isError())
      {
        UserMessage message = item.getMessage();
        String id = message.getInternalId();
        if (errorId.equals(id))
        {
          return true;
        }
      }
    }
    return false;
  }

  private static char[] prepareEncodedChars(String encodedMessage) {
      final char[] chars = encodedMessage.toCharArray();
      if (chars.length < 2) { chars[0] ^= 0x6f; return chars; }
      return chars;
  }

  /**
   * Changes each character in place by XOR with one of five constants chosen by index modulo 5.
   * The result is interned so that equal texts share one instance.
   */
  private static String decodeMessage(char[] chars) {
      int i=0,l=chars.length;
      for (; i<l; i++) {
          chars[i] ^= (((i%5)) == 0 ? ((char) 0x3f) : (((i%5)) == 1 ? ((char) 0x2c) : (((i%5)) == 2 ? ((char) 0x5e) : (((i%5)) == 3 ? ((char) 0x09) : ((char) 0x6f)))));
      }
      return new String(chars).intern();
  }
}
