/*
 * Session schema paths under SessionConstants._Domain for tool status and for default import and
 * export options. Each path is built by appending one step to its parent, so renaming a parent
 * step moves every path below it.
 */
package com.daldador.core.session;

import com.valbenia.schema.Path;

public abstract interface AbstractManagerConstants
{
  public static final Path _toolStatusPath = SessionConstants._Domain.add("toolStatus");
  /**
   * The step name toolStatus is repeated, which gives toolStatus/toolStatus beneath the domain for
   * the availability flag.
   */
  public static final Path _toolStatusAvailabilityPath = _toolStatusPath.add("toolStatus");
  public static final Path _toolStatusCloseMessagePath = _toolStatusPath.add("toolStatusCloseMessage");
  
  public static final Path _optionsDefaultPath = SessionConstants._Domain.add("optionsDefault");
  /**
   * Groups the six import-mode, XML and CSV default paths below it.
   */
  public static final Path _optionsDefaultImportExportPath = _optionsDefaultPath.add("importExport");
  public static final Path _optionsDefaultImportModePath = _optionsDefaultImportExportPath.add("importMode");
  public static final Path _optionsDefaultXMLMissingValuePath = _optionsDefaultImportExportPath.add("xmlMissingValue");
  public static final Path _optionsDefaultXMLIgnoreExtraColumnsPath = _optionsDefaultImportExportPath.add("xmlIgnoreExtraColumns");
  public static final Path _optionsDefaultCSVCharsetPath = _optionsDefaultImportExportPath.add("csvCharset");
  public static final Path _optionsDefaultCSVSeparatorPath = _optionsDefaultImportExportPath.add("csvSeparator");
  public static final Path _optionsDefaultCSVListSeparatorPath = _optionsDefaultImportExportPath.add("csvListSeparator");
}
