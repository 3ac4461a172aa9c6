/*
 * Keeps merge settings per instance for one home, with a HashMap from AdaptationName to
 * MergeSpecForInstanceContents. Registering a name replaces any earlier spec for it. A lookup of a
 * name never registered returns a new spec with all three flags off, so that instance merges
 * nothing. isEmpty reports only whether any name was registered at all.
 */
package com.valbenia.service;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;

import java.util.HashMap;
import java.util.Map;

public final class MergeSpecForHome
{
  private final AdaptationHome homeToMerge;
  private final Map contentsByReference = new HashMap();

  public MergeSpecForHome(AdaptationHome homeToMerge)
  {
    this.homeToMerge=homeToMerge;
  }


  public MergeSpecForInstanceContents getSpecForInstanceReference(AdaptationName instanceReference)
  {
    // The map is raw, so this cast assumes only the setters below have put values in it.
    MergeSpecForInstanceContents result = (MergeSpecForInstanceContents)contentsByReference.get(instanceReference);
   
    if(result==null){
      // Unregistered instances merge nothing
      result = new MergeSpecForInstanceContents();
      result.setIncludeHeader(false);
      result.setIncludeRights(false);
      result.setIncludeValues(false);
    }
    return result;
  }
  
  public void setContentsForInstanceReference(AdaptationName instanceReference,MergeSpecForInstanceContents contents)
  {
    this.contentsByReference.put(instanceReference,contents);
  }
  
  public void setAllContentsForInstanceReference(AdaptationName instanceReference)
  {
    // A new spec has all three flags true, which means header, rights and values are all merged.
    MergeSpecForInstanceContents contents = new MergeSpecForInstanceContents();
    
    this.contentsByReference.put(instanceReference,contents);
  }
  
  public boolean isEmpty(){
    // A registered spec counts even when all its flags are off.
    return this.contentsByReference.isEmpty();
  }


  public AdaptationHome getHomeToMerge()
  {
    return this.homeToMerge;
  }

  
}
