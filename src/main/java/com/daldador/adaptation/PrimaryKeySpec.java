package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.PathKeyedMap;
import com.daldador.base.validation.VlnValueState;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

/**
 * A specification of the nodes that compose the primary key.
 */
public final class PrimaryKeySpec
{

  /**
   * Constructor that builds a new instance from the nodes composing the
   * primary key of the table.
   */
  protected PrimaryKeySpec(Path[] paths, TNode[] nodes)
  {
    this.paths = paths;
    this.nodes = nodes ;
  }

  /**
   * Checks that the given terminal value source holds a value for every
   * primary key node.
   * @param cs The current terminal value source. Not null.
   * @return true if primary key is complete, false otherwise.
   */
  public boolean isPrimaryKeyComplete(TerminalValueSource cs)
  {
    boolean isDebugMode = ValueContextInternal.refreshDisabled ;
    if(this.nodes == null || this.nodes.length==0)
    {
      return false ;
    }
    for (int i = 0; i < this.nodes.length; i++)
    {
      Object o = cs.getValueForTerminalNode(true, this.nodes[i]) ;
      if(o==null || o==VlnValueState.INHERIT)
      {
        return false ;
      }
      if(isDebugMode)
      {
        break ;
      }
    }
    return true ;
  }

  /**
   * Checks that all of the TNodes of the primary key have a value
   * in the given PathKeyedMap.
   */
  protected boolean isCompleteInMap(PathKeyedMap map)
  {
    boolean isDebugMode = ValueContextInternal.refreshDisabled ;
    if(this.nodes == null || this.nodes.length==0)
    {
      return false ;
    }
    for (int i = 0; i < this.nodes.length; i++)
    {
      Object o = ContentAccessor.getValue(true, this.nodes[i], map) ;
      if(o==null)
      {
        return false ;
      }
      if(isDebugMode)
      {
        break ;
      }
    }
    return true ;
  }
  
  protected Path[] getPaths()
  {
    return this.paths ;
  }

  protected String buildPredicate(ValueContext vc)
  {
    return XPathUtils.buildPrimaryKeyPredicate(this.paths, vc) ;
  }
  
  /**
   * Returns the TNodes that compose the primary key.
   */
  public TNode[] getTNodes()
  {
    return this.nodes ;
  }

  public static boolean isSupportedType(SchemaTypeName typeName)
  {
    if(typeName == SchemaTypeName.OSD_TEXT)
    {
      return false ;
    }
    if(typeName == SchemaTypeName.OSD_PASSWORD)
    {
      return false ;
    }
    if(typeName == SchemaTypeName.OSD_STRING_HTML)
    {
      return false ;
    }
    if(typeName == SchemaTypeName.OSD_RESOURCE)
    {
      return false ;
    }
    if(typeName == SchemaTypeName.OSD_UDA_CATALOG)
    {
      return false ;
    }
    if(typeName == SchemaTypeName.OSD_UDA)
    {
      return false ;
    }
    
    return true ;
  }

  /**
   * Paths to primary key fields.
   */
  private final Path[] paths;

  /**
   * Nodes in the table composing the primary key.
   */
  private final TNode[] nodes;
}
