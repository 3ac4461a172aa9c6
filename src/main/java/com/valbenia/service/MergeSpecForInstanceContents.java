/*
 * Three flags, each true by default, that say whether header, rights and values are included.
 * isIncludeSomeContent is true when any of them is set. MergeSpecForHome returns a spec with all
 * three off for instances it does not know.
 */
package com.valbenia.service;

// Same settings as InstanceContentSpec, without the descendants option
public final class MergeSpecForInstanceContents
{
  private boolean includeHeader = true;
  private boolean includeRights = true;
  private boolean includeValues = true;
  
  public boolean isIncludeHeader()
  {
    return includeHeader;
  }
  public void setIncludeHeader(boolean includeHeader)
  {
    this.includeHeader = includeHeader;
  }
  public boolean isIncludeRights()
  {
    return includeRights;
  }
  public void setIncludeRights(boolean includeRights)
  {
    this.includeRights = includeRights;
  }
  public boolean isIncludeValues()
  {
    return includeValues;
  }
  public void setIncludeValues(boolean includeValues)
  {
    this.includeValues = includeValues;
  }
  
  public boolean isIncludeSomeContent(){
    // The non-short-circuit | calls all three getters. Header alone gives true, and only all three
    // false gives false.
    return this.isIncludeValues()|this.isIncludeHeader()|this.isIncludeRights();
  }
}
