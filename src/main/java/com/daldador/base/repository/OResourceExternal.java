/*
 * Represents a module's external file resource whose kind (HTML, script, stylesheet, image or
 * icon) is chosen at compilation by matching a stored type string. The public constructor only
 * records names and leaves the resource unresolved, so resolution happens in setupCompiler. The
 * protected constructor resolves immediately. URLs are built by trying each preferred locale for a
 * localized file and otherwise falling back to the common file. Script and stylesheet URLs of the
 * manager module carry the product build number.
 */
package com.daldador.base.repository;

import com.daldador.adaptation.CfContent;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.OCompilationError;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.ui.ResourceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OResourceExternal extends OModuleResource
{
  /**
   * Type string matched in createResourceType; anything else is a compilation error.
   */
  protected String externalType;
  protected String fileName;
  /**
   * False until resolve has copied the module into compilationContext and computed the suffix.
   */
  protected boolean resolved;
  /**
   * Module used to build URLs and to record resource use; set by resolve, so it is null before
   * resolution.
   */
  protected Module compilationContext;
  /**
   * Resource name passed as the last part of localized and common URLs built by getURLForLocale.
   */
  protected String suffix;

  /**
   * @param moduleName
   *          the name of the module defining the resource
   * @param externalType
   *          the type of the resource. See OResourceTypeExternal
   * @param fileName
   */

  public OResourceExternal(String moduleName, String externalType, String fileName)
  {
    // Only parses the alias and stores the names; the resource starts disabled and unresolved.
    this.moduleAlias = ModuleAlias.parse(moduleName);
    this.externalType = externalType;
    this.fileName = fileName;
    this.resolved = false;
    this.rawName = fileName;
    this.enabled = false;
  }

  protected OResourceExternal(Module compilationContext, OResourceTypeExternal resourceType, String fileName)
  {
    initialize(compilationContext, resourceType, fileName);
  }

  protected void initialize(Module module, OResourceTypeExternal resourceType, String fileName)
  {
    // resolve reads the inherited module field, so it runs after initResource.
    initResource(module, resourceType, fileName);
    this.fileName = fileName;
    resolve();
  }

  private void resolve()
  {
    this.compilationContext = this.module;
    this.suffix = getResourceName();
    this.resolved = true;
  }

  @Override
  protected OResourceType compileType(OResourceCompiler compiler) throws OCompilationError
  {
    return createResourceType(compiler);
  }

  @Override
  protected void setupCompiler(OResourceCompiler compiler) throws OCompilationError
  {
    super.setupCompiler(compiler);
    // Resources built with the public constructor are resolved here, once the superclass setup has
    // run.
    if (!this.resolved)
    {
      resolve();
    }
  }

  protected OResourceType createResourceType(OResourceCompiler compiler)
      throws OCompilationError
  {
    // Each of five stored type names maps to one resource type; an unmatched type raises an error
    // that lists all accepted names.
    if (externalType.equals(encodedStrings[1]))
      return OResourceTypes.Html;
    if (externalType.equals(encodedStrings[0]))
      return OResourceTypes.JScript;
    if (externalType.equals(encodedStrings[4]))
      return OResourceTypes.StyleSheet;
    if (externalType.equals(encodedStrings[3]))
      return OResourceTypes.Image;
    if (externalType.equals(encodedStrings[2]))
      return OResourceTypes.Icon;
    throw new OCompilationError(CompilationMessages.get_Resource_TypeExternal_Unknown(
      Severity.ERROR,
      externalType,
      encodedStrings[1],
      encodedStrings[0],
      encodedStrings[4],
      encodedStrings[3],
      encodedStrings[2]
      ));
  }

  /**
   * An absolute or relative URL must be displayed on the web on the spot you call this It can be
   * used by external class (user text, exits...) to provide a viewable external resource in the web
   * page.
   */
  public void displayURLString(UIBuilder uiBuilder)
  {
    uiBuilder.add(getURLString(uiBuilder));
  }

  /**
   * Logical equals between 2 resources.
   */
  public final boolean equalsToResource(OResource otherResource)
  {
    // Identity short-circuits; otherwise the superclass comparison must hold and the other
    // resource must also be external.
    if (otherResource == this)
      return true;
    if (!super.equalsToResource(otherResource))
      return false;
    if (!(otherResource instanceof OResourceExternal))
      return false;
    return true;
  }

  /**
   * Returns a usable URL string to access this resource.
   */
  public String getURLString(UIBuilder uiBuilder)
  {
    // The schema comes from the session's current content, or is null when there is none.
    final CfContent content = uiBuilder.getUserSession().getCfContent();
    final Schema schema = content != null ? content.getSchema() : null;
    return buildURLString(false, schema, uiBuilder);
  }

  /**
   * Returns a usable URL string to access this resource, using the schema of the given node and
   * building the URL without subfolder.
   * 
   * @param uiBuilder
   * @param component
   */
  public String getURLStringWithoutSubFolder(UIBuilder uiBuilder, TNode component)
  {
    // A null component gives a null schema, which selects the display-policy locale list.
    Schema schema = component != null ? component.getSchema() : null;
    return buildURLString(true, schema, uiBuilder);
  }

  /**
   * Chooses a locale list (builder locale only for core and add-on modules, display-policy
   * preferences otherwise) and returns the URL for the first distinct locale with an available
   * localized file. Otherwise it logs in end-user debug mode and returns the common-file URL.
   * Example: preferences fr, en, fr with only en localized give the en URL; the second fr is
   * skipped.
   */
  private String buildURLString(boolean withoutSubfolder,
      Schema schema,
      UIBuilder uiBuilder)
  {

    boolean firstOnly = Module.singleIterationMode;

    List localeList1 = null;

    // Core and add-on module resources use only the builder locale
    if (schema != null && schema.getModuleName().isCoreModule())
    {
      localeList1 = new ArrayList();
      localeList1.add(uiBuilder.getLocale());
    }
    // Outside single-iteration mode this block runs only when the schema is not from a core
    // module.
    if (localeList1 == null || firstOnly)
    {
      if (schema != null && schema.getModuleName().isAddonModule())
      {
        localeList1 = new ArrayList();
        localeList1.add(uiBuilder.getLocale());
        if (firstOnly)
          localeList1 = uiBuilder.getDisplayPolicy().getLocalesToUseByPreferencesForOResourceExternal(schema);
      }
      else
      {
        localeList1 = uiBuilder.getDisplayPolicy().getLocalesToUseByPreferencesForOResourceExternal(schema);
      }
    }

    List localeList = localeList1;

    List localesUsed = new ArrayList();
    for (int i = 0; i < localeList.size(); i++)
    {
      Locale locale = (Locale) localeList.get(i);

      if (!localesUsed.contains(locale) || firstOnly)
      {
        localesUsed.add(locale);

        // Localized files are looked up for the builder's module, not for compilationContext.
        L10nResourceFile resFile =
            _getResourceFile().getL10nResource(uiBuilder.getModule(), locale);

        if (resFile != null && resFile.isAvailable())
        {
          // Without subfolder the URL is built with an empty suffix instead of the resource name.
          if (withoutSubfolder)
            return uiBuilder.getURLForResource(locale,
                compilationContext,
                resourceType,
                "");
          else
            return getURLForLocale(uiBuilder, locale);
        }
      }

      if (firstOnly)
        break;
    }

    // If no localized resource found and we are in EndUser DebugMode, display an error.
    if (uiBuilder.isEndUserDebugMode())
    {
      // Reports each distinct locale lacking a localized file: a debug message when the common
      // file exists, an error when it does not.
      List localesUsedDebug = new ArrayList();
      for (int i = 0; i < localeList.size(); i++)
      {
        Locale locale = (Locale) localeList.get(i);

        if (!localesUsedDebug.contains(locale) || firstOnly)
        {
          localesUsedDebug.add(locale);
          L10nResourceFile resFile =
              _getResourceFile().getL10nResource(uiBuilder.getModule(), locale);
          if (resFile == null || !resFile.isAvailable())
          {
            L10nResourceFile fallBack = _getResourceFile().commonFile;
            boolean fallBackAvailable = fallBack != null && fallBack.isAvailable();
            if (fallBackAvailable)
            {
              VM.log.webProcessDebug(
                encodedStrings[6] + getURLForLocale(uiBuilder, locale) + encodedStrings[8], compilationContext);
            }
            if (!fallBackAvailable || firstOnly)
            {
              VM.log.webProcessError(
                encodedStrings[6] + getURLForLocale(uiBuilder, locale) + encodedStrings[5] + getURLForLocale(
                  uiBuilder,
                  null) + encodedStrings[7], compilationContext);
            }
          }
        }
        if (firstOnly)
          break;
      }
    }

    // Else use common, if issued from component tree.
    if (withoutSubfolder)
      return uiBuilder.getURLForResource(OResource.COMMON_FLAG,
          compilationContext,
          resourceType,
          "");
    else
      return getURLForLocale(uiBuilder, OResource.COMMON_FLAG);
  }

  /**
   * Builds the URL with this resource's suffix; only script and stylesheet resources of the
   * manager module get the build number appended.
   */
  private String getURLForLocale(UIBuilder uiBuilder, Locale locale)
  {
    String url = uiBuilder.getURLForResource(locale, compilationContext, resourceType, suffix);
    if ((ResourceType.JSCRIPT == resourceType || ResourceType.STYLESHEET == resourceType)
        && VM.moduleHome.isManagerModule(compilationContext.getModuleName()))
    {
      // Append product build number
      return appendBuildNumber(url);
    }
    return url;
  }

  private String appendBuildNumber(String url)
  {
    // Appends the product build number to the URL.
    final String secondaryUrl =
        new StringBuffer().append(url).append("").append(
          _ProductInfo.getProductBuildNumber()).toString();
    return secondaryUrl;
  }

  public void declareUseOf(Locale locale)
  {
    // Requires compilationContext, so the resource must be resolved first.
    compilationContext.getUseOfResourcesChecker().declareUseOfExternalResource(this, locale);
  }

  /**
   * Message fragments and type names are read by index, so the order of entries must not change.
   */
  private static String[] encodedStrings =
  { xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")) };

  // Strings are stored XOR-masked and unmasked at class initialization.
  private static char[] toXorChars(String s)
  {
    // Returns the string's characters; a string shorter than two characters has its single
    // character XORed once here before xorDecode runs.
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x14;
    return chars;
  }

  private static String xorDecode(char[] chars)
  {
    // XORs each character with one of five keys picked by index modulo 5 and interns the result.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 44;
          break;
        case 1:
          key = 75;
          break;
        case 2:
          key = 108;
          break;
        case 3:
          key = 25;
          break;
        default:
          key = 20;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
