/*
 * Rebuilds an object graph from an XML document whose root holds a type table and an objects
 * section. readDocument first registers MapperBindings built from the type-table children, keyed
 * by XML name in the inherited cache, and then reads the first object element. Reading is
 * recursive and driven by the bindings: readObject finds the binding for an element's name, and
 * loadElement makes that element current, creates the object with the enclosing object as
 * container, and lets the binding call back into the getAttribute, getText and loadRelation
 * methods. currentElement, currentObject and containerObject are shared cursor state that
 * loadElement saves before each nested object and restores after it, so the callbacks see the
 * right element only while a binding's loadObject is running. Missing required data raises
 * InvalidLoadingSchemaException, and unparsable numbers raise LoadingException.
 */
package com.daldador.base.persistence;

import com.daldador.base.misc.OToString;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.Element;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads persisted objects back from an XML document.
 */
public class PersistenceReader extends AbstractPersistenceService
{
  /**
   * The element the binding callbacks read from; loadElement sets it for the duration of one
   * object and then puts the caller's element back.
   */
  protected Element  currentElement;
  /**
   * The object being filled. setCurrentObject replaces it, and the loadRelation_0n methods pass it
   * as the parent to the relation loader.
   */
  protected Object   currentObject;
  /**
   * The object that was current when a nested load began. It is handed to createObject and exposed
   * through getContainerObject, and it is null for the root object of a fresh reader.
   */
  protected Object   containerObject;

  /**
   * Last used relation name
   */
  protected String   relationName;

  /**
   * Only stored and returned; nothing in this class reads it while loading.
   */
  protected String   documentLocation;
  /**
   * The Class Loader for all mappers
   */
  protected ClassLoader classLoader = this.getClass().getClassLoader();

  /**
   * Returns the loader registered for the given XML type name.
   */
  protected MapperBinding getTypeLoader(String xmlName) throws InvalidLoadingSchemaException
  {
    // The cache is filled by registerLoaders, so this lookup succeeds only for type names declared
    // in the document's type table. The key is the XML name, while the writer keys its cache by
    // class.
    final MapperBinding l = (MapperBinding)this.cache.get(xmlName);
    if(l == null)
      throw new InvalidLoadingSchemaException(PersistenceReader.strings[7]+xmlName+PersistenceReader.strings[6]);
    return l;
  }

  /**
   * Builds a MapperBinding from the type-table children, passing this reader, and stores it under
   * the binding's xmlName. A later child with the same xmlName replaces the earlier entry.
   */
  protected void registerLoaders(Element typesElement) throws LoadingException
  {
    final boolean dotesthing = PersistenceException.enabled;

    for (final Iterator i = typesElement.getChildren().iterator(); i.hasNext();)
    {
      final Element e = (Element)i.next();
      final MapperBinding l = new MapperBinding(e, this);
      this.cache.put(l.xmlName, l);
      if(dotesthing)
        break;
    }
  }

  /**
   * Read an elements sub elements or atributes and recreate an object from it
   */
  protected Object readObject(Element e) throws LoadingException
  {
    // An element with this reserved name yields null without any type lookup.
    final String name = e.getName();
    if(name.equals(PersistenceReader.strings[18]))
      return null;
    
    
    // For every other element, the element name itself is the type name, so it must have been
    // registered from the type table.
    final MapperBinding l = this.getTypeLoader(name);
    return loadElement(e, l);
  }

  /**
   * Saves the three cursor fields, makes e current and the previous current object the container,
   * creates and fills the new object, then restores the saved fields so the caller's binding
   * continues on its own element. Example: while object A is being loaded, a nested call for B
   * sees A as its container; after the call returns, currentObject is A again and B is the result.
   */
  protected Object loadElement(final Element e, final MapperBinding l) throws LoadingException
  {
    final boolean dotesthing = PersistenceException.enabled;
    final Element previous = this.currentElement;
    final Object obj = this.currentObject;
    final Object cont = this.containerObject;
    
    this.currentElement = e;
    // The object current before this call becomes the container, which is why the fields must be
    // saved on the lines above first.
    this.containerObject = this.currentObject;
    // The new object becomes visible through currentObject before loadObject runs and fills it.
    this.setCurrentObject(l.createObject(this.containerObject));
    
    l.loadObject(this.currentObject);
    // Captured before the restore, because the restore overwrites currentObject with the caller's
    // object.
    final Object res = this.currentObject;
    
    this.currentElement = previous;
    this.currentObject = obj;
    this.containerObject = cont;
    
    if(MdpEntityOnOccurrence.counter != 0)
      PersistenceException.enabled = !dotesthing;
    
    return res;
  }

