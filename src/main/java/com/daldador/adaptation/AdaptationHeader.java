/*
 * Gives typed get and set access to a data set header whose values are held in a PathKeyedMap
 * inside a header ContentSlot, with each field found by its path in HeaderSchemaDefinition.
 * Setters find the header schema node for the path, convert the value through that node's ICC
 * adapter and store it. Getters read the raw value, treat null and VlnValueState.NULL as absent,
 * and then cast or parse the value. resolveDocumentation uses the resolved schema's documentation
 * first and the stored label second.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.UUID;
import com.daldador.base.schema.definition.HeaderSchemaDefinition;
import com.daldador.base.schema.definition.SchemaBuilder_Header;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFilter;
import com.daldador.base.schema.path.PathKeyedMap;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.validation.VlnValueState;
import com.daldador.boot.VM;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;

import java.util.List;

public final class AdaptationHeader
{

  /**
   * Index 0 is the path under which initDefaults selects terminal nodes; index 1 is the prefix of
   * the warning that resolveDocumentation logs.
   */
  private static final String[] encodedStrings = {
    xorDecode(decodeChars("")),
    xorDecode(decodeChars("")),
  };
  
  /**
   * Holds every header value; every accessor reads and writes through this slot's map.
   */
  private final ContentSlot content;

  /**
   * Builds the header slot around the given map instead of the empty map that the public
   * constructor creates.
   */
  protected static AdaptationHeader createWithMap(PathKeyedMap map)
  {
    final ContentSlot c = new ContentSlot(CfContentType.HEADER);
    c.setMap(map);
    return new AdaptationHeader(c);
  }

  protected AdaptationHeader(ContentSlot content)
  {
    this.content = content;
  }

  public AdaptationHeader()
  {
    this.content = new ContentSlot(CfContentType.HEADER);
    this.content.setMap(new PathKeyedMap());
  }

  /**
   * Resolves the path against the root of the header schema singleton, so reads and writes for one
   * path always use the same node.
   */
  private TNode getSchemaNode(Path path)
  {
    return SchemaBuilder_Header.getSingleton().getTNodeRootInstance().getTNode(path);
  }

  /**
   * The result may be null or VlnValueState.NULL, and every getter treats both as "not set".
   */
  private Object readValue(Path path)
  {
    final TNode n = getSchemaNode(path);
    return content.getValue(false,n);
  }

  /**
   * Values are stored in their internal ICC form, which is why each getter only casts or parses
   * what it reads back.
   */
  private void writeValue(Object value,Path path)
  {
    final TNode n = getSchemaNode(path);
    final Object v = n.getIccAdapter().convertExternalValueOrNullToInternalIccValue(value);
    content.setValue(v,n);
  }

  /**
   * Writes each terminal node's schema default into the content; a node with a null default keeps
   * whatever value it already has.
   */
  public void initDefaults()
  {
    final boolean disableLazyMode = ValueContextInternal.disableLazyMode;

    final List<TNode> nodesView = SchemaBuilder_Header.getSingleton().getTNodeRootInstance().selectNodes(Path.parse(encodedStrings[0]),TNodeFilter.TERMINAL);
    int p = 0;
    while(p < nodesView.size())
    {
      final TNode n = nodesView.get(p);
      try
      {
        if(n.getDefaultValue() != null)
          writeValue(n.getDefaultValue(),n.getPathInAdaptation());
      }
      catch(RuntimeException e)
      {
        throw e;
      }
      if(disableLazyMode) break;
      p++;
    }
  }

  public void setOwner(String ownerString)
  {
    writeValue(ownerString,HeaderSchemaDefinition._ownerPath);
  }

  /**
   * Parses the stored owner string into a Profile and returns null when no owner is stored.
   */
  public Profile getOwner()
  {
    final Object v = readValue(HeaderSchemaDefinition._ownerPath);
    try
    {
      if(v != VlnValueState.NULL && v != null)
        return Profile.parse((String)v);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    return null;
  }

  public void setLastUser(String a)
  {
    writeValue(a,HeaderSchemaDefinition._lastUserPath);
  }
  public String getLastUser()
  {
    final Object v = readValue(HeaderSchemaDefinition._lastUserPath);
    try
    {
      if(v != VlnValueState.NULL && v != null)
        return (String)v;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    return null;
  }

  public void setActivated(boolean value)
  {
    writeValue(value,HeaderSchemaDefinition._activatedPath);
  }

  /**
   * An unset flag reads as false rather than null.
   */
  public boolean isActivated()
  {
    final Object v = readValue(HeaderSchemaDefinition._activatedPath);
    try
    {
      if(v != VlnValueState.NULL && v != null)
        return (Boolean)v;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    return false;
  }

  public void setDocumentation(LabelDescription a)
  {
    writeValue(a,HeaderSchemaDefinition._documentationPath);
  }

  /**
   * Falls back to the stored label in three cases: the schema uses a transient builder class, the
   * schema gives null documentation, or any step throws. A missing schema is one such case,
   * because calling on its null throws. A thrown exception is only logged as a kernel warning.
   */
  public LabelDescription resolveDocumentation(Repository repo, AdaptationReference reference)
  {
    try
    {
      final SchemaBean schemaBean = getSchema();
      if(schemaBean.isTransientBuilderClass())
        return getDocumentation();
      final LabelDescription docu = schemaBean.loadSchemaName().resolve(repo).getDataSetDocumentation(reference);
      if(docu != null)
        return docu;
    }
    catch(Exception e)
    {
      VM.log.kernelWarn(encodedStrings[1] + e);
    }
    return getDocumentation();
  }

  protected LabelDescription getDocumentation()
  {
    final Object v = readValue(HeaderSchemaDefinition._documentationPath);
    try
    {
      if(v != VlnValueState.NULL && v != null)
        return (LabelDescription)v;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    return null;
  }

  /**
   * A null reference leaves the stored parent unchanged rather than clearing it. Otherwise only
   * the string name is stored, and getParentReference rebuilds the reference with
   * forPersistentName.
   */
  public void setParentReference(AdaptationReference arg)
  {
    try
    {
      if(arg == null)
        return;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    writeValue(arg.getStringName(),HeaderSchemaDefinition._parentReferencePath);
  }

  public AdaptationReference getParentReference()
  {
    final Object v = readValue(HeaderSchemaDefinition._parentReferencePath);
    try
    {
      if(v != VlnValueState.NULL && v != null)
        return AdaptationReference.forPersistentName((String)v);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    return null;
  }

  public void setSchema(SchemaBean schemaBean)
  {
    writeValue(schemaBean,HeaderSchemaDefinition._schemaPath);
  }

  public SchemaBean getSchema()
  {
    final Object v = readValue(HeaderSchemaDefinition._schemaPath);
    try
    {
      if(v != VlnValueState.NULL && v != null)
        return (SchemaBean)v;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    return null;
  }

  /**
   * Any exception is wrapped in a RuntimeException, including the one thrown when no schema is set
   * and getSchema returns null.
   */
  public SchemaName getSchemaName()
  {
    try
    {
      return getSchema().loadSchemaName();
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Parses the string that setUuid stored through format.
   */
  public UUID getUuid()
  {
    final Object v = readValue(HeaderSchemaDefinition._uuidPath);
    try
    {
      if(v != VlnValueState.NULL && v != null)
        return UUID.parseString((String)v);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    return null;
  }

  /**
   * A null uid throws before anything is written.
   */
  public void setUuid(UUID uid)
  {
    writeValue(uid.format(),HeaderSchemaDefinition._uuidPath);
  }

  protected PathKeyedMap getPathKeyedMap()
  {
    return content.getMap();
  }

  /**
   * Reports the header as read-only whatever its content.
   */
  public boolean isModifiable()
  {
    return false;
  }

 	private static char[] decodeChars(String p)
 	{
 	  final char[] s=p.toCharArray();
 	  if(s.length<2) s[0]^=20;
 	  return s;
 	}
 		
 	/**
 	 * XORs each character with a key that repeats every five positions, then interns the resulting
 	 * string.
 	 */
 	private static String xorDecode(char[] s)
 	{
 		for(int i=0,n=s.length;i<n;i++)
 			switch(i%5)
 			{
 			case 0:s[i]^=32;break;
 			case 1:s[i]^=25;break;
 			case 2:s[i]^=72;break;
 			case 3:s[i]^=29;break;
 			default:s[i]^=20;
 			}
 		return new String(s).intern();
 	}
		
}
