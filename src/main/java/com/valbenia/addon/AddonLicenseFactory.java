package com.valbenia.addon;

import com.daldador.base.repository.ModuleName;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates the license of an Add-On module from its license key; the factories are registered per
 * module in {@link #home}.
 * <p>
 * This build holds no verifier of license keys: every key is refused, so that an Add-On that
 * requires a license stays unlicensed.
 */
final class AddonLicenseFactory
{
  /** The factories, by module name. */
  static final Map<ModuleName, AddonLicenseFactory> home = Collections.synchronizedMap(new HashMap<ModuleName, AddonLicenseFactory>());

  private final ModuleName moduleName;

  /**
   * The module name is read by create, so it must not be null.
   */
  AddonLicenseFactory(ModuleName moduleName)
  {
    this.moduleName = moduleName;
  }

  /**
   * Creates the license of the given key.
   *
   * @throws IllegalArgumentException always: the key cannot be verified.
   */
  _AddonLicense create(String licenseKey)
  {
    // Every key is refused, null included, so no license object is ever returned.
    throw new IllegalArgumentException("The license key of " + this.moduleName.getStringName() + " cannot be verified");
  }
}
