/*
 * Offers a list wizard whose choices are fully qualified class names found under the classes
 * location of the model read from the adaptation passed to `init`, and the chosen name replaces
 * the field text. `init` stores the adaptation, so it must run before `getNomenclature`.
 * `getNomenclature` builds a read model. The public `getJavaSources` finds the module class
 * loader. The private overloads resolve the directory and walk it recursively. Each matching file
 * becomes a class name, and it is kept only if it loads as a concrete class that is not assignable
 * to the class cached in `httpServletClass` and can be instantiated.
 */
package com.valbenia.dma.ui.wizard.ajax;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.ui.ModuleNotFoundException;
import com.valbenia.ui.UIInputTextWizard;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JavaResourcesWizard extends UIInputTextWizard
{

  /*
   * (non-Javadoc)
   *
   * @see com.valbenia.ui.UIInputTextWizard#getDisplayMode()
   */
  @Override
  public DisplayMode getDisplayMode()
  {
    return DisplayMode.LIST;
  }

  /*
   * (non-Javadoc)
   *
   * @see com.valbenia.ui.UIInputTextWizard#getInsertionMode()
   */
  @Override
  public InsertionMode getInsertionMode()
  {
    return InsertionMode.REPLACE;
  }

  @Override
  public UserMessage getLabel()
  {
    return DMAMessages.get_Dma_Uibean_JavaResources_Wizard_Title();
  }

  /**
   * Set only by `init` and read by `getNomenclature` to build the model, so it is null until
   * `init` has run.
   */
  private Adaptation dmaAdaptation;

  @Override
  public void init(WizardParametersMap parameters)
  {
    dmaAdaptation = (Adaptation) parameters.getParameterValue(AjaxWizard_JavaResources.ADAPTATION_PARAMETER);
  }

  /*
   * (non-Javadoc)
   *
   * @see com.valbenia.ui.UIInputTextWizard#getNomenclature()
   */
  @Override
  public Nomenclature getNomenclature()
  {
    // `getJavaSources` may return null when no module class loader is found. Both that case and an
    // empty list give a null nomenclature, meaning the list is empty. Each class name serves as
    // both the value and the label of its item.
    List javas = getJavaSources(DmpFactory.newModelForRead(dmaAdaptation));
    if ((javas != null) && !javas.isEmpty())
    {
      Nomenclature nomenclature = new Nomenclature();
      Iterator iterator = javas.iterator();
      String jsp;
      while (iterator.hasNext())
      {
        jsp = (String) iterator.next();
        nomenclature.addItemValue(jsp, jsp);
        if (AjaxWizardAbstractComponent.flowControl != 0)
          break;
      }
      return nomenclature;
    }

    return null;
  }

  /**
   * Returns an empty list when no classes location is configured. Returns null when the module
   * class loader cannot be found (the error is logged) or comes back null. Otherwise it delegates
   * the directory walk to the private overloads.
   */
  public List getJavaSources(DmpModel dmpModel) throws InvalidSchemaException
  {
    String classesLocation = dmpModel.getLocationForClasses();
    if (StringUtils.isEmpty(classesLocation))
      return new ArrayList();
    ClassLoader parentClassLoader = null;
    try
    {
      parentClassLoader = DMAHelper.getModuleClassLoader(dmpModel.getAdaptation());
    }
    catch (ModuleNotFoundException error)
    {
      VM.log.kernelError(error.getMessage());
      return null;
    }
    if (parentClassLoader == null)
      return null;
    return getJavaSources(classesLocation, dmpModel, parentClassLoader);
  }

  /**
   * A relative classes location is resolved against the module install path. If that path is empty
   * or equals either of two fixed literals, an empty list is returned instead. A location that
   * does not exist or is not a directory also yields an empty list, so callers never get null from
   * here.
   */
  private List getJavaSources(String classesLocation, DmpModel dmpModel, ClassLoader parentClassLoader)
  {
    ArrayList rootJavaSources = new ArrayList();
    File repositoryExports = new File(classesLocation);
    if (!repositoryExports.isAbsolute())
    {
      String currentModuleInstallPath = dmpModel.getModulePath();
      if (!StringUtils.isEmpty(currentModuleInstallPath) && !currentModuleInstallPath.equals(literals[1])
          && !currentModuleInstallPath.equals(literals[0]))
        repositoryExports = new File(currentModuleInstallPath, classesLocation);
      else
        return rootJavaSources;
    }
    if (!repositoryExports.exists())
    {
      return rootJavaSources;
    }
    else if (!repositoryExports.isDirectory())
    {
      return rootJavaSources;
    }
    else
    {
      // The resolved directory's own path is passed down as the root prefix that each found file's
      // path is cut against.
      String rootClassesLocation = repositoryExports.getPath();
      getJavaSources(repositoryExports, rootJavaSources, rootClassesLocation, parentClassLoader);
      return rootJavaSources;
    }
  }

  /**
   * Depth-first walk that fills `rootJavaSources` in place. Directories recurse into every entry
   * from `listFiles`. Files are handled only when their name ends with the suffix in
   * `literals[3]`, and all other files are ignored.
   */
  private void getJavaSources(File currentDir, List rootJavaSources, String rootClassesLocation,
      ClassLoader parentClassLoader)
  {
    if (currentDir.isDirectory())
    {
      File[] subFiles = currentDir.listFiles();
      int i = 0;
      do
      {
        if (i >= subFiles.length)
          break;

        getJavaSources(subFiles[i], rootJavaSources, rootClassesLocation, parentClassLoader);
        ++i;

      }
      while (AjaxWizardAbstractComponent.flowControl == 0);
    }
    else if (currentDir.getName().endsWith(literals[3]))
    {
      String filePath = currentDir.getPath();
      int dotIndex = filePath.lastIndexOf("");
      filePath = filePath.substring(0, dotIndex);
      // The root prefix plus one separator character is dropped. For example, root /m/classes and
      // file /m/classes/a/B.x leave a/B.x before the remaining replacements turn it into a class
      // name.
      int rootClassIndex = filePath.lastIndexOf(rootClassesLocation);
      filePath = filePath.substring(rootClassIndex + rootClassesLocation.length() + 1);
      filePath = filePath.replaceAll(literals[2], "");
      filePath = filePath.replaceAll("", "");
      try
      {
        // The class is loaded through the module loader rather than this class's own loader. Any
        // `Throwable` from loading, the checks or construction silently skips the file.
        Class clazz = parentClassLoader.loadClass(filePath);
        int mod = clazz.getModifiers();
        if (Modifier.isAbstract(mod))
          return;
        if (Modifier.isInterface(mod))
          return;
        // Loaded on first use through `Class.forName` and cached in the static field for all later
        // files and instances.
        if (httpServletClass == null)
          httpServletClass = loadClassOrFail(literals[4]);
        if (httpServletClass.isAssignableFrom(clazz))
          return;
        // Requires an accessible no-argument constructor. Classes that cannot be built this way
        // throw and are left out of the result.
        clazz.newInstance();
        rootJavaSources.add(filePath);
      }
      catch (Throwable t)
      {
        return;
      }
    }
  }

  /**
   * Lazily filled by the walk above. Classes assignable to it are excluded from the list.
   */
  static Class httpServletClass;

  /**
   * Converts a missing class into a `NoClassDefFoundError` that keeps the `ClassNotFoundException`
   * as its cause, so callers need not handle a checked exception.
   */
  static Class loadClassOrFail(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      NoClassDefFoundError error = new NoClassDefFoundError();
      error.initCause(e);
      throw error;
    }
  }

  /**
   * A single-character input has its one char XORed with a fixed value. Longer inputs are returned
   * as their char array unchanged.
   */
  private static char[] toCharBuffer(String literal)
  {
    char[] chars = literal.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x1e;
    return chars;
  }

  // Decodes the XOR-masked string literals
  private static String decodeLiteral(char[] chars)
  {
    int max = chars.length;
    for (int i = 0; i < max; ++i)
    {
      chars[i] ^= (char) (switch (i % 5)
      {
        case 3 :
          yield 15;
        case 1 :
          yield 85;
        case 0 :
          yield 3;
        case 2 :
          yield 123;
        case 4 :
        default:
          yield 30;
      });
    }
    return new String(chars).intern();
  }

  /**
   * Built once at class initialization. Entries are used by position: two comparisons in the path
   * resolution, a replacement pattern, the file suffix and a class name.
   */
  private static String[] literals = { decodeLiteral(toCharBuffer("")),

      decodeLiteral(toCharBuffer("")),

      decodeLiteral(toCharBuffer("")),

      decodeLiteral(toCharBuffer("")),

      decodeLiteral(toCharBuffer("")) };

}
