/*
 * Chooses which locales the label editor offers and which one it prefers, based on the module
 * named in the schema. getModule reads that name and resolves it. A blank name or a failed resolve
 * means no module, and then both methods fall back to the superclass. Addon modules in the
 * internal addon development environment use the addon locale helpers.
 */
package com.valbenia.dma.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.DisplayPolicyHelper;
import com.daldador.base.text.bean.UILabelDescription;
import com.valbenia.addon.AddonDevelopment;
import com.valbenia.addon.utils.AddonI18nUtils;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.ui.UIContext;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * To display and edit the 'label', 'description' and 'documentation'.
 * <p>
 * The locales offered are taken from the module named in the schema, when it can be resolved.
 * </p>
 */
public class UILabelDescriptionModuleAware extends UILabelDescription
{
    @Override
    public List getLocales(UIContext aContext, Comparator aComparator)
    {
        // Resolved on every call, so a module name changed in the schema takes effect on the next
        // render.
        Module m = getModule(aContext);
        if(m==null)
        {
            return super.getLocales(aContext, aComparator);
        }
        else if((AddonDevelopment.isInternalAddonDevelopmentEnvironment())
            && m.getModuleName().isAddonModule())
        {
            // The comparator is not used on this branch, so the order is whatever the addon helper
            // returns.
            return AddonI18nUtils.getAddonLocalesInDMA();
        }
        else
        {
            // For any other resolved module, the module's full locale set is listed in comparator
            // order.
            return DisplayPolicyHelper.getAllLocalesForModule(m, aComparator); 
        }
    }
    
    @Override
    protected Locale getPreferredLocale(UIContext aContext)
    {
        Module m = getModule(aContext);
        if(m==null)
        {
            return super.getPreferredLocale(aContext);
        }
        else if((AddonDevelopment.isInternalAddonDevelopmentEnvironment())
            && m.getModuleName().isAddonModule())
        {
            return AddonI18nUtils.getPreferredLocaleInDMA();
        }
        else
        {
            // Only addon modules in that environment get a special preferred locale; a resolved
            // ordinary module keeps the superclass choice.
            return super.getPreferredLocale(aContext);
        }
    }

    private Module getModule(UIContext aContext)
    {
        // The name is read from the schema's module name field through the current context.
        String moduleName = (String) aContext.getValue(MetaModel_All._Root_Schema_ModuleName);
        try
        {
            if (StringUtils.isEmpty(moduleName))
            {
                return null;
            }
        } catch (Exception Ex)
        {
            throw Ex;
        }
        
        try
        {
            // Any exception from parsing or resolving the name is caught, so an unknown module
            // behaves like a missing one.
            return ModuleName.forString(moduleName).resolve();
        } catch (Exception Ex)
        {
            return null;
        }        
    }
}
