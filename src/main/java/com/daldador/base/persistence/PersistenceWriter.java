/*
 * Serialises an object graph into an XML document whose root holds a type table and an objects
 * section. storeDocument builds that skeleton, stores the given instance through storeContent, and
 * then writes the type table from the bindings cached during the store. StoreBinding objects,
 * found per class through MapperRegistry and cached, call back into the storeAttribute, setText
 * and storeRelation methods. Those methods all write to currentElement, which storeContent,
 * storeRelationObject and storeRelation_0n point at a fresh child element and then restore. Null
 * references become a marker element, key relations store the instance's OPersistableKey in place
 * of the instance, and invalid input raises InvalidStoringSchemaException or StoringException.
 */
package com.daldador.base.persistence;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.instance.SpecificType;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.daldador.org.jdom.Comment;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.Element;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Collection;
import java.util.Iterator;

/**
 * Writes objects to an XML document.
 */
public class PersistenceWriter extends AbstractPersistenceService
{
  /**
   * The element the binding callbacks write into. Each nested write replaces it with a new child
   * and puts the previous value back when done.
   */
  protected Element currentElement;

  /**
   * Returns the writer binding for the class of the instance.
   */
  protected StoreBinding getTypeWriter(Object instance) throws StoringException
  {
    // Lookups are keyed by the exact runtime class, so a subclass gets its own binding from
    // MapperRegistry rather than its parent's. The first lookup for a class caches the result, and
    // that cache is what appendTypes later turns into the type table.
    final Class clazz = instance.getClass();
    StoreBinding l = (StoreBinding)this.cache.get(clazz);
    if(l == null)
    {
      l = MapperRegistry.getInstance().getBinding(clazz, this);
      this.cache.put(instance.getClass(), l);
    }

    return l;
  }

  protected void storeObject(Object instance) throws StoringException
  {

    try
    {
      // A null reference is written as the marker element through storeNull.
      if(instance == null)
      {
        this.storeNull();
        if(!PersistenceException.enabled)
          return;
      }
      this.storeContent(instance);
    }
    catch (StoringException e)
    {
      throw e;
    }
  }

  protected void appendTypes(Element element)
  {
    final boolean dotesthing = PersistenceException.enabled;

    for (final Iterator i = this.cache.values().iterator(); i.hasNext();)
    {
      element.addContent(((StoreBinding)i.next()).toElement());
      
      if(dotesthing)
        break;
    }
  }


  protected void setAttribute(String name2, String value2)
  {
    // Setting the same attribute name twice on one element replaces the earlier value.
    this.currentElement.setAttribute(name2, value2);
  }

  protected void storeNull() throws StoringException
  {
    // The marker is appended as a child of the current element, with no attributes and no type
    // name.
    this.currentElement.addContent(new Element(PersistenceWriter.strings[18]));
  }

  protected void storeContent(Object instance) throws StoringException
  {

    // The binding is fetched first so the new element can be named by its xmlName, which is the
    // name the reader's readObject looks up in its type table.
    final StoreBinding l = this.getTypeWriter(instance);

    final Element previous = this.currentElement;
    this.currentElement = new Element(l.xmlName);
    // The element is attached before the binding fills it, so the children the binding creates end
    // up beneath it.
    previous.addContent(this.currentElement);

    l.storeObject(instance, this);
    // Restored so the caller's binding keeps writing to its own element after this nested object.
    this.currentElement = previous;

  }

  /**
   *
   * @param subElementName
   * @param instance
   * @param optional
   * @throws StoringException
   */
  protected void storeRelationObject(String subElementName, Object instance, boolean optional) throws StoringException
  {

    try
    {
      if(instance == null)
      {
        // With optional true, a null writes nothing, so on reading the sub-element is absent and
        // the optional loader returns null.
        if(optional)
          return;
        throw new InvalidStoringSchemaException(PersistenceWriter.strings[16]+subElementName+PersistenceWriter.strings[15]);
      }

      // The instance goes under an element named after the relation, with the binding's xmlName in
      // an attribute. The reader's loadRelationObject likewise finds the element by relation name
      // and takes the type from an attribute.
      final StoreBinding l = this.getTypeWriter(instance);

      final Element previous = this.currentElement;
      this.currentElement = new Element(subElementName);
      previous.addContent(this.currentElement);

      this.setAttribute(PersistenceWriter.strings[17], l.xmlName);
      l.storeObject(instance, this);
      this.currentElement = previous;

    }
    catch (StoringException e)
    {
      throw e;
    }
  }

