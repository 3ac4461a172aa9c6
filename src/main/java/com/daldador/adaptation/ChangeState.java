/*
 * Defines six shared ChangeState instances, each pairing a one-character code with a label, and
 * maps codes back to them. Because the constructor is private and fromCode returns the constants
 * themselves, this class creates no other instances, and identity is all the is-methods compare.
 * Events recorded by AbstractEventList carry these states, with COMMITTED as the state clearEvents
 * puts back.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.OToString;

public final class ChangeState
{
  /**
   * Distinct letters, so fromCode's switch can tell them apart; each becomes the one-character
   * string returned by getCode.
   */
  private static final char CODE_NEW = 'N';
  private static final char CODE_REPLACED = 'R';
  private static final char CODE_INSERTED = 'I';
  private static final char CODE_DELETED = 'D';
  private static final char CODE_EXCLUDED = 'X';
  private static final char CODE_COMMITTED = 'C';

  private final String code;
  private final String label;
  
  /**
   * These six are the only instances and every event shares them, so states are compared with ==
   * throughout.
   */
  public final static ChangeState NEW         = new ChangeState(CODE_NEW,fromXorChars(toXorChars("")));
  public final static ChangeState REPLACED    = new ChangeState(CODE_REPLACED,fromXorChars(toXorChars("")));
  public final static ChangeState INSERTED    = new ChangeState(CODE_INSERTED,fromXorChars(toXorChars("")));
  public final static ChangeState DELETED     = new ChangeState(CODE_DELETED,fromXorChars(toXorChars("")));
  public final static ChangeState EXCLUDED    = new ChangeState(CODE_EXCLUDED,fromXorChars(toXorChars("")));
  public final static ChangeState COMMITTED   = new ChangeState(CODE_COMMITTED,fromXorChars(toXorChars("")));
  
  /**
   * Prefix of the exception message that fromCode throws for an unknown code.
   */
  private final static String EMPTY_LABEL = fromXorChars(toXorChars(""));

  /**
   * Only the first character is read, so any constant's getCode() maps back to that constant and
   * extra characters are ignored; for example, "R" yields REPLACED. An unknown letter throws
   * EbxRuntimeException with the code appended, an empty string makes charAt throw
   * StringIndexOutOfBoundsException, and null gives a NullPointerException.
   */
  public final static ChangeState fromCode(String code)
  { 
    try
    {
      switch (code.charAt(0))
      { 
        case ChangeState.CODE_NEW: return NEW;
        case ChangeState.CODE_REPLACED: return REPLACED;
        case ChangeState.CODE_INSERTED: return INSERTED;
        case ChangeState.CODE_DELETED: return DELETED;
        case ChangeState.CODE_EXCLUDED: return EXCLUDED;
        case ChangeState.CODE_COMMITTED: return COMMITTED;
        default: throw new EbxRuntimeException(EMPTY_LABEL+code);
      }
    }
    finally
    { ; }
  }
  
  /**
   * Converts the char code to a one-character string once, e.g. 'C' becomes "C".
   */
  private ChangeState(char code,String label)
  { this.code = String.valueOf(code); this.label = label; }
  
  public String getLabel()
  { return this.label; }
  
  public String getCode()
  { return this.code; }
  
  @Override
  public String toString()
  { return new OToString(this).appendBasic(this.label).finish(); }
  
  /**
   * Each is-method is an identity test against one constant, which is exact because no other
   * instances are created.
   */
  public boolean isInserted()
  { try { return this == INSERTED; } finally { ; } }

  public boolean isCommitted()
  { try { return this == COMMITTED; } finally { ; } }
  
  public boolean isDeleted()
  { try { return this == DELETED; } finally { ; } }
  
  public boolean isNew()
  { try { return this == NEW; } finally { ; } }
  
  public boolean isReplaced()
  { try { return this == REPLACED; } finally { ; } }
  
  public boolean isExcluded()
  { try { return this == EXCLUDED; } finally { ; } }

  /** Created during the transaction. */
  public boolean isCreated()
  { return this == NEW; }

  /** Changed during the transaction. */
  public boolean isUpdated()
  { return this == REPLACED; }

  /** Nothing to write: committed already, or excluded from the transaction. */
  public boolean isUnchanged()
  { return this == COMMITTED || this == EXCLUDED; }
  
  private static char[] toXorChars(String input)
  { 
    char[] c = input.toCharArray();
    if (c.length < 2)
    { c[0] ^= 0x7d; }
    
    return c;
  }
  private static String fromXorChars(char[] input)
  { 
    for (int i = 0; i < input.length; i++)
    {
      int encryptionCode = 0x7d;
      switch (i%5)
      {
        case 0: encryptionCode = 0x69; break;
        case 1: encryptionCode = 0x42; break;
        case 2: encryptionCode = 0x07; break;
        case 3: encryptionCode = 0x50; break;
      }
      input[i] = (char)(input[i]^encryptionCode);
    }
    
    return new String(input).intern();
  }
}
