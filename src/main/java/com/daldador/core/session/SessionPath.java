package com.daldador.core.session;

import com.daldador.base.misc.OToString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The path of a user session in its HTTP session: the keys of the sessions from the root
 * user session down to it. It is written in the URLs as its keys separated by '-'.
 */
final class SessionPath
{
  private static final char SEPARATOR = '-';

  private final List<SessionKey> keys;

  private SessionPath(List<SessionKey> keys)
  {
    // Wrapped without copying, so each factory passes a list of its own.
    this.keys = Collections.unmodifiableList(keys);
  }

  protected static SessionPath forKey(SessionKey key)
  {
    List<SessionKey> keys = new ArrayList<SessionKey>(1);
    keys.add(key);
    return new SessionPath(keys);
  }

  protected static SessionPath concatenate(SessionPath parent, SessionKey key)
  {
    List<SessionKey> keys = new ArrayList<SessionKey>(parent.keys);
    keys.add(key);
    return new SessionPath(keys);
  }

  /**
   * Reads a path as written by {@link #format()}; no path at all is the root session.
   * The keys are checked when they are looked up.
   */
  protected static SessionPath parseString(String path)
  {
    if (path == null)
    {
      return forKey(SessionKey.ROOT);
    }
    // Splits at each '-': "a-b" gives keys "a" and "b"; a path without '-' gives one key, and a
    // trailing '-' an empty last key.
    List<SessionKey> keys = new ArrayList<SessionKey>();
    int start = 0;
    while (true)
    {
      int end = path.indexOf(SEPARATOR, start);
      keys.add(SessionKey.of(end < 0 ? path.substring(start) : path.substring(start, end)));
      if (end < 0)
      {
        break;
      }
      start = end + 1;
    }
    return new SessionPath(keys);
  }

  protected int getSize()
  {
    return this.keys.size();
  }

  protected SessionKey getKeyAt(int index)
  {
    return this.keys.get(index);
  }

  protected SessionKey getLastKey()
  {
    // Every path has at least one key, so this never reads index -1.
    return this.keys.get(this.keys.size() - 1);
  }

  /**
   * Reads back with parseString as long as no key value holds a '-'.
   */
  protected String format()
  {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < this.keys.size(); i++)
    {
      if (i > 0)
      {
        result.append(SEPARATOR);
      }
      result.append(this.keys.get(i).getValue());
    }
    return result.toString();
  }

  @Override
  public boolean equals(Object obj)
  {
    // Equal paths have the same keys in the same order.
    return obj instanceof SessionPath && ((SessionPath) obj).keys.equals(this.keys);
  }

  @Override
  public int hashCode()
  {
    return this.keys.hashCode();
  }

  @Override
  public String toString()
  {
    return new OToString(this).appendItem(format()).finish();
  }
}
