package com.daldador.base.schema.definition;

import com.daldador.adaptation.RepositoryImpl;
import com.daldador.base.misc.Logger;
import com.daldador.boot.VM;
import com.daldador.core.process.XSTypesInJava;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.history.repository.HvmHomeSpec;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.instance.Repository;
import com.valbenia.service.preferences.UserPreferencesHomeSpec;
import com.valbenia.service.preferences.ViewsHomeSpec;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 ******************************************************************
 *    TO SYNCHRONIZE THE COMPILATION OF THE SCHEMA CACHE
 ******************************************************************
 */
public final class SchemaCacheSynchronizer 
{
  private final RepositoryImpl refreshRepository; // where we want to trigger refresh of compilation
  //
  private final boolean fullRefresh;  // true =recompile all schemas / false =so se efetivamente alterou
  private final boolean messagesOnly; // true =recompile schemas whose messages need a reload
  //
  private final List<SchemaName> schemaNamesToRefresh = new ArrayList<SchemaName>(); // schemas to recompile 
  private final Set visitedSchemas= new HashSet();
  private final Map<SchemaName, Schema> schemasToRefresh= new HashMap<SchemaName, Schema>(); // dependencies for schemas to compile 
  private final Logger logger= new Logger(lookupStrings[2]);
  
  private static final String[] lookupStrings = new String[] {
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars("")),
    decodeToString(decodeToChars(""))
  };
  
  /*
   ******************************************************************
   *  - attempts to refresh as needed the compilation of ALL Schemas in the repository
   *  - calls the synchronized algorithm so no con-current attempts will occur
   ******************************************************************
   */
  public final static List refreshSchemas(boolean full_refresh, RepositoryImpl repository_to_refresh)
  {
     // calls the synchronized algorithm so no con-current attempts will occur
     return new SchemaCacheSynchronizer(full_refresh,false,repository_to_refresh).refreshSchemas2(null);
  }

  
  /*
   ******************************************************************
   *  - attempts to refresh as needed the compilation of the Schemas whose messages need a reload
   *  - calls the synchronized algorithm so no con-current attempts will occur
   ******************************************************************
   */
  public final static List refreshSchemasForMessages(RepositoryImpl repository_to_refresh)
  {
     // calls the synchronized algorithm so no con-current attempts will occur
     return new SchemaCacheSynchronizer(false,true,repository_to_refresh).refreshSchemas2(null);
  }

  
  /*
   ******************************************************************
   *  - attempts to refresh the compilation of a Schema in the repository 
   *  - calls the synchronized algorithm so no con-current attempts will occur
   ******************************************************************
   */
  public final static void resetSchemaCompilation(SchemaName schema_name, boolean full_refresh
                                                , Repository repository_where_to_refresh, Logger IGNORED_in_logger)
  {
     // calls the synchronized algorithm so no con-current attempts will occur
     new SchemaCacheSynchronizer(false,false,(RepositoryImpl)repository_where_to_refresh).refreshSchemas2(schema_name);
  }
    
  /*
   ******************************************************************
   *  - create a Synchronizer
   ******************************************************************
   */
  private SchemaCacheSynchronizer(boolean full_refresh, boolean messages_only, RepositoryImpl repository_to_refresh)
  {
    this.refreshRepository = repository_to_refresh;
    this.fullRefresh = full_refresh;
    this.messagesOnly = messages_only;
  }

  // logger collecting the messages of this refresh
  public Logger getLogger()
  {
    return this.logger;
  }
  
  // callers can retrieve from here the schemas to be actually reset
  public Set<SchemaName> getSchemasToBeActuallyRefreshed()
  {
    return this.schemasToRefresh.keySet();
  }
  
  /*
   ******************************************************************
   *  - lookup a Schema
   ******************************************************************
   */
  private Schema lookupSchema(SchemaName schema_name)
  {
    Schema schema = null;
    if (this.refreshRepository == null)
    {
      schema = schema_name.getBacking().getCachedSchema();
    }
    else // refresh a specific repository
    {
      schema = this.refreshRepository.getSchemaRegistry().lookupSchema(schema_name);
    }
    
    return schema;
  }

  /*
   ******************************************************************
   *  - collect ALL Schemas in the repository into a pending list to refresh
   ******************************************************************
   */
  private void collectAllSchemas()
  {
    final List<SchemaName> all_schemas = VM.schemaHome.findAllKnownSchemaNames();
    for(SchemaName schema_name : all_schemas)
    {
      final Schema schema = this.lookupSchema(schema_name);
      if (schema == null) // skip schemas that cannot be looked up
      {
        continue;
      }
      
      this.needsRefresh(schema); // this registers in a pending list
    }
  }
  
  /*
   ******************************************************************
   *  - to refresh all pending Schemas in the list
   ******************************************************************
   */
  private void refreshPendingSchemas()
  {
    for(SchemaName pending : this.schemaNamesToRefresh)
    {
      collectSchemaDependencies(pending);
    }
  }
  
  /*
   ******************************************************************
   *  - collect dependencies for a Schema to compile/recompile
   ******************************************************************
   */
  private void collectSchemaDependencies(SchemaName schema_name)
  {
    if (schema_name.isPublication())
    {
      this.collectSchemaDependencies(((SchemaPublicationName)schema_name).toSchemaFile());
    }
    
    final Schema schema = this.lookupSchema(schema_name);
    if (schema == null)
    {
      return;
    }
    
    // add the schema into the pending list to compile/recompile
    //
    this.schemasToRefresh.put(schema_name,schema);
    
    // include the history schema here
    //
    final SchemaName history_table_schema_name = Hvt_Bridge.createHistorySchemaName(schema);
    final Schema history_table_schema = this.lookupSchema(history_table_schema_name);
    if (history_table_schema != null)
    {
      this.schemasToRefresh.put(history_table_schema_name,history_table_schema); // add the history schema too
    }
    
    // add the schemas depending into the pending list to compile/recompile
    //
    final Iterator dependencies_iterator = schema.getSchemaCompiler().getDependentSchemasIterator();
    while (dependencies_iterator.hasNext())
    {
      SchemaName dependency = (SchemaName) dependencies_iterator.next();
      if (this.schemasToRefresh.containsKey(dependency)==false)
      {
        this.collectSchemaDependencies(dependency); // collect as well
      }
    }
  }
  
  /*
   ******************************************************************
   *  - to know if a Schema needs to be refresh (pending in the list)
   ******************************************************************
   */
  private boolean needsRefresh(Schema the_schema)
  {
    if (the_schema == null) 
    {
      return false;
    }
    
    // goes through all dependencies
    //
    if (this.isVisited(the_schema))
    {
      return this.isPending(the_schema.getSchemaName());
    }
    this.markVisited(the_schema);

    // to know whether the Schema is stale
    //
    final boolean is_schema_stale = this.isSchemaStale(the_schema);
    if (is_schema_stale)
    {
      this.addPendingName(the_schema.getSchemaName());
    }

    return is_schema_stale;
  }

  /*
   ******************************************************************
   *  - to know if a Schema needs to be refresh
   ******************************************************************
   */
  private boolean isSchemaStale(Schema the_schema)
  {
    if (this.isSkippable(the_schema))
    {
      return false;
    }
    
    if (this.messagesOnly && the_schema.isReloadNeededForMessages())
    {
      return true;
    }
    
    if (this.fullRefresh)
    {
      return true;
    }
    
    final SchemaObsolescence schema_watchdog = the_schema.getSchemaCompiler().getSchemaWatchdog();
    if (schema_watchdog == null) 
    {
      return true;
    }
    
    if (schema_watchdog.isSchemaObsolete())
    {
      this.logger.addLogMessage(lookupStrings[1] + the_schema.getSchemaName().toStringInfo(VM.getLocalization().getLocaleForLog()) + lookupStrings[0]);
      return true;
    }
    
    // also check for all imports recursively
    //
    final List<SchemaImport> schema_imports = the_schema.getSchemaImports();
    for(SchemaImport schema_import : schema_imports)
    {
      if (this.needsRefresh(schema_import.getSchema())) 
      {
        return true;
      }
    }
    
    // also check for all includes and redefines recursively
    //
    final List<Schema> included_schemas = the_schema.getIncludedSchemas();
    for(Schema schema : included_schemas)
    {
      if (this.needsRefresh(schema)) 
      {
        return true;
      }
    }

    final List<Schema> redefined_schemas = the_schema.getRedefinedSchemas();
    for(Schema schema : redefined_schemas)
    {
      if (this.needsRefresh(schema)) 
      {
        return true;
      }
    }

    return false;
  }
    
  /*
   ******************************************************************
   *  - to know if a Schema can be skipped
   *  - to never refresh some standard Schemas
   ******************************************************************
   */
  private boolean isSkippable(Schema the_schema)
  {
    if (the_schema.isSystemSchema())
    {
      return true;
    }
    
    if (the_schema.getSchemaName().isSchemaOnBuilder())
    {
      return true;
    }
  
   if (the_schema.getModule() != null
       &&
       (the_schema.getModule().getInstaller() instanceof XSTypesInJava)
      )
      // Model Schemas //
     
   {
      return true;
    }

    // generally speaking
    if (the_schema.isCompatibleWithRefreshRepository(this.refreshRepository) == false)
    {
      return false;
    }
    
    final SchemaName schema_name = the_schema.getSchemaName();
    
    if (HvmHomeSpec.SCHEMA_NAME.equals(schema_name))
    {
      return true;
    }
    
    if (VM.dev.isInternalDevelopmentEnvironment()
        && VM.getMode().isServletContainer()
       )
    {
      return false;
    }
    
    if (UserPreferencesHomeSpec.SCHEMA_NAME.equals(schema_name))
    {
      return true;
    }

    if (ViewsHomeSpec.SCHEMA_NAME.equals(schema_name))
    {
      return true;
    }

    if (DmaHomeSpec.SCHEMA_NAME.equals(schema_name))
    {
      return true;
    }
    
    if (WorkflowDefinitionsHomeSpec.CONFIGURATIONS_SCHEMA_NAME.equals(schema_name))
    {
      return true;
    }
    if (WorkflowDefinitionsHomeSpec.DEFINITIONS_SCHEMA_NAME.equals(schema_name))
    {
      return true;
    }
    if (WorkflowExecutionsHomeSpec.SCHEMA_NAME.equals(schema_name))
    {
      return true;
    }
    
    return false;
  }
  
  
  /*
   ******************************************************************
   *  - to add a Schema name to pending list to refresh
   *  - to keep order of insertion
   ******************************************************************
   */
  private void addPendingName(SchemaName schema_name)
  {
    this.schemaNamesToRefresh.add(schema_name);
  }

  /*
   ******************************************************************
   *  - to know whether a Schema was already visited
   ******************************************************************
   */
  private boolean isVisited(Schema the_schema)
  {
    return this.visitedSchemas.contains(the_schema);
  }

  /*
   ******************************************************************
   *  - to know whether a Schema name is pending to refresh
   ******************************************************************
   */
  private boolean isPending(SchemaName schema_name)
  {
    return this.schemaNamesToRefresh.contains(schema_name);
  }
  
  /*
   ******************************************************************
   *  - to mark as already visited
   ******************************************************************
   */
  private void markVisited(Schema the_schema)
  {
    this.visitedSchemas.add(the_schema);
  }
  
  /*
   ***************************************************************
   * synchronized refresh algorithm
   ***************************************************************
   */
  private List refreshSchemas2(SchemaName schema_name)
  {
    synchronized (this.getClass())
    {
      if (schema_name == null) // means all
      {
        this.collectAllSchemas();
      }
      else
      {
        if (schema_name.isVirtual()) 
        {
         return this.schemaNamesToRefresh;
        }
        
        this.schemaNamesToRefresh.add(schema_name); // force it whether obsolete or not
      }
      
      if (this.schemaNamesToRefresh.isEmpty()) 
      {
        this.logger.addLogMessage(lookupStrings[5]);
        return this.schemaNamesToRefresh;
      }
          
      this.refreshPendingSchemas(); // to calculate the dependencies
      
      if (this.getSchemasToBeActuallyRefreshed().isEmpty())
      {
        this.logger.addLogMessage(lookupStrings[6]);
        return this.schemaNamesToRefresh;
     }
      
      // to reset all caches from all Schemas and related (not contained) objects
      //
      if (this.refreshRepository == null)
      {
        this.resetAllSchemas();
      }
      else // refresh a specific repository
      {
        // reset for the repository
        this.refreshRepository.resetSchemas(this);
      }
      
      this.logger.log();
      
      return this.schemaNamesToRefresh;
    }
  }

  
  /*
   ******************************************************************
   *  - returns the root node of a Schema collected for refresh
   ******************************************************************
   */
  public TNodeRootForInstance getRootTNode(SchemaName sch_name) 
  {
    Schema sch = this.schemasToRefresh.get(sch_name);
    return sch.getRootTNode();
  }
  
  
  
  /*
   ******************************************************************
   *  - helper method to reset all collected schemas outside any repository
   ******************************************************************
   */
  private void resetAllSchemas()
  {
    final Set<SchemaName> schemas_set = this.schemasToRefresh.keySet(); 
    for(SchemaName schema_name : schemas_set)
    {
      this.resetSchemaOutsideRepository(schema_name);
    }
  }
  
  /*
   ******************************************************************
   *  - helper method to delegate the reset of a schema to its compiler
   *  - logs the schema if it was actually reset
   ******************************************************************
   */
  public void resetSchemaOutsideRepository(SchemaName schema_name)
  {
    if (schema_name.getBacking().invalidate(this))
    {
    	this.getLogger().addLogMessage(lookupStrings[3] + schema_name.toStringInfo(VM.getLocalization().getLocaleForLog()) + lookupStrings[4]);
    }
  }
  
  /*
   ******************************************************************
   *  - helper method to know whether we are currently running a Full refresh
   ******************************************************************
   */
  public boolean isFullRefresh()
  {
    return this.fullRefresh;
  }


  private static char[] decodeToChars(String cadena) {
    final char[] chars = cadena.toCharArray();
    if (chars.length < 2 ) chars[0] ^= 0x05;
    return chars;
  }
  
  private static String decodeToString(char[] chars) {
    for (int x = 0; x < chars.length; x++) {
      final char c = chars[x];
      chars[x] = (char) (c ^ (char) (x % 5 == 0 ? 0x12 : (x % 5 == 1 ? 0x35 : (x % 5 == 2 ? 0x40 : (x % 5 == 3 ? 0x65 : 0x05)))));
    }
    return new String(chars).intern();
  }
  
}
