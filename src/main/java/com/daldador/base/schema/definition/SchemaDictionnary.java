/*
 * Keeps one shared registry of the built-in simple schema types and the type names that are
 * recognised but have no implementation. The constructor registers each built-in type once,
 * filling three maps from type name to instance, from name to class and from class to name, and
 * then fills the unsupported-name set. createType looks a name up in the class map, and only when
 * no class is found does it check the unsupported set, choosing between an exception and null. The
 * other lookups read the same maps, which never change after construction.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final and with a private constructor, so SINGLETON is the only instance.
 */
public final class SchemaDictionnary
{
  /**
   * Holds the registered instance for each name; getAllSimpleTypes, getConstraintEnumerationValues
   * and getUserLabel all read its keys or values.
   */
  private final Map<SchemaTypeName, SimpleType> simpleTypesByName = new HashMap();
  /**
   * Kept in step with xsNamesByClass by registerSimpleType, so the two maps are inverse views of
   * the same pairs.
   */
  private final Map<SchemaTypeName, Class> classesByXsName = new HashMap();
  /**
   * Raw map: its values are cast back to SchemaTypeName on read in getXsTypeNameForClass.
   */
  private final Map xsNamesByClass = new HashMap();
  /**
   * Consulted only after a failed class lookup, so a name that is both registered and listed here
   * is still created normally.
   */
  private final Set unsupportedTypeNames = new HashSet();
  
