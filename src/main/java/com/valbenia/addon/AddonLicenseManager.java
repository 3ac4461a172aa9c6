/*
 * Holds the license state of one add-on module and derives its activation status from it.
 * activateLicense and refreshLicense read the key from the repository through AddonAccessor and
 * pass it to applyLicenseKey. applyLicenseKey builds an _AddonLicense from the factory registered
 * for the module, or an unlicensed placeholder when the activation bridge is embedded or creation
 * fails, and logs a missing, invalid or expired message when the result is not valid. isValid,
 * isExpired, isTrial, toDisplayString and checkActivation all read the license left by the last
 * apply. The static updateAddons checks the default repository's connection, refreshes add-on
 * licenses and then asks the catalog table for a validation report.
 */
package com.valbenia.addon;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfRepository;
import com.daldador.adaptation.CfRepositoryBootThread;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.InvalidLicenseException;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.instance.Repository;

import java.util.Iterator;
import java.util.Locale;

/**
 * License Manager classe
 */
public final class AddonLicenseManager
{
  ///Static types
  public static final String LICENSE_REGISTERED;
  public static final String LICENSE_TRIAL;
  public static final String LICENSE_TRIAL_EXPIRED;

  /** Constants */
  private static String[] messages;

  /**
   * Runs once at class load, before any manager exists, so the three public constants and the
   * messages array are ready for every logging path below.
   */
  static
  {
    String[] decoded = new String[6];
    LICENSE_TRIAL_EXPIRED = decode(toChars(""));
    LICENSE_REGISTERED = decode(toChars(""));
    LICENSE_TRIAL = decode(toChars(""));
    decoded[0] = decode(toChars(""));
    decoded[1] = decode(toChars(""));
    decoded[2] = decode(toChars(""));
    decoded[3] = decode(toChars(""));
    decoded[4] = decode(toChars(""));
    decoded[5] = decode(toChars(""));
    messages = decoded;
  }


  private final ModuleName moduleName;
  /**
   * Starts as an unlicensed license so the query methods never see null before the first
   * applyLicenseKey; each later apply replaces it.
   */
  protected _AddonLicense addonLicense = new UnlicensedAddonLicense();
  /**
   * Last key given to applyLicenseKey; checkTrialExpiration re-applies it, and toDisplayString
   * uses it to tell a missing key from a bad one.
   */
  private String licenseKey;

  /**
   * Rejects a null name, or a name that is not an add-on module, with IllegalArgumentException, so
   * moduleName is always an add-on name afterward.
   */
  protected AddonLicenseManager(ModuleName moduleName)
  {
    if (moduleName == null)
    {
      throw new IllegalArgumentException();
    }
    if (moduleName.isAddonModule() == false)
    {
      throw new IllegalArgumentException();
    }
    this.moduleName = moduleName;
  }