  /**
   * Read the needed attribute from the current element
   */
  public boolean getAttribute_boolean(String attributeName) throws InvalidLoadingSchemaException
  {
    // A missing attribute is a schema error. The value is parsed with Boolean.valueOf, so only
    // "true" in any letter case gives true, and text such as "yes" or "1" gives false.
    final String res = this.currentElement.getAttributeValue(attributeName);
    
    if(res == null)
      throw new InvalidLoadingSchemaException(PersistenceReader.strings[8]+attributeName+PersistenceReader.strings[9]);
    return Boolean.valueOf(res).booleanValue();
  }

  /**
   * Read the non needed attribute from the current element
   */
  public boolean getAttribute_boolean(String attributeName, boolean defaultValue) throws InvalidLoadingSchemaException
  {
    // Only an absent attribute yields defaultValue. A present but non-true value such as "" or
    // "no" yields false, not the default.
    final String res = this.currentElement.getAttributeValue(attributeName);
    
    if(res == null)
      return defaultValue;
    return Boolean.valueOf(res).booleanValue();
  }

  /**
   * Read the needed attribute from the current element
   */
  public int getAttribute_int(String attributeName) throws LoadingException
  {
    // An absent attribute is a schema error (InvalidLoadingSchemaException). Text that does not
    // parse is a plain LoadingException carrying the raw value.
    final String res = this.currentElement.getAttributeValue(attributeName);
    
    if(res == null)
      throw new InvalidLoadingSchemaException(PersistenceReader.strings[17]+attributeName+PersistenceReader.strings[16]);
    
    try
    {
      // Integer.valueOf accepts an optional sign but no spaces or decimals, so "42" gives 42 while
      // " 42" or "4.2" goes to the catch.
      return Integer.valueOf(res).intValue();
    }
    catch (NumberFormatException x)
    {
      throw new LoadingException(PersistenceReader.strings[15]+attributeName+PersistenceReader.strings[14]+res);
    }
  }

  /**
   * Read the needed attribute from the current element
   */
  public long getAttribute_long(String attributeName) throws LoadingException
  {
    final String res = this.currentElement.getAttributeValue(attributeName);

    if(res == null)
      throw new InvalidLoadingSchemaException(PersistenceReader.strings[10]+attributeName+PersistenceReader.strings[13]);

    try
    {
      // Follows the same rules as the int reader over the long range, so "3000000000" parses here
      // although getAttribute_int would reject it.
      return Long.valueOf(res).longValue();
    }
    catch (NumberFormatException x)
    {
      throw new LoadingException(PersistenceReader.strings[11]+attributeName+PersistenceReader.strings[12]+res);
    }
  }

  /**
   * Returns the attribute of the current element, or null if it is absent.
   */
  public String getAttributeString(String attributeName)
  {
    // Unlike the typed readers, this does no check: an absent attribute is returned as null and
    // left to the caller.
    return this.currentElement.getAttributeValue(attributeName);
  }

  public Object getContainerObject()
  {
    // Gives a binding the object that encloses the one it is loading; it is meaningful only while
    // a loadElement call is in progress.
    return this.containerObject;
  }

  /**
   * Returns the class loader used for the mappers.
   */
  protected ClassLoader getClassLoader2()
  {
    // Defaults to the loader of this object's runtime class and can be replaced with
    // setMappersClassLoader.
    return this.classLoader;
  }