  /**
   * Each registration throws on a duplicate name or class, so adding a type whose getXsTypeName
   * collides with an existing one makes this constructor fail.
   */
  private SchemaDictionnary()
  {
    registerSimpleType(new TypeString());
    registerSimpleType(new Type_boolean());
    registerSimpleType(new Type_int());
    registerSimpleType(new TypeInteger());
    registerSimpleType(new TypeBigDecimal());
    registerSimpleType(new TypeDateTime());
    registerSimpleType(new TypeDate());
    registerSimpleType(new TypeTime());
    registerSimpleType(new TypeXMLName());
    registerSimpleType(new TypeNmToken());
    registerSimpleType(new TypeNmTokens());
    registerSimpleType(new TypeAnyURI());
    registerSimpleType(new TypeHTML());
    registerSimpleType(new TypeEmail());
    registerSimpleType(new TypePassword());
    registerSimpleType(new TypeText());
    registerSimpleType(new TypeOResource());
    registerSimpleType(new TypeLocale());
    
    // Every unsupported name is built with the same namespace prefix, table entry 39, and differs
    // only in its local name.
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[10]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[11]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[16]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[35]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[22]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[5]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[15]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[21]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[7]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[17]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[8]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[1]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[28]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[2]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[9]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[29]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[23]));
    
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[3]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[20]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[14]));
    
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[33]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[19]));
    
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[30]));
    
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[27]));
    
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[32]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[26]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[13]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[34]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[12]));
    
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[18]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[24]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[25]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[31]));
    
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[6]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[0]));
    unsupportedTypeNames
      .add(TypeName.forNamespacePrefixAndLocalName(encodedStrings[39], encodedStrings[4]));
  }
  
  /**
   * Registers pType under the name it reports, then checks that neither the name nor the class was
   * already present. Each check follows its put, so on failure the maps already hold the new
   * entry; in the constructor the exception aborts creation of the instance.
   */
  private void registerSimpleType(SimpleType pType)
  {
    SchemaTypeName name1 = pType.getXsTypeName();
    Class clazz = pType.getClass();
    
    Object obj = this.classesByXsName.put(name1, clazz);
    if (obj != null) {
      // The message joins the clashing name with the class that was registered for it before.
      throw new PreconditionFailure(encodedStrings[40]
									+ name1
									+ encodedStrings[42]
									+ obj);
    }
    // Rejects a second name for the same class, so each class maps back to exactly one name.
    obj = this.xsNamesByClass.put(clazz, name1);
    if (obj != null) {
      throw new PreconditionFailure(encodedStrings[41]
									+ clazz
									.getName()
									+ encodedStrings[42]
									+ obj);
    }
    // The instance is stored only after both checks have passed.
    this.simpleTypesByName.put(name1, pType);
  }
  
  /**
   * Returns a new instance of the registered class on each call, not the registered instance
   * itself. An unknown name gives null unless it is in the unsupported set, in which case it
   * raises UnsupportedTypeException.
   */
  public Type createType(TypeName pXsTypeName)
    throws UnsupportedTypeException
  {
    Class c = getTypeClassForXsName(pXsTypeName);
    if (c == null)
    {
      if (this.unsupportedTypeNames.contains(pXsTypeName)) {
        throw new UnsupportedTypeException(pXsTypeName);
      }
      return null;
    }
    try
    {
      // Class.newInstance needs an accessible no-argument constructor; any failure, including
      // exceptions thrown by that constructor, is caught below.
      return (Type)c.newInstance();
    }
    catch (Throwable th)
    {
      // Catching Throwable also wraps errors, so every reflective failure surfaces as
      // ShouldNotBeThrownException.
      throw new ShouldNotBeThrownException(th);
    }
  }
  
  /**
   * Despite its name, it returns the registered names, not the SimpleType instances, in a new list
   * whose order follows the HashMap.
   */
  public List getAllSimpleTypes()
  {
    return new ArrayList(this.simpleTypesByName.keySet());
  }
  
  /**
   * Returns null for a name that has no registered class.
   */
  public Class getTypeClassForXsName(SchemaTypeName pXsTypeName)
  {
    return this.classesByXsName.get(pXsTypeName);
  }
  
  /**
   * Reverse lookup that never returns null: a class with no registered name raises
   * ShouldNotBeCalledException, whose message carries the class name.
   */
  public SchemaTypeName getXsTypeNameForClass(Class pJavaType)
  {
    SchemaTypeName n = (SchemaTypeName)this.xsNamesByClass.get(pJavaType);
    if (n == null) {
      throw new ShouldNotBeCalledException(encodedStrings[36]
    		  + pJavaType
    		  .getName());
    }
    return n;
  }
  
  /**
   * Collects the local name of each registered type, skipping those in pIgnoredTypes. A null
   * collection skips nothing. For example, with the 18 types from the constructor and one of their
   * names ignored, 17 strings come back, in HashMap order.
   */
  public List getConstraintEnumerationValues(Collection pIgnoredTypes)
  {
    List result = new ArrayList(this.simpleTypesByName.size());
    Iterator iter = this.simpleTypesByName.keySet().iterator();
    while (iter.hasNext())
    {
      // The cast assumes every key is a TypeName; a key that is not one raises ClassCastException.
      TypeName t = (TypeName)iter.next();
      if (pIgnoredTypes != null) {
        // Membership is decided by the collection's own contains, so the ignored entries must
        // equal the TypeName keys.
        if (pIgnoredTypes.contains(t)) {
          continue;
        }
      }
      result.add(t.getName());
    }
    return result;
  }
  
  /**
   * Returns null when no type is registered under the name.
   */
  private SimpleType findSimpleType(SchemaTypeName pSchemaTypeName)
  {
    return this.simpleTypesByName.get(pSchemaTypeName);
  }
  
  /**
   * Unlike findSimpleType, this throws IllegalArgumentException for an unregistered name, with the
   * name inside the message text.
   */
  public UserMessageRef getUserLabel(SchemaTypeName pSimpleTypeName)
  {
    SimpleType type = findSimpleType(pSimpleTypeName);
    if (type == null) {
      throw new IllegalArgumentException(encodedStrings[38]
    		  + pSimpleTypeName + 
    		  encodedStrings[37]
    		  );
    }
    // getUserLabel is declared to return UserMessage; a label that is not a UserMessageRef fails
    // here with ClassCastException.
    return (UserMessageRef) type.getUserLabel();
  }
  
  // Encoded string table, decoded at class load; must be initialized before SINGLETON.
  private static String[] encodedStrings = {decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars("")), 
										  decodeString(toMaskedChars(""))};
  
  /**
   * The constructor runs during class initialisation, so an exception from registerSimpleType
   * surfaces as ExceptionInInitializerError when the class is first used.
   */
  public static final SchemaDictionnary SINGLETON = new SchemaDictionnary();
  
  /**
   * Turns the string into a char array; a one-character string also has its single char XORed with
   * 0x6a, while longer strings pass through unchanged.
   */
  private static char[] toMaskedChars(String s)
  {
    char[] gchars = s.toCharArray();
    if (gchars.length < 2) {
      gchars[0] = (char)(gchars[0] ^ 0x6a);
    }
    return gchars;
  }
  
  /**
   * XORs each char in place with the mask for its index, then interns the result so that equal
   * results share one String instance.
   */
  private static String decodeString(char[] s)
  {
    for (int i = 0; s.length > i; i++) {
      s[i] = (char)(s[i] ^ decodeMask(i));
    }
    return new String(s).intern();
  }
  
  /**
   * Cycles through five masks by index modulo 5; for example, index 7 gives 7 % 5 = 2 and so 38,
   * and index 4 falls to the default, 106.
   */
  private static int decodeMask(int idx)
  {
    switch (idx % 5)
    {
    case 0: 
      return 35;
    case 1: 
      return 112;
    case 2: 
      return 38;
    case 3: 
      return 17;
    }
    return 106;
  }
}
