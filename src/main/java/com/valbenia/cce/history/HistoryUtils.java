/*
 * Static helpers for history storage and display. Two factory methods create the table delegate
 * for a mapping context and the DDL script for a table sync state. The UI helpers read a data
 * space key and a transaction date from the response context, ask AdaptationHomeBridge for the
 * data space status at that date, and render the label. An open data space shows its plain label;
 * otherwise the label gets a localized suffix or is wrapped in two HTML fragments.
 */
package com.valbenia.cce.history;

import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.HomeStatus;
import com.valbenia.cce.rdb.xsmapping.AbstractTableDdlBuilder;
import com.valbenia.cce.rdb.xsmapping.TableMappingContext;
import com.valbenia.cce.rdb.xsmapping.TableSyncState;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

import java.util.Date;
import java.util.Locale;

public final class HistoryUtils
{
  private static final String[] literalStrings;

  public static HistoryTableDelegate createDatabaseDelegate(TableMappingContext context)
  {
    return new HistoryTableDelegate(context);
  }

  public static AbstractTableDdlBuilder newDDLScript(TableSyncState forTableSync)
    throws Exception
  {
    return new HistoryXsMappingScript(forTableSync);
  }

  /**
   * An open status returns the label unchanged; closed appends a space and the closed message; any
   * other status appends the purged message.
   */
  public static String getDataSpaceNameWithStatus(String dataSpaceLabel, UIResponseContext context, Path dataSpacePath, Path txDatePath)
  {
    Locale locale = context.getLocale();
    HomeStatus status = getHomeStatus(context, dataSpacePath, txDatePath);
    if (status.isOpen()) {
      return dataSpaceLabel;
    }
    if (status.isClosed()) {
      return dataSpaceLabel + " " + UiMessages.get_UIViews_Main_History_Record_Column_DataspaceClosed().formatMessage(locale);
    }

    return dataSpaceLabel + " " + UiMessages.get_UIViews_Main_History_Record_Column_DataspacePurged().formatMessage(locale);
  }

  /**
   * A label that is not open is written between literalStrings[1] and literalStrings[0].
   */
  public static void addDataSpaceNameWithStatusForDisplayInTable(String dataSpaceLabel, UIResponseContext context, Path dataSpacePath, Path txDatePath)
  {
    if (getHomeStatus(context, dataSpacePath, txDatePath).isOpen()) {
      context.addSafeInnerHTML(dataSpaceLabel);
    }
    else {
      context.add(literalStrings[1]);
      context.addSafeInnerHTML(dataSpaceLabel);
      context.add(literalStrings[0]);
    }
  }

  /**
   * The value at dataSpacePath must be a String and the value at txDatePath a Date, or the casts
   * fail. The repository comes from the home of the table's container.
   */
  public static HomeStatus getHomeStatus(UIResponseContext context, Path dataSpacePath, Path txDatePath)
  {
    HomeKey homeKey = HomeKey.parse((String)context.getValue(dataSpacePath));
    Date txDate = (Date)context.getValue(txDatePath);
    return AdaptationHomeBridge.getHomeStatus(homeKey, txDate, context.getValueContext().getAdaptationTable().getContainerAdaptation().getHome().getRepository());
  }

  // Restores the obfuscated string constants used for the HTML output.
  static
  {
    String[] rawLiterals = {
      "", 
      "" };

    literalStrings = new String[rawLiterals.length];

    for (int i = 0; i < rawLiterals.length; i++) {
      // Each entry goes through decodeToChars and then decodeToString, keeping its index.
      literalStrings[i] = decodeToString(decodeToChars(rawLiterals[i]));
    }
  }

  /**
   * Same in-place scheme as in HistoryTableDelegate, with its own five constants chosen by
   * position modulo 5.
   */
  private static String decodeToString(char[] enc)
  {
    for (int j = 0; j < enc.length; j++) {
      switch (j % 5) {
      case 0:
        enc[j] = ((char)(enc[j] ^ 0x73));
        break;
      case 1:
        enc[j] = ((char)(enc[j] ^ 0x73));
        break;
      case 2:
        enc[j] = ((char)(enc[j] ^ 0x32));
        break;
      case 3:
        enc[j] = ((char)(enc[j] ^ 0x25));
        break;
      default:
        enc[j] = ((char)(enc[j] ^ 0x5F));
      }
    }
    return new String(enc).intern();
  }

  /**
   * Only a one-char input is changed here, XORed with 0x5F.
   */
  private static char[] decodeToChars(String enc)
  {
    char[] decoded = enc.toCharArray();
    if (decoded.length < 2)
      decoded[0] = ((char)(decoded[0] ^ 0x5F));
    return decoded;
  }
}