  /**
   * @param newKey the new license key to apply to this module
   */
  protected void applyLicenseKey(String newKey)
  {
    // Stored before any license is built, so getLicenseKey reports the key that was tried even
    // when creation fails.
    this.licenseKey = newKey;
    // if the activation bridge is embedded, it takes care of the license
    if (AddonActivationBridge.isEmbedded())
    {
      // With the bridge embedded the license object stays unlicensed, and checkActivation asks
      // AddonAccessor instead of this object.
      final UnlicensedAddonLicense activationAddonLicense = new UnlicensedAddonLicense();
      this.addonLicense = activationAddonLicense;
    } else
    {
      try
      {
        // Looks up the factory registered under this module name; a missing entry or a failing
        // cast lands in the catch below like any other creation failure.
        final AddonLicenseFactory licenseFactory = (AddonLicenseFactory) AddonLicenseFactory.home.get(moduleName);
        final _AddonLicense addonLicense = licenseFactory.create(newKey);
        this.addonLicense = addonLicense;
      } catch (final Exception e)
      {
        final String msg = messages[3] + this.moduleName.getAddonName().toUpperCase() + messages[1] + _ProductInfo.getProductName() + messages[4];
        VM.log.kernelError(msg);
        // The fallback keeps addonLicense non-null, so the finally block can always call isValid
        // on it.
        this.addonLicense = new UnlicensedAddonLicense();
      } finally
      {
        // Runs whether creation succeeded or not, and logs one message for an invalid result:
        // generic invalid by default, replaced below by missing or expired.
        if (!this.addonLicense.isValid())
        {
          String keyToReport = this.getLicenseKey();
          UserMessageRef errorMessageRef = UserMessages.get_Failure_091_License_Invalid(null, this.moduleName.getAddonName().toUpperCase() + messages[1]
              + _ProductInfo.getProductName());
          // A null key, or one of only whitespace such as "  ", counts as missing.
          boolean keyMissing = keyToReport == null || keyToReport.trim().length() == 0;
          if (keyMissing)
          {
            errorMessageRef = UserMessages.get_Failure_090_License_Missing(null, this.moduleName.getAddonName().toUpperCase() + messages[1] + _ProductInfo.getProductName());
          }
          if ((!keyMissing || _AddonLicense.flowGuard != 0) && this.isExpired())
          {
            errorMessageRef = UserMessages.get_Failure_092_License_Expired(null, this.moduleName.getAddonName().toUpperCase() + messages[1] + _ProductInfo.getProductName());
          }
          // The chosen message is formatted with the log display policy and written to the kernel
          // error log.
          VM.log.kernelError(DisplayPolicyFactory.FOR_LOG.formatUserMessage(errorMessageRef));
        }
      }
    }
  }

  /**
   * Resolves the key from the repository and then rebuilds the license; refreshLicense only
   * delegates here, so both paths give the same result.
   */
  protected void activateLicense(Repository repository)
  {
    final String resolved = resolveLicenseKey(repository);
    applyLicenseKey(resolved);
  }

  private String resolveLicenseKey(Repository repository)
  {
    return AddonAccessor.getActiveLicenseKey(this.moduleName, repository);
  }


  protected void refreshLicense(Repository repository)
  {
    activateLicense(repository);
  }

  /**
   * Re-applies a valid trial license and logs when it has just expired.
   */
  protected void checkTrialExpiration()
  {
    // Only an unexpired trial is re-checked; once expiry has been seen the method returns early,
    // so the log below is written only on the call that first sees the trial expire.
    if (!this.isTrial() || this.isExpired()) return;
    // this refresh the state of the license
    applyLicenseKey(this.licenseKey);
    // when it is just expired log the error just once
    if (this.isExpired())
    {
      // The message puts the current display string, in the log locale, between fragments 2 and 0.
      final String msg = this.moduleName.getAddonName().toUpperCase() + messages[1] + _ProductInfo.getProductName() + messages[2]
          + toDisplayString(VM.getLocalization().getLocaleForLog()) + messages[0];
      VM.log.kernelError(msg);
    }
  }

  /**
   * @return TRUE if the current license is expired
   */
  public boolean isExpired()
  {
    return getAddonLicense().isExpired();
  }

  /**
   * @return TRUE if the current license is trial mode
   */
  public boolean isTrial()
  {
    return getAddonLicense().isTrial();
  }

  /**
   * @return TRUE if the current license is valid in non-cf mode
   */
  public boolean isValid()
  {
    // On the cf repository boot thread the license counts as valid regardless of the license
    // object.
    if (CfRepositoryBootThread.isCurrentThread()) return true;
    return this.getAddonLicense().isValid();
  }

  /**
   * @param repository
   * @return TRUE if the current license is valid in non-cf mode or valid in
   *         cf and activated on repository
   */
  public boolean isValid(Repository repository)
  {
    if (isValid()) return true;
    // Falls back to the repository's activation flag; reaching this cast requires the repository
    // passed in to be a CfRepository.
    final CfRepository cfr = (CfRepository) repository;
    return cfr.isActivated();
  }

  /**
   * @return Returns the licenseKey.
   */
  public String getLicenseKey()
  {
    return this.licenseKey;
  }

  /**
   * @return Returns the addonLicense.
   */
  public _AddonLicense getAddonLicense()
  {
    return this.addonLicense;
  }

