/*
 * Lists candidate classes for the field by walking a directory tree, and validates a chosen name
 * by loading it through the module's class loader. getValues reads the root location from the
 * context and gets the module class loader. It then hands both to the private getJavaSources pair:
 * the first resolves a relative root against the module path, and the second recurses through the
 * tree. It keeps each class that loads, is neither abstract nor an interface, is not an
 * HttpServlet subtype and can be instantiated. checkOccurrence reports an error through
 * addErrorMessage when the loader is unavailable or the class is not found.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.VM;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.ui.ModuleNotFoundException;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServlet;

public final class ClassEnumeration
  implements ConstraintEnumeration
{

  public void setup(final ConstraintContext context)
  {
  }
  
  public List getValues(final ValueContext aContext) throws InvalidSchemaException
  {
    final String rootPackage = (String)aContext.getValue(MetaModel_All._Root_Schema_LocationForClasses);
    // A null or blank root yields an empty list and the class loader is never looked up.
    if (rootPackage == null || rootPackage.trim().equals(""))
      return new ArrayList();

    final ClassLoader cl;
    try {
      cl = DMAHelper.getModuleClassLoader(aContext.getAdaptationInstance());
    } catch (ModuleNotFoundException e) {
      // A missing module is logged and gives null, unlike the empty list for a blank root, so
      // callers can meet both outcomes.
      VM.log.kernelError(e.getMessage());
      return null;
    }
    if (cl == null)
      return null;

    return getJavaSources(rootPackage, aContext, cl);
  }

  public void checkOccurrence(final Object value, final ValueContextForValidation aContext) throws InvalidSchemaException
  {
    final String fullyClassName = (String)value;
    // An empty value is accepted without any check, so an unset field raises no error.
    if (StringUtils.isEmpty(fullyClassName))
      return;

    final ClassLoader cl;
    try {
      cl = DMAHelper.getModuleClassLoader(aContext.getAdaptationInstance());
    } catch (ModuleNotFoundException e) {
      VM.log.kernelError(e.getMessage());
      addErrorMessage(fullyClassName, aContext);
      return;
    }
    if (cl == null) {
      addErrorMessage(fullyClassName, aContext);
      return;
    }

    try {
      // Only loading is checked, so an abstract class or an interface passes validation even
      // though getJavaSources would never list it.
      cl.loadClass(fullyClassName);
    } catch (ClassNotFoundException e) {
      addErrorMessage(fullyClassName, aContext);
    }
  }

  private void addErrorMessage(final String fullyClassName, final ValueContextForValidation aContext)
  {
    UserMessageRef message = CompilationMessages.get_Misc_JavaBeanSpec_ClassNotFound(Severity.ERROR, fullyClassName);
    message.setSeverity(Severity.ERROR);
    aContext.addMessage(message);
  }

  public String displayOccurrence(final Object value, final ValueContext aContext, final Locale aLocale) throws InvalidSchemaException
  {
    final String fullyClassName = (String)value;
    return fullyClassName;
  }

  public String toUserDocumentation(final Locale aLocale, final ValueContext aContext) throws InvalidSchemaException
  {
    return "";
  }

  private List getJavaSources(final String rootPackage, final ValueContext aContext, final ClassLoader cl)
  {
    final List result = new ArrayList();
    // The entry at index 2 is added first, so every list returned here starts with it, including
    // the early returns below.
    result.add(literals[2]);
    
    File root = new File(rootPackage);
    // A relative root is resolved under the module path. When the module path equals either of two
    // fixed strings, the scan stops and that path becomes the second entry.
    if (!root.isAbsolute()) {
      String intModPath = DmpFactory.newModelForRead(aContext.getAdaptationInstance()).getModulePath();
      if (intModPath.equals(literals[1])||intModPath.equals(literals[3])) {
        result.add(intModPath);
        return result;
      }
      root = new File(intModPath, rootPackage);
    }
    // A missing root adds the index 0 marker after the first entry, while an existing plain file
    // returns the first entry alone.
    if (!root.exists()) {
      result.add(literals[0]);
      return result;
    }
    if (!root.isDirectory())
      return result;

    // The root's own path string is passed down so each file's class name can be cut relative to
    // it.
    getJavaSources(root, result, root.getPath(), cl);

    return result;
  }

  private void getJavaSources(final File file, final List result, final String root, final ClassLoader cl)
  {
    // Directories are walked depth-first in the order listFiles returns, so the order of the
    // result follows the file system.
    if (file.isDirectory()) {
      File[] files = file.listFiles();
      for (int i = 0; i < files.length; i++) {
        getJavaSources(files[i], result, root, cl);
      }
    }
    else {
      if (file.getName().endsWith(literals[5])) {
        String filePath = file.getPath();
        String className = filePath.substring(0, filePath.lastIndexOf(""));
        // The candidate name is the text after the last occurrence of the root path plus one
        // separator character.
        String tmp = className.substring(className.lastIndexOf(root) + root.length() + 1);
        String fullyQualifiedClassName = tmp.replaceAll(literals[4], "").replaceAll("", "");
        
        try {
          // Loading and instantiating run the class's static initialiser and constructor. Any
          // Throwable, errors included, drops the class silently.
          Class clazz = cl.loadClass(fullyQualifiedClassName);
          int cMod = clazz.getModifiers();
          if (Modifier.isAbstract(cMod) || Modifier.isInterface(cMod))
            return;
          // HttpServlet subtypes are left out without being instantiated. All other classes must
          // build through newInstance, which needs an accessible no-argument constructor, before
          // being listed.
          if (!HttpServlet.class.isAssignableFrom(clazz)) {
            clazz.newInstance();
            result.add(fullyQualifiedClassName);
          }
        } catch (Throwable th) {
          // classes that cannot be loaded or instantiated are skipped
        }
      }
    }
  }

  // decodes the obfuscated string constants
  private static char[] toXorChars(final String encoded)
  {
    final char[] chars = encoded.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x60;
    return chars;
  }

  private static String fromXorChars(final char[] chars)
  {
    // Each char is XORed with one of five keys chosen by its index modulo 5, and the result is
    // interned so that equal strings share one instance.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 102;
          break;
        case 1:
          key = 58;
          break;
        case 2:
          key = 119;
          break;
        case 3:
          key = 7;
          break;
        default:
          key = 96;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /**
   * Index 2 is the first entry of every list and index 0 the marker for a missing root. Indexes 1
   * and 3 are module paths that stop the scan, index 5 is the file name suffix to match, and index
   * 4 is a pattern removed from the relative path.
   */
  private static final String[] literals = { fromXorChars(toXorChars("")),
                                             fromXorChars(toXorChars("")),
                                             fromXorChars(toXorChars("")),
                                             fromXorChars(toXorChars("")),
                                             fromXorChars(toXorChars("")),
                                             fromXorChars(toXorChars(""))
                                           };

}
