package com.valbenia.addon;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.ModuleName;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

/**
 * Computes the version associated with an Add-on module.
 */
public class AddonVersionValue implements ValueFunction
{

  /**
   * {@inheritDoc}
   */
  public Object getValue(Adaptation catalogRecord)
  {
    // Retrieving the Add-on id.
    //
    String catalogAddonId = catalogRecord.getString(AddonsAdaptationPaths._addonCatalog_addonIdPath);
    if (StringUtils.isEmpty(catalogAddonId)) return null;

    // Parsing the module name of the Add-on.
    // 
    ModuleName addonModuleName = AddonAccessor.parseAddonModuleName(catalogAddonId);
    if (!addonModuleName.isAddonModule()) return null;

    // Getting the module information.
    //
    AddonRegistrationServlet addonModuleInfo = AddonModuleBridge
        .getAddonModuleInfo(addonModuleName);
    if (addonModuleInfo == null) return null;
    
    // Getting the version information.
    //
    return addonModuleInfo.getAddonFullVersion();
  }

  /**
   * {@inheritDoc}
   */
  public void setup(ValueFunctionContext context)
  {
    // Without implementation
  }

}