  /**
   * @return the license state as displayed to the user
   */
  public String toDisplayString(Locale locale)
  {
    String keyToReport = this.getLicenseKey();
    // A missing key, null or blank, is reported before the license object is looked at.
    if (keyToReport == null || keyToReport.trim().length() == 0)
    {
      return messages[5];
    }
    final _AddonLicense license = getAddonLicense();
    final String errorMessage = license.getDisplayLabel();
    // A null display label is read as an invalid key, and this check comes before the expiry and
    // trial checks.
    if (errorMessage == null)
      return CoreMessages.get_Addon_Activation_LicenseKey_Invalid().formatMessage(locale);
    if (license.isExpired())
    {
      return CoreMessages.get_Addon_Activation_LicenseKey_Expired().formatMessage(locale);
    } else if (license.isTrial())
    {
      // A trial license is expected to be a TrialAddonLicense; its remaining days become text by
      // concatenation, so 12 gives "12".
      final TrialAddonLicense trialLicense = (TrialAddonLicense) license;
      return CoreMessages.get_Addon_Activation_LicenseKey_Trial("" + trialLicense.getRemainingDays()).formatMessage(locale);
    } else
    {
      return errorMessage;
    }
  }

  /**
   * @param repository
   * @return an instace of the activation state
   */
  protected AddonActivation checkActivation(Repository repository)
  {
    // the activation bridge is embedded
    if (AddonActivationBridge.isEmbedded())
    {
      // With the bridge embedded, activation depends only on AddonAccessor and the license object
      // is ignored.
      if (AddonAccessor.isActivated(this.moduleName, repository))
        return AddonActivation.getEnabled();
      else
        return AddonActivation.createDisabled(CoreMessages.get_Addon_Activation_NoValidActivation());
    }
    // Checked in order: valid gives enabled, expired gives disabled with the expired message,
    // anything else gives disabled with no valid activation.
    if (isValid()) return AddonActivation.getEnabled();
    if (isExpired())
      return AddonActivation.createDisabled(CoreMessages.get_Addon_Activation_LicenseKey_Expired());
    return AddonActivation.createDisabled(CoreMessages.get_Addon_Activation_NoValidActivation());
  }

  // update the license status of all add-on modules
  public static void updateAddons()
  {
    boolean bypassChecks = _AddonLicense.flowGuard != 0;
    CfRepository d3Repo = VM.getDefaultRepositoryOrNull();
    // Without a default repository there is nothing to refresh, so the method returns quietly.
    if (d3Repo == null) return;
    try
    {
      // The connection is checked first: an InvalidLicenseException ends the update without
      // logging, and any other failure is logged with its exception and also ends it.
      d3Repo.checkConnection();
    } catch (InvalidLicenseException ile)
    {
      return;
    } catch (Exception e)
    {
      VM.log.kernelError(UserMessages.get_Failure_003_ConnectionException(e).formatMessage(VM.getLocalization().getLocaleForLog()), e);
      return;
    }
    final Iterator iterator = VM.moduleHome.findAllModulesIterator();
    while (iterator.hasNext())
    {
      final Module module = (Module) iterator.next();
      final ModuleName name = module.getModuleName();
      if (name.isAddonModule() || bypassChecks)
      {
        // The add-on name is cast to AddonModule to reach that module's own license manager, which
        // re-reads its key from the default repository.
        final AddonModule addonName = (AddonModule) name;
        addonName.getLicenseManager().refreshLicense(d3Repo);
        if (bypassChecks) break;
      }
    }
    // After the refresh the catalog table is asked for a validation report with both flags set;
    // without the table the method ends there.
    final AdaptationTable table = AddonAccessor.getCatalogTable(d3Repo);
    if (table == null) return;
    table.getValidationReport(true, true);
  }

  // decodes the obfuscated message strings
  private static char[] toChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x51;
    }
    return chars;
  }

  private static String decode(char[] chars)
  {
    // XORs each character with a key chosen by its position modulo 5, so index 7 gives 7 % 5 = 2
    // and key 111, then returns the interned string.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 95;
          break;
        case 1:
          key = 116;
          break;
        case 2:
          key = 111;
          break;
        case 3:
          key = 60;
          break;
        default:
          key = 81;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
