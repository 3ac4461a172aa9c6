package com.valbenia.addon.utils;

import com.daldador.base.repository.ModuleName;
import com.valbenia.addon.AddonModuleBridge;
import com.valbenia.i18n.Localization;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Utility class to help managing localization for Add-Ons
 */
public final class AddonI18nUtils {
  private static Localization localization = Localization.createProductDefault();

  // Shared control flag, read and updated by the add-on utility classes
  public static int controlFlag;

  /**
   * Returns the locales defined in the MDM Data Model Assistant
   * @return List
   */
  public static List getAddonLocalesInDMA()	{
    return new ArrayList(localization.getLocales());
  }

  /**
   * Returns the preferred locale defined in the MDM Data Model Assistant
   * @return Locale
   */

  public static Locale getPreferredLocaleInDMA()	{
    return localization.getBuiltInLocaleDefault();
  }

  /**
   * Check if a module allows addition of extra i18n files
   * @param module {@link ModuleName} to be considered
   * @return boolean - true if the module allows addition of extra i18n, false otherwise
   */
  public static boolean isI18nExtendable(ModuleName module) {
    return AddonModuleBridge.isI18nExtendable(module);
  }
}
