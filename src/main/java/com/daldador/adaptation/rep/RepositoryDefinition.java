/*
 * Contract for a repository backend. It exposes its declaration, is initialized with a home
 * initializer and later shut down, and creates cache initializers. It loads adaptation instances
 * and instance nodes, gives table bloc specs per table node and record key, registers table bloc
 * references as listeners and reports an identifier.
 */
package com.daldador.adaptation.rep;

import com.daldador.adaptation.CfCacheInitializer;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfHomeInitializer;
import com.daldador.adaptation.CfInstanceRNode;
import com.daldador.adaptation.CfTableBlocSpecs;
import com.daldador.adaptation.CfTableRNode;
import com.daldador.adaptation.TableBlocReference;
import com.daldador.adaptation.HomeRecordKey;
import com.daldador.adaptation.AdaptationInstance;
import com.daldador.adaptation.CfCache;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.boot.BootException;
import com.valbenia.instance.RepositoryDeclaration;

import java.util.Map;

public abstract interface RepositoryDefinition
{
  /**
   * Declares three separate checked exceptions, so callers can tell load, lookup and general
   * repository failures apart.
   */
  public abstract RepositoryDeclaration getDeclaration()
    throws RepositoryLoadException, RepositoryLookupException, RepositoryException;
  
  public abstract CfCacheInitializer createCacheInitializer(CfCache adaptation);
  
  public abstract void initialize(CfHomeInitializer initializer)
    throws BootException;
  
  public abstract void shutdown();
  
  public abstract void load(AdaptationInstance instance)
    throws RuntimeLoadException;
  
  public abstract CfTableBlocSpecs getTableBlocSpecs(CfTableRNode tableNode, HomeRecordKey recordKey);
  
  public abstract void addListener(TableBlocReference reference);
  
  public abstract void loadInstance(CfInstanceRNode instanceNode, CfContentType contentType, Map<String, CfTableRNode> tableNodes)
    throws RuntimeLoadException;
  
  public abstract String getIdentifier();
}
