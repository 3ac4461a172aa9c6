/*
 * Runnable that warms IndexCache for a module. For each locale the module reports, it requests two
 * localized indexes, so they are built and cached before first use. A failure in one locale is
 * logged, and the remaining locales still run. Start and end messages bracket the whole loop.
 */
package com.valbenia.documentation;

import com.daldador.base.repository.Module;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;

import java.util.Iterator;
import java.util.Locale;

final class IndexBuildTask implements Runnable
{
  
  private static final String[] MESSAGES = new String[] {
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
  };

  private final Module module;
  
  protected IndexBuildTask(Module module)
  {
    super();
    this.module = module;
  }

  public void run()
  {
    VM.log.kernelInfo(MESSAGES[1]+_ProductInfo.getProductName()+MESSAGES[4]);

    Iterator locaIt = this.module.getLocalesIterator();
    while (locaIt.hasNext())
    {
      Locale loc = (Locale)locaIt.next();
      // Catching Throwable also covers the RuntimeException that IndexCache raises when an index
      // cannot be built, so one bad locale does not end the loop.
      try
      {
        buildForLocale(loc);
      }
      catch (Throwable th)
      {
        VM.log.kernelError(MESSAGES[2], th);
      }
    }
    
    VM.log.kernelInfo(MESSAGES[3]+_ProductInfo.getProductName()+MESSAGES[0]);
  }
  
  private void buildForLocale(Locale loc)
  {
    // Return values are ignored; the calls run only so that IndexCache builds and stores these
    // indexes.
    IndexCache.INSTANCE.getLocalizedIndex(MESSAGES[6], loc, module);
    IndexCache.INSTANCE.getLocalizedIndex(MESSAGES[5], loc, module);
  }
  
  private static char[] decodeChars(String source)
  {
    char[] chars = source.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x00000065;
    return chars;
  }
  
  private static String decodeString(char[] source)
  {
    for (int i = 0, l = source.length; i < l; ++i)
      source[i] ^= switch (i % 5) { case 0: yield 0x0000004e; case 1: yield 0x00000072; case 2: yield 0x00000068; case 3: yield 0x00000025; default: yield 0x00000065; };
    return new String(source).intern();
  }
}
