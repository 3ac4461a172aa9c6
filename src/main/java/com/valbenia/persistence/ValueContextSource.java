/*
 * Read-only source backed by a ValueContext: values are read from the context, while the
 * adaptation, description and timestamps come from the adaptation instance the context reports.
 * setValue and modifyContent always throw IllegalStateException with messages from the static
 * string table.
 */
package com.valbenia.persistence;

import com.daldador.adaptation.Adaptation;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.Date;

final class ValueContextSource
  extends AdaptationDataSource
{
  private final ValueContext valueContext;
  private static final String[] strings = { decode(toXorChars("")),
    decode(toXorChars("")), decode(toXorChars("")) };
  
  /**
   * A null context is rejected, as every method relies on it.
   */
  protected ValueContextSource(ValueContext recordNode)
  {
    if (recordNode == null) {
      throw new IllegalStateException();
    }
    this.valueContext = recordNode;
  }
  
  protected Object getValue(Path pPath)
  {
    return this.valueContext.getValue(pPath);
  }
  
  protected void setValue(Object pValue, Path pPath)
  {
    throw new IllegalStateException(strings[0]);
  }
  
  protected Adaptation modifyContent(ProcedureContext pContext)
    throws OperationException
  {
    throw new IllegalStateException(strings[1]);
  }
  
  /**
   * Looked up from the context on each call rather than cached, so describe and the timestamp
   * getters each query it again.
   */
  protected Adaptation getAdaptation()
  {
    return this.valueContext.getAdaptationInstance();
  }
  
  protected String describe()
  {
    return strings[2] + getAdaptation().toPublicReference();
  }
  
  public Date getTimeOfLastModification()
  {
    return getAdaptation().getTimeOfLastModification();
  }
  
  public Date getTimeOfCreation()
  {
    return getAdaptation().getTimeOfCreation();
  }
  
  /**
   * Applies an extra XOR to the first character only when the input has fewer than two characters.
   */
  private static char[] toXorChars(String arg)
  {
    char[] chars = arg.toCharArray();
    boolean shortInput = chars.length < 2;
    if (shortInput) {
      chars[0] ^= 0x7;
    }
    return chars;
  }
  
  // XOR-decodes an obfuscated string constant with a 5-char rolling key
  private static String decode(char[] encoded)
  {
    int n = encoded.length;
    for (int i = 0; n > i; i++)
    {
      // Same five-key rolling scheme as the other sources, using this class's own key values.
      char c = encoded[i];int key;switch (i % 5)
      {
      case 0: 
        key = 16;
        break;
      case 1: 
        key = 104;
        break;
      case 2: 
        key = 5;
        break;
      case 3: 
        key = 96;
        break;
      default: 
        key = 7;
      }
      encoded[i] = ((char)(c ^ key));
    }

    String decoded = new String(encoded).intern();
    return decoded;
  }
}
