/*
 * Read-only source over one Adaptation: reads, timestamps and the description all delegate to the
 * wrapped adaptation, while setValue and modifyContent always throw IllegalStateException with a
 * fixed message. The messages and the description prefix come from a static string table built
 * once at class initialization by decode.
 */
package com.valbenia.persistence;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.Date;

final class AdaptationSource
  extends AdaptationDataSource
{
  private final Adaptation adaptation;
  private static final String[] strings = { decode(toXorChars("")), decode(toXorChars("")),
    decode(toXorChars("")) };
  
  /**
   * Rejects null so every later delegating call has an adaptation to use.
   */
  protected AdaptationSource(Adaptation web)
  {
    if (web == null) {
      throw new IllegalStateException();
    }
    this.adaptation = web;
  }
  
  protected Object getValue(Path pPath)
  {
    return this.adaptation.get(pPath);
  }
  
  protected void setValue(Object pValue, Path pPath)
  {
    throw new IllegalStateException(strings[1]);
  }
  
  protected Adaptation modifyContent(ProcedureContext pContext)
    throws OperationException
  {
    throw new IllegalStateException(strings[2]);
  }
  
  protected Adaptation getAdaptation()
  {
    return this.adaptation;
  }
  
  protected String describe()
  {
    return strings[0] + this.adaptation.toPublicReference();
  }
  
  public Date getTimeOfLastModification()
  {
    return this.adaptation.getTimeOfLastModification();
  }
  
  public Date getTimeOfCreation()
  {
    return this.adaptation.getTimeOfCreation();
  }
  
  /**
   * Applies an extra XOR to the first character only when the input has fewer than two characters,
   * before decode runs.
   */
  private static char[] toXorChars(String arg)
  {
    char[] chars = arg.toCharArray();
    boolean shortInput = chars.length < 2;
    if (shortInput) {
      chars[0] ^= 0x50;
    }
    return chars;
  }
  
  // XOR-decodes an obfuscated string constant with a 5-char rolling key
  private static String decode(char[] encoded)
  {
    int n = encoded.length;
    for (int i = 0; n > i; i++)
    {
      // Each character is XORed with one of five keys chosen by its index modulo 5, so indexes 0
      // and 5 share a key; the resulting text is interned.
      char c = encoded[i];int key;switch (i % 5)
      {
      case 0: 
        key = 107;
        break;
      case 1: 
        key = 61;
        break;
      case 2: 
        key = 40;
        break;
      case 3: 
        key = 33;
        break;
      default: 
        key = 80;
      }
      encoded[i] = ((char)(c ^ key));
    }

    String decoded = new String(encoded).intern();
    return decoded;
  }
}