  /**
   * Reads the children of the named sub-element as objects into a new list. It returns null, not
   * an empty list, when the sub-element is absent, and an empty list when the sub-element has no
   * children.
   */
  public List getRelation_0nList(String subElementName) throws LoadingException
  {
    final boolean dotesthing = PersistenceException.enabled;
    
    final Element rel = this.currentElement.getChild(subElementName);
    if(rel == null)
      return null;
    
    // The iterator reads each child through readObject, so nested objects go through loadElement
    // and the cursor fields are unchanged after each next().
    final RelationReaderIterator ri = new RelationReaderIterator(rel, this);
    final List l = new ArrayList();
    
    while (ri.hasNext())
    {
      l.add(ri.next());
      
      if(dotesthing)
        break;
    }
    
    return l;
  }

  public String getText()
  {
    // Leading and trailing whitespace of the current element's text is dropped.
    return this.currentElement.getTextTrim();
  }

  /**
   * Reads the type table and then the root object of the document.
   */
  protected Object readDocument(Document document, long size) throws LoadingException
  {
    // The type table is registered before any object is read, because readObject resolves each
    // element name through the cache that registerLoaders fills.
    Element root = document.getRootElement();

    final Element typesElement = root.getChild(PersistenceReader.strings[20]);
    registerLoaders(typesElement);
    
    final Element objectsElement = root.getChild(PersistenceReader.strings[19]);
    this.currentElement = objectsElement;
    
    // Only the first child of the objects section is read as the root object; any sibling elements
    // are ignored.
    this.currentElement = (Element)objectsElement.getChildren().get(0);
    return this.readObject(this.currentElement);
  }

  
  /**
   * Optional single relation: returns null when the sub-element is absent.
   */
  public Object loadRelation_01(String subElementName) throws LoadingException
  {
    return this.loadRelationObject(subElementName, true);
  }

    
  /**
   * Optional key relation: the sub-element holds a stored key that is resolved to an existing
   * instance, and the result is null if either step finds nothing.
   */
  public Object loadRelation_01FromKey(String subElementName) throws LoadingException
  {
    return this.loadRelationKeyObject(subElementName, true);
  }


  
  /**
   * Reads the children of the current element itself rather than of a named sub-element. Each
   * loaded object goes to rl with currentObject as the parent, and unlike the named overload this
   * does not set relationName.
   */
  public void loadRelation_0n(PersistentRelationLoader rl) throws LoadingException
  {    
    final boolean dotesthing = PersistenceException.enabled;

    final RelationReaderIterator ri = new RelationReaderIterator(this.currentElement, this);
    while(ri.hasNext())
    {
      final Object obj = ri.next();
      rl.addObject(this.currentObject, obj);
      
      if(dotesthing)
        break;
    }
  }

  public void loadRelation_0n(String subElementName, PersistentRelationLoader rl) throws LoadingException
  {
    final boolean dotesthing = PersistenceException.enabled;
    // Recorded before the absence check, so it holds this name even when the relation is missing
    // and nothing is loaded.
    this.relationName = subElementName; // last used
    
    final Element rel = this.currentElement.getChild(subElementName);
    // An absent sub-element means an empty relation: rl is never called and no error is raised.
    if(rel == null)
      return;
    
    final RelationReaderIterator ri = new RelationReaderIterator(rel, this);
    while (ri.hasNext())
    {
      final Object p = ri.next();
      // currentObject is read after ri.next() and still gives the parent, because loadElement
      // restores it after each nested load.
      rl.addObject(this.currentObject, p);
      
      if(dotesthing)
        break;
    }
  }

  /**
   * Required single relation: an absent sub-element raises InvalidLoadingSchemaException.
   */
  public Object loadRelation_1(String subElementName) throws LoadingException
  {
    return this.loadRelationObject(subElementName, false);
  }

  /**
   * Required key relation: a missing sub-element or an unresolved key raises
   * InvalidLoadingSchemaException.
   */
  public Object loadRelation_1FromKey(String subElementName) throws LoadingException
  {
    return this.loadRelationKeyObject(subElementName, false);
  }

