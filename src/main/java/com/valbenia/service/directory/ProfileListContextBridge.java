/*
 * Public static accessors that hand out the four protected ProfileListContext constants, each
 * returning the same shared instance on every call.
 */
package com.valbenia.service.directory;

public class ProfileListContextBridge
{
  public static ProfileListContext getForOwningBranch()
  {
    return ProfileListContext.branchOwnerContext;
  }
  
  public static ProfileListContext getForOwningAdaptation()
  {
    return ProfileListContext.instanceOwnerContext;
  }
  
  public static ProfileListContext getForDefiningPermission()
  {
    return ProfileListContext.definingPermissionContext;
  }
  
  public static ProfileListContext getForWorkflow()
  {
    return ProfileListContext.workflowContext;
  }
}
