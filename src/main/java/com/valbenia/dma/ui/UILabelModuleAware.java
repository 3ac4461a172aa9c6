/*
 * Chooses which locales a label offers and which locale it prefers, based on the module named in
 * the schema being edited. Both overrides first resolve that module through getModule. When there
 * is none, they fall back to the plain label behaviour. When the internal add-on development
 * environment is active and the module is an add-on, they take locales from AddonI18nUtils.
 * Otherwise they defer to the module's display policy or to the base class.
 */
package com.valbenia.dma.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.DisplayPolicyHelper;
import com.daldador.base.text.bean.UILabel;
import com.valbenia.addon.AddonDevelopment;
import com.valbenia.addon.utils.AddonI18nUtils;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.ui.UIContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class UILabelModuleAware extends UILabel
{
  @Override
@SuppressWarnings("unchecked")
  public List getLocales( UIContext context, Comparator comparator )
  {         
    Module module = getModule(context);
    // A null module covers both a blank module name and a name that fails to resolve, so new or
    // broken schemas still get the schema's own locales.
    if(module == null)
    {
      // Use UILabel features if module doesn't exist yet
      List<Locale> list = new ArrayList<Locale>(context.getNode().getSchemaLocales());
      // A null comparator leaves the schema's order as it is.
      if(comparator != null)
        Collections.sort(list, comparator);
      return list;
    }
    
    // Add-On are handled differently when using Add-On Development
    if(AddonDevelopment.isInternalAddonDevelopmentEnvironment()
       &&
       module.getModuleName().isAddonModule())
    {
      // The comparator is not applied on this path; the add-on locale list is returned in the
      // order AddonI18nUtils gives it.
      List<Locale> localesInAddon = AddonI18nUtils.getAddonLocalesInDMA();
      return localesInAddon;
    }

    // Re-use standard display policy
    return DisplayPolicyHelper.getAllLocalesForModule(module, comparator);
  }
  
  @Override
  protected Locale getPreferredLocale( UIContext context )
  {
    Module module = getModule(context);
    if(module == null)
    {
      // Use UILabel features if module doesn't exist yet
      return super.getPreferredLocale(context);
    }

    // Add-On are handled differently when using Add-On Development
    if(AddonDevelopment.isInternalAddonDevelopmentEnvironment()
        &&
       module.getModuleName().isAddonModule())
    {
      return AddonI18nUtils.getPreferredLocaleInDMA();
    }
    
    // Re-use standard display policy
    return super.getPreferredLocale(context);
  }

  /**
   * Reads the module name from the schema root. It returns null for an empty name or when
   * resolution throws any exception, so callers never see a resolution failure.
   */
  private Module getModule( UIContext context )
  {
    String moduleName = (String) context.getValue(MetaModel_All._Root_Schema_ModuleName);
    try
    {
      if(StringUtils.isEmpty(moduleName))
        return null;
    }
    catch(RuntimeException e)
    {
      throw e;
    }
    try
    {
      return ModuleName.forString(moduleName).resolve();
    }
    catch(Exception e) // Module name cannot be resolved
    {
      return null;
    }
  }  
}
