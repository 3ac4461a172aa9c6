/*
 * Static helpers for reading and writing property files and listing runtime settings. Each load
 * method reads a stream into a Properties, logs the file name through VM.log, turns read failures
 * into PropertiesFileAccessException and then closes the stream. The File overloads open a
 * buffered stream and delegate. resolvePlaceholders substitutes placeholder references from system
 * properties first, then from the given Properties. writePropertyToFile rewrites a file, replacing
 * the lines for a key or appending a new entry. All message and property-name text comes from the
 * strings table built at class load.
 */
package com.daldador.base.misc;

import com.daldador.base.repository.Module;
import com.daldador.boot.VM;
import com.valbenia.d3.D3Repository;
import com.valbenia.jms.JMSFacade;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

public final class PropertiesUtils
{
  private static final String placeholderPrefix;
  private static final char placeholderSuffix = '}';
  private static final int placeholderPrefixLength;
  private static final int one = 1;
  private static final String placeholderDefault;
  private static final String[] strings;

  static {
    // placeholderPrefixLength is taken from its own decoded string; replacePlaceholders uses it to
    // skip past the prefix it finds with strings[40].
    placeholderPrefix = decodeString(toXorChars(""));
    placeholderDefault = decodeString(toXorChars(""));
    strings = new String[] { decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };
    placeholderPrefixLength = decodeString(toXorChars("")).length();
  }

  /**
   * XORs each char in place with 'B', 'Y', 'W', '-' or '$', chosen by index modulo 5, and interns
   * the result.
   */
  private static String decodeString(char[] strArray)
  {
    int i = 0; for (int n = strArray.length; i < n; i++) {
      switch (i % 5) {
      case 0:
        strArray[i] = ((char)(strArray[i] ^ 'B'));
        break;
      case 1:
        strArray[i] = ((char)(strArray[i] ^ 'Y'));
        break;
      case 2:
        strArray[i] = ((char)(strArray[i] ^ 'W'));
        break;
      case 3:
        strArray[i] = ((char)(strArray[i] ^ '-'));
        break;
      default:
        strArray[i] = ((char)(strArray[i] ^ '$'));
      }
    }return new String(strArray).intern();
  }

  /**
   * A one-character input gets an extra XOR with '$' before decodeString runs.
   */
  private static char[] toXorChars(String orig) {
    char[] str = orig.toCharArray();
    if (str.length < 2) str[0] = ((char)(str[0] ^ '$'));
    return str;
  }

  /**
   * Reads one system property; if it is absent, the list holds the single entry strings[6].
   * Otherwise the value is split on a second system property with StringTokenizer, which drops
   * empty segments: "a.jar;;b.jar" with separator ";" gives [a.jar, b.jar].
   */
  public static List getJavaClassPathAsList()
  {
    List classPathList = new ArrayList();

    String classPath = null;
    String pathSep = null;
    try {
      classPath = System.getProperty(strings[7]);

      if (classPath == null) {
        classPathList.add(strings[6]);
      } else {
        pathSep = System.getProperty(strings[8]);

        StringTokenizer st = new StringTokenizer(classPath, pathSep);
        while (st.hasMoreTokens())
          classPathList.add(st.nextToken());
      }
    }
    catch (PropertiesFileAccessException e) {
      throw e;
    }

    return classPathList;
  }

  /**
   * Each call lists the data-services and queue-failure JMS flags. Single-node mode returns after
   * those two. Otherwise it adds the D3 JMS flag and the archive size, shown as the configured
   * maximum plus the strings[5] suffix, or as strings[3] when no maximum is set.
   */
  public static List<String> getJMSEnvironementAsList(JMSFacade jmsAvailable)
  {
    List jmsPropsList = new ArrayList();

    jmsPropsList.add(strings[1] + 
      VM.getJMSEnvironment().isActivatedDataServicesJMS());
    jmsPropsList.add(strings[2] + 
      VM.getJMSEnvironment().isActivatedQueueFailure());

    D3Repository.Mode currentMode = VM.properties.getD3Properties().getMode();
    try {
      if (currentMode.isSingleNode()) {
        return jmsPropsList;
      }

      jmsPropsList.add(strings[4] + 
        VM.getJMSEnvironment().isActivatedD3JMS());

      String stringSize = VM.getJMSEnvironment().hasArchiveMaxSize() ? VM.getJMSEnvironment().getArchiveMaxSize() + strings[5] : strings[3];

      jmsPropsList.add(strings[0] + stringSize);
    }
    catch (PropertiesFileAccessException e) {
      throw e;
    }

    return jmsPropsList;
  }