  /**
   * 
   * @param subElementName
   * @param optional
   * @return the loaded element, or null if optional is true and the element is absent
   * @throws LoadingException
   */
  protected Object loadRelationObject(String subElementName, boolean optional) throws LoadingException
  {
    
    this.relationName = subElementName; // last used
    
    final Element rel = this.currentElement.getChild(subElementName);
    try
    {
      if(rel == null)
      {
        if(optional)
          return null;
        throw new InvalidLoadingSchemaException(PersistenceReader.strings[5]+subElementName+PersistenceReader.strings[3]);
      }
      // Unlike readObject, the type comes from an attribute, because the relation element is named
      // after the relation rather than after the type.
      final String className = rel.getAttributeValue(PersistenceReader.strings[4]);
      final MapperBinding l = this.getTypeLoader(className);
      // The relation element itself becomes the current element for the nested object, so the
      // binding reads the object's data from it.
      final Object ref = this.loadElement(rel, l);
      return ref;
    }
    catch (final LoadingException e)
    {
      throw e;
    }
  }

  /**
   * 
   * @param subElementName
   * @param optional
   * @return the loaded element, or null if optional is true and it cannot be found
   * @throws LoadingException
   */
  protected FCPersistable loadRelationKeyObject(String subElementName, boolean optional) throws LoadingException
  {

    // The relation is first loaded as a plain object, which must be an OPersistableKey; any other
    // type makes the cast throw ClassCastException.
    final OPersistableKey ref = (OPersistableKey)loadRelationObject(subElementName, optional);
    if(ref == null){
      if(optional) return null;
      throw new InvalidLoadingSchemaException(PersistenceReader.strings[0]+subElementName+PersistenceReader.strings[2]);
    }
    // The key looks up an instance through this reader. A key that resolves to nothing is treated
    // like a missing relation: null when optional, otherwise a schema error that names the key.
    final FCPersistable p = ref.findInstance(this);
    if(null == p){
      if(optional) return null;
      throw new InvalidLoadingSchemaException(PersistenceReader.strings[1]+ref);
    }
    return p;
  }

  public void setMappersClassLoader(ClassLoader classLoader)
  {
    this.classLoader = classLoader;
  }

  public String toString()
  {
    return new OToString(this).finish();
  }

  /**
   * Public so a binding can swap the object being filled. Because loadElement returns whatever is
   * current after loadObject, a replacement made during loadObject becomes the loaded result.
   */
  public void setCurrentObject(Object currentObject)
  {
    this.currentObject = currentObject;
  }

  /**
   * @return the location of the document being read.
   */
  public String getDocumentLocation()
  {
    return this.documentLocation;
  }

  /**
   * @param documentLocation The documentLocation to set.
   */
  public void setDocumentLocation(String documentLocation)
  {
    this.documentLocation = documentLocation;
  }

  /**
   * Decoded string table.
   */
  private static final String[] strings;
  static {
    // Each entry is built once, in the static initializer, by stringToChars and then decodeString.
    // The methods above refer to entries only by index, so reordering entries changes which
    // messages and element names they use.
    strings = new String[]{
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars("")),
    PersistenceReader.decodeString(stringToChars(""))
    };
  }

  /**
   * Converts the supplied <code>String</code> to a <code>char[]</code>,
   * masking the first character when the string is shorter than two characters.
   * @param str the source string
   * @return the characters of <code>str</code>
   */
  private static char[] stringToChars(String str)
  {
    // Strings of two or more characters come back as their plain char array. Only a one-character
    // string has its character XORed, with the same key decodeString applies at position 4.
    char[] chars = str.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x66);
    return chars;
  }

  /**
   * XORs each character with a key chosen by its position and interns the result.
   * @param chars the encoded characters, decoded in place.
   * @return the decoded String. 
   */
  private static String decodeString(char[] chars)
  {
  	char[] newChars = chars;
    
    // The key repeats every five characters because position i uses slot i % 5. Positions 0, 5 and
    // 10 share a key, and position 7 uses the key of position 2.
    for(int i = 0,len = chars.length; i < len; i++)
    {
  		int mask;
      int index = i % 5;
      
      switch (index)
      {        
        case 0:
          mask = 0x60;
        	break;
        case 1:
        	mask = 0x60;
          break;
        case 2:
        	mask = 0x04;
          break;
        case 3:
        	mask = 0x62;
          break;
        default:
        	mask = 0x66;
          break;
      }
      // newChars is the same array as chars, so the input is overwritten in place. intern makes
      // equal results share one String instance.
      newChars[i] = (char)(chars[i] ^ mask);
    }
    
  	return new String(newChars).intern();
  }
}
