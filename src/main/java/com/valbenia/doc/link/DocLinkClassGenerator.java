/*
 * An Ant task that reads documentation link references from srcDir, groups them by the first
 * folder of each path and writes two Java classes into destDir: one for the plain set and one for
 * the advanced set. execute runs generateClass twice. Each run loads references through
 * DocLinkUtilities, groups them in generateAnchorsMap, then turns each group into text lines for
 * JavaClassGenerator. Settings come from the Ant setters, which must run before execute. Every
 * text constant is read by index from the strings array, which the static initializer fills once.
 */
package com.valbenia.doc.link;

import com.daldador.base.misc.TextUtils;
import com.daldador.tools.JavaClassGenerator;
import com.valbenia.doc.utilities.CommonAntTask;
import com.valbenia.doc.xdb.XdbException;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.tools.ant.BuildException;

public final class DocLinkClassGenerator
  extends CommonAntTask
{
  private static final String ADVANCED_WARNING;
  
  private File srcDir;
  
  private File destDir;
  /**
   * This is the default package for the generated classes. The instance initializer runs after the
   * static block, so strings is already filled here; setPackageName replaces the value.
   */
  private String packageName = DocLinkClassGenerator.strings[19];
  private boolean addon;
  
  public static boolean enabledFlag;
  public static boolean flag;
  public static int home;
  /**
   * The code reads entries by index everywhere, so changing their order changes what is logged and
   * what text is generated.
   */
  private static final String[] strings;
  
  static
  {
    String[] decoded = new String[25];
    ADVANCED_WARNING = decodeString(toChars(""));
    decoded[0] = decodeString(toChars(""));
    decoded[1] = decodeString(toChars(""));
    decoded[2] = decodeString(toChars(""));
    decoded[3] = decodeString(toChars(""));
    decoded[4] = decodeString(toChars(""));
    decoded[5] = decodeString(toChars(""));
    decoded[6] = decodeString(toChars(""));
    decoded[7] = decodeString(toChars(""));
    decoded[8] = decodeString(toChars(""));
    decoded[9] = decodeString(toChars(""));
    decoded[10] = decodeString(toChars(""));
    decoded[11] = decodeString(toChars(""));
    decoded[12] = decodeString(toChars(""));
    decoded[13] = decodeString(toChars(""));
    decoded[14] = decodeString(toChars(""));
    decoded[15] = decodeString(toChars(""));
    decoded[16] = decodeString(toChars(""));
    decoded[17] = decodeString(toChars(""));
    decoded[18] = decodeString(toChars(""));
    decoded[19] = decodeString(toChars(""));
    decoded[20] = decodeString(toChars(""));
    decoded[21] = decodeString(toChars(""));
    decoded[22] = decodeString(toChars(""));
    decoded[23] = decodeString(toChars(""));
    decoded[24] = decodeString(toChars(""));
    strings = decoded;
  }
  
  /**
   * Wraps the attribute text in a File; nothing checks here whether the directory exists.
   */
  public void setSrcDir(String srcDir)
  {
    this.srcDir = new File(srcDir);
  }
  
  public void setDestDir(String destDir)
  {
    this.destDir = new File(destDir);
  }
  
  public void setPackageName(String packageName)
  {
    this.packageName = packageName;
  }
  
  /**
   * When true, each generated class gets one extra import, added in generateClass.
   */
  public void setAddon(boolean addon)
  {
    this.addon = addon;
  }
  
  /**
   * The plain class is generated before the advanced one. If the first call throws, control leaves
   * the try block and the second class is never attempted.
   */
  public void execute()
  {
    boolean flag = enabledFlag;
    try {
      generateClass(packageName + "" + strings[24], false);
      generateClass(packageName + "" + strings[23], true);
    } catch (XdbException e) {
      // The full stack trace of an XdbException is captured as text so it reaches the task log
      // through logError before the build is failed.
      StringWriter writer = new StringWriter();
      PrintWriter printWriter = new PrintWriter(writer, false);
      e.printStackTrace(printWriter);
      printWriter.close();
      logError(writer.getBuffer().toString());
      throw new BuildException(e);
    } catch (Throwable e) {
      // Any other failure is printed. A BuildException is rethrown unchanged so its message is
      // kept; anything else is wrapped so that Ant sees a build failure.
      e.printStackTrace();
      if (e instanceof BuildException) {
        throw (BuildException) e;
      }
      throw new BuildException(e);
    }
    if (flag) {
      MdpEntityOnOccurrence.counter++;
    }
  }
  
  /**
   * Loads one variant's references (advanced selects which set DocLinkUtilities reads from
   * srcDir), groups them and writes the class. IOException becomes the unchecked BuildException,
   * so only XdbException reaches the first catch in execute.
   */
  private void generateClass(String className, boolean advanced)
    throws XdbException
  {
    if (advanced) {
      log(strings[17]);
    }
    if (!advanced || enabledFlag) {
      log(strings[18]);
    }
    Map anchors = generateAnchorsMap(DocLinkUtilities.loadReferenceDocLinkRef(srcDir, advanced));
    try {
      generateClass(anchors, className, advanced);
    } catch (IOException e) {
      throw new BuildException(e);
    }
  }
  
  /** Groups the references by their sub class name. */
  private Map generateAnchorsMap(DocLinkRefs refs)
  {
    boolean flag = enabledFlag;
    log(strings[22] + refs.getSize() + strings[20]);
    // Keys are sub class names, and each value is a DocLinkRefs that collects the references with
    // that key. For example, three refs under guide/ and one under api/ give key GUIDE holding 3
    // refs and key API holding 1.
    Map anchors = new Hashtable();
    Iterator entries = refs.getEntries();
    while (entries.hasNext()) {
      DocLinkRef ref = (DocLinkRef) entries.next();
      String subClass = ref.getSubClass();
      // The first ref seen for a sub class creates its group below; each later ref with the same
      // key is appended to the group already stored.
      boolean known = anchors.containsKey(subClass);
      if (known) {
        ((DocLinkRefs) anchors.get(subClass)).addEntry(ref);
      }
      if (!known || flag) {
        DocLinkRefs subClassRefs = new DocLinkRefs(subClass, strings[21]);
        subClassRefs.addEntry(ref);
        anchors.put(subClass, subClassRefs);
      }
      if (flag) {
        break;
      }
    }
    return anchors;
  }
  
  /**
   * Builds the source body as a list of text lines: two header lines, then for each sub class in
   * ascending name order an opening line, one line per reference and a closing line. The list is
   * handed to JavaClassGenerator, which writes it under destDir.
   */
  private void generateClass(Map anchors, String className, boolean advanced)
    throws IOException
  {
    boolean flag = enabledFlag;
    log(strings[2]);
    JavaClassGenerator generator = new JavaClassGenerator(destDir, className, false, true);
    if (addon) {
      generator.addImport(strings[0]);
    }
    generator.addGenerationInfoToClassComment(false);
    if (advanced) {
      generator.addClassCommentLine(strings[15]);
    }
    List lines = new LinkedList();
    lines.add(strings[9] + TextUtils.LINE_SEPARATOR);
    lines.add(strings[14] + TextUtils.LINE_SEPARATOR);
    // Hashtable keys have no defined order, so they are copied and sorted to keep the layout of
    // the generated file the same between runs.
    Vector subClasses = new Vector(anchors.keySet());
    Collections.sort(subClasses);
    for (Object subClass : subClasses) {
      DocLinkRefs refs = (DocLinkRefs) anchors.get(subClass);
      lines.add(strings[6] + refs.getSubClass() + TextUtils.LINE_SEPARATOR
          + strings[13] + TextUtils.LINE_SEPARATOR);
      Iterator entries = refs.getEntries();
      while (entries.hasNext()) {
        DocLinkRef ref = (DocLinkRef) entries.next();
        // Each reference line combines its constant name from getName and its path, then, further
        // down, its anchor and the advanced flag, which StringBuilder appends as true or false.
        StringBuilder builder = new StringBuilder().append(strings[1]).append(ref.getName())
            .append(strings[11]).append(strings[12])
            .append(strings[3]).append("").append(TextUtils.LINE_SEPARATOR)
            .append(strings[4]).append(ref.getPathInDoc())
            .append(strings[7]);
        String anchorName;
        // A missing anchor is passed on as null, and StringBuilder appends it as the text null.
        if (ref.getAnchorName() == null) {
          anchorName = ref.getAnchorName();
        } else {
          anchorName = "" + ref.getAnchorName() + "";
        }
        lines.add(builder.append(anchorName).append(strings[10]).append(advanced)
            .append(strings[8]).append(TextUtils.LINE_SEPARATOR).toString());
        if (flag) {
          break;
        }
      }
      lines.add(strings[16] + TextUtils.LINE_SEPARATOR);
      if (flag) {
        break;
      }
    }
    log(strings[5]);
    // The file is written only after every line has been collected.
    generator.generateFile(false, lines);
  }
  
  private static char[] toChars(String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x2B;
    }
    return chars;
  }
  
  /** Decodes an encoded string constant in place. */
  private static String decodeString(char[] chars)
  {
    // XORs each character with the key character at the same position modulo 5, then interns the
    // result so that equal constants share one String instance.
    for (int i = 0; i < chars.length; i++) {
      chars[i] = (char) (chars[i] ^ "lb#\\+".charAt(i % 5));
    }
    return new String(chars).intern();
  }
  
  /**
   * Holds further constants built the same way but with their own key and mask. Each field is set
   * once, when the class initializes.
   */
  private static class DocLinkClassGeneratorConstant
  {
    public static final String SIMPLE;
    public static final String ADVANCED;
    public static final String className;
    public static final String implClassName = decodeString(toChars(""));
    private static final String indexLink;
    private static final String licenceLink;
    
    static
    {
      className = decodeString(toChars(""));
      indexLink = decodeString(toChars(""));
      licenceLink = decodeString(toChars(""));
      SIMPLE = decodeString(toChars(""));
      ADVANCED = decodeString(toChars(""));
    }
    
    private static char[] toChars(String value)
    {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
        chars[0] ^= 6;
      }
      return chars;
    }
    
    /** Decodes an encoded string constant in place. */
    private static String decodeString(char[] chars)
    {
      for (int i = 0; i < chars.length; i++) {
        chars[i] = (char) (chars[i] ^ "z$\t\033\006".charAt(i % 5));
      }
      return new String(chars).intern();
    }
  }
}
