/*
 * Schema names that carry a module name fixed at construction. Both module accessors are final and
 * return that stored value, and the repository argument is ignored.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.repository.ModuleName;
import com.valbenia.instance.Repository;

public abstract class SchemaModuleAwareName extends SchemaName
{
   private final ModuleName moduleName;
   
   protected SchemaModuleAwareName( boolean wantBothFactories,
                                    ModuleName moduleName,
                                    String location )
   {
      super( wantBothFactories, null, location );
      this.moduleName = moduleName;
   }
   
   @Override
   public final String getModuleName()
   {
      return getModuleNameObject(null).getStringName();
   }
   
   @Override
   public final ModuleName getModuleNameObject(Repository instance)
   { 
      return this.moduleName;
   }
}