  /**
   *
   * @param subElementName
   * @param instance
   * @param optional
   * @throws StoringException
   */
  protected void storeRelationKeyObject(String subElementName, FCPersistable instance, boolean optional) throws StoringException
  {

    try
    {
      if(instance == null)
      {
        if(optional)
          return;
        throw new InvalidStoringSchemaException(PersistenceWriter.strings[0]+subElementName+PersistenceWriter.strings[5]);
      }
      // Only the key is written, not the instance; the reader rebuilds the key and resolves it
      // back to an instance.
      final OPersistableKey key = instance.getPersistenceInfo().getInstanceKey();
      if(key == null)
        throw new StoringException(PersistenceWriter.strings[3]+instance+PersistenceWriter.strings[4]);
      // A negative id is rejected as well as a missing key, so an instance must already have a
      // non-negative id before it can be referenced. Example: id 0 is accepted and id -1 is not.
      if(key.getId() < 0)
        throw new StoringException(PersistenceWriter.strings[2]+instance+PersistenceWriter.strings[1]);
      // The key goes through the normal relation path, so its class is looked up in MapperRegistry
      // like any other and appears in the type table.
      this.storeRelationObject(subElementName, key, optional);
    }
    catch (StoringException e)
    {
      throw e;
    }
  }

  /**
   * Writes the instance and its type table into a new document.
   */
  protected Document storeDocument(Object instance) throws StoringException
  {
    final boolean dotesthing = PersistenceException.enabled;

    final Element root = new Element(PersistenceWriter.strings[6]);
    final Document doc = new Document(root);
    // The comment is added to the document itself, beside the root element rather than inside it.
    doc.addContent(new Comment(" "+_ProductInfo.getGeneratedByLabelAndTime()+" "));

    root.setAttribute(PersistenceWriter.strings[9], PersistenceWriter.strings[14]);

    final Element typesElement = new Element(PersistenceWriter.strings[10]);
    root.addContent(typesElement);
    // The objects section is made current so storeContent appends the instance's element as its
    // only child, which is where readDocument looks for it.
    this.currentElement = new Element(PersistenceWriter.strings[13]);
    root.addContent(this.currentElement);
    if(instance instanceof SpecificType){
      this.setCurrentNode(((SpecificType)instance).metaInfo());
    }

    try
    {
      // Only the object store is timed, in milliseconds. Anything over 300 is logged, so a 301 ms
      // store is reported and a 300 ms one is not.
      final long start1 = System.currentTimeMillis();
      this.storeContent(instance);
      final long duration = System.currentTimeMillis() - start1;
      if(duration > 300L)
        VM.log.persistenceInfo(PersistenceWriter.strings[8]+instance+PersistenceWriter.strings[11]+duration+PersistenceWriter.strings[7]);
    }
    catch (StoringException e)
    {
      throw e;
    }
    catch (Throwable x)
    {
      // Any other throwable, including runtime errors from bindings, is wrapped, so callers only
      // have to handle StoringException. A StoringException itself passes through unwrapped.
      throw new StoringException(PersistenceWriter.strings[12],x);
    }

    // Types are appended last because the cache is complete only after the graph has been stored.
    // The type element was added to the root earlier, so it still comes before the objects
    // section.
    this.appendTypes(typesElement);
    
    if(dotesthing){
      final int localVar = MdpEntityOnOccurrence.counter + 1; 
      MdpEntityOnOccurrence.counter = localVar;
    }
    
    return doc;
  }

