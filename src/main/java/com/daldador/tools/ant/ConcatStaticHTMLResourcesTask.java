/*
 * Builds one combined stylesheet file and one combined script file under a base directory given
 * through setBase, which rejects a path that is missing or is not a directory. execute runs the
 * stylesheet pass and then the script pass, and each pass calls concat with a source list, a
 * target name and a resource subfolder. concat first deletes the files in that subfolder that
 * CommonStaticHTMLResources reports as global resources. It then writes every source file into the
 * target, each after a header line. The base must be set before execute, since every path is
 * resolved against it.
 */
package com.daldador.tools.ant;

import com.daldador.base.repository.OResourceTypes;
import com.daldador.core.session.CommonStaticHTMLResources;
import com.valbenia.doc.utilities.CommonAntTask;
import com.valbenia.doc.xdb.XdbConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.List;

import org.apache.tools.ant.BuildException;

public final class ConcatStaticHTMLResourcesTask extends CommonAntTask
{
  public static final String UTF8_BOM = XdbConstants.UTF8_BOM;
  private File base;
  /**
   * Log texts and charset names, built once at class load by toChars and decode; index 7 names the
   * output encoding and index 9 the input encoding.
   */
  private static final String[] strings = { 
    decode(toChars("")), 
    decode(toChars("")), 
    decode(toChars("")), 
    decode(toChars("")), 
    decode(toChars("")), 
    decode(toChars("")), 
    decode(toChars("")), 
    decode(toChars("")), 
    decode(toChars("")), 
    decode(toChars("")) };

  public void execute()
  {
    executeCSS();
    executeJS();

    log("\t");
    log(strings[3]);
    log("\t");
  }

  public void executeCSS()
  {
    concat(CommonStaticHTMLResources.CSS_List, CommonStaticHTMLResources.CSS_GLOBAL, OResourceTypes.StyleSheet.getSubPathString());
  }

  public void executeJS()
  {
    concat(CommonStaticHTMLResources.JS_List_min, CommonStaticHTMLResources.JS_GLOBAL, OResourceTypes.JScript.getSubPathString());
  }

  private void concat(List<String> sources, String target, String subpath)
  {
    File targetdir = new File(getBase(), subpath);
    // The subfolder is cleaned before the target is written, so global files left by an earlier
    // run are gone before the new one is created.
    cleanTargetdir(targetdir);

    File file_to = new File(targetdir, target);

    log("\t");
    log(strings[5] + file_to.getAbsolutePath());
    log("\t");
    try
    {
      if (!file_to.exists()) {
        file_to.createNewFile();
      }

      // FileOutputStream truncates an existing target, so the file holds only this run's output.
      PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file_to), strings[7]));
      pw.print("");

      for (String s : sources)
      {
        // The subpath and the source name are joined as plain strings, so each list entry is
        // resolved as base plus subpath plus name.
        File file_from = new File(getBase(), subpath + "" + s);
        log(strings[6] + file_from.getAbsolutePath());

        pw.println();
        // Each source section starts with a blank line and a header line made of strings[4], the
        // source name and strings[8], which keeps the sources apart in the combined file.
        pw.println(strings[4] + s + strings[8]);

        BufferedReader rd = new BufferedReader(new InputStreamReader(new FileInputStream(file_from), strings[9]));
        String line = rd.readLine();
        while (line != null)
        {
          // Every line is rewritten with the writer's line separator, and a leading byte order
          // mark is removed wherever a line starts with one.
          pw.println(removeUTF8BOM(line));
          line = rd.readLine();

          // With TaskElement.singlePass set, only the first line of the first source is copied,
          // and the outer loop also ends.
          if (TaskElement.singlePass) {
            break;
          }
        }

        rd.close();

        if (TaskElement.singlePass) {
          break;
        }

      }

      pw.close();
    } catch (FileNotFoundException e) {
      // Both failures are printed and rethrown as BuildException so that Ant stops the build.
      e.printStackTrace();
      throw new BuildException(e);
    } catch (IOException e) {
      e.printStackTrace();
      throw new BuildException(e);
    }
  }

  private void cleanTargetdir(File dir) {
    File[] fs = dir.listFiles();

    for (File f : fs)
    {
      try {
        // Only names accepted by isGlobalResource are deleted, and other files in the folder stay.
        if (CommonStaticHTMLResources.isGlobalResource(f.getName())) {
          f.delete();
        }
      }
      catch (BuildException ex)
      {
        throw ex;
      }

      if (TaskElement.singlePass)
        break;
    }
  }

  private String removeUTF8BOM(String line)
  {
    try {
      // After a prefix match, substring(1) drops exactly one char.
      if (line.startsWith(UTF8_BOM))
      {
        return line.substring(1);
      }
      return line;
    }
    catch (BuildException ex)
    {
      throw ex;
    }
  }

  public File getBase()
  {
    return this.base;
  }

  public void setBase(String base)
  {
    try
    {
      this.base = new File(base);
      log("\t");
      log(strings[1] + this.base.getAbsolutePath());
      log("\t");

      // Existence is checked before type, so a missing path fails with strings[2] and an existing
      // plain file fails with strings[0].
      if (!this.base.exists())
        throw new BuildException(this.base.getAbsolutePath() + strings[2]);
    }
    catch (BuildException ex)
    {
      throw ex;
    }

    try {
      if (!this.base.isDirectory())
        throw new BuildException(this.base.getAbsolutePath() + strings[0]);
    }
    catch (BuildException ex)
    {
      throw ex;
    }
  }

  /**
   * Arrays of two or more chars are returned unchanged; a one-char array has its char XORed with a
   * space before decode sees it.
   */
  private static char[] toChars(String s)
  {
    char[] a = s.toCharArray();
    if (a.length < 2)
    {
      a[0] = ((char)(a[0] ^ ' '));
    }return a;
  }

  /**
   * Each char is XORed in place with a key chosen by its position modulo 5, cycling through 13,
   * 108, 119, 106 and 32; for example, index 7 gives 7 % 5 = 2 and so uses 119. The interned
   * result lets equal texts share one instance.
   */
  private static String decode(char[] a)
  {
    int i = 0; for (int l = a.length; i < l; i++)
    {
      char c = a[i];int mask;
      switch (i % 5)
      {
      case 0:
        mask = 13;
        break;
      case 1:
        mask = 108;
        break;
      case 2:
        mask = 119;
        break;
      case 3:
        mask = 106;
        break;
      default:
        mask = 32;
      }
      a[i] = ((char)(c ^ mask));
    }
    return new String(a).intern();
  }
}
