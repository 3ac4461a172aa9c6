package com.valbenia.addon.utils;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.boot.VM;
import com.valbenia.addon.AddonModuleBridge;
import com.valbenia.addon.AddonRegistrationServlet;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Locale;

/**
 * Utility class to facilitate getting information to be written in Logs
 */
public final class AddonLogUtils {
	
  private static final String[] logFragments = new String[]{
	xorDecode(toXorChars("")),

	xorDecode(toXorChars("")),
	xorDecode(toXorChars("")),
	xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
	
	xorDecode(toXorChars("")),
	
	xorDecode(toXorChars("")),
	xorDecode(toXorChars("")),
	xorDecode(toXorChars("")),
  };

  /**
   * Private Constructor
   */
  private AddonLogUtils(){
	// Nothing here
  }
    
  /**
   * Retrieve the information of the module to be typically written in logs
   * @param module {@link Module} for which the information have to be retrieved
   * @return String containing the information of the module to be typically written in logs
   */
  public static String getInfoForLog(Module module) {
    int flag = AddonI18nUtils.controlFlag;
    AddonRegistrationServlet info = AddonModuleBridge.getAddonModuleInfo(module.getModuleName());
    if (info == null) { return logFragments[3]+module.getModuleName().getStringName()+logFragments[2];	}
	
    Locale locale = VM.getLocalization().getLocaleForLog();
    StringBuilder sb = new StringBuilder();
    sb.append(info.getAddonLabel().formatMessage(locale));
    sb.append(logFragments[6])
      .append(logFragments[5]).append(info.getAddonFullVersion());
        
    String bundleVersion = module.getBundleVersion();
    if (!StringUtils.isEmpty(bundleVersion)) {
      sb.append(logFragments[1])
        .append(logFragments[4]).append(bundleVersion);			
	}			
				
    if (info.isNotProductionReady()) {
      sb.append(logFragments[0]).append(info.getNotProductionReadyTag()).append(logFragments[7]).append(logFragments[8]);
	}
	String result = sb.toString();
	if (flag != 0) {
	  int otherFlag = MdpEntityOnOccurrence.flowFlag;
	  otherFlag++;
	  MdpEntityOnOccurrence.flowFlag = otherFlag;
	}
	return result;
  }

  private static char[] toXorChars(final java.lang.String str)
  {
    char[] result = str.toCharArray();
    if (result.length < 2) result[0] ^= 24;
    return result;
  }

  private static java.lang.String xorDecode(final char[] ak)
  {
    final char[] result = ak;
    int k = 0;
    for (int f = result.length; k<f; k++)
      switch (k % 5)
      {
        case 0: result[k] ^= 115; break;
        case 1: result[k] ^= 31; break;
        case 2: result[k] ^= 15; break;
        case 3: result[k] ^= 89; break;
        default: result[k] ^= 24;
      }
    return (new java.lang.String(result)).intern();
  }
}
