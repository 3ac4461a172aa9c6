package com.valbenia.addon;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.repository.ModuleName;
import com.valbenia.instance.Repository;

public final class AddonAccessor
{


  /**
  * Utility method for AddOn developers.  Converts a ModuleName representing an AddOn to a String.<br>
  * Returns null if the provided ModuleName does not represent an AddOn.
  */
  protected static String toAddonString(ModuleName moduleName)
  {
    if (!moduleName.isAddonModule())
      {
        return null;
      }

    return moduleName.getStringName();
  }

  /**
  * Utility method for AddOn developers.  Creates a ModuleName representing an AddOn from a String.<br>
  * Returns null if the provided String does not represent an AddOn.
  */
  protected static ModuleName parseAddonModuleName(String moduleName)
  {
    ModuleName m = ModuleName.forString(moduleName);
    if (!m.isAddonModule())
      {
        return null;
      }

    return m;
  }

  /**
  * Utility method for retrieving the home that represents the main AddOn register.
  * */
  private static AdaptationHome getAddonsHome(Repository repository)
  {
    return repository.lookupHome(AddonsRegisterHomeSpec.BRANCH);
  }

  /**
  * Utility method for retrieving the main AddOn register state.
  * */
  private static Adaptation getRegisterAdaptation(Repository repository)
  {
    AdaptationHome h = getAddonsHome(repository);
    if (h == null)
      {
        return null;
      }

    return h.findAdaptationOrNull(AddonsRegisterHomeSpec.INSTANCE);
  }

  /**
  * Utility method for retrieving the table representing the AddOn catalog.
  * */
  protected static AdaptationTable getCatalogTable(Repository repository)
  {
    Adaptation d = getRegisterAdaptation(repository);
    if (d == null)
      {
        return null;
      }

    return d.getTable(AddonsAdaptationPaths._addonCatalogPath);
  }

  private static Adaptation findCatalogAdaptation(ModuleName addOn, Repository repository)
  {
    AdaptationTable t = getCatalogTable(repository);
    if (t == null)
      {
        return null;
      }

    PrimaryKey pk = PrimaryKey.parseString(toAddonString(addOn));
    return t.lookupAdaptationByPrimaryKey(pk);
  }

  /**
  * Get the license key of the AddOn represented by the <code>addOn</code> parameter,
  * if it is marked as active.<br>
  * Return null if the AddOn is not marked as active or if it is not present in the catalog.
  * */
  public static String getActiveLicenseKey(ModuleName addOn, Repository repository)
  {
    Adaptation a = findCatalogAdaptation(addOn, repository);
    if (a == null)
      {
        return null;
      }

    if (!a.get_boolean(AddonsAdaptationPaths._addonCatalog_activatedPath))
      {
        return null;
      }
    return a.getString(AddonsAdaptationPaths._addonCatalog_licenseKeyPath);
  }

  /**
  * Indicates in main register if the AddOn represented by the <code>addon</code>
  * parameter is activated.<br>
  * Return false if the AddOn is not present in the catalog.
  * */
  protected static boolean isActivated(ModuleName addOn, Repository repository)
  {

    Adaptation a = findCatalogAdaptation(addOn, repository);
    if (a == null)
      {
        return false;
      }
    return a.get_boolean(AddonsAdaptationPaths._addonCatalog_activatedPath);
  }

  /**
  * Updates the license key of the AddOn represented by the given String.<br>
  * Does nothing if the String does not represent an AddOn.
  * */
  public static void updateLicenseKey(String addOnAsString, Repository repository)
  {

    ModuleName m = parseAddonModuleName(addOnAsString);
    if (m == null || !m.isAddonModule())
      {
        return;
      }

    AddonModule a = (AddonModule) m;
    a.getOrCreateLicenseManager().refreshLicense(repository);
  }
}
