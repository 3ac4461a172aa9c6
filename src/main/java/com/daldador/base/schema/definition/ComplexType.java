/*
 * Models a schema type made of named child types kept in an ordered list, each looked up by a
 * linear scan on its element name. addSubType fills the list and rejects duplicate keys.
 * resolveSubTypes walks the children recursively to resolve references, detects loops and returns
 * a resolved copy. compileComplexType loads the bean class, registers the type with the compiled
 * schema according to that class and warns about default values. It then compiles each child
 * through its own child compiler. Helper Class references are cached in static fields, and the
 * string constants are rebuilt when the class is initialized.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.AspectPath;
import com.daldador.base.schema.path.BasicAccessException;
import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.ManagerHomeSpec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ComplexType extends Type
{

  /**
   * Name of the bean class used when the type names no class to instantiate; it is set once, in
   * the static initializer.
   */
  public static final String DEFAULT_CLASS_NAME;
  /**
   * Ordered child types. Insertion order drives index access and the numbering in toString, and
   * addSubType keeps element names unique.
   */
  protected List subTypes = new ArrayList();
  /**
   * Set only by compileComplexType after the bean class loads successfully; it stays null until
   * then or if loading fails.
   */
  protected Class beanClass;
  /**
   * These Class references are filled lazily on first use by the ternary expressions below. A
   * missing class surfaces as NoClassDefFoundError from loadClassByName.
   */
  static Class defaultBeanClassRef;
  static Class typeRegistrationClassRef;
  static Class globalElementClassRef;

  // encoded string constants
  private static String[] someStrings = {unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")), unmask(toMaskedChars("")),
      unmask(toMaskedChars("")), unmask(toMaskedChars("")), unmask(toMaskedChars(""))};

  /**
   * Static initializers run in textual order, so someStrings is already built here. The reference
   * field is still null at this point, so the default class is always loaded now, and a missing
   * class aborts class initialization.
   */
  static
  {
    final Class defaultClass;
    defaultClass = (defaultBeanClassRef == null ? defaultBeanClassRef = loadClassByName(unmask(toMaskedChars(""))) : defaultBeanClassRef);
    DEFAULT_CLASS_NAME = defaultClass.getName();
  }

  protected ComplexType()
  {
  }

  protected ComplexType(TypeName typeName)
  {
    super(typeName);
  }

  public void accept(SchemaVisitor v)
  {
    v.visitComplexType(this);
  }

  /**
   * Fails with SubTypeAlreadyExistsException when a child with the same element name is already
   * present. Otherwise it appends the child at the end and returns the same instance.
   */
  protected Type addSubType(Type t)
  {
    AspectKey key = t.getElementName();

    if (containsSubType(key))
    {
      throw new SubTypeAlreadyExistsException(someStrings[4] + toString() + someStrings[3] + key);
    }

    t.setElementName(key);
    subTypes.add(t);
    return t;
  }

  /**
   * Delegates to the linear lookup, so the cost grows with the number of children.
   */
  public boolean containsSubType(AspectKey key)
  {
    return getSubTypeOrNull(key) != null;
  }

  /**
   * The superclass clone gets a fresh empty child list, so the history-view clone starts with no
   * children and never shares this instance's list.
   */
  public Type cloneTypeForHistoryView(SchemaCompiler compiler)
  {
    Type a = super.cloneTypeForHistoryView(compiler);
    ((ComplexType) a).subTypes = new ArrayList();
    return a;
  }

  /**
   * Returns a resolved copy, or null after a failure, leaving this instance unchanged. The
   * incoming set is copied first, so references added for these children never leak into the
   * caller's set. For example, if A references B and B references A, then B's children are
   * resolved with A already in the set, and the loop error is reported.
   */
  protected Type resolveSubTypes(Schema theSchema, SchemaCompiler compiler, Set typeRefStack)
  {
    Type a;
    Set<Type> currentTypeRefStack = new HashSet();
    currentTypeRefStack.addAll(typeRefStack);
    int lx = subTypes.size();
    List existsTypeList = new ArrayList(lx);
    for (int ix = 0; ix < lx; ix++)
    {
      Type t = (Type) subTypes.get(ix);
      if (t.isReference())
      {
        if (typeRefStack.contains(t))
        {
          compiler.addMessage(CompilationMessages.get_Schema_Type_Error_Loop(Severity.ERROR, this.toStringForLog(), t.toStringForLog()));
          return null;
        }
        currentTypeRefStack.add(t);
      }
      // A null from any child aborts the whole resolution; the message has already been recorded
      // by the child.
      a = t.resolveSubTypes(theSchema, compiler, currentTypeRefStack);
      if (a == null)
      {
        return null;
      }

      existsTypeList.add(a);
    }

    // The copy receives only the resolved children, in the same order as the originals.
    ComplexType b = (ComplexType) copyType();
    b.subTypes = existsTypeList;
    return b;
  }

  /**
   * Child lists are not compared; beyond identity, equality rests entirely on the superclass.
   */
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }

    if (super.equals(obj) == false)
    {
      return false;
    }

    return true;
  }

  /**
   * Complex types carry no core format, so this always throws.
   */
  public OFormat getCoreFormatFromPolicy(FormattingPolicy theFormattingPolicy)
  {
    throw new ShouldNotBeCalledException(someStrings[7] + toString() + someStrings[6]);
  }

  /**
   * The first child whose element name equals the key wins. A null key fails with
   * NullPointerException, because equals is called on the key.
   */
  public Type getSubTypeOrNull(AspectKey key)
      throws BasicAccessException
  {
    for (Iterator it = subTypes.iterator(); it.hasNext(); /* void */)
    {
      Type t = (Type) it.next();
      if (key.equals(t.getElementName()))
      {
        return t;
      }
    }
    return null;
  }

  /**
   * Unlike getSubTypeOrNull, an absent key is reported as a BasicAccessException rather than null.
   */
  public Type getSubType(AspectKey key)
      throws BasicAccessException
  {
    Type t = getSubTypeOrNull(key);
    if (t == null)
    {
      throw BasicAccessException.propertyNotDefinedOnType(key, this);
    }
    return t;
  }

  /**
   * The index follows insertion order, and an out-of-range index throws from the list.
   */
  public Type getSubTypeAtIndex(int lx)
  {
    return (Type) subTypes.get(lx);
  }

  /**
   * Builds the paths depth-first, in the order the aspects iterator yields children. Each child
   * adds its own key path, followed by its descendants' paths prefixed with that key. With
   * children a (which has sub-path b) and c, the result is a, a+b, c.
   */
  public List getSubTypePathList()
  {

    List<Path> result = new ArrayList<Path>();

    SubTypesIterator stit = getAspectsIterator();

    while (stit.hasNext())
    {
      stit.next();

      Type bt = stit.getCurrentSubType();

      List bsubPaths = bt.getSubTypePathList();

      result.add(AspectPath.forKey(stit.getCurrentAspectKey()));

      if ((bsubPaths != null) && (bsubPaths.size() > 0))
      {
        for (Iterator hzit = bsubPaths.iterator(); hzit.hasNext(); /* void */)
        {
          Path path = (Path) hzit.next();

          result.add(AspectPath.forKey(stit.getCurrentAspectKey()).add(path));
        }
      }
    }

    return result;
  }

  public int getSubTypesQuantity()
  {
    return subTypes.size();
  }

  protected Class getBeanClass()
  {
    return beanClass;
  }

  public boolean isComplexType()
  {
    return true;
  }

  /**
   * Value comparison is unsupported for complex types and always throws.
   */
  protected boolean isValueEqual(Object value1, Object value2)
  {
    throw new UnsupportedOperationException(someStrings[0]);
  }

  /**
   * Recurses through the children and stops at the first reference found; with no children it
   * returns false.
   */
  protected boolean containsReference()
  {
    for (Iterator it = subTypes.iterator(); it.hasNext(); /* void */)
    {
      Type t = (Type) it.next();
      if (t.containsReference())
      {
        return true;
      }
    }
    return false;
  }

  public boolean isXSDefined()
  {
    return false;
  }

  public boolean isXSRestriction()
  {
    return true;
  }

  /**
   * When the bean class cannot be loaded, the method returns early, leaving beanClass unchanged
   * and the children uncompiled.
   */
  protected void compileComplexType(TypeCompiler compilerOfThisType)
  {
    super.compileComplexType(compilerOfThisType);
    TypeCompiler compiler = compilerOfThisType;

    JavaBeanSpecification cls = getClassToInstantiate();
    if (cls == null)
    {
      // Falls back to the default bean class, scoped to the compiling module's name.
      cls = new JavaBeanSpecification(DEFAULT_CLASS_NAME, compiler.getModule().getModuleName());
    }

    final Class beanClass = cls.loadClass(compiler, null);
    if (beanClass == null)
    {
      return;
    }
    this.beanClass = beanClass;

    final String clsName = cls.getBeanClassName();

    // The loaded class is matched by name against cached helper classes to decide whether the
    // definition node is registered as a type, as a global element, or both.
    if ((typeRegistrationClassRef == null ? typeRegistrationClassRef = loadClassByName(someStrings[2]) : typeRegistrationClassRef).getName().equals(clsName))
    {
      getSchemaAsCompiled().registerType(getDefinitionNode());
    }

    if ((globalElementClassRef == null ? globalElementClassRef = loadClassByName(someStrings[1]) : globalElementClassRef).getName().equals(clsName))
    {
      getSchemaAsCompiled().addGlobalElementDeclaration(getDefinitionNode());
    }

    // Default values trigger a warning, except for builder schemas and the three listed module
    // names.
    if ((defaultValue != null) && !getSchemaAsCompiled().getSchemaName().isSchemaOnBuilder() && !ManagerHomeSpec.MODULE_NAME.equals(getSchemaAsCompiled().getModuleName()) && !ManagerHomeSpec.MODULE_NAME_V4.equals(getSchemaAsCompiled().getModuleName()) && !RepositoryConstants._SDG.SDG_PORTAL.equals(getSchemaAsCompiled().getModuleName()))
    {
      compiler.addMessage(CompilationMessages.get_ComplexType_DefaultValue_NotSupported(Severity.WARNING, this.defaultValue));
    }

    // Children are compiled last, after this type's bean class and schema registrations are in
    // place.
    compileChildren(compiler);
  }

  private void compileChildren(TypeCompiler compiler)
  {
    TypeCompiler currentCompiler;

    SubTypesIterator stIt = getAspectsIterator();

    while (stIt.hasNext())
    {
      stIt.next();
      Type ht = stIt.getCurrentSubType();

      //create a compiler for the child
      currentCompiler = compiler.getChildCompiler(ht);

      ht.compileAsSubType(this, currentCompiler);
    }
  }

  public void toStringDetail(OToString b)
  {
    super.toStringDetail(b);
  }

  /**
   * Appends one line per child to the superclass text, consisting of a tab, a zero-based counter,
   * a separator constant and the formatted element name. Two children therefore add lines starting
   * with tab 0 and tab 1.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(super.toString());

    int count = 0;

    SubTypesIterator stIt = getAspectsIterator();

    while (stIt.hasNext())
    {
      stIt.next();
      Type t = stIt.getCurrentSubType();
      sb.append(TextUtils.LINE_SEPARATOR);
      sb.append('\t');
      sb.append(count++);
      sb.append(someStrings[5]);
      sb.append(t.getElementName().format());
    }

    return sb.toString();
  }

  public SchemaTypeName getXsTypeName()
  {
    return getTypeName();
  }

  /**
   * Orders null first: both null gives false, null versus x gives true, and x versus null gives
   * false. Other values are cast to ComplexType, a cast that fails for any other class, and
   * compared lexicographically by their toString text.
   */
  public boolean isValueStrictlyLessThan(Object value1, Object value2)
  {
    if ((value1 == null) && (value2 == null))
    {
      return false;
    }
    if (value1 == null)
    {
      return true;
    }
    if (value2 == null)
    {
      return false;
    }
    String displayValue1 = ((ComplexType) value1).toString();
    String displayValue2 = ((ComplexType) value2).toString();
    return displayValue1.compareTo(displayValue2) < 0;
  }

  /**
   * Wraps the checked ClassNotFoundException in NoClassDefFoundError with its cause, so the static
   * initializer and the lazy ternaries need no checked handling.
   */
  static Class loadClassByName(String ClassName)
  {
    try
    {
      return Class.forName(ClassName);
    }
    catch (ClassNotFoundException _ex)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(_ex);
    }
  }

  /**
   * Returns the characters as a mutable array for unmask to rewrite in place. Strings shorter than
   * two characters first get their first character XORed with a fixed mask.
   */
  private static char[] toMaskedChars(String s)
  {
    char[] cs = s.toCharArray();
    if (cs.length < 2)
    {
      cs[0] ^= 0x4c;
    }
    return cs;
  }

  /**
   * XORs each character in place with a key chosen by its position modulo 5, so the key pattern
   * repeats every five characters. It then interns the result, so equal constants share one String
   * instance.
   */
  private static String unmask(char[] cs)
  {
    int length = cs.length;
    for (int i = 0; i < length; i++)
    {
      char c = cs[i];
      int key;
      switch (i % 5)
      {
        case 0:
          key = 25;
          break;
        case 1:
          key = 103;
          break;
        case 2:
          key = 86;
          break;
        case 3:
          key = 13;
          break;
        default:
          key = 76;
          break;
      }
      cs[i] = (char) (c ^ key);
    }
    return new String(cs).intern();
  }

}
