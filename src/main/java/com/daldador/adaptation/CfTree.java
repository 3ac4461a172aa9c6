/*
 * Wraps the root instance of a tree together with the instance registry it belongs to, and exposes
 * it as a CompilableObject. Schema name and schema come from the root, while home and cache come
 * through the registry. The module name is found by resolving the root's schema name against the
 * registry home's repository.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.validation.CompilableObject;

public final class CfTree
  implements CompilableObject
{
  private final CfInstance root;
  /**
   * Provides the home, and through it the cache and repository.
   */
  private final CfInstanceRegistry homeCache;
  private static final String[] strings = {decodeString(stringToChars("")), decodeString(stringToChars(""))};
  
  protected CfTree(CfInstance root, CfInstanceRegistry homeCache)
  {
    this.homeCache = homeCache;
    this.root = root;
  }
  
  public CfCache getCache()
  {
    return getHome().getCache();
  }

  /**
   * The schema name comes from the root, but it is resolved against the repository of the
   * registry's home.
   */
  public ModuleName getModuleName() {
    return getSchemaName().getModuleNameObject(this.homeCache.getHome().getRepository());
  }
  
  public SchemaName getSchemaName()
  {
    return this.root.getSchemaName();
  }
  
  /**
   * Passes through the root's schema and any UndefinedSchemaError it raises.
   */
  public Schema getSchema() throws UndefinedSchemaError {
    return this.root.getSchema();
  }
  
  public CfInstance getRoot()
  {
    return this.root;
  }
  
  public CfHome getHome()
  {
    return this.homeCache.getHome();
  }
  
  public CfInstanceRegistry getHomeCache()
  {
    return this.homeCache;
  }
  
  /**
   * The log form is identical to toString.
   */
  public String toStringForLog()
  {
    return toString();
  }
  
  /**
   * The reference name is added only when a root is present, and the schema's unique name follows
   * it.
   */
  public String toString()
  {
    OToString st = new OToString(this);
    if (getRoot() != null) {
      st.appendKeyValue(strings[1], getRoot().getReference().getStringName());
    }
    st.appendKeyValue(strings[0], getSchema().getSchemaName().getUniqueName());
    return st.finishWithHashCode();
  }
  
  /**
   * Returns an empty string when there is no root. Otherwise it uses the root's own id.
   */
  public String toStringId()
  {
    return getRoot() == null ? "" : getRoot().toStringId();
  }
  private static char[] stringToChars(String realString) {
    char[] charArray = realString.toCharArray();
    if (charArray.length < 2) {
      charArray[0] ^= 45;
    }
    return charArray;
  }
  private static String decodeString(char[] xorCharArray) {
    for (int i = 0; i < xorCharArray.length; i++) {
      switch (i % 5) {
        case 4:
            xorCharArray[i] ^= 45;
            break;
        case 3:
            xorCharArray[i] ^= 8;
            break;
        case 2:
            xorCharArray[i] ^= 39;
            break;
        case 0:
            xorCharArray[i] ^= 105;
            break;
        case 1:
            xorCharArray[i] ^= 6;
            break;
      }
    }
    return (new String(xorCharArray)).intern();
  }
}
