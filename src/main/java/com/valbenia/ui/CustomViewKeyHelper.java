/*
 * Static shortcuts that forward to the CustomViewKey default-hierarchy factories, plus a method
 * that turns a key's name value into a primary key by passing it to PrimaryKey.parseString.
 */
package com.valbenia.ui;

import com.daldador.adaptation.PrimaryKey;

public final class CustomViewKeyHelper
{
  public static CustomViewKey forDefaultHierarchy(String defaultHierarchyViewBranchName)
  {
    return CustomViewKey.forDefaultHierarchy(defaultHierarchyViewBranchName);
  }
  
  public static CustomViewKey forDefaultHierarchyXml(String hierarchyViewBranchName)
  {
    return CustomViewKey.forDefaultHierarchyXml(hierarchyViewBranchName);
  }
  
  public static PrimaryKey getPrimaryKey(CustomViewKey key)
  {
    return PrimaryKey.parseString(key.getName());
  }
}
