/*
 * Maps an object described by a schema node (TNode) to and from a persistence reader or writer.
 * create decides how the instance is built. load and store first pick the node: the object's own
 * metaInfo when it is a SpecificType, otherwise the stream's current node. They then walk that
 * node's children. For each persistent child they point the stream's current node at the child and
 * transfer its value under the formatted last key of the child's path. Afterwards they point the
 * current node back at the parent node.
 */
package com.daldador.base.schema.instance;

import com.daldador.base.persistence.LoadingException;
import com.daldador.base.persistence.PersistenceMapper;
import com.daldador.base.persistence.PersistenceReader;
import com.daldador.base.persistence.PersistenceWriter;
import com.daldador.base.persistence.StoringException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.lang.reflect.Modifier;

public class zzMapper_AbstractTypedObject implements PersistenceMapper
{
  /**
   * Built once at class initialisation through the two private helpers below and handed out
   * unchanged by getVersion.
   */
  private static final String version = decodeString(toXorChars(""));
  
  public Object create(Class objectClass, Object object, PersistenceReader reader)
    throws LoadingException
  {
    TNode node;
    try
    {
      node = reader.getCurrentNode();
      // A missing node, or a node whose occurrence class is abstract, cannot produce a concrete
      // occurrence. In that case the requested class is built through its no-arg constructor, and
      // instantiation or access failures are wrapped in LoadingException.
      if ((node == null) || (Modifier.isAbstract(node.getOccurrencesJavaClass().getModifiers()))) {
        try
        {
          return objectClass.newInstance();
        }
        catch (InstantiationException e)
        {
          throw new LoadingException(e);
        }
        catch (IllegalAccessException e)
        {
          throw new LoadingException(e);
        }
      }
    }
    catch (LoadingException e)
    {
      throw e;
    }
    // Otherwise the node chooses the concrete instance; the object argument plays no part in
    // creation.
    return node.createNewOccurrence();
  }
  
  public String getVersion()
  {
    return version;
  }
  
  public void load(Object object, PersistenceReader reader)
    throws LoadingException
  {
    boolean flag = RofContext.isEnabled;
    TNode node = null;
    // The object's own metaInfo takes priority. The reader's current node is used only when the
    // object is not a SpecificType or its metaInfo is null.
    if ((object instanceof SpecificType)) {
      node = ((SpecificType)object).metaInfo();
    }
    if (node == null) {
      node = reader.getCurrentNode();
    }
    int i = 0;
    TNodeChild[] children = node.getChildren();
    int count = children.length;
    while (i < count)
    {
      TNodeChild child = children[i];
      try
      {
        // A child is loaded only when it is both persistent and writable on the object; any other
        // child leaves the object and the reader untouched.
        if ((child.getType().isPersistent()) && (child.getObjectAccessor_isWriteAccessAllowed()))
        {
          // The current node is switched before loadRelation_01, so the value is read in the
          // context of this child.
          reader.setCurrentNode(child);
          child.executeWrite(reader.loadRelation_01(child.getPathLastKey().format()), object);
        }
      }
      catch (LoadingException e)
      {
        throw e;
      }
      i++;
      if (flag) {
        break;
      }
    }
    // Resets the reader's current node to the node used for this object, replacing the last child
    // selected inside the loop.
    reader.setCurrentNode(node);
  }
  
  public void store(Object object, PersistenceWriter writer)
    throws StoringException
  {
    boolean flag = RofContext.isEnabled;
    TNode node = null;
    if ((object instanceof SpecificType)) {
      node = ((SpecificType)object).metaInfo();
    }
    if (node == null) {
      node = writer.getCurrentNode();
    }
    int i = 0;
    TNodeChild[] children = node.getChildren();
    int count = children.length;
    while (i < count)
    {
      TNodeChild child = children[i];
      // Unlike load, store needs only persistence, not write access. The value is read from the
      // object before the writer's current node moves to the child.
      if (child.getType().isPersistent())
      {
        Object value = child.executeRead(object);
        writer.setCurrentNode(child);
        writer.storeRelation_01(child.getPathLastKey().format(), value);
      }
      i++;
      if (flag) {
        break;
      }
    }
    // Leaves the writer positioned on the object's node again, as load does for the reader.
    writer.setCurrentNode(node);
    if (MdpEntityOnOccurrence.counter == 0) {
      return;
    }
    RofContext.isEnabled = !flag;
  }
  
  // Masks the first character of strings shorter than two characters
  private static char[] toXorChars(String text)
  {
    char[] chars = text.toCharArray();
    // Only arrays shorter than two characters are changed. toCharArray returns a new array, so the
    // argument string itself is never modified.
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x36));
    }
    return chars;
  }
  
  // XORs every character with a repeating five-value key
  private static String decodeString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      char c = chars[i];
      int key;
      // The key depends on the position modulo five and repeats every five characters; for
      // example, index 7 gives 7 % 5 = 2 and uses the case 2 key.
      switch (i % 5)
      {
      case 0: 
        key = 61;
        break;
      case 1: 
        key = 73;
        break;
      case 2: 
        key = 1;
        break;
      case 3: 
        key = 123;
        break;
      default: 
        key = 54; break;
      }
      chars[i] = ((char)(c ^ key));
    }
    // Interning returns the canonical String instance, so equal results share one object.
    return new String(chars).intern();
  }
}
