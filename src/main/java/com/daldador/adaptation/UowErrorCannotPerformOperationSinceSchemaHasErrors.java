/*
 * Builds a unit-of-work error saying that an operation cannot run because a schema's compilation
 * has errors. Both constructors build the message from fixed text pieces, the schema's unique
 * name, a line separator and the compiler result rendered at ERROR severity. The second
 * constructor puts a caller message first. The schema is kept for printers, and the stack trace is
 * flagged as not useful.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.TextUtils;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.text.Severity;

public final class UowErrorCannotPerformOperationSinceSchemaHasErrors
  extends UowError
{
  /**
   * Gives a printer that handles this error access to the schema whose compilation failed.
   */
  private final Schema schema;
  private static final String[] messages = {xorToString(xorChars("")),
    xorToString(xorChars("")), xorToString(xorChars("")),
    xorToString(xorChars(""))};

  public UowErrorCannotPerformOperationSinceSchemaHasErrors(UnitOfWork uow, Schema schema)
  {
    // The compiler result is rendered into a String here, so a later recompilation of the schema
    // does not change this message.
    super(messages[2] + schema.getSchemaName().getUniqueName() + messages[3] + TextUtils.LINE_SEPARATOR + schema.getSchemaCompiler()
      .getResult().toDisplayForLog(Severity.ERROR, ""));
    this.schema = schema;
  }
  

  public UowErrorCannotPerformOperationSinceSchemaHasErrors(UnitOfWork uow, String message, Schema schema)
  {
    // The caller's message comes first on its own line, and the schema part then uses messages[0]
    // and messages[1] in place of messages[2] and messages[3].
    super(message + TextUtils.LINE_SEPARATOR + messages[0] + schema.getSchemaName().getUniqueName() + messages[1] + TextUtils.LINE_SEPARATOR + schema.getSchemaCompiler()
      .getResult().toDisplayForLog(Severity.ERROR, ""));
    this.schema = schema;
  }
  
  @Override
  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.addErrorCannotPerformOperationSinceSchemaHasErrors(this);
  }
  
  public Schema getSchema()
  {
    return this.schema;
  }
  

  @Override
  public boolean isStackTraceUseful()
  {
    return false;
  }
  
  // Decodes the obfuscated string constants.
  private static char[] xorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x60;
    }
    return chars;
  }
  
  private static String xorToString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 13;
        break;
      case 1:
        key = 72;
        break;
      case 2:
        key = 63;
        break;
      case 3:
        key = 106;
        break;
      default:
        key = 96;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