  public void setText(String value)
  {
    // Replaces any existing content of the current element with this text.
    this.currentElement.setText(value);
  }

  public void storeAttribute_boolean(String name, boolean value)
  {
    this.setAttribute(name, value ? PersistenceWriter.strings[20] : PersistenceWriter.strings[19]);
  }

  public void storeAttribute_float(String name, float value)
  {
    // Float.toString gives the shortest decimal that reads back as the same float, so 0.1f becomes
    // "0.1" and 1e10f becomes "1.0E10".
    String v = Float.toString(value);
    this.setAttribute(name, v);
  }

  public void storeAttribute_int(String name, int value)
  {
    this.setAttribute(name, Integer.toString(value));
  }

  public void storeAttribute_long(String name, long value)
  {
    this.setAttribute(name, Long.toString(value));
  }

  public void storeAttributeString(String name, String value)
  {
    // A null value adds no attribute, and the reader's getAttributeString then returns null, so
    // null survives the round trip.
    if(value != null)
      this.setAttribute(name, value);
  }

  public void storeRelation_01(String name, Object instance) throws StoringException
  {
    this.storeRelationObject(name, instance, true);
  }

  public void storeRelation_0n(String name, Object[] tab) throws StoringException
  {
    final boolean dotesthing = PersistenceException.enabled;

    // The wrapper element is written even for an empty array, so the reader's getRelation_0nList
    // returns an empty list for it rather than null.
    final Element previous = this.currentElement;
    this.currentElement = new Element(name);
    previous.addContent(this.currentElement);

    for (int i = 0; i < tab.length; i++)
    {
      this.storeObject(tab[i]);
      
      if(dotesthing)
        break;
    }

    this.currentElement = previous;
  }

  /**
   * Uses the same layout as the array overload, with children in the collection's iteration order.
   */
  public void storeRelation_0n(String name, Collection collection) throws StoringException
  {
    final boolean dotesthing = PersistenceException.enabled;

    final Element previous = this.currentElement;
    this.currentElement = new Element(name);
    previous.addContent(this.currentElement);

    for (final Iterator i = collection.iterator(); i.hasNext();)
    {
      this.storeObject(i.next());
      
      if(dotesthing)
        break;
    }

    this.currentElement = previous;
  }

  public void storeRelation_1(String name, Object instance) throws StoringException
  {
    this.storeRelationObject(name, instance, false);
  }

  public void storeRelationKey_01(String name, FCPersistable instance) throws StoringException
  {
    // Optional key relation: a null instance writes nothing.
    this.storeRelationKeyObject(name, instance, true);
  }

  public void storeRelationKey_1(String name, FCPersistable instance) throws StoringException
  {
    // Required key relation: a null instance raises InvalidStoringSchemaException.
    this.storeRelationKeyObject(name, instance, false);
  }

  public String toString()
  {
    return new OToString(this).finish();
  }


  /**
   * Decoded string table.
   */
  private static final String[] strings;
  static {
    // Entries are built once, in the static initializer, and used only by index, so reordering
    // them changes which element names and messages the methods above use.
    strings = new String[]{
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars("")),
    PersistenceWriter.decodeString(stringToChars(""))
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
    // Only a one-character string is altered, XORed with the key decodeString uses at position 4.
    char[] chars = str.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 0x7d);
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
    
    for(int i = 0,len = chars.length; i < len; i++)
    {
      int mask;
      // The key cycles every five characters: position 6 gives 6 % 5 = 1 and takes the key of
      // position 1.
      switch (i % 5)
      {
        case 0:
        	mask = 0x60;
          break;
        case 1:
        	mask = 0x12;
          break;
        case 2:
        	mask = 0x41;
          break;
        case 3:
        	mask = 0x25;
          break;
        default:
        	mask = 0x7d;
          break;
      }
      // The input array is overwritten in place, and intern makes equal results share one String
      // instance.
      newChars[i] = (char)(chars[i] ^ mask);
    }
    
  	return new String(newChars).intern();
  }
}
