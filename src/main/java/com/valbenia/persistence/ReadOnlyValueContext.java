/*
 * A read-only value-context record source. Reads, the key and the record lookup come from
 * AbstractValueContext, while setValue and modifyOccurrence throw IllegalStateException. It offers
 * no label and no selection results, and describes itself as a message prefix followed by its
 * formatted primary key.
 */
package com.valbenia.persistence;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.Locale;

final class ReadOnlyValueContext extends AbstractValueContext
{

  /**
   * A null context is rejected by the superclass constructor.
   */
  protected ReadOnlyValueContext(ValueContext valueContext)
  {
    super(valueContext);

  }

  @Override
  protected void setValue(final Object value,
                           final Path p)
  {
    throw new IllegalStateException(strings[2]);
  }

  @Override
  protected Adaptation modifyOccurrence(final ProcedureContext context) throws OperationException
  {
    throw new IllegalStateException(strings[0]);
  }

  @Override
  protected String describe()
  {
    // The key is computed again from the context on each call, so the description tracks the
    // context's current values.
    return strings[1] + this.getPrimaryKey().format();
  }

  @Override
  protected String getLabel(final Locale locale)
  {
    // Always null, so callers that show labels must handle a missing one.
    return null;
  }

  @Override
  protected RequestResult getSelectionResult(Path p)
  {
    // Returns null for every path, with no check that the path exists.
    return null;
  }
  
  private static final String[] strings = new String[]{
    decode(toChars("")), 
    decode(toChars("")),
    decode(toChars(""))
  };
  
  // Splits an encoded string into chars; single-char strings get an extra XOR.
  private static char[] toChars(final String acsn)
  {
    final char[] chars = acsn.toCharArray();
    if(chars.length < 2)
      chars[0] = (char) (0x32 ^ chars[0]);

    return chars;
  }


  // XORs each char with a five-value repeating key.
  private static String decode(final char[] origIds)
  {
    final char[] ids = origIds;
    // chars aliases the argument, so the caller's array is overwritten in place.
    char[] chars = ids;
    for(int i = 0, n = chars.length; i < n; i++)
    {
      final int key;
      // Position 4 gives 4 % 5 = 4, which falls to the default key 50.
      switch(i % 5)
      {
        case 0:
          key = 26;
          break;
        case 1:
          key = 29;
          break;
        case 2:
          key = 111;
          break;
        case 3:
          key = 126;
          break;
        default:
          key = 50;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }

    return new String(chars).intern();
  }

}
