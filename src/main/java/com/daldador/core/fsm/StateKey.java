/*
 * Interns state names as StateKey objects. forName looks the name up in a static cache and, on a
 * miss, validates it against a compiled pattern before caching it, so each valid name maps to one
 * instance. The static block compiles that pattern first, then creates the fixed keys such as
 * Initial and Killed. Failures there are logged rather than thrown, so those fields may stay null.
 * with joins two keys into a StatePath.
 */
package com.daldador.core.fsm;

import com.daldador.boot.VM;
import com.daldador.core.thread.ThreadCacheManager;
import com.daldador.org.apache.oro.text.regex.MalformedPatternException;
import com.daldador.org.apache.oro.text.regex.Pattern;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State keys stand for state names. They are cached by name, so equal
 * names share one instance.
 *
 *
 */
public class StateKey
{
  protected String             name;
  protected static Map         keyCache = new HashMap(); // one instance per name,
                                                         // so keys compare by
                                                         // identity
  public static StateKey Initial;

  public static StateKey FatalError;

  public static StateKey TimeOut;

  public static StateKey Killed;

  public static StateKey Destroyed;

  public static StateKey Undefined;

  protected static final String prefix =
          xorDecode(xorToChars(""));

  private StateKey(String aName) throws InvalidStatePathException
  {
    this.name = aName;
  }

  public static StateKey forName(final String aName) throws InvalidStatePathException
  {
    StateKey key = (StateKey)keyCache.get(aName);
    if(key == null)
    {
      key = new StateKey(aName);
      // The key is built before the check but cached only after it passes, so an invalid name
      // throws and leaves the cache unchanged.
      if(!ThreadCacheManager.getThreadCache().getPatternMatcher().matches(aName, namePattern))
        throw new InvalidStatePathException(strings[1] + aName + strings[0] + strings[2]);
      keyCache.put(aName, key);
    }
    return key;
  }
  /**
   * Set only by the static block below; the fixed keys are created after it because forName
   * matches each name against this pattern.
   */
  protected static Pattern namePattern;
  private static final String strings[] =
    {
      xorDecode(xorToChars("")),
      xorDecode(xorToChars("")),
      xorDecode(xorToChars(""))
    };
  public String getName()
  {
    return name;
  }

  public String toString()
  {
    return getName();
  }

  public StatePath with(StateKey oSubPath)
  {
    // The list holds this key first and the sub-key second, so a.with(b) gives the two-step path a
    // then b.
    List keys = new ArrayList(2);
    keys.add(this);
    keys.add(oSubPath);
    return StatePath.forKeys(keys);
  }
  private static char[] xorToChars(String msg)
  {
      char buf[] = msg.toCharArray();
      if(buf.length < 2)
          buf[0] = (char)(buf[0] ^ 0x6b);
      return buf;
  }

  // Decodes a stored string with a five-value rotating XOR key.
  private static String xorDecode(char buf[])
  {
      for(int i = buf.length; i-- > 0;)
      {
          char c = buf[i];
          switch(i % 5)
          {
          case 0: // '\0'
              c ^= 0x6a;
              break;

          case 1: // '\001'
              c ^= 0x4b;
              break;

          case 2: // '\002'
              c ^= 0x32;
              break;

          case 3: // '\003'
              c ^= 0x6c;
              break;

          default:
              c ^= 0x6b;
              break;
          }
          buf[i] = c;
      }

      return (new String(buf)).intern();
  }

  static
  {
      try
      {
          // If compilation fails, the error is logged and namePattern stays null.
          namePattern = ThreadCacheManager.getThreadCache().getPatternCompiler().compile(xorDecode(xorToChars("")));
      }
      catch(MalformedPatternException e)
      {
          VM.log.kernelError(xorDecode(xorToChars("")), e);
      }

      try
      {
          // The six fixed keys share one try block, so a failure on one name leaves that key and
          // every key after it unassigned.
          Initial = forName(xorDecode(xorToChars("")));
          FatalError = forName(xorDecode(xorToChars("")));
          TimeOut = forName(xorDecode(xorToChars("")));
          Killed = forName(xorDecode(xorToChars("")));
          Destroyed = forName(xorDecode(xorToChars("")));
          Undefined = forName(xorDecode(xorToChars("")));
      }
      catch(InvalidStatePathException invalidstatepathexception)
      {
          VM.log.kernelError(xorDecode(xorToChars("")), invalidstatepathexception);
      }
  }
}
