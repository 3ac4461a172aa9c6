package com.daldador.core.fsm;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.core.ui.ParametricComponent;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The purpose of this class is to provide a centralized handle for the
 * shortcuts that can be defined for each FSM. Shortcuts include only alias
 * definitions.
 *
 *
 */
public final class Shortcuts
{
  protected final Map               aliases       = new HashMap();

  private static final String messagePrefix =
          xorDecode(xorToChars(""));

  public void defineShortcut(Path path, ParameterName key)
  {
    Path oldPath = getPathForAliasOrNull(key);
    if (oldPath == null)
    {
      aliases.put(key, path);
    }
    else
    {
      if (!oldPath.equals(path))
        throw new RedundantAliasException(messagePrefix + oldPath, key);
    }
  }

 /**
   * Used to obtain the list of registered aliases sorted alphabetically.
   *
   * @return a list of string aliases.
   */
  public List getKeysAsStringList()
  {
    List output = new ArrayList();
    for (Iterator iter = aliases.keySet().iterator(); iter.hasNext();)
    {
      String s = ((ParameterName)iter.next()).getName();
      int i = 0;
      while (i < output.size())
      {
        if (s.compareTo((String)output.get(i)) <= 0)
        {
          output.add(i, s);
          break;
        }
        else i++;
      }
      if (i == output.size())
        output.add(s);
    }

    return output;
  }

  public Path getPathForAlias(ParameterName key)
  {
    Path path = getPathForAliasOrNull(key);
    if (path != null)
      return path;
    else
      return key.toAspectPath();
  }

  public Path getPathForAliasOrNull(ParameterName key)
  {
    return (Path)aliases.get(key);
  }

  // A link defined by the component takes precedence over the FSM-wide alias.
  public Path getPathForAliasAndComponent(ParameterName key,
                                          ParametricComponent component)
  {
    Path path = null;
    if (component != null)
    {
      path = component.getLinkToContext(key);
      if (path != null)
        return path;
    }
    return getPathForAlias(key);

  }

  /**
   * Bridges the gap between strings and Path-based parameters.
   * The string is either parsed as a path or resolved as an alias.
   *
   * @param s a string representation of the input argument.
   * @return the equivalent value converted as a Path instance.
   * @throws PathAccessException if the string cannot be parsed as a path
   */
  public Path getPathForString(String s) throws PathAccessException
  {
    Path p;
    if (s.indexOf("") >= 0)
      p = Path.parse(s);
    else if (s.indexOf("") >=0)
      p = Path.parse(s);
    else
    {
      p = getPathForAlias(ParameterName.forName(s));
    }
    return p;
  }
  private static char[] xorToChars(String msg)
  {
      char buf[] = msg.toCharArray();
      if(buf.length < 2)
          buf[0] = (char)(buf[0] ^ 0x7a);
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
              c ^= 0x72;
              break;

          case 1: // '\001'
              c ^= 0x41;
              break;

          case 2: // '\002'
              c ^= 0x30;
              break;

          case 3: // '\003'
              c ^= 8;
              break;

          default:
              c ^= 0x7a;
              break;
          }
          buf[i] = c;
      }

      return (new String(buf)).intern();
  }

}
