/*
 * Decides whether an addon module may register with the platform, and derives this addon's version
 * strings from values that subclasses supply. shouldRegister refuses any module that is not an
 * addon module and then links the addon module to this servlet. Outside internal development
 * environments it also requires the product version to equal the platform public release, and
 * requires performDeploymentCheck to pass, before it adds a license initializer listener. The
 * version getters build on each other: major and minor form the major-minor string, the increment
 * extends that to the public release, and the build number plus an optional tag extend it again to
 * the full version and the build tag.
 */
package com.valbenia.addon;

import com.daldador.adaptation.CfRepositoryListeners;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.module.ModuleRegistrationServlet;

public abstract class AddonRegistrationServlet extends ModuleRegistrationServlet
{
  /**
   * Message fragments decoded once, when the class is initialized; the registration checks put
   * them around module names and versions when logging, and the full-version getters use entries
   * as joining text.
   */
  private static final String[] encodedStrings = { unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars(""))
    };
  
  protected AddonRegistrationServlet() {}
  
  @Override
  protected final boolean shouldRegister(Module paramModule)
  {
    ModuleName localModuleName = paramModule.getModuleName();
    // A module without a name cannot be checked, so it is refused without any log entry.
    if (localModuleName == null) return false;
    if (!localModuleName.isAddonModule()) {
      VM.log.kernelError(encodedStrings[9] + localModuleName.getStringName() + encodedStrings[1] + _ProductInfo.getProductName() + " " + _ProductInfo.getProductFullVersion() + encodedStrings[8]);
      return false;
    }
    // This cast depends on isAddonModule having returned true for this name just above.
    AddonModule localAddonModule = (AddonModule)localModuleName;
    
    // The servlet is attached before the checks below, which read the product version back through
    // getRegistrationServlet; a later refusal does not undo this link.
    localAddonModule.setRegistrationServlet(this);
    
    // Both checks are skipped in either internal development environment, so there any addon
    // module passes on to the listener step.
    if ((!VM.dev.isInternalDevelopmentEnvironment()) && (!AddonDevelopment.isInternalAddonDevelopmentEnvironment()))
    {

      String str1 = _ProductInfo.getProductPublicRelease();
      String str2 = localAddonModule.getRegistrationServlet().getProductVersion();
      // Versions must match exactly: an addon reporting "5.9.0" under a platform reporting "5.9.1"
      // is refused, even though only the last part differs.
      if (!str1.equals(str2)) {
        VM.log.kernelError(encodedStrings[11] + localModuleName.getStringName() + encodedStrings[6] + str2 + encodedStrings[4] + _ProductInfo.getProductName() + " " + str1 + "");
        return false;
      }
      
      VM.log.kernelInfo(encodedStrings[10] + localAddonModule.getStringName() + encodedStrings[12] + localAddonModule.getAddonPublicRelease() + encodedStrings[7] + localAddonModule.getAddonBuildNumber() + "");
      
      // Any Throwable from the subclass check, including unchecked exceptions and errors, is
      // logged with its cause and becomes a refusal instead of escaping from registration.
      try
      {
        if (!performDeploymentCheck())
        {
          VM.log.kernelError(encodedStrings[5] + localModuleName.getStringName() + encodedStrings[2] + str2 + encodedStrings[13]);
          return false;
        }
      } catch (Throwable localThrowable) {
        VM.log.kernelError(encodedStrings[14] + localModuleName.getStringName() + encodedStrings[3] + str2 + "", localThrowable);
        return false;
      }
    }
    // Reached only after every check that applies has passed; a license initializer for this addon
    // module joins the shared repository listener set.
    CfRepositoryListeners.SINGLETON.addListener(new AddonLicenseInitializer(localAddonModule));
    return true;
  }
  
  /**
   * Subclass hook, called only outside internal development environments; returning false and
   * throwing both refuse registration.
   */
  public abstract boolean performDeploymentCheck();
  
  /**
   * shouldRegister compares this with the platform public release using exact string equality.
   */
  public abstract String getProductVersion();
  
  public abstract String getProductBuild();
  
  public abstract UserMessage getAddonLabel();
  
  public abstract UserMessage getAddonDescription();
  
  /**
   * Joins the major and minor parts with nothing between them, so "5" and "9" give "59".
   */
  public final String getAddonMajorMinorVersion() {
    return getAddonMajorVersion() + "" + getAddonMinorVersion();
  }
  
  /**
   * Appends the minor increment directly, so "59" and "1" give "591".
   */
  public final String getAddonPublicRelease() {
    return getAddonMajorMinorVersion() + "" + getAddonMinorVersionIncrement();
  }
  
  /**
   * Public release, a decoded joining fragment, the build number, and then a space and the tag
   * only when isNotProductionReady is true.
   */
  public final String getAddonFullVersion() {
    return getAddonPublicRelease() + encodedStrings[15] + getAddonBuildNumber() + "" + (isNotProductionReady() ? " " + getNotProductionReadyTag() : "");
  }
  
  public final String getAddonNameWithFullVersion()
  {
    return getAddonName() + encodedStrings[0] + getAddonFullVersion();
  }
  
  public final String getAddonBuildTag() {
    // Unlike the full version, here the tag follows the public release with no space, and the
    // build number comes last.
    return getAddonPublicRelease() + (isNotProductionReady() ? "" + getNotProductionReadyTag() : "") + "" + getAddonBuildNumber();
  }
  
  /**
   * Resolves the module from the subclass-supplied name on every call; the cast assumes that name
   * denotes an addon module.
   */
  protected final AddonModule getAddonModule()
  {
    return (AddonModule)ModuleName.forString(getAddonModuleName());
  }
  
  public final String getAddonName() { return getAddonModule().getAddonName(); }
  
  public final String getAddonProjectName()
  {
    return getAddonModule().getAddonProjectName();
  }
  
  public abstract String getAddonBuildNumber();
  
  public abstract String getAddonMinorVersionIncrement();
  
  public abstract String getAddonModuleName();
  
  public abstract String getAddonMajorVersion();
  
  public abstract String getAddonMinorVersion();
  
  public abstract boolean isNotProductionReady();
  
  public abstract String getNotProductionReadyTag();
  
  /**
   * Returns the characters of s; for a one-character string, that character is XORed with a fixed
   * value first.
   */
  private static char[] toScrambledChars(String s)
  {
    char[] arrayOfChar = s.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 'G'));
    }
    return arrayOfChar;
  }
  
  // XORs each character with a key cycling over five values.
  private static String unscramble(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 17;
          break;
        case 1:
          key = 16;
          break;
        case 2:
          key = 92;
          break;
        case 3:
          key = 124;
          break;
        default:
          key = 71;
          break;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    // Interning makes equal decoded strings share one instance.
    return new String(chars).intern();
  }
}
