/*
 * Unit-of-work error that carries a user message plus the node reference and access permission it
 * concerns.
 */
package com.daldador.adaptation;

import com.daldador.base.text.UserMessage;
import com.valbenia.service.AccessPermission;

public final class NodePermissionException extends UowErrorWithUserMessage
{
  public NodePermissionException(UserMessage msg,
                                 CfNodeRef nodeRef,
                                 AccessPermission accessPermission)
  {
    super(msg);
    // The non-null node reference is checked only when assertions are enabled; accessPermission is
    // not checked and may be null.
    assert nodeRef != null ;
    this.nodeRef = nodeRef ;
    this.accessPermission = accessPermission ;
  }
  
  public AccessPermission getAccessPermission()
  {
    return accessPermission;
  }
  
  public CfNodeRef getNodeRef()
  {
    return nodeRef;
  }
  
  private final CfNodeRef nodeRef ;
  private final AccessPermission accessPermission ;
}
