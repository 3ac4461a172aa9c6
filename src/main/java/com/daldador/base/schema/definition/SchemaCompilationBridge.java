package com.daldador.base.schema.definition;

import com.daldador.adaptation.AdaptationInstance;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfHomeInitializer;

import java.util.Iterator;

/**
 * Factory class for dealing with <code>SchemaCompilationContext</code> and <code>SchemaCompilationStep</code> APIs.
 */
public final class SchemaCompilationBridge 
{
  
  public final static SchemaCompilationBridge SINGLETON= new SchemaCompilationBridge();
  
  private SchemaCompilationBridge() {}

  /**
   * Creates a compilation context for an already loaded home.
   */  
  public static SchemaCompilationContext newCompilationContextForLoadedHome(CfHome home)
  {
    return new HomeCompilationContext(home);
  }
  
  /**
   * Resolves the schemas of all roots of an initializing home (first compilation step).
   */
  public void ensureSchemasCompilationForInitializingHome_firstStep(CfHomeInitializer home_initializer)
  {
    final SchemaCompilationContext context = new CfHomeCompilationContext(home_initializer);
    
    final Iterator roots_iterator = home_initializer.getRootsIterator();
    while (roots_iterator.hasNext())
    {
      AdaptationInstance current_root = (AdaptationInstance) roots_iterator.next();
      final SchemaName schema_name = current_root.getInstance().getSchemaName();
      if (schema_name instanceof SchemaLocalFile
          && home_initializer.getCfHome().getCfRepositoryCacheState().isInitializing())
      {
         continue; // local file schemas are skipped while the home is initializing
      }
      context.resolveSchemaByName(schema_name);
    }
  }
  
  public void ensureSchemasCompilationForInitializingHome_finalSteps(CfHomeInitializer home_initializer)
  {
    final CfHomeCompilationContext context = new CfHomeCompilationContext(home_initializer);
    //
    for(SchemaCompilationStep step : SchemaCompilationStep.getAllStepsWithoutFirst())
    {
      this.compileStepForRoots(step,home_initializer,context);
    }
  }
  
  private void compileStepForRoots(SchemaCompilationStep step, CfHomeInitializer home_initializer, SchemaCompilationContext context)
  {
    final Iterator roots_iterator = home_initializer.getRootsIterator();
    while (roots_iterator.hasNext())
    {
      AdaptationInstance current_root = (AdaptationInstance) roots_iterator.next();
      final SchemaName schema_name = current_root.getInstance().getSchemaName();
      if (schema_name instanceof SchemaLocalFile
          && home_initializer.getCfHome().getCfRepositoryCacheState().isInitializing())
      {
         continue; // local file schemas are skipped while the home is initializing
      }
      context.resolveSchemaForStep(step, schema_name);
    }
  }
  
  /*
   * Makes sure to follow with the required step on the context, then returns the Schema.
   */
  public Schema resolveByEnsuringCompilationForStepOnContext(SchemaCompilationContext context, SchemaCompilationStep step, SchemaName schema_name)
  {
    if (step == SchemaCompilationStep.STEP_A)
    {
      return context.resolveSchemaByName(schema_name);
    }
  
    // else for some other step
    //
    final Schema schema = context.getTargetRepository().getSchemaRegistry().lookupSchema(schema_name);
    schema.getSchemaCompiler().ensureCompilationForStep(step, context);
    return schema;
  }
  
}
