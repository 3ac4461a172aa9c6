/*
 * Registry of canonical module names. The static factories build core, add-on or plain names and
 * pass them to register, which keeps the first instance stored under a key and returns that stored
 * one. Repeated creation with the same key therefore yields the same object. Core and add-on keys
 * are the name part behind one of two fixed prefixes, while plain names are keyed by their own
 * string. Equality and hashing depend only on the name string, and resolve looks the module up in
 * VM.moduleHome.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.addon.AddonLicenseBridge;
import com.valbenia.addon.AddonModuleBridge;
import com.valbenia.addon.AddonModuleSpec;
import com.valbenia.ui.ModuleNotFoundException;

import java.util.HashMap;
import java.util.Map;

public abstract class ModuleName
{
    private final String name;
    /**
     * Computed once in the constructor from the name, so the name must be non-null or construction
     * throws NullPointerException.
     */
    private final int hash;
    protected static final String corePrefix = decodeString(toXorChars(""));
    protected static final String coreSuffix = decodeString(toXorChars(""));
    public static final String ADDON_PREFIX = decodeString(toXorChars(""));
    private static final String[] prefixes = { decodeString(toXorChars("")), decodeString(toXorChars("")) };
    /**
     * Static fields initialize in textual order. This map must stay above the constants below,
     * because their initializers call register and would otherwise find it null.
     */
    private static final Map registry = new HashMap();
    public static final ModuleName ROOT_NAME = createCoreName(decodeString(toXorChars("")));
    public static final ModuleName MANAGER_NAME = createCoreName(decodeString(toXorChars("")));
    public static final ModuleName DMA_NAME = createCoreName(decodeString(toXorChars("")));
    
    public static final ModuleName TUTORIAL_NAME = forString(decodeString(toXorChars("")));
    public static final ModuleName UNITFOUR_NAME = forString(decodeString(toXorChars("")));
    public static final ModuleName EBX_TEST_NAME = forString(decodeString(toXorChars("")));
    public static final ModuleName DATA_QUALITY_NAME = forString(decodeString(toXorChars("")));
    public static final ModuleName SDG_PORTAL_NAME = forString(decodeString(toXorChars("")));

    public static final ModuleName ADDON_SAMPLE_NAME = createAddonName(decodeString(toXorChars("")),decodeString(toXorChars("")));
    public static final ModuleName ADDON_ADIX_NAME = createAddonName(decodeString(toXorChars("")),decodeString(toXorChars("")));
    public static final ModuleName ADDON_APIS_NAME = createAddonName(decodeString(toXorChars("")),decodeString(toXorChars("")),AddonModuleSpec.NOT_REALLY_ADDON);
    public static final ModuleName ADDON_DAQA_NAME = createAddonName(decodeString(toXorChars("")),decodeString(toXorChars("")));
    public static final ModuleName ADDON_HMFH_NAME = createAddonName(decodeString(toXorChars("")),decodeString(toXorChars("")));
    public static final ModuleName ADDON_TESE_NAME = createAddonName(decodeString(toXorChars("")),decodeString(toXorChars("")),AddonModuleSpec.NO_LICENSE_REQUIRED);
    public static final ModuleName ADDON_GS1_GPC_NAME = createAddonName(decodeString(toXorChars("")),decodeString(toXorChars("")),AddonModuleSpec.NOT_YET_I18N);
    public static final ModuleName ADDON_IGOV_NAME = createAddonName(decodeString(toXorChars("")),decodeString(toXorChars(""))); 
    public static final ModuleName ADDON_DQID_NAME = createAddonName(decodeString(toXorChars("")),decodeString(toXorChars("")));
    public static final ModuleName ADDON_RPFL_NAME = createAddonName(decodeString(toXorChars("")),decodeString(toXorChars("")),AddonModuleSpec.NO_LICENSE_REQUIRED);
    public static final ModuleName ADDON_MTRN_NAME = createAddonName(decodeString(toXorChars("")),decodeString(toXorChars("")),AddonModuleSpec.NO_LICENSE_REQUIRED);
    public static final ModuleName ADDON_GRAM_NAME = createAddonName(decodeString(toXorChars("")),decodeString(toXorChars("")),AddonModuleSpec.NO_LICENSE_REQUIRED);
    public static final ModuleName ADDON_MTDH_NAME = createAddonName(decodeString(toXorChars("")),decodeString(toXorChars(""))); 
    public static final ModuleName ADDON_TEST_NAME = createAddonName(decodeString(toXorChars("")),decodeString(toXorChars("")),AddonModuleSpec.NOT_REALLY_ADDON); 
    public static final ModuleName ADDON_COMMON_NAME = createAddonName(decodeString(toXorChars("")),decodeString(toXorChars("")),AddonModuleSpec.NO_LICENSE_REQUIRED); 

  /**
   * Shared static flag. ModuleLogger.configure and ModuleProperties read it, and ModuleLogger can
   * flip it.
   */
  public static boolean alternateFlag;

  protected ModuleName(String p_name)
    {
        this.name=p_name;
        this.hash = this.name.hashCode();
    }

    /**
     * Two names are equal when their strings match, whatever their subclass, which keeps equals
     * consistent with the cached hash.
     */
    public boolean equals(Object p_object)
    {
        if (p_object == this) return true;
        if (!(p_object instanceof ModuleName)) return false;
        ModuleName other = (ModuleName) p_object;
        if (other.name == null)
        {
            if (this.name == null) return true;
            return false;
        }
        if (!other.name.equals(this.name)) return false;
        return true;
    }

    /**
     * Uses AddonModuleSpec.getDefault() for add-ons whose constants above pass no spec.
     */
    private static ModuleName createAddonName(String p_moduleName, String p_productName)
    {
        return createAddonName(p_moduleName,p_productName, AddonModuleSpec.getDefault());
    }
    
    private static ModuleName createAddonName(String p_moduleName, String p_productName, AddonModuleSpec p_spec)
    {
        // The key is the first prefix plus the module part. If that key is already registered, the
        // new bridge-made instance is dropped, and the license function is registered for the
        // instance already stored.
        ModuleName moduleName = register(ModuleName.prefixes[0] + p_moduleName, AddonModuleBridge.forModuleName(p_moduleName, p_productName, p_spec));
        AddonLicenseBridge.registerAddOnLicenseFunction(moduleName);
        return moduleName;
    }
     
    private static ModuleName createCoreName(String p_part)
    {
        // The key is the second prefix plus the given part, while the CoreModuleName itself
        // receives only the part.
        return register(ModuleName.prefixes[1] + p_part, new CoreModuleName(p_part));
    }

    public static ModuleName forString(String p_string)
    {
        // A new instance is built on every call but is kept only the first time. For example,
        // forString("x") called twice returns the same object both times. Because all keys share
        // one map, a string that equals a prefixed core or add-on key returns that existing core
        // or add-on name.
        return register(p_string, new SpecificModuleName(p_string));
    }

    // keeps the first name registered for a key and returns it
    private static ModuleName register(String p_key, ModuleName p_name)
    {
        // A check then a put, so the first name stored for a key is kept and later ones are
        // ignored.
        if (ModuleName.registry.get(p_key) == null) ModuleName.registry.put(p_key,p_name);
        return (ModuleName)ModuleName.registry.get(p_key);
    }

    public String getStringName()
    {
        return this.name;
    }

    /**
     * Base answers: no add-on name, and neither add-on nor core.
     */
    public String getAddonName() { return null; }
    
    public UserMessage getLabelOrName()
    {
        return UserMessage.createInfo(getStringName());
    }
    
    public int hashCode() { return this.hash; }

    public boolean isAddonModule() { return false; }
    
    public boolean isCoreModule() { return false; }

    public String toString() { return new OToString(this).appendItem(this.name).finish(); }
    /**
     * Throws ModuleNotFoundException when the module home has no module for this name.
     * ModuleDependency.setupModule catches that case.
     */
    public Module resolve() throws ModuleNotFoundException
    {
        return VM.moduleHome.getModuleOrThrow(this);
    }

    private static char[] toXorChars(String p_string)
    {
        char[] chars = p_string.toCharArray();
        // Only a one-character input is changed here, by one fixed key, before decodeString runs.
        if (chars.length < 2) chars[0] = (char)(chars[0]^0x2f);
        return chars;
    }

    private static String decodeString(char[] p_chars)
    {
        // Each character is XORed with one of five keys, chosen by its index modulo 5, and the
        // result is interned.
        for (int i=0,l=p_chars.length ; i<l ; i++)
        {
            switch(i%5)
            {
                case 4:p_chars[i] = (char)(p_chars[i]^0x2f);;break;
                case 3:p_chars[i] = (char)(p_chars[i]^0x6b);;break;
                case 1:p_chars[i] = (char)(p_chars[i]^0x37);;break;
                case 2:p_chars[i] = (char)(p_chars[i]^0x55);;break;
                case 0:p_chars[i] = (char)(p_chars[i]^0x7b);;break;
                default: p_chars[i] = (char)(p_chars[i]^0x2f);
            }
        }
        return new String(p_chars).intern();
    }
    
}