  /**
   * Properties.load reads the stream as ISO 8859-1. A read failure throws
   * PropertiesFileAccessException naming the module and file. A failed close is only logged as a
   * warning, and the loaded properties are still returned.
   */
  public static Properties loadModuleProperties(Module moduleForException, InputStream propertiesFile, String filename)
  {
    Properties props = new Properties();

    try {
      synchronized (props) {
        VM.log.kernelDebug(moduleForException.toStringForLog() + strings[30] + filename + strings[27]);
        props.load(propertiesFile);
      }
    } catch (IOException e) {
      throw new PropertiesFileAccessException(moduleForException + strings[31] + filename + strings[26]);
    }

    try
    {
      propertiesFile.close();
    } catch (IOException e) {
      VM.log.kernelWarn(strings[29] + filename + strings[28]);
    }

    return props;
  }

  /**
   * Any exception from the XML parser becomes PropertiesFileAccessException. The finally block
   * closes the stream on success and failure alike and only logs a close error. The debug line is
   * written after parsing, unlike the plain variant.
   */
  public static Properties loadModuleXMLProperties(Module moduleForException, InputStream propertiesFile, String filename)
  {
    Properties props;
    try
    {
      props = XMLPropertiesParser.loadPropertiesFromStream(propertiesFile, false);
      VM.log.kernelDebug(moduleForException.toStringForLog() + strings[35] + filename + strings[37]);
    } catch (Exception e) {
      throw new PropertiesFileAccessException(moduleForException + strings[36] + filename + strings[34]);
    }
    finally
    {
      try {
        propertiesFile.close();
      } catch (IOException e) {
        VM.log.kernelWarn(strings[32] + filename + strings[33]);
      }
    }

    return props;
  }

  /**
   * A missing file is wrapped in EbxRuntimeException with the original as cause; the absolute path
   * becomes the name used in later messages.
   */
  public static Properties loadModuleProperties(File file, Module moduleForException)
  {
    BufferedInputStream input = null;
    try {
      input = new BufferedInputStream(new FileInputStream(file));
    } catch (FileNotFoundException e) {
      throw new EbxRuntimeException(moduleForException.toStringForLog() + strings[43] + file + strings[42], e);
    }
    return loadModuleProperties(moduleForException, input, file.getAbsolutePath());
  }

  /**
   * Same as the module overload, but messages carry only the file.
   */
  public static Properties loadProperties(File file)
  {
    BufferedInputStream input = null;
    try {
      input = new BufferedInputStream(new FileInputStream(file));
    } catch (FileNotFoundException e) {
      throw new EbxRuntimeException(strings[45] + file + strings[44], e);
    }
    return loadProperties(input, file.getAbsolutePath());
  }

  /**
   * Same load, wrap and close sequence as loadModuleProperties, without module text in the
   * messages.
   */
  public static Properties loadProperties(InputStream propertiesFile, String filename)
  {
    Properties props = new Properties();

    try {
      synchronized (props) {
        VM.log.kernelDebug(strings[25] + filename + strings[22]);
        props.load(propertiesFile);
      }
    } catch (IOException e) {
      throw new PropertiesFileAccessException(strings[24] + filename + strings[23]);
    }

    try
    {
      propertiesFile.close();
    } catch (IOException e) {
      VM.log.kernelWarn(strings[21] + filename + strings[20]);
    }

    return props;
  }

  /**
   * Repeats single substitution passes until a pass changes nothing. That way, a value that itself
   * contains a reference gets expanded on the next pass. If references form a cycle, the string
   * keeps changing and the loop does not end.
   */
  protected static String resolvePlaceholders(String value, Properties props)
    throws IllegalArgumentException
  {
    String before = value;
    String after = "";
    do {
      after = replacePlaceholders(before, props);
      if (after.equals(before))
      {
        return after;
      }
      before = after;
    }while (true);
  }

