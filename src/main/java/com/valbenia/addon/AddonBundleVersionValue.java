/*
 * Computes a catalog record's bundle version from the add-on named in its id field. It returns
 * null when the id is empty, is not an add-on name, or names a module that is not fully available,
 * so the value stays blank instead of failing.
 */
package com.valbenia.addon;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

public class AddonBundleVersionValue implements ValueFunction
{

  @Override
  public Object getValue(Adaptation adaptationRecord)
  {
    String addonName =
      adaptationRecord.getString(AddonsAdaptationPaths._addonCatalog_addonIdPath);

    if (StringUtils.isEmpty(addonName))
      {
        return null;
      }

    ModuleName n = AddonAccessor.parseAddonModuleName(addonName);

    if (n == null || !n.isAddonModule())
      {
        return null;
      }

    // resolve is reached only after this check, so a partly loaded module is never resolved here.
    if (!VM.moduleHome.isModuleFullyAvailable(n))
      {
        return null;
      }

    return n.resolve().getBundleVersion();
  }

  @Override
  public void setup(ValueFunctionContext context)
  {
  }
}
