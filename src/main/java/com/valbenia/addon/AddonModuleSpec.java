package com.valbenia.addon;

/**
 * Specification of an Add-On module: whether it is a real Add-On, whether it requires a license
 * and whether its i18n files may be extended.
 */
public final class AddonModuleSpec
{
  /** A module packaged as an Add-On but that is part of the product. */
  public static final AddonModuleSpec NOT_REALLY_ADDON = new AddonModuleSpec(false, false, true);

  /** An Add-On that runs without a license. */
  public static final AddonModuleSpec NO_LICENSE_REQUIRED = new AddonModuleSpec(true, false, true);

  /** An Add-On whose i18n files may not be extended yet. */
  public static final AddonModuleSpec NOT_YET_I18N = new AddonModuleSpec(true, true, false);

  private static final AddonModuleSpec DEFAULT = new AddonModuleSpec(true, true, true);

  private final boolean realAddon;
  private final boolean licenseRequired;
  private final boolean i18nExtendable;

  /**
   * Private: only the four constants exist, so two specs are equal only if they are the same
   * instance.
   */
  private AddonModuleSpec(boolean realAddon, boolean licenseRequired, boolean i18nExtendable)
  {
    this.realAddon = realAddon;
    this.licenseRequired = licenseRequired;
    this.i18nExtendable = i18nExtendable;
  }

  /** The specification of an Add-On: licensed, with extendable i18n files. */
  public static AddonModuleSpec getDefault()
  {
    return DEFAULT;
  }

  public boolean isRealAddon()
  {
    return this.realAddon;
  }

  public boolean isLicenseRequired()
  {
    return this.licenseRequired;
  }

  public boolean isI18nExtendable()
  {
    return this.i18nExtendable;
  }
}
