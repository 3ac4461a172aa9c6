/*
 * Static helpers that turn the selection of an import or export spec into the data sets of a home.
 * Import gets either a plain collection or a merge spec with one empty contents entry per data
 * set, and export gets a map, all through the selection's computeInstances methods.
 */
package com.valbenia.service;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class SelectionSpecBridge
{
  public static Collection computeInstances(boolean includeNoAllowedInstances, ArchiveImportSpec spec,AdaptationHome home)
  {
    // Passes false and null as the last two arguments, the same values buildMergeSpecForHome uses.
    return spec.getSelection().computeInstances(includeNoAllowedInstances, home, false,null);
  }
  
  public static MergeSpecForHome buildMergeSpecForHome(boolean includeNoAllowedInstances, ArchiveImportSpec spec,AdaptationHome home)
  {
    MergeSpecForHome mergeSpec=new MergeSpecForHome(null);
    // If the selection yields null, the loop is skipped and the merge spec is returned with no
    // entries.
    Collection dataSets=spec.getSelection().computeInstances(includeNoAllowedInstances, home, false,null);
    if (dataSets!=null)
    {
      for(Iterator it=dataSets.iterator();it.hasNext();)
      {
        // Each element must be an AdaptationName, or the cast throws ClassCastException; every
        // data set gets its own fresh contents object.
        mergeSpec.setContentsForInstanceReference((AdaptationName)it.next(), new MergeSpecForInstanceContents());  
      }
    }
    return mergeSpec;
  }
  
  public static Map computeInstances(boolean includeNoAllowedInstances,ArchiveExportSpec spec,AdaptationHome home,boolean noImportableFilter)
  {
    return spec.getSelection().computeInstancesForExport(includeNoAllowedInstances, home, noImportableFilter);
  }  
}
