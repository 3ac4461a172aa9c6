/*
 * Holds the current product license and its raw key, and answers edition and validity questions
 * from them. loadLicense stores the key and parses it, falling back to an unlicensed license when
 * any exception occurs. When the resulting license's isEvaluation is false, it logs a missing,
 * expired or invalid message. refreshLicense repeats that parse for a time-limited license. Most
 * queries delegate to the license flags isValid, isExpired, isLimitReached and isEvaluation, and
 * the two string methods turn those flags into display and log text. Fixed texts come from a table
 * of interned strings decoded at class load.
 */
package com.daldador.boot;

import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.CfRepositoryBootThread;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.LocalizedText;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageLocalizedText;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.addon.AddonLicenseManager;
import com.valbenia.i18n.UserMessages;
import com.valbenia.instance.Repository;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ProductLicenseManager {

    //
    // Public constant
    //

    /** The licensee name for a Trial license. */
    public static final String LICENSE_TRIAL = unscrambleString(toScrambledChars(""));
    /** The licensee name for An OEM Trial license. */
    public static final String LICENSE_EDITION_OEM_TRIAL = unscrambleString(toScrambledChars(""));
    /** The licensee name for A OEM license. */
    public static final String LICENSE_EDITION_OEM = unscrambleString(toScrambledChars(""));
    /** The licensee name for A subscription  license  expired. */
    public static final String LICENSE_SUBSCRIPTION_EXPIRED = unscrambleString(toScrambledChars(""));
    /** The licensee name for A subscription  license. */
    public static final String LICENSE_SUBSCRIPTION = unscrambleString(toScrambledChars(""));
    /** The licensee name for A Enterprise edition license. */
    public static final String LICENSE_EDITION_ENTERPRISE = unscrambleString(toScrambledChars(""));
    /** The licensee name for an expired Trial license. */
    public static final String LICENSE_TRIAL_EXPIRED = unscrambleString(toScrambledChars(""));

    /**
     * Message pieces and licensee names used below, each decoded and interned once. Entries 0 to 2
     * are compared by reference in the edition checks.
     */
    private static final String[] strings = {
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")) };


    //
    // Instance property
    //
    /**
     * By default, the license is unlicensed.
     */
    protected _ProductLicense productLicense = new UnlicensedProductLicense();

    /**
     * The last key passed to loadLicense, kept even when parsing fails. It is null until the first
     * load.
     */
    private String licenseKey;

    
    //
    // Internal lifecycle method
    //
    protected ProductLicenseManager() {
    }

    
    //
    // Public methods
    //
    /**
     * 
     * <h3>Implementation note</h3>
     * The parsing of the license has not to throw any exception (all exception catched).
     * 
     * @param key
     */
    protected void loadLicense(String key) {
                        // Stored before parsing, so getLicenseKey returns this key inside the
                        // finally block and afterwards, even when parsing throws.
                        licenseKey = key;
                        try {
                            // The catch below takes any exception from the parser, so none reaches
                            // the caller.
                            productLicense = LicenseParser.INSTANCE.parseLicense(key);
                        } catch (Exception e) {
                            VM.log.kernelError(com.daldador.boot.ProductLicenseManager.strings[23] + _ProductInfo.getProductName() + com.daldador.boot.ProductLicenseManager.strings[24]);
                            // The fallback replaces whatever license was loaded before. The
                            // finally block still runs before this return completes.
                            productLicense = new UnlicensedProductLicense();
                            return;
                        } finally {
                            // log why the license is not valid
                            if (!productLicense.isEvaluation()) {
                                // Runs on both the success path and the failure path. The key is
                                // read through the VM-wide manager rather than from this object's
                                // field. The message starts as "invalid" and is narrowed below.
                                final String licenseKey = VM.productLicenseManager.getLicenseKey();
                                UserMessageRef errorMessage = UserMessages.get_Failure_091_License_Invalid(null,
                                        _ProductInfo.getProductName());
                                // A null or blank key gives "missing", which becomes "expired"
                                // only when directory checking is on and isExpired() is true. A
                                // present key gives "expired" whenever isExpired() is true and
                                // otherwise stays "invalid". Example: key "  " with directory
                                // checking off gives "missing".
                                if (licenseKey == null || licenseKey.trim().length() == 0) {
                                    errorMessage = UserMessages.get_Failure_090_License_Missing(null, _ProductInfo
                                            .getProductName());
                                    if (VM.directoryCheckEnabled
                                            && VM.productLicenseManager.isExpired()) {
                                        errorMessage = UserMessages.get_Failure_092_License_Expired(null,
                                                _ProductInfo.getProductName());
                                    }
                                } else if (VM.productLicenseManager.isExpired()) {
                                    errorMessage = UserMessages.get_Failure_092_License_Expired(null,
                                            _ProductInfo.getProductName());
                                }
                                VM.log.kernelError(DisplayPolicyFactory.FOR_LOG
                                        .formatUserMessage(errorMessage));
                            }
                        }
                    
    }

    
    /**
     * 
     * <h3>Implementation note</h3>
     * The parsing of the license has not to throw any exception (all exception catched).
     * 
     * @param properties
     */
    protected void loadLicense(PropertiesFacade properties) {
        // The property name is strings[20]. If the property is absent, null is passed on, and the
        // overload stores null as the key.
        loadLicense(properties.getPropertyOrNull(com.daldador.boot.ProductLicenseManager.strings[20]));
    }
    

    /**
     * 
     * <h3>Implementation note</h3>
     * The parsing of the license has not to throw any exception (all exception catched).
     * 
     * @param properties
     */
    protected void loadLicenseAndAddons(PropertiesFacade properties) {
        // loadLicense never throws, so the add-on update runs even when the product license falls
        // back to unlicensed.
        loadLicense(properties);
        AddonLicenseManager.updateAddons();
    }



    protected void refreshLicense() {
        // Reparses only when isTimeLimited() is true and isExpired() is false. If isExpired()
        // reports true after the reparse, the change is logged with the toStringForLog summary.
        if (!isTimeLimited() || isExpired()) {
            return;
        }
        loadLicense(licenseKey);
        if (isExpired()) {
            VM.log.kernelError(_ProductInfo.getProductName() + com.daldador.boot.ProductLicenseManager.strings[22] + toStringForLog() + com.daldador.boot.ProductLicenseManager.strings[21]);
        }
    }


    /**
     * True when the license reports isExpired or isLimitReached. getProductLicenseExpirationDelay
     * relies on this before casting to TimedLicense.
     */
    public boolean isTimeLimited() {
        return this.getProductLicense().isExpired() || this.getProductLicense().isLimitReached();
    }


    public boolean isEnterpriseEdition() {
        // Compares by reference with interned constants, so a name with equal content that is a
        // different instance does not match. OEM editions also count as enterprise.
        return this.getProductLicense().getLicenseeName() == com.daldador.boot.ProductLicenseManager.strings[0] || this.isOEM_Edition();
    }


    public boolean isOEM_Edition() {
        return this.getProductLicense().getLicenseeName() == com.daldador.boot.ProductLicenseManager.strings[1] || this.getProductLicense().getLicenseeName() == com.daldador.boot.ProductLicenseManager.strings[2];
    }


    /**
     * Returns the license's isValid flag. refreshLicense and the loadLicense messages read expiry
     * through this method.
     */
    public boolean isExpired() {
        return this.getProductLicense().isValid();
    }


    /**
     * Returns the license's isExpired flag.
     */
    public boolean isTrial() {
        return this.getProductLicense().isExpired();
    }


    public boolean isValid() {
        // Code running on the repository boot thread is always treated as licensed, whatever
        // license is loaded.
        if (CfRepositoryBootThread.isCurrentThread()) {
            return true;
        }
        return this.getProductLicense().isEvaluation();
    }


    public boolean isValid(Repository repositoryWorkingCopy) {
        if (this.isValid()) {
            return true;
        }
        // Falls back to the repository's own license check. The argument must be an
        // AdaptationStore, or the cast throws ClassCastException.
        return ((AdaptationStore) repositoryWorkingCopy).isLicenseValid();
    }

    
    public String getLicenseKey() {
		return this.licenseKey;
	}


    public _ProductLicense getProductLicense() {
        return this.productLicense;
    }


    /**
     * Tests in this order: blank key, missing licensee name, isValid (split by isExpired),
     * isExpired with remaining days, isLimitReached with the expiry date, and finally the bare
     * licensee name. The two dated branches cast to TimedLicense, so the license must be one
     * there.
     */
    public String toDisplayString(Locale locale) {
        final String licenseKey = getLicenseKey();
        if (licenseKey == null || licenseKey.trim().length() == 0) {
            return com.daldador.boot.ProductLicenseManager.strings[8];
        }
        final _ProductLicense productLicense = getProductLicense();
        
        final String licenseName = productLicense.getLicenseeName();
        if (licenseName == null) {
            return com.daldador.boot.ProductLicenseManager.strings[10];
        }
        if (productLicense.isValid()) {
            if (productLicense.isExpired()) {
                return licenseName + com.daldador.boot.ProductLicenseManager.strings[7];
            } else {
                return licenseName + com.daldador.boot.ProductLicenseManager.strings[9];
            }
        }
        if (productLicense.isExpired()) {
            return licenseName + com.daldador.boot.ProductLicenseManager.strings[6] + com.daldador.boot.ProductLicenseManager.strings[5]
                    + ((TimedLicense) productLicense).remainingDays() + com.daldador.boot.ProductLicenseManager.strings[3];
        } else if (productLicense.isLimitReached()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat();
            // getDateInstance is static, so the format depends only on the MEDIUM style and the
            // given locale; the result formats the expiry date passed as the message argument.
            DateFormat format = dateFormat.getDateInstance(DateFormat.MEDIUM, locale);
            final LocalizedText message = new LocalizedText();
            message.addLocaleText(locale, licenseName + com.daldador.boot.ProductLicenseManager.strings[4]);
            return new UserMessageLocalizedText(Severity.INFO, message, new Object[] { format.format(((TimedLicense) productLicense)
                    .expiryDate()) }).formatMessage(locale);
        } else {
            return licenseName;
        }
    }


    /**
     * Uses the same branch order as toDisplayString but takes no locale. The limit-reached case
     * reports remaining days instead of a formatted date.
     */
    public String toStringForLog() {
        final String licenseKey = getLicenseKey();
        if (licenseKey == null || licenseKey.trim().length() == 0) {
            return com.daldador.boot.ProductLicenseManager.strings[14];
        }
        final _ProductLicense productLicense = getProductLicense();
        final String licenseName = productLicense.getLicenseeName();
        if (licenseName == null) {
            return com.daldador.boot.ProductLicenseManager.strings[13];
        }
        if (productLicense.isValid()) {
            if (productLicense.isExpired()) {
                return licenseName + com.daldador.boot.ProductLicenseManager.strings[16];
            } else {
                return licenseName + com.daldador.boot.ProductLicenseManager.strings[17];
            }
        }
        if (productLicense.isExpired()) {
            return licenseName + com.daldador.boot.ProductLicenseManager.strings[18] + com.daldador.boot.ProductLicenseManager.strings[11]
                    + ((TimedLicense) productLicense).remainingDays() + com.daldador.boot.ProductLicenseManager.strings[12];
        } else if (productLicense.isLimitReached()) {
            return licenseName + com.daldador.boot.ProductLicenseManager.strings[15]
                    + ((TimedLicense) productLicense).remainingDays() + com.daldador.boot.ProductLicenseManager.strings[19];
        } else {
            return licenseName;
        }
    }




    /**
     * Returns -1 when there is no license or when it is not time-limited, otherwise the
     * TimedLicense's remaining days. For example, a license flagged isLimitReached with 12
     * remaining days gives 12.
     */
    public int getProductLicenseExpirationDelay() {
        int delay = -1;
        final _ProductLicense productLicense = this.getProductLicense();
        if (productLicense == null) {
            delay = -1;
        } else if (this.isTimeLimited()) {
            delay = ((TimedLicense) productLicense).remainingDays();
        }
        return delay;
    }
    
    /**
     * Returns the input's characters. For an input shorter than two characters, the first one is
     * XORed with 115 first.
     */
    private static final char[] toScrambledChars(String string) {
        final char[] chars = string.toCharArray();
        if (chars.length < 2) {
                chars[0] ^= 115;
        }
        return chars;
    }

    /**
     * XORs each character with a key picked by its index modulo 5 and interns the result. Indexes
     * 0 and 1 both use 62, and index 5 wraps back to 62.
     */
    private static final String unscrambleString(char[] chars) {
        char[] unscrambledChars = chars;
        int length = unscrambledChars.length;
        for (int j = 0; length > j; ++j) {
                  final char[] array = unscrambledChars;
                  final int n = j;
                  int key;
                  switch (j % 5) {
                  case 0:
                            key = 62;
                            break;
                  case 1:
                            key = 62;
                            break;
                  case 2:
                            key = 26;
                            break;
                  case 3:
                            key = 111;
                            break;
                  default:
                            key = 115;
                            break;
                  }
                  array[n] ^= key;
        }
        return new String(unscrambledChars).intern();
}
}
