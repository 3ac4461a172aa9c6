/*
 * Process-wide singleton caching DocumentIndex objects by resource path. getLocalizedIndex prefers
 * the folder for the given locale. It falls back to the locale-less folder indexed with English
 * when the localized folder does not exist. loadIndex builds each index on first request under the
 * instance lock. It stores nothing for missing paths or failed builds. clearCache drops every
 * entry, so later requests rebuild.
 */
package com.valbenia.documentation;

import com.daldador.base.repository.Module;
import com.daldador.base.repository.PathUtils;
import com.daldador.base.repository.ResourcesRepository;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class IndexCache
{
  
  private static final String[] MESSAGES = new String[] {
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
  };

  protected static final IndexCache INSTANCE = new IndexCache();
  
  private final Map cache = new HashMap();

  private IndexCache()
  {
    super();
  }

  protected synchronized void clearCache()
  {
    cache.clear();
  }
  
  /**
   * docPath must contain the MESSAGES[0] marker. Otherwise indexOf gives -1 and substring throws
   * StringIndexOutOfBoundsException. The cache key is the path from the marker onward.
   */
  protected DocumentIndex getIndexByPath(final String docPath, final String language, final Module module)
  {
    final String path = docPath.substring(docPath.indexOf(MESSAGES[0])); 
    return loadIndex(path, language, module);
  }
  
  protected DocumentIndex getLocalizedIndex(String resourcePath, Locale locale, Module module)
  {

    String localeFolderName = PathUtils.getLocaleFolderName(locale);
    String locPath = MESSAGES[10]+localeFolderName+""+MESSAGES[11]+""+resourcePath;
    
    ResourcesRepository resRepo = module.getExternalResourcesRepository();
    // try to get the localized version
    if (resRepo.isResourceExisting(locPath))
    {
      return loadIndex(locPath, locale.getLanguage(), module);
    }
    else
    {
      // load index for default locale/language
      String loclessPath = PathUtils.getLocaleFolderName(null);
      // The language becomes English so the analyzer matches the default documents. The result is
      // null if this fallback folder does not exist either.
      return loadIndex(MESSAGES[9]+loclessPath+""+MESSAGES[8]+""+resourcePath, VM.getLocalization().getEnglish().getLanguage(), module);
    }
    
  }
  
  /**
   * The whole check, build and put sequence holds the lock, so concurrent callers for one path
   * build it once, but all callers wait while any index builds. Missing paths are not cached and
   * are checked again on each call.
   */
  private synchronized DocumentIndex loadIndex(String path, String language, Module module)
  {
    DocumentIndex index = (DocumentIndex)cache.get(path);
    if (index == null)
    {
      ResourcesRepository resRepo = module.getExternalResourcesRepository();
      if (!resRepo.isResourceExisting(path)) 
        return null;
      long before = System.currentTimeMillis();
      logMessage(MESSAGES[5], language, path);
      // build index now
      index = createIndex(module, language, path);
      logMessage(MESSAGES[7]+(System.currentTimeMillis() - before)+MESSAGES[6], language, path);
      cache.put(path, index);
    }
    return index;
  }
  
  /**
   * Wraps any construction failure in an unchecked exception naming module, language and folder.
   * Because loadIndex stores only after success, a failed build is retried on the next request.
   */
  private DocumentIndex createIndex(Module module, String language, String resourceFolder)
  {
    try
    {
      return new DocumentIndex(module, language, resourceFolder);
    }
    catch (Exception exception)
    {
      throw new RuntimeException(MESSAGES[2]+module.getModuleName().getStringName()+MESSAGES[1]+language+MESSAGES[4]+resourceFolder+MESSAGES[3], exception);
    }
  }
  
  private void logMessage(String msg, String language, String path)
  {
    VM.log.kernelInfo(MESSAGES[14]+_ProductInfo.getProductName()+MESSAGES[13]+language+MESSAGES[15]+path+MESSAGES[12]+msg);
  }
  

  private static char[] decodeChars(String source)
  {
    char[] chars = source.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x00000020;
    return chars;
  }
  
  private static String decodeString(char[] source)
  {
    for (int i = 0, l = source.length; i < l; ++i)
      source[i] ^= switch (i % 5) { case 0: yield 0x00000055; case 1: yield 0x00000039; case 2: yield 0x0000000c; case 3: yield 0x00000073; default: yield 0x00000020; };
    return new String(source).intern();
  }
}
