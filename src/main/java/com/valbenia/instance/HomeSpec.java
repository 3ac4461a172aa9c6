/*
 * Policy a home uses to decide what users may do in it. The archive, occurrence and
 * instance-deletion checks return false by default, which allows the action, and subclasses
 * override them to forbid it. Each subclass must state its functional category, whether it
 * preloads and validates, whether the dataspace may be closed, and which data sets may be created.
 */
package com.valbenia.instance;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfInstance;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.ui.focus.FunctionalCategory;

public abstract class HomeSpec {
	
   protected abstract FunctionalCategory getFunctionalCategory();
	
   public boolean isForbiddenToImportArchive(){
	   return false;
   }
   
   public abstract boolean isLoadingStrategyToPreloadAndValidate();
	
   public boolean isForbiddenToExportArchive(){
	   return false;
   }

   public boolean isForbiddenToCreateRootOccurrence(AdaptationTable table){
		return false;
  }
   
  public boolean  isForbiddenToOccultOccurrence(AdaptationTable table){
		return false;
  }

  public boolean  isForbiddenToOverWriteOccurrence(AdaptationTable table){
		return false;
  }
	
  /**
   * Subclasses that override this, such as the administration spec, narrow it for specific
   * instances.
   */
  public boolean isForbiddenToDeleteInstance(CfInstance instance){
	        return false;
	    }
    
  public abstract boolean isForbiddenToCloseDataspace();
  
  public abstract  boolean isForbiddenToCreateDataSet(SchemaName schemaName,
			AdaptationName instanceName);
}
