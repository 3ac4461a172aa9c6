/*
 * Base for facades that record which resources a compilation uses, all against the one
 * CompilationContext given at construction. An external use resolves a pane name to a module,
 * creates the resource from its type, tags it with the locales in play and hands it to the
 * context. An internal use adds the pane to the module's finite state machine if it is absent and
 * hands the tagged pane over instead. Both paths share setupLocalesUsed, which takes the locales
 * from the context's current locale or, when there is none, from the module.
 */
package com.daldador.base.repository;

import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.CompilationContext;
import com.daldador.base.validation.OCompilationError;
import com.daldador.core.ui.PaneName;
import com.daldador.core.ui.TaggedPane;
import com.valbenia.i18n.CompilationMessages;

import java.util.Iterator;
import java.util.Locale;

public abstract class OResourceUseFacadeAbstract {
   protected CompilationContext compilationContext;

   protected OResourceUseFacadeAbstract(CompilationContext _compilationContext) {
      this.compilationContext = _compilationContext;
   }

   /**
    * A pane name that cannot be resolved is reported as a compilation message and the use is
    * dropped, so compilation carries on. Compare useResourceInternal, where a failure throws.
    */
   protected void useResourceExternal(OResourceTypeExternal _aType, PaneName _aPaneName) throws OCompilationError {
      Module _aResourceModule;
      try {
         _aResourceModule = _aPaneName.resolveToModule(this.compilationContext.getModule());
      } catch (CannotResolveModuleNameException e) {
         this.compilationContext.addMessage(CompilationMessages.get_Resource_TypeExternal_CreationFailure(e, _aType, _aPaneName));
         return;
      }

      // The resource is named by the pane's file name but lives in the resolved module, which can
      // differ from the module being compiled.
      OResource _aResource = _aType.createResource(_aResourceModule, _aPaneName.getFileName());
      this.setupLocalesUsed(_aResource);
      this.compilationContext.setupResource(_aResource);
   }

   /**
    * With no current locale, the module's locales are added and the method returns. Otherwise only
    * the context's current locale is added.
    */
   private void setupLocalesUsed(OResource _aOres) {
      boolean alternateFlag = ModuleName.alternateFlag;
      if (this.compilationContext.getCurrentLocale() == null) {
         Iterator localesIterator = this.compilationContext.getModule().getLocalesIterator();

         while (localesIterator.hasNext()) {
            Locale _aLocale = (Locale)localesIterator.next();
            _aOres.addLocaleUsed(_aLocale);
            if (alternateFlag) {
               break;
            }
         }

         if (!alternateFlag) {
            return;
         }
      }

      _aOres.addLocaleUsed(this.compilationContext.getCurrentLocale());
   }

   /**
    * A failure to add the pane is fatal: the ModuleException is wrapped in an OCompilationError
    * and thrown.
    */
   public void useResourceInternal(PaneName _aPaneName) throws OCompilationError {
      TaggedPane _aResource;
      try {
         _aResource = this.compilationContext.getModule().getFiniteStateMachine().addPaneIfNotExist(_aPaneName);
      } catch (ModuleException e) {
         throw new OCompilationError(CompilationMessages.get_Resource_TypeInternal_CreationFailure(e, _aPaneName));
      }

      // Locales are set on the pane's underlying resource before the context receives the pane, so
      // the context sees it already tagged.
      this.setupLocalesUsed(_aResource._getResource());
      this.compilationContext.setupTaggedPane(_aResource);
   }

   public void useResourceInternal(UserMessage _aUserMessage) throws OCompilationError {
   }
}
