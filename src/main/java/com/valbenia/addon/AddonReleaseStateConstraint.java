/*
 * A table constraint that reads each record's addon id from the validated table and warns on
 * records whose registered addon is not production ready. For each record it parses the id into a
 * module name, gets the registration servlet from AddonModuleBridge, and builds the warning from
 * the addon's full version plus decoded fragments. setup does nothing, and toUserDocumentation
 * supplies no documentation.
 */
package com.valbenia.addon;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.manager.AdminMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public class AddonReleaseStateConstraint implements ConstraintOnTable
{
  /**
   * Fragments decoded when the class is initialized and appended to the version text in the
   * warning.
   */
  private static final String[] encodedStrings = { unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars(""))
  };
  

  public AddonReleaseStateConstraint() {}
  

  public void setup(ConstraintContextOnTable paramConstraintContextOnTable) {}
  

  public void checkTable(ValueContextForValidationOnTable paramValueContextForValidationOnTable)
  {
    // Read once before the loop; the loop goes on to another record only while this value is zero.
    int flag = AddonModuleBridge.controlFlag;
    // Runs an unfiltered request over the whole table; the finally block closes the result on
    // normal exit, on an early return, or on an exception.
    RequestResult localRequestResult = paramValueContextForValidationOnTable.getTable().createRequest().execute();
    try
    {
      do {
        Adaptation localAdaptation = localRequestResult.nextAdaptation();
        // A null record means the result has no more records.
        if (localAdaptation == null) break;
        String str1 = localAdaptation.getString(AddonsAdaptationPaths._addonCatalog_addonIdPath);
        // An empty id ends the whole check, not just this record, so later records get no warning;
        // the same holds for a non-addon name and for an addon with no registration servlet.
        if (StringUtils.isEmpty(str1)) return;
        ModuleName localModuleName = AddonAccessor.parseAddonModuleName(str1);
        if (!localModuleName.isAddonModule()) return;
        AddonRegistrationServlet localAddonRegistrationServlet = AddonModuleBridge.getAddonModuleInfo(localModuleName);
        if (localAddonRegistrationServlet == null) return;
        if (localAddonRegistrationServlet.isNotProductionReady()) {
          String str2 = localAddonRegistrationServlet.getAddonFullVersion();
          // Appends fragment 0, then the leading part of fragment 1, one character shorter than
          // fragment 2.
          str2 = str2 + encodedStrings[0] + encodedStrings[1].substring(0, encodedStrings[2].length() - 1);
          UserMessage localUserMessage = AdminMessages.get_Admin_ModulesAndSchemas_ModuleAddon_VersionInfo(str2);
          // The severity is set to warning, so the record is flagged but not reported as an error.
          localUserMessage.setSeverity(Severity.WARNING);
          paramValueContextForValidationOnTable.addMessage(localAdaptation, localUserMessage);
        }
      } while (flag == 0);
    }
    finally {
      localRequestResult.close();
    }
  }
  
  public String toUserDocumentation(Locale paramLocale, ValueContext paramValueContext)
    throws InvalidSchemaException
  {
    return null;
  }
  
  private static char[] toScrambledChars(String s) {
    char[] arrayOfChar = s.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0xB));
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
          key = 24;
          break;
        case 1:
          key = 11;
          break;
        case 2:
          key = 51;
          break;
        case 3:
          key = 56;
          break;
        default:
          key = 11;
          break;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }
}
