/*
 * Extends the log4j property configurator so that appenders whose names start with prefix become
 * daily rolling file appenders, with the file name taken from VM.resourceLocator for the rest of
 * the name. parseAppender sends those names to createDailyAppender unless the inherited registry
 * already holds one by that name. createDailyAppender goes through createDefaultFileAppender,
 * which caches appenders by file name in the map it is given. The static appenders map is that
 * cache for this configurator, and doConfigure empties it before each pass.
 */
package com.daldador.boot;

import com.daldador.base.repository.Module;
import com.daldador.org.apache.log4j.Appender;
import com.daldador.org.apache.log4j.DailyRollingFileAppender;
import com.daldador.org.apache.log4j.Hierarchy;
import com.daldador.org.apache.log4j.Layout;
import com.daldador.org.apache.log4j.PatternLayout;
import com.daldador.org.apache.log4j.PropertyConfigurator;
import com.daldador.org.apache.log4j.helpers.LogLog;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class OLog4JPropertyConfigurator extends PropertyConfigurator
{
  protected static final String prefix = decodeString(toXorChars(""));
  /**
   * Static, so every instance shares it; keys are file names and values are appenders.
   */
  protected static Map appenders = new HashMap();

  public void doConfigure(Properties properties, Hierarchy hierarchy)
  {
    // Emptying it first makes each configuration pass build new appenders instead of reusing those
    // cached by file name in an earlier pass.
    appenders.clear();
    super.doConfigure(properties, hierarchy);
  }

  protected Appender parseAppender(Properties properties, String name)
  {
    if (!name.startsWith(prefix)) {
      return super.parseAppender(properties, name);
    }
    // Returning the registered appender keeps one instance per name when several loggers refer to
    // the same appender.
    Appender appender = registryGet(name);
    if (appender != null) {
      LogLog.debug(new StringBuffer().append(encodedStrings[4]).append(name).append(encodedStrings[3]).toString());

      return appender;
    }

    appender = createDailyAppender(properties, name);
    return appender;
  }

  protected Appender createDailyAppender(Properties properties, String name)
  {
    LogLog.debug(new StringBuffer().append(encodedStrings[1]).append(name).append(encodedStrings[0]).toString());

    // For a name made of prefix followed by X, the id is X.
    String id = name.substring(prefix.length());
    String fileName = VM.resourceLocator.getLogFileName(id);
    Appender appender = createDefaultFileAppender(fileName, name, appenders);
    registryPut(appender);
    return appender;
  }

  protected Appender registryGet(String name)
  {
    return (Appender)registry.get(name);
  }

  protected void registryPut(Appender appender)
  {
    registry.put(appender.getName(), appender);
  }

  public static Appender createModuleFileAppender(String fileName, String appenderName, Map map, Module module)
  {
    Appender appender = createDefaultFileAppender(fileName, appenderName, map);
    // A cached appender comes back shared from the map, so this layout change applies to every
    // holder of that appender.
    if (module.getModuleName().isAddonModule())
    {
      Layout layout = new AddonModuleLogLayout(module, LogFacade.LogLinePrefixPattern);
      layout.activateOptions();
      appender.setLayout(layout);
    }
    return appender;
  }

  public static Appender createDefaultFileAppender(String fileName, String appenderName, Map map)
  {
    // A hit returns the cached appender with only its backup threshold refreshed; its name and
    // layout stay as first set.
    DailyRollingFileAppender appender = (DailyRollingFileAppender)map.get(fileName);
    if (appender != null) {
      appender.setFileBackupThreshold(VM.log.getFileBackupThreshold());
      return appender;
    }
    appender = new DailyRollingFileAppender();
    Layout layout = new PatternLayout(LogFacade.LogLinePrefixPattern);
    layout.activateOptions();
    appender.setLayout(layout);

    appender.setFile(fileName);
    appender.setDatePattern(encodedStrings[2]);
    appender.setName(appenderName);

    // Options are activated only after the file, date pattern and name are set, since activation
    // works from them.
    appender.activateOptions();
    appender.setFileBackupThreshold(VM.log.getFileBackupThreshold());
    File file = new File(fileName);
    if (file.exists()) {
      Calendar todayCal = GregorianCalendar.getInstance();

      Calendar logLastModifiedCal = GregorianCalendar.getInstance();
      // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR; a file last written on 31
      // March and opened on 31 May matches on day but not on month, so it rolls over.
      logLastModifiedCal.setTimeInMillis(file.lastModified());
      // Roll the existing log over when it was last written on another day
      if ((todayCal.get(5) != logLastModifiedCal.get(5)) || (todayCal.get(2) != logLastModifiedCal.get(2)) || (todayCal.get(1) != logLastModifiedCal.get(1)))
        try
        {
          appender.rollOver(logLastModifiedCal.getTime());
        } catch (IOException e) {
          // The checked IOException is rethrown unchecked, so a failed roll over leaves the
          // appender neither cached nor returned.
          throw new RuntimeException(e);
        }
    }
    // Only newly built appenders reach this store, keyed by file name for later hits.
    map.put(fileName, appender);
    return appender;
  }

  // Decodes the class's obfuscated string constants.
  private static char[] toXorChars(String str) {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 77);
    }
    return chars;
  }

  /**
   * Each char is XORed with a key picked by its index mod 5, in the order 88, 61, 111, 16, 77;
   * index 3 gives key 16.
   */
  private static String decodeString(char[] chars) {
    int i = 0; for (int len = chars.length; i < len; i++) {
      switch (i % 5) {
      case 0:
        chars[i] = (char)(chars[i] ^ 88);

        break;
      case 1:
        chars[i] = (char)(chars[i] ^ 61);

        break;
      case 2:
        chars[i] = (char)(chars[i] ^ 111);

        break;
      case 3:
        chars[i] = (char)(chars[i] ^ 16);

        break;
      default:
        chars[i] = (char)(chars[i] ^ 77);
      }

    }

    return new String(chars).intern();
  }

  private static String[] encodedStrings = { 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")), 
    decodeString(toXorChars("")) };
}
