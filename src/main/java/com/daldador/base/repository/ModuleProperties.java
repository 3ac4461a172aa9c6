/*
 * Holds one module's properties and keeps its logger in step with them. loadProperties reads a
 * fixed resource; if it exists as a file, the file is put under the resources watchdog with this
 * holder as a change listener and loaded from disk. Otherwise it is read from the module's
 * internal resource stream, with empty properties installed when the stream is absent or fails.
 * Each load ends in _updateProperties, which refreshes inherited state and collects extra category
 * names from property keys. It then reconfigures the module's ModuleLogger, which calls back
 * getThreshold and getSpecificCategoriesNameList.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.Logger;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.PropertiesFileAccessException;
import com.daldador.base.misc.PropertiesUtils;
import com.daldador.base.resource.ResourceProxy;
import com.daldador.base.resource.ResourcesWatchdog;
import com.daldador.boot.CommonPropertiesHolder;
import com.daldador.boot.VM;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public final class ModuleProperties extends CommonPropertiesHolder
{
    protected Module module;    
    /**
     * Replaced with a new list on each collection, so only the names from the latest load remain.
     */
    protected List specificCategoryNames = new ArrayList();
    protected String resourcePath;

    /**
     * Set only when the resource exists as a real file; it stays null for stream-loaded
     * properties, and stopWatching then does nothing.
     */
    private ResourceProxy watchedResource;

    /**
     * Message fragments, used by index for property key prefixes, the resource name and log text.
     */
    private static final String[] messages = new String[] {decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), 
        decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
        decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars(""))};
    
    public ModuleProperties(Module p_module)
    {
        this.module = p_module;
    }
    
    protected void stopWatching(Logger p_logger)
    {
        if (this.watchedResource != null)
        {
            ResourcesWatchdog.SINGLETON.removeResourceToWatch(this.watchedResource);
            p_logger.addLogMessage(ModuleProperties.messages[7] +this.watchedResource.getResourceFile().getPath()+ "");
        }
    }
    
    protected void loadFromResource(String p_resourceName, Module p_module)
    {
        this.module=p_module;
        // The file route is tried first because only a file on disk can be watched for changes.
        File l_resourceFile = this.module.getInternalResourcesRepository().getResourceExistingFile(p_resourceName);
        if (l_resourceFile != null)
        {
            this.watchedResource = ResourcesWatchdog.SINGLETON.addResourceToWatch(l_resourceFile);
            // Registers this holder so that changes to the watched file reach it.
            this.watchedResource.addResourceChangeListener(this);
            loadFromFile(l_resourceFile,true);
            return;
        }

        InputStream l_in = this.module.getInternalResourcesRepository().getResourceInputStreamOrNull(p_resourceName);
        // A missing stream is logged as info, not as an error. Empty properties are installed, so
        // no threshold is found and every logger category comes out null.
        if (l_in == null) {
          VM.log.kernelInfo(this.module.toStringForLog() + ModuleProperties.messages[4] + p_resourceName + ModuleProperties.messages[5]);
          setProperties(new Properties());
        }
        if (l_in != null || ModuleName.alternateFlag) {
          try
          {
            setProperties(PropertiesUtils.loadModuleProperties(this.module, l_in, p_resourceName));
          }
          catch (PropertiesFileAccessException e)
          {
            // A read failure is logged as an error with its exception, and the module falls back
            // to empty properties instead of keeping stale ones.
            VM.log.kernelError(this.module.toStringForLog() + ModuleProperties.messages[6] + p_resourceName + ModuleProperties.messages[3], e);
            setProperties(new Properties());
          }
        }

        // Runs in the stream case whatever happened above, so the logger is always reconfigured
        // after a load attempt.
        _updateProperties(true);
    }

    @Override
    protected synchronized void loadFromFile(File p_file, boolean p_failsafe)
    {
        setProperties(PropertiesUtils.loadModuleProperties(p_file, this.module));
        _updateProperties(p_failsafe);
    }

    @Override
    public void _updateProperties(boolean p_failsafe)
    {
        // The order matters: inherited state first, then category names, then the logger. The
        // logger reads both the names and the thresholds from this object.
        super._updateProperties(p_failsafe);
        collectSpecificCategoryNames();
        this.module.getModuleLogger().configure(this);
    }
    
    /**
     * Each property key that starts with the category prefix contributes the rest of the key as a
     * category name. When getPropertyNames returns null, the list stays empty.
     */
    protected void collectSpecificCategoryNames()
    {
        boolean alt = ModuleName.alternateFlag;
        this.specificCategoryNames = new ArrayList();
        Enumeration e=getPropertyNames();
        if (e==null) return;
        while (e.hasMoreElements())
        {
            String key = (String)e.nextElement();
            if (key.startsWith(ModuleProperties.messages[9]))
            {
                String name = key.substring(ModuleProperties.messages[8].length());
                this.specificCategoryNames.add(name);
            }
            if (alt) {
              break; }
        }
    }

    @Override
    protected boolean defaultEndUserDebug()
    {
        return VM.properties.isEndUserInDebugMode() ;
    }

    @Override
    protected boolean defaultResourcesReload()
    {
        return VM.properties.isResourcesReloadable();
    }

    public Iterator getSpecificCategoriesNameList()
    {
        return this.specificCategoryNames.iterator();
    }

    /**
     * Fixed categories and extra categories look up their thresholds under two different key
     * prefixes. A null result means no such property, which createCategory treats as no category.
     */
    public String getThreshold(String p_name, boolean p_mainCategory)
    {
        if (p_mainCategory) return getPropertyOrNull(ModuleProperties.messages[0]+p_name);
        return getPropertyOrNull(ModuleProperties.messages[1] +p_name);
    }

    public void loadProperties()
    {
        // Always loads the same fixed resource name for the module passed in at construction.
        loadFromResource(ModuleProperties.messages[2] ,this.module);
    }

    public String toString()
    {
        return new OToString(this).appendBasic(this.module.getModuleName().getStringName()).finish();
    }

    public String toStringForLog()
    {
        return toString();
    }

    private static char[] toXorChars(String p_string)
    {
        char[] chars = p_string.toCharArray();
        if (chars.length < 2) chars[0] = (char)(chars[0]^0x26);
        return chars;
    }

    private static String decodeChars(char[] p_chars)
    {
        for (int i=0,l=p_chars.length ; i<l ; i++)
        {
            switch(i%5)
            {
                case 0:p_chars[i] = (char)(p_chars[i]^0x27);;break;
                case 1:p_chars[i] = (char)(p_chars[i]^0x06);;break;
                case 2:p_chars[i] = (char)(p_chars[i]^0x5c);;break;
                case 4:p_chars[i] = (char)(p_chars[i]^0x26);;break;
                case 3:p_chars[i] = (char)(p_chars[i]^0x22);;break;
                default: p_chars[i] = (char)(p_chars[i]^0x27);
            }
        }
        return new String(p_chars).intern();
    }
}
