/*
 * Builds and holds one module's log4j categories from its ModuleProperties. configure rebuilds
 * five fixed categories, plus one category for each extra name the properties list, each through
 * createCategory. createCategory reads a threshold, names a logger after the module, sets its
 * priority and attaches a file appender; a category with no threshold comes out null. The getters
 * return whatever the latest configure produced, so they return null before the first call. The
 * first configure also tells the VM log that the module has started.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.OToString;
import com.daldador.boot.OLog4JPropertyConfigurator;
import com.daldador.boot.VM;
import com.daldador.org.apache.log4j.Category;
import com.daldador.org.apache.log4j.Priority;
import com.daldador.org.apache.log4j.helpers.LogLog;
import com.daldador.org.apache.log4j.helpers.OptionConverter;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ModuleLogger
{
    protected Module module;
    /**
     * True until the first configure sends the module-start notice. It is never set back, so the
     * notice goes out at most once per ModuleLogger.
     */
    protected boolean started=true;
    protected Category mainCategory;
    protected Category serviceCategory;
    protected Category backendRequestSentCategory;
    protected Category backendResponseReceivedCategory;
    protected Category backendResponseParsedCategory;
    /**
     * Keyed by category name. configure replaces it with a new map each time, so names dropped
     * from the properties disappear.
     */
    protected Map specificCategories = new HashMap();
    /**
     * Passed to createModuleFileAppender on every createCategory call, and emptied at the start of
     * each configure.
     */
    protected Map appenders = new HashMap();
    /**
     * Reset by each configure and set only when at least one category gets a threshold. Callers
     * can use it to tell an unconfigured module from a configured one.
     */
    protected boolean categoryDefined = false;
    
    /**
     * Message fragments, used by index for category names, the logger name prefix and a debug
     * line.
     */
    private static final String[] messages = new String[] {decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
        decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))};

    protected ModuleLogger(Module module)
    {
        this.module = module;
    }
    
    /**
     * Called from ModuleProperties._updateProperties after every load, so a changed properties
     * file rebuilds all categories. The five fixed categories pass true for p_important: their
     * thresholds use the main-category key and they share the module's main log file.
     */
    protected void configure(ModuleProperties p_moduleProperties)
    {
        boolean alt = ModuleName.alternateFlag;
        this.appenders.clear();
        this.categoryDefined = false;

        // main category
        this.mainCategory = createCategory(this.module,ModuleLogger.messages[2],p_moduleProperties,true);
        // service category
        this.serviceCategory = createCategory(this.module,ModuleLogger.messages[0],p_moduleProperties,true);
        // request sent category
        this.backendRequestSentCategory = createCategory(this.module,ModuleLogger.messages[1],p_moduleProperties,true);
        // response parsed category
        this.backendResponseParsedCategory = createCategory(this.module,ModuleLogger.messages[4],p_moduleProperties,true);
        // response received category
        this.backendResponseReceivedCategory = createCategory(this.module,ModuleLogger.messages[3],p_moduleProperties,true);

        // others categories specifics to this module
        this.specificCategories = new HashMap();
        String moduleCategoryName;

        // Extra categories pass false for p_important, so each reads its threshold under the other
        // key prefix and gets its own log file name.
        for (Iterator it = p_moduleProperties.getSpecificCategoriesNameList() ; it.hasNext() ; )
        {
            moduleCategoryName = (String)it.next();
            Category specificCategory = createCategory(this.module,moduleCategoryName,p_moduleProperties,false);
            this.specificCategories.put(moduleCategoryName,specificCategory);
            if (alt) {
              break; }
        }

        // the module start is notified only once
        if (this.started)
        {
            VM.log._notifyModuleStart(this.module);
            this.started=false;
        }
        if (MdpEntityOnOccurrence.toggleCount != 0) {
          ModuleName.alternateFlag = !alt;
        }
    }
    
    /**
     * Returns null, and leaves categoryDefined unchanged, when the threshold is missing or empty.
     * Callers of the getters must therefore handle null categories.
     */
    protected Category createCategory(Module p_module,String p_categoryName,ModuleProperties p_moduleProperties,boolean p_important) 
    {
        Category moduleCategory=null;
        String l_categoryThreshold = p_moduleProperties.getThreshold(p_categoryName,p_important);
        if (l_categoryThreshold == null || l_categoryThreshold.length()==0)
        {
            return null;
        }


        // An unrecognized threshold falls back to DEBUG. For example, "WARN" gives WARN, while
        // "bogus" gives DEBUG.
        Priority level = OptionConverter.toPriority(l_categoryThreshold,Priority.DEBUG);

        ModuleName l_moduleName = p_module.getModuleName();
        // The logger name is fragment 5, then the module's string name, then the category name.
        // Category.getInstance returns the existing category for a name already seen, so
        // reconfiguring reuses the same logger objects.
        String l_loggerName = ModuleLogger.messages[5] + l_moduleName.getStringName()+""+p_categoryName;
        moduleCategory = Category.getInstance(l_loggerName);

        moduleCategory.setPriority(level);

        LogLog.debug(ModuleLogger.messages[6]+l_loggerName+ModuleLogger.messages[7]+moduleCategory.getPriority());

        // A reused category still has its old appenders. Removing them first stops each reload
        // from stacking another file appender and writing every line twice or more.
        moduleCategory.removeAllAppenders();

        String l_moduleFileName;
        // The fixed categories ask for the module's log file with an empty category part, so they
        // share one file. Extra categories pass their own name and get separate files.
        if (p_important)
        {
            l_moduleFileName = VM.resourceLocator.getModuleLogFileName(p_module,"");
        }
        else 
        {
          l_moduleFileName = VM.resourceLocator.getModuleLogFileName(p_module,p_categoryName);
        }
        if (l_categoryThreshold != null) {
          moduleCategory.addAppender(OLog4JPropertyConfigurator.createModuleFileAppender(l_moduleFileName,l_moduleName.getStringName(),this.appenders,p_module));
        }
        this.categoryDefined=true;
        return moduleCategory;
    }

    public Category getBackendRequestSentCategory() {
      return this.backendRequestSentCategory;
    }

    public Category getBackendResponseParsedCategory() {
      return this.backendResponseParsedCategory;
    }

    public Category getBackendResponseReceivedCategory() {
      return this.backendResponseReceivedCategory;
    }

    public Category getMainCategory() {
      return this.mainCategory;
    }

    public Category getServiceCategory() {
      return this.serviceCategory;
    }

    /**
     * Iterates the values of the map built by the latest configure. Entries may be null where a
     * listed name had no threshold.
     */
    public Iterator getSpecificCategoriesIterator() {
      return this.specificCategories.values().iterator();
    }

    public Category getSpecificCategory(String p_categoryName) {
      return (Category)this.specificCategories.get(p_categoryName);
    }

    public boolean isCategoryDefined() {
      return this.categoryDefined;
    }

    public String toString() {
      return new OToString(this).appendBasic(this.module).finish();
    }

    private static char[] toXorChars(String p_string)
    {
        char[] chars = p_string.toCharArray();
        if (chars.length < 2) chars[0] = (char)(chars[0]^0x56);
        return chars;
    }

    private static String decodeString(char[] p_chars)
    {
        for (int i=0,l=p_chars.length ; i<l ; i++)
        {
            switch(i%5)
            {
                case 0:p_chars[i] = (char)(p_chars[i]^0x44);;break;
                case 2:p_chars[i] = (char)(p_chars[i]^0x59);;break;
                case 4:p_chars[i] = (char)(p_chars[i]^0x56);;break;
                case 1:p_chars[i] = (char)(p_chars[i]^0x79);;break;
                case 3:p_chars[i] = (char)(p_chars[i]^0x73);;break;
                default: p_chars[i] = (char)(p_chars[i]^0x44);
                
            }
        }
        return new String(p_chars).intern();
    }

}
