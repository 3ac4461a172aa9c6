package com.valbenia.addon;

import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.UserMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link ModuleName} for the Add-On.
 */
final class AddonModule extends ModuleName {
  private static final String[] strings;
  private static final List registeredKeys;

  public static final String KEY_PATTERN = decodeString(toXorChars(""));

  private final String addonName;
  private final String key;

  private final  AddonModuleSpec spec;

  private  AddonRegistrationServlet registrationServlet;
  private AddonLicenseManager licenseManager;
  private AddonLicenseWatchdog licenseWatchdog;

  /**
   * Creates the Add-On module from its name, registration key and spec
   */
  protected AddonModule(String addonName, String key, AddonModuleSpec spec) {
    super(strings[7] + addonName);
    
    this.spec = spec;

    // Make sure the key matches the expected pattern
    if (!key.matches(strings[2])) {
      throw new IllegalArgumentException( //$NON-NLS-1$
          strings[0]
          + key
          +strings[3]
          +strings[5]
          +strings[4]);
    }

    // Make sure we have not already created a module with the same key !
    if (registeredKeys.contains(key)) {
      throw new IllegalArgumentException(strings[1] + key + strings[6]);
    }


    this.addonName = addonName;
    this.key = key;

    registerKey();
  }

  /**
   * Register this module's key.
   */
  private synchronized void registerKey() {
    registeredKeys.add(this.getKey());
  }

  /**
   * Check if the client class is an Add-On Module
   * @return true - always
   */
  @Override
  public boolean isAddonModule() {
    return true;
  }

  /**
   * Returns the Add-On name
   */
  @Override
  public String getAddonName() {
    return this.addonName;
  }

  /**
   * Retrieve the name of the project of the Add-On
   * @return String
   */
  public String getAddonProjectName() {
    return strings[13] + this.addonName;
  }

  /**
   * Return the registration key
   * @return String
   */
  protected String getKey() {
    return this.key;
  }

  /**
   * Returns the Add-On's spec
   * @return AddonModuleSpec
   */
  public AddonModuleSpec getAddonSpec() {
    return this.spec;
  }

  /**
   * Returns the Add-On's license manager
   * @return AddonLicenseManager
   */
  protected AddonLicenseManager getLicenseManager() {
    return this.licenseManager;
  }

  /**
   * Get the Add-On's registration servlet
   * @return AddonRegistrationServlet
   */
  protected AddonRegistrationServlet getRegistrationServlet() {
    return this.registrationServlet;
  }

  /**
   * Get the Add-On's embedded product version
   * @return String
   */
  public String getProductVersion() {
    return registrationServlet.getProductVersion();
  }

  /**
   * Get the Add-On's embedded product build
   * @return String
   */
  public String getProductBuild() {
    return registrationServlet.getProductBuild();
  }

  /**
   * Get the Add-On version's embedded public release
   * @return String
   */
  public String getAddonPublicRelease() {
    return registrationServlet.getAddonPublicRelease();
  }

  /**
   * Get the Add-On version's embedded build
   * @return String
   */
  public String getAddonBuildNumber() {
    return registrationServlet.getAddonBuildNumber();
  }

  /**
   * Set the Add-On's registration servlet
   * @param regServlet  Registration servlet to set
   */
  protected void setRegistrationServlet(AddonRegistrationServlet regServlet) {
    // Sanity checks of the Registration servlet
    if (regServlet==null) {
      throw new IllegalArgumentException( strings[8] + this.getAddonName() + strings[10] );
    }
    if (this!=regServlet.getAddonModule()) {
      throw new IllegalArgumentException( strings[9] + this.getAddonName() + strings[11] + this.getStringName() + strings[12] );
    }

    this.registrationServlet = regServlet;
  }

  /**
   * Create the Add-On's license manager and a watchdog for it
   * @return AddonLicenseManager
   */
  protected synchronized AddonLicenseManager getOrCreateLicenseManager() {
    if (this.licenseManager==null) {
      this.licenseManager = new AddonLicenseManager(this);
      startLicenseWatchdog( this );
    }
    return this.licenseManager;
  }


  /**
   * Create an Add-On's license watchdog, if it hasn't already been done
   * @param addonMdl   Add-On module
   */
  private synchronized void startLicenseWatchdog(AddonModule addonMdl) {
    if (licenseWatchdog==null) {
     this.licenseWatchdog = new AddonLicenseWatchdog( addonMdl );
    }
  }

  /**
   * Get the module user friendly label.<br/>
   * If the add-on module has set a label, it will be returned,
   * otherwise the default label or name of the module will be returned
   * @return UserMessage
   */
  @Override
  public UserMessage getLabelOrName() {
    final AddonRegistrationServlet regServlet = AddonModuleBridge.getAddonModuleInfo(this);
    if (regServlet == null) {
      return super.getLabelOrName();
    }
    final UserMessage label = regServlet.getAddonLabel();
    if (label == null) {
      return super.getLabelOrName();
    }
    return label;
  }


  static
  {
    final String[] strs = new String[14];

    strs[7] = decodeString(toXorChars(""));

    strs[0] = decodeString(toXorChars(""));
    strs[1] = decodeString(toXorChars(""));
    strs[2] = decodeString(toXorChars(""));
    strs[3] = decodeString(toXorChars(""));
    strs[4] = decodeString(toXorChars(""));

    strs[5] = decodeString(toXorChars(""));
    strs[6] = decodeString(toXorChars(""));

    strs[8] = decodeString(toXorChars(""));
    strs[9] = decodeString(toXorChars(""));
    strs[10] = decodeString(toXorChars(""));
    strs[11] = decodeString(toXorChars(""));
    strs[12] = decodeString(toXorChars(""));

    strs[13] = decodeString(toXorChars(""));

    strings = strs;
    registeredKeys = new ArrayList();
  }

    private static char[] toXorChars(final java.lang.String str)
    {
      char[] result = str.toCharArray();
      if (result.length < 2) result[0] ^= 123;
      return result;
    }

    private static java.lang.String decodeString(final char[] ak)
    {
      final char[] result = ak;
      int k = 0;
      for (int f = result.length; k<f; k++)
        switch (k % 5)
        {
          case 0: result[k] ^= 87; break;
          case 1: result[k] ^= 55; break;
          case 2: result[k] ^= 42; break;
          case 3: result[k] ^= 100; break;
          default: result[k] ^= 123;
        }
      return (new java.lang.String(result)).intern();
    }
}
