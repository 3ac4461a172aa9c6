/*
 * Reads and writes one rule record through mdpAdapter(), with each getter and setter mapped to a
 * fixed field under MetaModel_All._Root_Rules. Beyond plain field access, it builds a display text
 * that falls back to the rule name. It also resolves the rule's implementing Java class by loading
 * the configured class name through the module class loader of this record. Failures during that
 * resolution are logged and produce a null result rather than an exception.
 */
package com.valbenia.dma.persistence;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.bean.Label;
import com.daldador.base.text.bean.LabelForLocale;
import com.daldador.boot.VM;
import com.valbenia.dma.beans.RuleConfigurationBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.ModuleNotFoundException;

import java.util.Locale;

/**
 * Data Model Persistence Object for rules.
 * 
 */
public final class DmpBOAndRule extends DmpRecord
{
   protected DmpBOAndRule(Path location)
   {
      super(location);
   }

   public String getName()
   {
      return mdpAdapter().getString(MetaModel_All._Root_Rules._Name);
   }

   public String getType()
   {
      return mdpAdapter().getString(MetaModel_All._Root_Rules._Type);
   }

   public Label getDescription()
   {
      return (Label)mdpAdapter().get(MetaModel_All._Root_Rules._Description);
   }

   public String getModuleName()
   {
      return mdpAdapter().getString(MetaModel_All._Root_Rules._ModuleName);
   }

   public RuleConfigurationBean getConfiguration()
   {
      return (RuleConfigurationBean)mdpAdapter().get(MetaModel_All._Root_Rules._Configuration);
   }

   public void setName(String name)
   {
      mdpAdapter().setValue(name, MetaModel_All._Root_Rules._Name);
   }

   public void setType(String type)
   {
      mdpAdapter().setValue(type, MetaModel_All._Root_Rules._Type);
   }

   public void setDescription(Label description)
   {
      mdpAdapter().setValue(description, MetaModel_All._Root_Rules._Description);
   }

   public void setModuleName(String module)
   {
      mdpAdapter().setValue(module, MetaModel_All._Root_Rules._ModuleName);
   }

   public void setConfiguration(RuleConfigurationBean configuration)
   {
      mdpAdapter().setValue(configuration, MetaModel_All._Root_Rules._Configuration);
   }

   /**
    * A rule is built in when it declares a module name.
    */
   public boolean isBuiltInRule()
   {
      final String moduleName = getModuleName();
      // Null and empty module names both count as not built in.
      return (StringUtils.isEmpty(moduleName) ? false : true);
   }

   /**
    * Lookup the label for the specified locale.
    * If no label can be found then the plain name of this object is returned.
    */
   public String getLabelOrName(Locale locale)
   {
      // The name is read first so that each of the three fallback exits below can return it: no
      // description, no label for the locale, or an empty label text.
      final String name = getName();
      final Label descr = getDescription();
      if (descr == null)
         return name;

      final LabelForLocale label = descr.getLocalizedDocumentation(locale);
      if (label == null)
         return name;

      final String text = label.getLabel();
      if (StringUtils.isEmpty(text))
         return name;
      
      return text;
   }

   /**
    * Returns the class named by the configuration's osd class, loaded through the module class
    * loader of this record. It returns null when there is no configuration, no class name, no
    * module, no loader, or no such class.
    */
   public Class getRuleClass()
   {
      final RuleConfigurationBean conf = getConfiguration();
      if (conf == null)
         return null;

      final String javaClassName = conf.getOsdClass();
      if (StringUtils.isEmpty(javaClassName))
         return null;

      ClassLoader classLoader = null;
      try
      {
         // A missing module is logged as a kernel error and ends the lookup with null.
         classLoader = DMAHelper.getModuleClassLoader(getRecord());
      }
      catch (ModuleNotFoundException e1)
      {
         VM.log.kernelError(e1.getMessage());
         return null;
      }

      if (classLoader == null)
         return null;

      try
      {
         return classLoader.loadClass(javaClassName);
      }
      catch (ClassNotFoundException e)
      {
         // A class that cannot be found is reported only at front-end debug level, formatted for
         // the log locale, so callers see just a null return.
         VM.log.frontEndDebug(CompilationMessages
            .get_Misc_JavaBeanSpec_ClassNotFound(Severity.ERROR, javaClassName)
               .formatMessage(VM.getLocalization().getLocaleForLog()));
         return null;
      }
   }
}
