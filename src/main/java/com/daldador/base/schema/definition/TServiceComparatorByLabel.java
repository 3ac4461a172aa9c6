/*
 * Raw comparator that orders service specifications by display label, ignoring case. Labels come
 * from the display policy. A module service defined in an add-on module gets the add-on's label
 * and a separator in front, so services of one add-on sort next to each other. Both arguments are
 * cast, so any other type throws ClassCastException.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.addon.AddonModuleBridge;

import java.util.Comparator;

public class TServiceComparatorByLabel implements Comparator {
    
    private final DisplayPolicyImpl displayPolicy;
    
    private static final String separator = decodeString(prepareChars(""));
    private static final String extraText;

    static {
        extraText = decodeString(prepareChars(""));
    }

    public TServiceComparatorByLabel(DisplayPolicyImpl displayPolicy){
        this.displayPolicy = displayPolicy;
    }

    @Override
    public int compare(Object o1, Object o2) {
        AbstractTServiceSpecification s1 = (AbstractTServiceSpecification) o1;
        AbstractTServiceSpecification s2 = (AbstractTServiceSpecification) o2;
        String s1SortLabel = getSortLabel(s1);
        String s2SortLabel = getSortLabel(s2);
        // Labels are rebuilt on every comparison rather than cached, so they reflect the display
        // policy's current output.
        return s1SortLabel.compareToIgnoreCase(s2SortLabel);
    }

    /**
     * Module services from non-add-on modules, and all non-module services, fall through to the
     * plain service label.
     */
    private String getSortLabel(AbstractTServiceSpecification s) {
        if(s.isModuleService()){
            // Add-on services are prefixed with the add-on label
            ModuleName definingModuleName = ((TModuleServiceSpecification)s).getModuleName();
            if(definingModuleName.isAddonModule()){
                // For an add-on labelled "Tools" and a service labelled "Export", the sort label
                // is "Tools" + separator + "Export".
                String mainServiceSortLabel = this.displayPolicy.formatUserMessage(AddonModuleBridge.getAddonModuleInfo(definingModuleName).getAddonLabel());
                return mainServiceSortLabel + separator + this.displayPolicy.getServiceLabel(s);
            }
        }
        return this.displayPolicy.getServiceLabel(s);
    }
    
private static char[] prepareChars(String value) {
char[] result = value.toCharArray();
if (result.length < 2) result[0] ^= 0x6;
return result;
}
private static String decodeString(char[] chars) {
for (int i = 0, l = chars.length; i < l; i++)
chars[i] = (char) (chars[i] ^ ((i%5) == 0 ? 0x78 /*'x'*/ :
((i%5) == 1 ? 0x06 :
((i%5) == 2 ? 0x78 /*'x'*/ :
((i%5) == 3 ? 0x02 :
0x06)))));
return new String(chars).intern();
}

    
}
