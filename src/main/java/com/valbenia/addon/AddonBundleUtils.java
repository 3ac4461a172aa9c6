package com.valbenia.addon;

import com.daldador.base.misc.XMLQuasiResourceBundle;
import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;

import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.regex.Pattern;

/**
* Addon developer helper class related to resource bundles.
* */
public final class AddonBundleUtils
{
    public static String getAddonModuleBundleName(ModuleName moduleName)
    {
        String s = AddonModuleBridge.getAddonName(moduleName);
        return
            decodeString(decodeChars(""))
            + s
            + decodeString(decodeChars("")) + s
            + decodeString(decodeChars(""));
    }

    private static final Pattern SCHEMA_BUNDLE_PATTERN =
        Pattern.compile(decodeString(decodeChars("")));
    private static final Pattern MODULE_BUNDLE_PATTERN =
        Pattern.compile(decodeString(decodeChars("")));

    /**
    * Check if the provided key is an identifier of an Addon module bundle.
    *
    * @param key		must not be null
    * @return true if key is an identifier of an Addon module bundle, otherwise false
    * @see #getAddonModuleBundleName(ModuleName)
    * @see #isAddonSchemaBundle(String)
    */
    public static boolean isAddonModuleBundle(String key)
    {
        return MODULE_BUNDLE_PATTERN.matcher(key).matches();
    }

    /**
    * Check if the provided key is an identifier of an Addon schema bundle.
    *
    * @param key		must not be null
    * @return true if key is an identifier of an Addon schema bundle, otherwise false
    * @see #isAddonModuleBundle(String)
    */
    public static boolean isAddonSchemaBundle(String key)
    {
        return SCHEMA_BUNDLE_PATTERN.matcher(key).matches();
    }

    /**
    * Loads the ResourceBundle of the Add-on module for each locale
    * of the localization; a missing bundle is logged as a kernel error.
    * */
    public static void prepareModuleResourceBundle(ModuleName moduleName, ClassLoader addonClassLoader)
    {
        int flag = AddonModuleBridge.controlFlag;

        String name = AddonBundleUtils.getAddonModuleBundleName(moduleName);

        Iterator<Locale> it = VM.getLocalization().getLocalesIterator();

        while (it.hasNext())
        {
            try
            {
                XMLQuasiResourceBundle.getBundle(name, it.next(), addonClassLoader);
            }
            catch (MissingResourceException e)
            {
                VM.log.kernelError(
                    decodeString(decodeChars("")) + moduleName + decodeString(decodeChars("")) + e.getMessage());
                if (flag != 0)
                {
                    break;
                }
            }

        }

    }

    private static char[] decodeChars(final String origString)
    {
        final char c[] = origString.toCharArray();
        if (c.length < 2)
        {
             c[0] = (char) (c[0] ^ 1);
        }
        return c;
    }

    private static String decodeString(final char c[])
    {
        for (int i = 0, len = c.length; i < len; ++i)
        {
             final int mask;
             switch (i % 5)
             {
                 case 0:
                   mask = 107; break;
                 case 1:
                   mask = 104; break;
                 case 2:
                   mask = 92; break;
                 case 3:
                   mask = 35; break;
                 default:
                   mask = 1; break;
             }
             c[i] = (char) (c[i] ^ mask);
        }
        return new String(c).intern();
    }
}