  /**
   * Scans left to right and copies the text before each prefix. It reads the name between the
   * prefix and the next '}' and appends its value, taken from a system property or else from
   * props. A missing '}' or an unknown name throws IllegalArgumentException quoting the whole
   * value.
   */
  private static String replacePlaceholders(String value, Properties props)
    throws IllegalArgumentException
  {
    StringBuilder sb = new StringBuilder();

    int startIndex = 0;
    do
    {
      int index = value.indexOf(strings[40], startIndex);
      if (index != -1) {
        sb.append(value.substring(startIndex, index));
        // 125 is the char code of '}', the same character as placeholderSuffix.
        int endPos = value.indexOf(125, index);
        if (endPos == -1) {
          throw new IllegalArgumentException('"' + value + strings[38] + index + '.');
        }

        String placeholder = value.substring(index + placeholderPrefixLength, endPos);

        // system properties take precedence over the given properties
        String propVal = System.getProperty(placeholder);
        if (propVal == null) {
          propVal = props.getProperty(placeholder);
          if (propVal == null)
          {
            throw new IllegalArgumentException(strings[41] + placeholder + strings[39] + value + "");
          }
        }

        sb.append(propVal);
        // Scanning resumes after the '}', so the inserted value is not rescanned in this pass;
        // resolvePlaceholders handles nested references.
        startIndex = endPos + 1;
      } else {
        // No prefix anywhere returns the input instance unchanged, which lets resolvePlaceholders
        // stop via equals.
        if (startIndex == 0) {
          return value;
        }
        sb.append(value.substring(startIndex, value.length()));

        return sb.toString();
      }
    }
    while (true);
  }

  /**
   * Checks that the file is non-null, exists, is a regular file and is writable, and loads every
   * line into memory. Each line whose trimmed text starts with key becomes key + strings[14] +
   * value. If none matched, a blank line, three header lines and the entry are appended. The whole
   * file is then rewritten with the platform line separator, and any exception is wrapped in
   * EbxRuntimeException. With breakLoops set, each loop stops after one line.
   */
  public static void writePropertyToFile(String key, String value, File propertiesFile)
  {
    boolean breakLoops = EbxRuntimeException.breakLoops;
    try
    {
      if (propertiesFile == null) throw new IllegalArgumentException(strings[19]);
      if (!propertiesFile.exists()) throw new FileNotFoundException(strings[10] + VM.properties.getPropertiesPath() + strings[18]);
      if (!propertiesFile.isFile()) {
        throw new IllegalArgumentException("" + VM.properties.getPropertiesPath() + strings[12]);
      }
      if (!propertiesFile.canWrite()) throw new IllegalArgumentException(strings[9] + VM.properties.getPropertiesPath() + strings[11]);

      FileInputStream fstream = new FileInputStream(propertiesFile);

      DataInputStream in = new DataInputStream(fstream);
      BufferedReader br = new BufferedReader(new InputStreamReader(in));

      List properties = new ArrayList();
      String strLine = null;
      boolean isWrite = false;
      String toWrite = key + strings[14] + value;

      while ((strLine = br.readLine()) != null) {
        // Matching is by prefix of the trimmed line, and every matching line is replaced, not just
        // the first.
        if ((strLine.trim().indexOf(key) == 0)) {
          isWrite = true;
          properties.add(toWrite);
          if (!breakLoops) {
            continue;
          }
        }
        properties.add(strLine);

        if (breakLoops)
          break;
      }
      if (!isWrite) {
        properties.add("");
        properties.add(strings[17]);
        properties.add(strings[16] + key);
        properties.add(strings[13]);
        properties.add(toWrite);
      }

      // The reader is closed before FileWriter opens the same file, because opening the writer
      // truncates it.
      in.close();

      FileWriter fw = new FileWriter(propertiesFile);

      for (String line : (List<String>) properties) {
        fw.write(line);
        fw.write(TextUtils.LINE_SEPARATOR);

        if (breakLoops) {
          break;
        }
      }
      fw.flush();
      fw.close();
    } catch (Exception e) {
      throw new EbxRuntimeException(strings[15], e);
    }
  }
}
