/*
 * Writable source over a stored Adaptation: reads come from the adaptation as stored, while
 * setValue only stages values in a ValueContextForUpdate. modifyContent then hands the adaptation
 * and staged context to the ProcedureContext and returns its result. Because getValue does not
 * read the update context, staged values are not visible through it before modifyContent runs.
 */
package com.valbenia.persistence;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Date;

final class UpdatableAdaptationSource
  extends AdaptationDataSource
{
  private final ValueContextForUpdate updateContext;
  private final Adaptation adaptation;
  /**
   * Single description prefix decoded once at class initialization.
   */
  private static final String label = decode(toXorChars(""));
  
  /**
   * Both arguments are required; a null for either fails construction.
   */
  protected UpdatableAdaptationSource(ValueContextForUpdate context, Adaptation adaptation)
  {
    if ((context == null) || (adaptation == null)) {
      throw new IllegalStateException();
    }
    this.updateContext = context;
    this.adaptation = adaptation;
  }
  
  protected Adaptation getAdaptation()
  {
    return this.adaptation;
  }
  
  protected Object getValue(Path pPath)
  {
    return this.adaptation.get(pPath);
  }
  
  protected void setValue(Object pValue, Path pPath)
  {
    this.updateContext.setValue(pValue, pPath);
  }
  
  protected Adaptation modifyContent(ProcedureContext pContext)
    throws OperationException
  {
    // Returns whatever adaptation doModifyContent gives back; the held adaptation field is not
    // replaced, so later reads still use the one passed to the constructor.
    return pContext.doModifyContent(this.adaptation, this.updateContext);
  }
  
  protected String describe()
  {
    return label + this.adaptation.toPublicReference();
  }
  
  public Date getTimeOfLastModification()
  {
    return this.adaptation.getTimeOfLastModification();
  }
  
  public Date getTimeOfCreation()
  {
    return this.adaptation.getTimeOfCreation();
  }
  
  private static char[] toXorChars(String arg)
  {
    char[] chars = arg.toCharArray();
    boolean shortInput = chars.length < 2;
    if (shortInput) {
      chars[0] ^= 0xC;
    }
    return chars;
  }
  
  // XOR-decodes an obfuscated string constant with a 5-char rolling key
  private static String decode(char[] encoded)
  {
    int n = encoded.length;
    for (int i = 0; n > i; i++)
    {
      char c = encoded[i];int key;switch (i % 5)
      {
      case 0: 
        key = 71;
        break;
      case 1: 
        key = 26;
        break;
      case 2: 
        key = 100;
        break;
      case 3: 
        key = 31;
        break;
      default: 
        key = 12;
      }
      encoded[i] = ((char)(c ^ key));
    }

    String decoded = new String(encoded).intern();
    return decoded;
  }
}
