/*
 * A final state that visitors may not enter: acceptVisitor throws FsmVisitorReservedStateException
 * instead of calling back. logMsg and toString build text from a static message table plus either
 * the builder's log context or the state path.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.base.persistence.PersistenceException;
import com.daldador.core.session.AbstractBuilder;

/**
 * The killed state class.
 *
 *
 */
public final class KilledState extends FinalState
{
  public KilledState(final StateKey stateKey)
  {
    super(stateKey);
  }

  protected void acceptVisitor(final FsmVisitor visitor) throws PersistenceException
  {
    // The message is a fixed table entry followed by this state's toString, which renders the
    // state path.
    final String errorMessage = strings[2] + this;
    throw new FsmVisitorReservedStateException(errorMessage);
  }

  public String logMsg(final AbstractBuilder builder)
  {
    return strings[1] + builder.getDisplayContextForLog();
  }

  public String toString()
  {
    return (new OToString(strings[0])).appendBasic(statePath).finish();
  }
  private static final String strings[] =
  {
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars(""))
  };
  private static char[] decodeChars(String msg)
  {
    char buf[] = msg.toCharArray();
    if(buf.length < 2)
      buf[0] = (char)(buf[0] ^ 8);
    return buf;
  }

  // Decodes a stored string with a five-value rotating XOR key.
  private static String decodeString(char buf[])
  {
    // Walks the buffer from the last index down to 0, and each char's key depends on its index mod
    // 5; for example, index 7 takes the case-2 key.
    for(int i = buf.length; i-- > 0;)
    {
      char c = buf[i];
      switch(i % 5)
      {
      case 0: // '\0'
        c ^= 0x36;
        break;

      case 1: // '\001'
        c ^= 0x5c;
        break;

      case 2: // '\002'
        c ^= 0x6b;
        break;

      case 3: // '\003'
        c ^= 0xb;
        break;

      default:
        c ^= 8;
        break;
      }
      buf[i] = c;
    }

    return (new String(buf)).intern();
  }
}
