/*
 * Read-only view of a perspective menu item's action over an MdpAdapterToOccurrence: it parses the
 * stored service key into a JBSServiceDeclarationKey and collects the action's service parameters
 * into a name-to-value map. Both methods read through the adapter on every call; nothing is cached
 * here.
 */
package com.valbenia.ui.perspective;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.valbenia.persistence.MdpAdapterToOccurrence;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;

import java.util.HashMap;
import java.util.Map;

public final class PpvAction
{
  private MdpAdapterToOccurrence adapter = null;
  
  PpvAction(MdpAdapterToOccurrence adapter)
  {
    this.adapter = adapter;
  }
  
  public final JBSServiceDeclarationKey getServiceDeclarationKey()
  {
    // A missing service key yields null instead of a parse attempt.
    String serviceKey = this.adapter.getString(PpvPath._MenuItem._Action_ServiceKey);
    if (serviceKey == null) {
      return null;
    }
    return JBSServiceDeclarationKey.parse(serviceKey);
  }
  
 
  /**
   * Each parameter entry is read through the name and value child nodes of the menu item's schema;
   * entries whose name is empty per StringUtils.isEmpty or whose value is null are skipped, and a
   * repeated name is overwritten by the later entry.
   */
  public final Map<String, String> getParameters()
  {
    int counter = PpvMenuItem.counter;
    
    Map<String, String> resMap = new HashMap();

    Adaptation menuItem = this.adapter.getAdaptation();
    SchemaNode menuNode = menuItem.getSchemaNode();
    // The name and value nodes are resolved once before the loop and reused to read each list
    // entry.
    SchemaNode paramNameNode = menuNode.getNode(PpvPath._MenuItem._Action_ServiceParameters_Name);
    
    SchemaNode paramValueNode = menuNode.getNode(PpvPath._MenuItem._Action_ServiceParameters_Value);
    for (Object obArray : this.adapter.getList(PpvPath._MenuItem._Action_ServiceParameters))
    {
      String paramName = (String) paramNameNode.executeRead(obArray);
      if (!StringUtils.isEmpty(paramName))
      {
        String paramValue = (String) paramValueNode.executeRead(obArray);
        if (paramValue != null) {
          resMap.put(paramName, paramValue);
        }
      }
      if (counter != 0) {
        break;
      }
    }
    return resMap;
  }
}
