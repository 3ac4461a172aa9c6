/*
 * Checks that a module declares the resources and rule classes it uses, and collects its findings
 * in a TestCompiler that is logged as a validation result. Callers first report usages through the
 * declareUse methods, which fill the declared maps and the rules map. Then checkUseOfAllResources
 * creates the compiler, scans the internal template paths and then five external resource types
 * for each module locale and once without a locale, checks the four kinds of rule classes, and
 * logs the elapsed milliseconds with the compiler.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.OToString;
import com.daldador.base.rule.IDERulesIntrospector;
import com.daldador.base.rule.Rule;
import com.daldador.base.validation.RootCompiler;
import com.daldador.base.validation.TestCompiler;
import com.daldador.boot.VM;
import com.daldador.tools.IDEAdaptorException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UseOfResourcesChecker {

    private final Module module;
    /**
     * Every external resource declared or added, keyed by its path in the module; also filled
     * through addExternalResource.
     */
    private final Map externalResources = new HashMap();
    /**
     * Declared usages keyed by resource path, one map for external and one for internal resources;
     * collectResources compares repository paths against these maps.
     */
    private final Map declaredExternal = new HashMap();
    private final Map declaredInternal = new HashMap();
    /**
     * Maps a rule class name to the first Rule declared for it; checkRuleClassNames reports any
     * rule class missing from this map.
     */
    protected Map rules = new HashMap();
    /**
     * Created fresh on each check run, so findings from an earlier run are not carried over.
     */
    private RootCompiler compiler;
    private static final String[] encodedStrings = new String[] {
        decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")),
        decode(toChars("")) };

    protected UseOfResourcesChecker(Module moduleArg) {
        module = moduleArg;
    }

    /**
     * Declarations must be made before this call, since the scans and rule checks read the maps
     * filled by the declareUse methods. Times come from two Date objects, so the logged time is
     * wall-clock milliseconds.
     */
    public void checkUseOfAllResources() {
        compiler = new TestCompiler(encodedStrings[0] + module.toStringForLog());
        Date before = new Date();
        collectInternalTemplates();
        collectStandardResources();
        checkRules();
        Date after = new Date();
        long time = after.getTime() - before.getTime();
        VM.log.logValidationResult(encodedStrings[2] + time + encodedStrings[1],
            compiler, false);
    }

    /**
     * Each module locale is scanned first, then a null locale for the locale-independent path;
     * with ModuleName.alternateFlag set, only the first locale is scanned.
     */
    private void collectExternalResources(OResourceTypeExternal resourceType,
        String subPath) {
        boolean isI18nArchi = ModuleName.alternateFlag;
        for (Iterator iter = module.getLocalesIterator(); iter.hasNext();) {
            Locale locale = (Locale) iter.next();
            collectResources(resourceType, subPath, locale, declaredExternal);
            if (isI18nArchi)
                break;
        }
        collectResources(resourceType, subPath, null, declaredExternal);
    }

    private void collectStandardResources() {
        collectExternalResources(OResourceTypes.Icon,
            OResourceTypes.Icon.getSubPathString());
        collectExternalResources(OResourceTypes.Image,
            OResourceTypes.Image.getSubPathString());
        collectExternalResources(OResourceTypes.Html,
            OResourceTypes.Html.getSubPathString());
        collectExternalResources(OResourceTypes.JScript,
            OResourceTypes.JScript.getSubPathString());
        collectExternalResources(OResourceTypes.StyleSheet,
            OResourceTypes.StyleSheet.getSubPathString());
    }

    /**
     * Follows the same order as collectExternalResources, with internal templates checked against
     * declaredInternal.
     */
    private void collectInternalTemplates() {
        boolean isI18nArchi = ModuleName.alternateFlag;
        for (Iterator iter = module.getLocalesIterator(); iter.hasNext();) {
            Locale locale = (Locale) iter.next();
            collectResources(OResourceTypes.InternalTemplate,
                OResourceTypes.InternalTemplate.getSubPathString(), locale,
                declaredInternal);
            if (isI18nArchi)
                break;
        }
        collectResources(OResourceTypes.InternalTemplate,
            OResourceTypes.InternalTemplate.getSubPathString(), null,
            declaredInternal);
    }

    /**
     * Lists every path under the resource type's directory for the locale, using an empty resource
     * name, then looks each one up in storage. A path that is already a key is skipped; otherwise
     * its parent paths are looked up in storage.
     */
    @SuppressWarnings("javadoc")
    private void collectResources(OResourceType resourceType, String subPath,
        Locale locale, Map storage) {
        boolean isI18nArchi = ModuleName.alternateFlag;
        String useStr = resourceType.getResourcePathInModule(locale, ""); //$NON-NLS-1$
        ArrayList children = new ArrayList();
        resourceType.getResourcesRepository(module)
            .collectResourcesRecursively(useStr, children);
        for (Iterator it = children.iterator(); it.hasNext();) {
            String useStr2 = (String) it.next();
            if (storage.get(useStr2) == null) {
                String temp = useStr2;
                boolean notExist = true;
                // Walks up the path until a declared parent is found
                do {
                    int lastIndex = temp.lastIndexOf("");
                    if (lastIndex > 0) {
                        temp = temp.substring(0, lastIndex + 1);
                        if (storage.get(temp) != null) {
                            notExist = false;
                            if (!isI18nArchi)
                                continue;
                        }
                        temp = temp.substring(0, temp.length() - 1);
                        if (storage.get(temp) == null)
                            continue;
                        notExist = false;
                        if (!isI18nArchi)
                            continue;
                    }
                    notExist = false;
                }
                while (notExist);
            }
            if (isI18nArchi)
                break;
        }
    }

    /**
     * Each kind of rule class is checked against the same rules map, and each kind's findings are
     * labeled with its own text.
     */
    private void checkRules() {
        try {
            IDERulesIntrospector introspector = new IDERulesIntrospector(
                module);
            checkRuleClassNames(introspector.getAllActionRuleClassNames(),
                encodedStrings[3]);
            checkRuleClassNames(introspector.getAllConditionRuleClassNames(),
                encodedStrings[6]);
            checkRuleClassNames(introspector.getAllDynamicRuleClassNames(),
                encodedStrings[4]);
            checkRuleClassNames(introspector.getAllValidationRuleClassNames(),
                encodedStrings[5]);
        } catch (IDEAdaptorException e) {
            // Intentionally swallowed.
        }
    }

    public OResourceExternal getExternalResourceOrNull(String useStr) {
        return (OResourceExternal) externalResources.get(useStr);
    }

    /**
     * Returns the resource previously held under that path, or null if there was none.
     */
    public OResourceExternal addExternalResource(String useStr,
        OResourceExternal ext) {
        return (OResourceExternal) externalResources.put(useStr, ext);
    }

    /**
     * Every undeclared class name adds one compilation info message that names the kind, the class
     * and the module.
     */
    private void checkRuleClassNames(List classNames, String classType) {
        boolean isI18nArchi = ModuleName.alternateFlag;
        for (Iterator iter = classNames.iterator(); iter.hasNext();) {
            String className = (String) iter.next();
            // Reports rule classes that were never declared through declareUseOfRule
            if (rules.get(className) == null) {
                compiler.addSpecificCompilationInfo(
                    encodedStrings[10] + classType + encodedStrings[7] + className + encodedStrings[8]
                        + module + encodedStrings[9]);
            }
            if (isI18nArchi)
                break;
        }

    }

    /**
     * The path is built from the resource's type, name and locale, so one resource declared for
     * two locales gets two entries.
     */
    @SuppressWarnings("javadoc")
    public void declareUseOfExternalResource(OResourceExternal resource,
        Locale locale) {
        String useStr = resource.getResourceType().getResourcePathInModule(
            locale, resource.getResourceName());
        declaredExternal.put(useStr, resource);
        addExternalResource(useStr, resource);
    }

    @SuppressWarnings("javadoc")
    public void declareUseOfInternalResource(OResourceInternal resource,
        Locale locale) {
        String useStr = resource.getResourceType().getResourcePathInModule(
            locale, resource.getResourceName());
        declaredInternal.put(useStr, resource);
    }

    /**
     * A second declaration for the same class name is ignored, so the first Rule stays registered.
     */
    @SuppressWarnings("javadoc")
    public void declareUseOfRule(Class ruleClass, Rule rule) {
        if (rules.get(ruleClass.getName()) == null) {
            rules.put(ruleClass.getName(), rule);
        }
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return new OToString(this).appendBasic(module).finish();
    }

    // BEGIN Encryption FW
    private static char[] toChars(String paramString) {
        char[] arrayOfChar = paramString.toCharArray();
        if (arrayOfChar.length < 2)
            arrayOfChar[0] ^= 0x47;
        return arrayOfChar;
    }

    /**
     * Works on the array in place: each character is XORed with a key picked by its position
     * modulo five, and the resulting string is interned.
     */
    private static String decode(char[] paramArrayOfChar) {
        int i = paramArrayOfChar.length;
        for (int j = 0; j < i; j++) {
            char c1 = paramArrayOfChar[j];
            int k;
            switch (j % 5) {
                case 0:
                    k = 0x29;
                    break;
                case 1:
                    k = 0x7F;
                    break;
                case 2:
                    k = 0x41;
                    break;
                case 3:
                    k = 0x28;
                    break;
                default:
                    k = 0x47;
            }
            paramArrayOfChar[j] = (char) (c1 ^ k);
        }
        return new String(paramArrayOfChar).intern();
    }
    // END Encryption FW

}
