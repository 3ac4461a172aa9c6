package com.valbenia.addon.utils;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.core.session.AbstractManagerConstants;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceContextBridge;

/**
 * Utility class to get the UI configuration parameters (optionsDefaultCSVCharset,
 * optionsDefaultCSVSeparator and optionsDefaultImportMode).
 */
public final class AddonUIConfigurationUtils {
  // Constructors ============================================================
  /**
   * Private constructor to prevent class instantiation.
   */
  private AddonUIConfigurationUtils() {
    // The class holds only static methods and is never instantiated.
    super();
  }

  /**
   * Get the optionsDefaultCSVCharset UI options (this parameter is used in particular to set the
   * default UI CSV character setting used for import/export).
   * <p>
   * Get the value of optionsDefaultCSVCharset from the RepositoryManager Schema
   * Note that this value is defined in *SessionManager Schema and *Import Wizard Schema but these
   * tables are not accessible.
   * </p>
   * 
   * @param serviceContext the Service Context where to do the read
   * @return the optionsDefaultCSVCharset UI options
   */
  public static String getDefaultCsvCharset(ServiceContext serviceContext) {

    // Get UI options table
    final Adaptation uiOptionsTable =
        ServiceContextBridge.getBuilder(serviceContext).getHead().getAdaptation();

    // Get Charset
    final String charsetCsv =
        uiOptionsTable.getString(AbstractManagerConstants._optionsDefaultCSVCharsetPath);
    // Null and empty stored values fall back to the schema default, so callers never get an empty
    // value from the stored field.
    if (StringUtils.isEmpty(charsetCsv)) {
      // Read charset definition from the schema definition
      return ((String) uiOptionsTable.getSchemaNode()
          .getNode(AbstractManagerConstants._optionsDefaultCSVCharsetPath).getDefaultValue());
    } else {
      // A stored value always takes precedence over the schema default.
      return charsetCsv;
    }
  }

  /**
   * Get the optionsDefaultCSVSeparator UI options (this parameter is used in particular to set the
   * default UI CSV character separator used for import/export).
   * <p>
   * Get the value of optionsDefaultCSVSeparator from the RepositoryManager Schema
   * Note that this value is defined in *SessionManager Schema and *Import Wizard Schema but these
   * tables are not accessible.
   * </p>
   * 
   * @param serviceContext the Service Context where to do the read
   * @return the optionsDefaultCSVSeparator UI options
   */
  public static char getDefaultCsvSeparator(ServiceContext serviceContext) {

    // Get UI options table
    final Adaptation uiOptionsTable =
        ServiceContextBridge.getBuilder(serviceContext).getHead().getAdaptation();

    // Get Separator
    final String separatorCsv =
        uiOptionsTable.getString(AbstractManagerConstants._optionsDefaultCSVSeparatorPath);
    // The empty check must stay before charAt(0), which would fail on an empty stored value. The
    // schema default must be a non-empty String, or the fallback fails.
    if (StringUtils.isEmpty(separatorCsv)) {
      // Read separator definition from the schema definition
      return ((String) uiOptionsTable.getSchemaNode()
          .getNode(AbstractManagerConstants._optionsDefaultCSVSeparatorPath).getDefaultValue())
              .charAt(0);
    } else {
      // Only the first character is used. For example, a stored value ";x" gives ';'.
      return separatorCsv.charAt(0);
    }
  }

  /**
   * Get the optionsDefaultImportMode UI options (this parameter is used in particular to set the
   * default UI import setting used for Import Wizards).
   * <p>
   * Get the value of optionsDefaultImportMode from the RepositoryManager Schema
   * Note that this value is defined in *SessionManager Schema and *Import Wizard Schema but these
   * tables are not accessible.
   * </p>
   * 
   * @param serviceContext the Service Context where to do the read
   * @return the optionsDefaultImportMode UI options
   */
  public static ImportSpecMode getDefaultImportSpecMode(ServiceContext serviceContext) {

    // Get UI options table
    final Adaptation uiOptionsTable =
        ServiceContextBridge.getBuilder(serviceContext).getHead().getAdaptation();

    // Get import mode
    final String importModeCsv =
        uiOptionsTable.getString(AbstractManagerConstants._optionsDefaultImportModePath);
    // Null and empty stored values fall back to the schema default, which must be a String that
    // ImportSpecMode.parse accepts.
    if (StringUtils.isEmpty(importModeCsv)) {
      // Read import mode definition from the schema definition
      return ImportSpecMode.parse((String) uiOptionsTable.getSchemaNode()
          .getNode(AbstractManagerConstants._optionsDefaultImportModePath).getDefaultValue());
    } else {
      // The stored text is parsed directly, so a stored value that parse does not recognize
      // follows parse's own behavior.
      return ImportSpecMode.parse(importModeCsv);
    }
  }
}
