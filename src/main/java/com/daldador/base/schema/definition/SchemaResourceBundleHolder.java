/*
 * Immutable pair of a class loader and a resource bundle base name used by a schema. A shared
 * instance with both values null stands for "no bundle".
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;

public final class SchemaResourceBundleHolder
{
  private final ClassLoader classLoader;
  private final String bundleBaseName;
  /**
   * Built by the private constructor, so both fields are null and isResourceBundleDefined returns
   * false.
   */
  protected static final SchemaResourceBundleHolder emptyHolder;

  private SchemaResourceBundleHolder()
  {
    this.classLoader = null;
    this.bundleBaseName = null;
  }

  public SchemaResourceBundleHolder(ClassLoader classLoader, String baseName)
  {
    this.classLoader = classLoader;
    this.bundleBaseName = baseName;
  }

  public ClassLoader getClassLoader()
  {
    return this.classLoader;
  }

  public String getBundleBaseName()
  {
    return this.bundleBaseName;
  }

  /**
   * Only the base name decides; a holder with a class loader but a null base name still counts as
   * undefined.
   */
  public boolean isResourceBundleDefined()
  {
    return getBundleBaseName() != null;
  }

  public String toString()
  {
    return new OToString(this).appendBasic(getBundleBaseName()).finish();
  }

  static
  {

    emptyHolder = new SchemaResourceBundleHolder();
  }
}
