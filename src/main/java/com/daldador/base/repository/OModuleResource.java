/*
 * Represents a resource owned by a module and identified by that module, an OResourceType and a
 * name. A resource may start with only moduleAlias and rawName. On the first setupCompiler call it
 * resolves the alias against the compiler's module, gets its type from the subclass's compileType,
 * fills its fields through initResource and marks itself enabled. createResource,
 * getResourcesRepository, checkValid and formatResource all read module or resourceType, so they
 * need those fields set in this way or by a direct initResource call.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.OCompilationError;
import com.valbenia.i18n.CompilationMessages;

public abstract class OModuleResource extends OResource {
   /**
    * Stays null until initResource runs; getContainerDisplayString falls back to the alias while
    * it is null.
    */
   protected Module module;
   private static final String[] messages = new String[]{unscrambleXor(toXorChars("")), unscrambleXor(toXorChars(""))};

   protected OModuleResource() {
   }

   protected final void initResource(Module module, OResourceType resourceType, String name) {
      this.module = module;
      this.resourceType = resourceType;
      this.setResourceName(name);
   }

   protected abstract OResourceType compileType(OResourceCompiler compiler) throws OCompilationError;

   /**
    * Looks up moduleAlias among the aliases known to the compiler's module. An unknown alias
    * becomes an OCompilationError of ERROR severity rather than a null result.
    */
   protected final Module resolveModule(OResourceCompiler compiler) throws OCompilationError {
      Module module = compiler.getModule().resolveAliasOrNull(this.moduleAlias);
      if (module != null) {
         return module;
      } else {
         throw new OCompilationError(CompilationMessages.get_Resource_ModuleUnknown(Severity.ERROR, this.moduleAlias, compiler.getModule(), messages[1]));
      }
   }

   /**
    * Builds another resource of the same type in the same module, so module and resourceType must
    * already be set.
    */
   @Override
   public final OResource createResource(String resourceName) {
      return this.resourceType.createResource(this.module, resourceName);
   }

   /**
    * Two resources are equal only when the inherited checks pass and both point to the very same
    * Module object. A resource of another kind with matching inherited state is still unequal.
    */
   @Override
   public boolean equalsToResource(OResource resource) {
      if (resource == this) {
         return true;
      } else if (!super.equalsToResource(resource)) {
         return false;
      } else if (!(resource instanceof OModuleResource)) {
         return false;
      } else {
         OModuleResource other = (OModuleResource)resource;
         return other.module == this.module;
      }
   }

   public final Module getModuleOwner() {
      return this.module;
   }

   /**
    * Throws InvalidModelException naming this resource when the type has no repository for the
    * owning module, so callers never receive null.
    */
   @Override
   public final ResourcesRepository getResourcesRepository() {
      ResourcesRepository resourcesRepository = this.resourceType.getResourcesRepository(this.module);
      if (resourcesRepository == null) {
         throw new InvalidModelException(this.toStringForLog() + messages[0]);
      } else {
         return resourcesRepository;
      }
   }

   /**
    * Validity depends only on whether the owning module's properties mark resources as reloadable.
    */
   @Override
   protected final boolean checkValid() {
      return this.module.getModuleProperties().isResourcesReloadable();
   }

   /**
    * The enabled guard makes resolution run once. The order matters, because initResource needs
    * the module and type computed first. super.setupCompiler runs on every call, after the fields
    * are filled.
    */
   @Override
   protected void setupCompiler(OResourceCompiler compiler) throws OCompilationError {
      if (!this.enabled) {
         Module module = this.resolveModule(compiler);
         OResourceType resourceType = this.compileType(compiler);
         this.initResource(module, resourceType, this.rawName);
         this.enabled = true;
      }

      super.setupCompiler(compiler);
   }

   @Override
   public final String formatResource() {
      // Joins module name, type key and resource name with empty separators; for example, M, K and
      // N give MKN.
      return this.module.getModuleName().getStringName() + "" + this.resourceType.getResourceTypeKey() + "" + this.getResourceName();
   }

   @Override
   public final String getContainerDisplayString() {
      // Before the module is resolved, the alias name is shown instead.
      return this.module == null ? this.moduleAlias.getStringName() : this.getModuleOwner().getModuleName().getStringName();
   }

   private static char[] toXorChars(String phrase) {
      char[] result = phrase.toCharArray();
      if (result.length < 2) {
         result[0] = (char)(result[0] ^ 10);
      }

      return result;
   }

   // Decodes a string XOR-ed with a repeating five-character key.
   private static String unscrambleXor(char[] obfuscated) {
      char unit = 0;
      int length = obfuscated.length;

      for(int i = 0; length > i; ++i) {
         switch(i % 5) {
         case 0:
            unit = '3';
            break;
         case 1:
            unit = ' ';
            break;
         case 2:
            unit = ')';
            break;
         case 3:
            unit = 't';
            break;
         default:
            unit = '\n';
         }

         obfuscated[i] = (char)(obfuscated[i] ^ unit);
      }

      return (new String(obfuscated)).intern();
   }
}
