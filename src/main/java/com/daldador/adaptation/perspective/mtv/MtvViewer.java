/*
 * Wraps a row source, either a SQL result or a hierarchy walk, together with the level's column
 * nodes, the session and the data set. Callers read rows with getNextRow until it returns null,
 * then call close, both of which delegate to the result. getNameForSchemaLocation joins constant
 * parts, the schema's unique name, the data set's public reference, the level path key and the
 * HTTP session id, so the name differs per session and per level. getDisplayPolicy returns the
 * session's display policy, captured at construction.
 */
package com.daldador.adaptation.perspective.mtv;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyImpl;

import java.util.Iterator;
import java.util.List;

public final class MtvViewer
{
  private final String pathKey;
  protected final SessionImpl session;
  private final DisplayPolicyImpl displayPolicy;
  protected final Adaptation adaptation;
  private final List columnNodes;
  protected final MtvResult result;
  /**
   * Reference to a persistent data set, created once when the class loads and shared by all
   * viewers.
   */
  public static final AdaptationReference DATA_SET_REF;
  private static final String[] strings = { decodeString(encodeString("")), decodeString(encodeString("")) };
  
  static
  {
    DATA_SET_REF = AdaptationReference.forPersistentName(decodeString(encodeString("")));
  }
  
  /**
   * pathKey is the formatted level path; it only feeds getNameForSchemaLocation.
   */
  public MtvViewer(String pathKey, MtvLevelNodes levelNodes, MtvResult result, Adaptation adaptation, SessionImpl session)
  {
    this.pathKey = pathKey;
    this.session = session;
    this.result = result;
    this.adaptation = adaptation;
    this.displayPolicy = session.getDisplayPolicy();
    this.columnNodes = levelNodes.getColumnNodes();
  }
  
  public SessionImpl getSession()
  {
    return this.session;
  }
  
  public String getNameForSchemaLocation()
  {
    return strings[0] + ((SchemaName)this.adaptation.getSchemaLocation()).getUniqueName() + strings[1] + this.adaptation.toPublicReference() + "" + this.pathKey + "" + getSession().getHttpSessionId();
  }
  
  public Iterator getColumnNodes()
  {
    return this.columnNodes.iterator();
  }
  
  /**
   * A null return signals that the rows are exhausted.
   */
  public List getNextRow()
  {
    return this.result.getNextRow();
  }
  
  public void close()
  {
    this.result.close();
  }
  
  @Override
  public String toString()
  {
    return this.result.toString();
  }
  
  public DisplayPolicy getDisplayPolicy()
  {
    return this.displayPolicy;
  }
  
  private static char[] encodeString(String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x18));
    }
    return chars;
  }
  
  private static String decodeString(char[] chars)
  {
    int length = chars.length;
    for (int index = 0; length > index; index++)
    {
      int key;
      switch (index % 5)
      {
      default: 
        key = 24;
        break;
      case 0: 
        key = 84;
        break;
      case 1: 
        key = 87;
        break;
      case 2: 
        key = 82;
        break;
      case 3: 
        key = 115;
      }
      chars[index] = ((char)(chars[index] ^ key));
    }
    return new String(chars).intern();
  }
}
