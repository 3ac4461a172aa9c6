package com.valbenia.ui;

/**
 * Identifies a view of a dataset.
 * 
 * <p>
 * Classically, a 'view' of a dataset can be a hierarchy or a perspective. This class helps to
 * 'encode' one of these to a key {@link PerspectiveKey#format formatted} as a string.
 * 
 * <p>
 * There are several value instances, identifying each kind of perspective:
 * 
 * <ul>
 * <li>a view ({@link #forView}),
 * <li>a customized hierarchy ({@link #forCustomizedHierarchy}),
 * <li>a default hierarchy ({@link #forDefaultHierarchy}),
 * <li>a filter ({@link #forFilter}),
 * <li>a grid ({@link #forGrid}).
 * </ul>
 * 
 */

public final class PerspectiveKey
{
  //
  private static final String EMPTY = "";

  private static final String
    filterKind = decodeString(toXorChars("")),
    viewKind = decodeString(toXorChars("")),
    defaultHierarchyKind = decodeString(toXorChars("")),
    customizedHierarchyKind = decodeString(toXorChars(""));

  // Cached class used by equals
  static Class keyClass;

  private static String[] stringTable = {
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars(""))
  };

  // Attributes
  // ==========

  private final String name;
  private final String kind;

  // Constructor
  // ===========

  private PerspectiveKey(String name, String kind)
  {
    this.name = name;
    this.kind = kind;
  }

  /**
   * Builds an instance of PerspectiveKey for a {@link PerspectiveKey#isCustomizedHierarchy
   * customized hierarchy}.
   * 
   * @param name
   *          the name of the resource
   * 
   * @return the instance
   */
  public static PerspectiveKey forCustomizedHierarchy(String name)
  {
    return new PerspectiveKey(name, customizedHierarchyKind);
  }

  /**
   * Builds an instance of PerspectiveKey for a {@link PerspectiveKey#isDefaultHierarchy default
   * hierarchy}.
   * 
   * @param name
   *          the name of the resource
   * 
   * @return the instance
   */
  public static PerspectiveKey forDefaultHierarchy(String name)
  {
    return new PerspectiveKey(name, defaultHierarchyKind);
  }

  /**
   * Builds an instance of PerspectiveKey for a {@link PerspectiveKey#isGrid grid}.
   * 
   * @return the instance
   */
  public static PerspectiveKey forGrid()
  {
    return new PerspectiveKey(null, EMPTY);
  }

  /**
   * Builds an instance of PerspectiveKey for a view.
   * 
   * @param name
   *          the name of the resource
   * 
   * @return the instance
   */
  public static PerspectiveKey forView(String name)
  {
    return new PerspectiveKey(name, viewKind);
  }

  /**
   * Builds an instance of PerspectiveKey for a filter.
   * 
   * @param name
   *          the name of the resource
   * 
   * @return the instance
   */
  public static PerspectiveKey forFilter(String name)
  {
    return new PerspectiveKey(name, filterKind);
  }

  /**
   * Formats the key.
   * 
   * @return the formatted key
   */
  public String format()
  {
    if (name == null)
      return kind;
    return new StringBuffer().append(kind).append(name).toString();
  }

  /**
   * Returns the name of the resource actually used.
   * 
   * @return the key used
   */
  public String getName()
  {
    return name;
  }

  /**
   * Returns if it a {@link #forGrid grid}.
   * 
   * @return <code>true</code> if it is a grid
   */
  public boolean isGrid()
  {
    return kind.equals(EMPTY);
  }

  /**
   * Returns if it is a hierarchy.
   * 
   * <p>It is either a {@link #isCustomizedHierarchy customized hierarchy} or a
   * {@link #isDefaultHierarchy default one}.
   * 
   * @return <code>true</code> if it is hierarchical
   */
  public boolean isHierarchy()
  {
    return isCustomizedHierarchy() || isDefaultHierarchy();
  }

  /**
   * Returns if it is a customized hierarchy.
   * 
   * @return <code>true</code> if it is a customized hierarchical view
   */
  public boolean isCustomizedHierarchy()
  {
    return kind.equals(customizedHierarchyKind);
  }

  /**
   * Returns if it is a default hierarchy.
   * 
   * @return <code>true</code> if it is a default hierarchical view
   */
  public boolean isDefaultHierarchy()
  {
    return kind.equals(defaultHierarchyKind);
  }

  /**
   * Returns if it is a view.
   * 
   * @return <code>true</code> if it is a view
   */
  public boolean isView()
  {
    return kind.equals(viewKind);
  }

  /**
   * Returns if it is a filter.
   * 
   * @return <code>true</code> if it is a filter
   */
  public boolean isFilter()
  {
    return kind.equals(filterKind);
  }

  /**
   * Builds an instance of PerspectiveKey, by parsing a string.
   * 
   * @param interpret
   *          the string that describes or contains the PerspectiveKey information
   * 
   * @return the instance, <code>null</code> if the parse fails
   */
  public static PerspectiveKey parse(String interpret)
  {
    if (interpret.equals(EMPTY))
      return new PerspectiveKey(null, EMPTY);
    int idx = interpret.indexOf(EMPTY);
    if (idx == -1)
      return null;
    String name = interpret.substring(idx + 1, interpret.length());
    String kind = interpret.substring(0, idx + 1);
    return new PerspectiveKey(name, kind);
  }

  public boolean equals(Object obj)
  {
    if (keyClass == null)
      keyClass = classForName(stringTable[0]);
    if (!keyClass.isInstance(obj))
      return false;
    PerspectiveKey other = (PerspectiveKey) obj;
    if (!other.kind.equals(kind))
      return false;
    if (other.name == null && name == null)
      return true;
    if (!other.name.equals(name))
      return false;
    return true;
  }

  public String toString()
  {
    if (isCustomizedHierarchy())
      return stringTable[3] + name;
    if (isDefaultHierarchy())
      return stringTable[4] + name;
    if (isView())
      return stringTable[5] + name;
    if (isFilter())
      return stringTable[2] + name;

    return stringTable[1];
  }

  /**
   * Returns the name of the resource.
   * 
   * @return the name
   */
  public String getKey()
  {
    return name;
  }

  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

   private static char[] toXorChars(String plain)
   {
      char[] xorChars = plain.toCharArray();
      if (xorChars.length < 2)
         xorChars[0] ^= 38;
      return xorChars;
   }

   private static String decodeString(char[] encoded)
   {
      for (int i = 0, leng = encoded.length; i < leng; i++)
         encoded[i] ^= (i % 5 == 0) ? 'Q' : (i % 5 == 1) ? 't' : (i % 5 == 2) ? 't' : (i % 5 == 3) ? '0' : ('&');
      return new String(encoded).intern();
   }

}
